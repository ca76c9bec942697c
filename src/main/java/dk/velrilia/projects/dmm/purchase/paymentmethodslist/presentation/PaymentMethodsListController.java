/*
 * Screen that lists the payment methods usable for one product and lets the user pick one or start
 * adding a new card. The product id travels in the arguments bundle, and injection happens once a
 * context is available. View fields are bound before onViewInflated creates the adapter. The
 * presenter pushes data in through showPaymentMethods, setRefreshing and onResult. Row taps come
 * back through selectPaymentMethod, and swipe-to-refresh calls the presenter's loadPaymentMethods.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethodListItem;

import java.util.List;

import javax.inject.Inject;

public class PaymentMethodsListController extends BaseToolbarController implements PaymentMethodsListView {
    private static final String BUNDLE_DOT_PRODUCT_ID = "PaymentMethodsListController.DotProduct";

    @Inject PaymentMethodsListPresenter presenter;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.swipe_to_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(android.R.id.empty) TextView emptyTextView;

    private PaymentMethodsAdapter adapter;

    /**
     * Stores the id in the arguments bundle rather than in a field, so getDotProductId reads it
     * from the same bundle the Bundle constructor receives.
     */
    public PaymentMethodsListController(long dotProductId) {
        this(new BundleBuilder(new Bundle()).putLong(BUNDLE_DOT_PRODUCT_ID, dotProductId).getBundle());
    }

    public PaymentMethodsListController(Bundle args) {
        super(args);
    }

    @Override public long getDotProductId() {
        // Bundle.getLong returns 0 when the key is missing, for example for a bundle not built by
        // the long constructor.
        return getArgs().getLong(BUNDLE_DOT_PRODUCT_ID);
    }

    public PaymentMethodsListPresenter getPaymentMethodsPresenter() {
        return presenter;
    }

    /**
     * Navigation is signalled through sendWhat with a fixed string tag rather than handled here.
     * onAddNewCardClicked uses the same mechanism.
     */
    @Override public void navigateBack() {
        sendWhat("PaymentMethodsListController.back");
    }

    @Override public void onContextAvailable(Context context) {
        // presenter stays null until this runs, so getPresenter and the refresh and row-click
        // handlers depend on injection having already happened.
        InjectorLookup.inject(this);
    }

    /**
     * Called by the adapter when a usable row is tapped.
     */
    void selectPaymentMethod(DotPaymentMethod paymentMethod) {
        getPaymentMethodsPresenter().selectPaymentMethod(paymentMethod);
    }

    @Override
    public void showPaymentMethods(List<DotPaymentMethodListItem> paymentMethods, DotPaymentMethod selectedPaymentMethod) {
        // An empty list leaves the adapter untouched and only swaps in the empty text. The
        // presenter appends a new-card entry before calling this, so from that path the list
        // always holds at least one item. adapter is created in onViewInflated, so this must not
        // run before inflation.
        if (paymentMethods.size() > 0) {
            emptyTextView.setVisibility(View.GONE);
            adapter.setPaymentMethods(paymentMethods, selectedPaymentMethod);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onResult(boolean success) {
        progressBar.setVisibility(success ? View.VISIBLE : View.GONE);
    }

    @Override protected int getTitleResId() {
        return R.string.choose_payment_method_title;
    }

    @Override protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.controller_payment_methods_list, container, false);
        return view;
    }

    @Override protected void onViewInflated(View view) {
        super.onViewInflated(view);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                getPaymentMethodsPresenter().loadPaymentMethods();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new PaymentMethodsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override public void setRefreshing(final boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override public WeakViewHolder getPresenter() {
        return getPaymentMethodsPresenter();
    }

    @OnClick(R.id.add_new_card) void onAddNewCardClicked() {
        sendWhat("PaymentMethodsListController.add.paymentcard");
    }

    @Subcomponent
    public interface Component extends AndroidInjector<PaymentMethodsListController> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PaymentMethodsListController> {}
    }
}
