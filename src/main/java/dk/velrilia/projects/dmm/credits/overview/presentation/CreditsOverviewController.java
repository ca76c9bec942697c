/*
 * Shows a user's credit accounts with their total and offers a purchase button. Its presenter,
 * locale provider and login preferences are injected when the context becomes available. The bound
 * views are then set up in onViewInflated, where the list adapter is created with the locale
 * provider. The presenter drives the screen through the view callbacks: the loading state, the
 * account list and total, and a product id that the purchase button later hands to the purchase
 * flow.
 */
package dk.velrilia.projects.dmm.credits.overview.presentation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bluelinelabs.conductor.RouterTransaction;
import com.velrilia.ticketing.data.entity.payment.CreditsAccount;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.enrollment.EnrollmentCheckDialog;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseFlowController;

import java.util.List;

public class CreditsOverviewController extends BaseToolbarController implements CreditsOverviewView {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.total_credits_amount)
    TextView totalCreditsAmount;
    @BindView(android.R.id.empty)
    TextView emptyTextView;
    @BindView(R.id.credits_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.purchase_button)
    Button purchaseButton;
    @BindView(R.id.prepaid_zone_deprecated_info)
    TextView deprecatedInfo;
    Preferences loginState;
    CreditsOverviewPresenter presenter;
    LocaleProvider localeProvider;
    private CreditsAdapter adapter;
    private long userId;

    public CreditsOverviewPresenter getPresenter() {
        return presenter;
    }

    public WeakViewHolder providePresenter() {
        return getPresenter();
    }

    /**
     * The presenter calls this when no credits product was found, so the purchase button is hidden
     * and no purchase can start without a product id.
     */
    @Override
    public void showLoading() {
        purchaseButton.setVisibility(View.GONE);
    }

    @Override
    public void showAccountId(long accountId) {
        // The value is stored, not shown: the presenter passes the credits product's id here, it
        // stays 0 until then, and the purchase button passes it to PurchaseFlowController.
        this.userId = accountId;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    public void showMessage(CharSequence charSequence) {
        totalCreditsAmount.setText(charSequence);
    }

    @Override
    public void showAccounts(List<CreditsAccount> accounts) {
        // An empty list only shows the empty text and leaves the adapter's current rows as they
        // are.
        setEmptyVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
        if (!accounts.isEmpty()) adapter.setAccounts(accounts);
    }

    @Override
    public void onResult(boolean loading) {
        // INVISIBLE rather than GONE keeps the space of the total and the list in the layout while
        // loading, so they come back in the same place.
        totalCreditsAmount.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        recyclerView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getTitleResId() {
        return R.string.credits_overview_title;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_credits_overview, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in is checked at tap time, not when the view is inflated, so a user who
                // signs in later can use the same button; a signed-out user gets the enrollment
                // dialog instead.
                if (loginState.isSignedIn().get()) {
                    getRouter().pushController(
                            RouterTransaction.with(new PurchaseFlowController(userId))
                                    .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                                    .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                    );
                } else {
                    new EnrollmentCheckDialog(getActivity(), getRouter()).show();
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // localeProvider must be injected by now, since each row binding asks it for the locale.
        adapter = new CreditsAdapter(localeProvider);
        recyclerView.setAdapter(adapter);

        // The whole text, from 0 to its length, is underlined; tapping it opens the
        // klippekort_deprecated_url address in whatever app handles ACTION_VIEW.
        SpannableString ss = new SpannableString(getResources().getString(R.string.klippekort_deprecated_info));
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        deprecatedInfo.setText(ss);
        deprecatedInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(getResources().getString(R.string.klippekort_deprecated_url)));
                startActivity(intent);
            }
        });
    }

    private void setEmptyVisibility(int visibility) {
        emptyTextView.setVisibility(visibility);
    }

    /**
     * This is Dagger's Android injector for this controller; the builder stays abstract for Dagger
     * to implement.
     */
    public interface Subcomponent extends AndroidInjector<CreditsOverviewController> {

        abstract class Builder extends AndroidInjector.Builder<CreditsOverviewController> {
        }
    }
}
