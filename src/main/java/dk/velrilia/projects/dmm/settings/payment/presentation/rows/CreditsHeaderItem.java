/*
 * Header row for the credits section. The title shows the sum of the available amounts of all
 * accounts it holds. The description shows the first account's amount and the time left until it
 * expires, formatted by `ExpirationFormatter`, or stays empty when there are no accounts.
 * `setAccounts` copies and sorts the list with `CreditsAccount.EXPIRATION_COMPARATOR_ASC` before
 * asking for a rebind. The constructor stores its list as given, without copying or sorting. A
 * `ViewAction` is bound to the root view on every bind and unbound on unbind.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import android.content.res.Resources;
import android.view.View;

import com.velrilia.ticketing.data.entity.payment.CreditsAccount;

import dk.velrilia.projects.dmm.binding.PlainItemBinding;
import dk.velrilia.projects.dmm.common.presentation.view.ViewAction;
import dk.velrilia.projects.dmm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreditsHeaderItem extends com.xwray.groupie.Item<PlainItemBinding> {
	private final ExpirationFormatter formatter;
	private List<CreditsAccount> accounts;
	private final ViewAction<View> visibilityHelper;

	public CreditsHeaderItem(List<CreditsAccount> accounts, ExpirationFormatter formatter, ViewAction<View> visibilityHelper) {
		this.accounts = accounts;
		this.formatter = formatter;
		this.visibilityHelper = visibilityHelper;
	}

	/**
	 * Sums into an int; for accounts with 50 and 20 available the title receives "70", and an
	 * empty list gives "0".
	 */
	private int totalAvailableAmount() {
		int total = 0;
		for(int i = 0; i < accounts.size(); i++) {
			total += accounts.get(i).availableAmount();
		}

		return total;
	}

	@Override
	public void unbind(com.xwray.groupie.ViewHolder<PlainItemBinding> holder) {
		visibilityHelper.unbind(holder.binding.rootView);
		// The visibility helper is released before the superclass unbinds the holder.
		super.unbind(holder);
	}

	@Override
	public void bind(final PlainItemBinding binding, int position) {
		Resources resources = binding.titleView.getResources();

		binding.titleView.setText(String.format(
				resources.getString(R.string.choose_payment_method_type_credit),
				Integer.toString(totalAvailableAmount())
		));

		// Stays empty when there are no accounts, so no expiry line is shown.
		String description = "";
		if(accounts.size() > 0) {
			CreditsAccount first = accounts.get(0);
			String expiration = formatter.format(first.expiresAt());

			description = String.format(
					resources.getString(R.string.choose_payment_method_type_expiration),
					String.valueOf(first.availableAmount()),
					expiration
			);
		}

		binding.descriptionView.setText(description);

		visibilityHelper.bind(binding.rootView);

		// `mutate()` gives this wrapped drawable its own state, so tinting it with the primary
		// colour does not change other drawables loaded from the same resource.
		android.support.v4.graphics.drawable.DrawableCompat.setTint(
				android.support.v4.graphics.drawable.DrawableCompat.wrap(binding.iconView.getDrawable()).mutate(),
				android.support.v4.content.ContextCompat.getColor(binding.rootView.getContext(), R.color.primary)
		);
	}

	public void setAccounts(List<CreditsAccount> accounts) {
		// Copied before sorting, so the caller's list is not reordered.
		this.accounts = new ArrayList<>(accounts);
		Collections.sort(this.accounts, CreditsAccount.EXPIRATION_COMPARATOR_ASC);

		this.notifyChanged();
	}

	@Override
	public int getLayout() {
		return R.layout.row_credits_account_header;
	}
}
