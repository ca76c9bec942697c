/*
 * Loads the payment methods for the screen's product and shows them with a trailing entry for
 * adding a new card. It also records the user's choice in the shared purchase state. attachView
 * starts the first load through the interactor, wrapped in a timeout transformer that reports
 * through onResult. loadPaymentMethods reloads on pull-to-refresh. Both paths feed a
 * PaymentMethodsSubscriber that collects every emitted list and publishes once, on completion or
 * on error. clearView releases the interactor before detaching.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation;

import android.app.Application;
import android.content.res.Resources;

import com.velrilia.common.timeout.TimeoutTransformer;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseState;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor.PaymentMethodsWithProductsInteractor;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DibsCardScheme;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethodListItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class PaymentMethodsListPresenter extends WeakViewHolder<PaymentMethodsListView> implements BooleanCallback {
    private final PurchaseState purchaseManager;
    private Tracker analyticsTracker;
    private PaymentMethodsWithProductsInteractor interactor;
    private final Resources resources;

    PaymentMethodsListPresenter(PurchaseState purchaseManager, Tracker analyticsTracker, PaymentMethodsWithProductsInteractor interactor,
                                Application application) {
        this.purchaseManager = purchaseManager;
        this.analyticsTracker = analyticsTracker;
        this.interactor = interactor;
        this.resources = application.getResources();
    }

    /**
     * Expects a view to be attached. Unlike onResult and loadPaymentMethods, it calls getView
     * without checking hasView.
     */
    void selectPaymentMethod(DotPaymentMethod paymentMethod) {
        purchaseManager.setPaymentMethod(paymentMethod);
        getView().navigateBack();
    }

    @Override public void attachView(PaymentMethodsListView view) {
        super.attachView(view);

        analyticsTracker.track("nav_choose_payment_methods_list");

        // The first load passes false as the second selection argument, while a refresh passes
        // true.
        interactor.setSelection(view.getDotProductId(), false);

        interactor.execute()
                .compose(new TimeoutTransformer(new Action0() {
                            @Override public void call() {
                                onResult(true);
                            }
                        },
                        new Action0() {
                            @Override public void call() {
                                onResult(false);
                            }
                        }))
                .subscribe(new PaymentMethodsSubscriber(view));
    }

    @Override public void onResult(boolean isResponseAvailable) {
        if (hasView()) {
            getView().onResult(isResponseAvailable);
        }
    }

    @Override public void clearView(boolean keepInstance) {
        interactor.clear();
        super.clearView(keepInstance);
    }

    void loadPaymentMethods() {
        if (hasView()) {
            interactor.setSelection(getView().getDotProductId(), true);
            // Subscribes without the timeout wrapper used in attachView, so this path produces no
            // onResult calls.
            interactor.subscribe(new PaymentMethodsSubscriber(getView()));
        }
    }

    /**
     * -4512L is one of the ids whose icon the adapter tints with the primary colour.
     */
    public static DotPaymentMethod createNewPaymentCardItem(Resources resources) {
        return DotPaymentMethod.create(-4512L,
                resources.getString(R.string.choose_payment_method_new_payment_card_title),
                resources.getString(R.string.choose_payment_method_new_payment_card_description), -1,
                DibsCardScheme.UNKNOWN, PaymentMethodReference.Type.PAYMENT_CARD, R.drawable.ic_nocard, false);
    }

    private class PaymentMethodsSubscriber extends ErrorSubscriber<List<DotPaymentMethodListItem>> {
        /**
         * A new subscriber is made for every load, so this list starts empty each time. Items from
         * all onNext calls are added in order: two emissions of 2 and 3 items give 5 entries.
         */
        List<DotPaymentMethodListItem> paymentMethods = new ArrayList<>();

        PaymentMethodsSubscriber(ErrorView view) {
            super(view);
        }

        @Override public void onNext(List<DotPaymentMethodListItem> paymentMethods) {
            this.paymentMethods.addAll(paymentMethods);
        }

        private void publishResults() {
            if (PaymentMethodsListPresenter.this.hasView()) {
                // The new-card entry, marked usable, is always appended last, so a load of 5
                // methods shows 6 rows. With no view attached, nothing is added or shown.
                paymentMethods.add(DotPaymentMethodListItem.create(createNewPaymentCardItem(resources), true));
                PaymentMethodsListPresenter.this.getView().showPaymentMethods(paymentMethods, purchaseManager.getPaymentMethod());
                PaymentMethodsListPresenter.this.getView().setRefreshing(false);
            }
        }

        @Override public void onCompleted() {
            publishResults();
        }

        @Override protected void handleError(ErrorKind errorKind, Throwable throwable) {
            // Results gathered before the error are still shown, together with the new-card entry,
            // before ErrorSubscriber handles the error.
            publishResults();
            super.handleError(errorKind, throwable);
        }
    }
}
