/*
 * Drives the new-card checkout. When a view attaches, the presenter shows an overlay, builds a
 * PlaceOrder request from device details and the cart, and runs FetchOrderIdTask with it. The
 * resulting order id is stored in the cart and handed, together with the same PlaceOrder kept in a
 * field, to the card registration interactor, whose RegistrationParams the view then shows. Each
 * step has its own ErrorSubscriber that handles specific failures and passes the rest to the base
 * class. Clearing the view unsubscribes both commands.
 */
package dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation;

import android.app.Application;

import com.velrilia.ssg.retrofit2.SsgHttpException;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;
import com.velrilia.ticketing.data.entity.order.OrderId;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.DeviceInfo;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.common.presentation.DismissCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseState;
import dk.velrilia.projects.dmm.purchase.newpaymentcard.domain.interactor.CardRegistrationInteractor;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchOrderIdTask;

import java.util.HashMap;

class CheckoutPresenter extends WeakViewHolder<CheckoutView> {

    private final CardRegistrationInteractor cardRegistrationInteractor;
    private final PurchaseState cart;
    private final OverlayPresenter lifecycle;
    private final com.f2prateek.rx.preferences.Preference<Boolean> errorSubject;
    private final Application application;
    private FetchOrderIdTask processor;
    private PlaceOrder placeOrder;


    public CheckoutPresenter(CardRegistrationInteractor cardRegistrationInteractor, FetchOrderIdTask processor,
                             PurchaseState cart, OverlayPresenter lifecycle, com.f2prateek.rx.preferences.Preference<Boolean> errorSubject, Application application) {
        this.cart = cart;
        this.processor = processor;
        this.cardRegistrationInteractor = cardRegistrationInteractor;
        this.lifecycle = lifecycle;
        this.errorSubject = errorSubject;
        this.application = application;
    }

    @Override
    public void attachView(CheckoutView view) {

        super.attachView(view);
        lifecycle.show(view);

        // The order attributes identify the app version and the device. The payment reference has
        // an empty id array and the payment card type, and the items come from the cart.
        PlaceOrder.Builder builder = PlaceOrder.builder();
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("APP_VERSION", AppUtils.getVersionName(application));
        attributes.put("PLATFORM_TYPE", "ANDROID");
        attributes.put("PLATFORM_MODEL", DeviceInfo.MODEL);
        attributes.put("PLATFORM_VERSION", DeviceInfo.OS_VERSION);
        builder.orderAttributes(attributes);
        builder.payment(PaymentMethodReference.create(new long[]{}, PaymentMethodReference.Type.PAYMENT_CARD));
        builder.items(cart.getProductConfigurations());
        // Kept in a field because onOrderPlaced later passes this same request to the registration
        // interactor.
        placeOrder = builder.build();
        // The dismiss callback acts only if a view is still attached, in which case it hides the
        // overlays and sends the user to the home view.
        processor.execute(new PlaceOrderObserver(view, new DismissCallback() {
            @Override
            public void onDismissed() {
                if (hasView()) {
                    lifecycle.hideOverlays();

                    getView().goToHomeView();
                }
            }
        }));
    }

    @Override
    public void clearView(boolean isRetaining) {
        // Unsubscribing both commands before the base class drops the view stops results from
        // arriving afterwards.
        processor.unsubscribe();
        cardRegistrationInteractor.unsubscribe();
        super.clearView(isRetaining);
    }

    private class PlaceOrderObserver extends ErrorSubscriber {

        PlaceOrderObserver(ErrorView view, DismissCallback callback) {
            super(view, callback);
        }

        /**
         * Runs when FetchOrderIdTask emits. init must come before execute, because the interactor
         * rejects a missing id or request.
         */
        public void onOrderPlaced(OrderId orderId) {
            long id = orderId.id();
            cart.setTicketId(id);
            cardRegistrationInteractor.init(id, placeOrder);
            cardRegistrationInteractor.execute(new RegistrationObserver(CheckoutPresenter.this.getView(), new DismissCallback() {
                @Override
                public void onDismissed() {
                    CheckoutPresenter.this.getView().goToHomeView();
                }
            }));
        }

        @Override
        protected void handleError(ErrorKind kind, final Throwable throwable) {
            // Network errors with a view attached hide the overlays and show the no-internet
            // dialog; without a view they fall through to the base handling.
            if (kind == ErrorKind.NETWORK && CheckoutPresenter.this.hasView()) {
                lifecycle.hideOverlays();
                CheckoutPresenter.this.getView().showNoInternetDialog();
            } else {
                super.handleError(kind, throwable);
            }
        }

        @Override
        public void onNext(Object o) {
            // Emissions arrive untyped and are cast to OrderId, so a value of any other type
            // throws ClassCastException here.
            onOrderPlaced((OrderId) o);
        }
    }

    private class RegistrationObserver extends ErrorSubscriber {

        RegistrationObserver(ErrorView view, DismissCallback callback) {
            super(view, callback);
        }

        /**
         * Without an attached view, the parameters are dropped and the overlays stay up.
         */
        public void onRegistrationSuccess(RegistrationParams registrationParams) {
            if (CheckoutPresenter.this.hasView()) {
                lifecycle.hideOverlays();
                CheckoutPresenter.this.getView().showRegistration(registrationParams);
            }
        }

        @Override
        protected void handleError(ErrorKind kind, Throwable throwable) {
            // Either of the two listed server error codes, with a view attached, sets the error
            // preference to true and shows an error dialog; anything else goes to the base class.
            if (throwable instanceof SsgHttpException && CheckoutPresenter.this.hasView()
                    && (((SsgHttpException) throwable).code() == 303004 || ((SsgHttpException) throwable).code() == 302012)) {
                errorSubject.set(true);
                CheckoutPresenter.this.getView().showError(((SsgHttpException) throwable).message());
            } else {
                super.handleError(kind, throwable);
            }
        }

        @Override
        public void onNext(Object o) {
            // Each emission is cast to RegistrationParams and handed to onRegistrationSuccess.
            onRegistrationSuccess((RegistrationParams) o);
        }
    }
}
