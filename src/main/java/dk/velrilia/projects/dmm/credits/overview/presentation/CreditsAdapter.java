/*
 * Shows a list of credit accounts in a RecyclerView, one row per account with its available
 * amount, purchase date and expiry date. The list is replaced as a whole through setAccounts,
 * which redraws every row. All rows share one layout and one holder type, and dates are formatted
 * in the locale that the locale provider gives at bind time.
 */
package dk.velrilia.projects.dmm.credits.overview.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrilia.ticketing.data.entity.payment.CreditsAccount;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;

import java.util.List;

public class CreditsAdapter extends RecyclerView.Adapter {

    private final LocaleProvider localeProvider;
    private List<CreditsAccount> accounts;

    public CreditsAdapter(LocaleProvider localeProvider) {
        this.localeProvider = localeProvider;
    }

    @Override
    public int getItemCount() {
        // Until setAccounts is called no list exists, so the RecyclerView shows no rows.
        if (accounts == null) {
            return 0;
        }
        return accounts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCreditsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes CreditsViewHolder.
        bindAccount((CreditsViewHolder) holder, position);
    }

    public void bindAccount(final CreditsViewHolder holder, final int position) {
        final long amount = accounts.get(position).availableAmount();
        // Exactly 1 picks the singular string and every other amount the plural one, so 0 or 7
        // both use credits_overview_item_text_other; the amount is also the format argument.
        holder.amountView.setText(holder.itemView.getContext().getString(
                amount == 1 ?
                        R.string.credits_overview_item_text_one :
                        R.string.credits_overview_item_text_other, amount));
        holder.purchaseDateView.setText(DisplayFormatter.formatDate(localeProvider.getLocale(),
                accounts.get(position).createdAt().getTime()));

        holder.expiryDateView.setText(DisplayFormatter.formatDate(localeProvider.getLocale(),
                accounts.get(position).expiresAt().getTime()));
    }

    public void setAccounts(List<CreditsAccount> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    public CreditsViewHolder createCreditsViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params apply.
        View standardRow = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_credits_overview_item, parent, false);
        return new CreditsViewHolder(standardRow);
    }

    public class CreditsViewHolder extends RecyclerView.ViewHolder {

        TextView amountView;
        TextView purchaseDateView;
        TextView expiryDateView;

        public CreditsViewHolder(View itemView) {
            super(itemView);

            amountView = (TextView) itemView.findViewById(R.id.clips_amount);
            purchaseDateView = (TextView) itemView.findViewById(R.id.purchase_date);
            expiryDateView = (TextView) itemView.findViewById(R.id.expiry_date);
        }
    }

}
