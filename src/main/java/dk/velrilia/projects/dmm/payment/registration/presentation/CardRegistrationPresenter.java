/*
 * Drives the card-registration screen. Attaching a view shows the overlay and runs the
 * registration command, and its RegistrationParams or its error reach the view only if one is
 * still attached. When the page reports payment success, loadPaymentMethods forces a fresh
 * payment-methods load and turns its result into onCardRegistered or showError. View access goes
 * through the WeakViewHolder base, and each callback checks hasView before touching the view.
 */
package dk.velrilia.projects.dmm.payment.registration.presentation;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor.PaymentMethodsInteractor;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;

import java.util.List;

public class CardRegistrationPresenter extends WeakViewHolder<CardRegistrationView> {
    /**
     * The source of the page URL and form data; it is executed again on every attachView.
     */
    private final Command<RegistrationParams> registrationUseCase;
    private final OverlayPresenter overlayPresenter;
    private PaymentMethodsInteractor paymentMethodsUseCase;

    public CardRegistrationPresenter(Command<RegistrationParams> registrationUseCase,
                                     PaymentMethodsInteractor paymentMethodsInteractor,
                                     OverlayPresenter overlayPresenter) {
        this.registrationUseCase = registrationUseCase;
        this.paymentMethodsUseCase = paymentMethodsInteractor;
        this.overlayPresenter = overlayPresenter;
    }

    private void subscribe(CardRegistrationView view) {
        overlayPresenter.show(view);
        // Each attach re-runs the command with the same shared observer, so a view that is
        // attached again gets freshly loaded parameters.
        registrationUseCase.execute(registrationObserver);
    }

    @Override
    public void attachView(CardRegistrationView view) {
        super.attachView(view);
        subscribe(view);
    }

    @Override
    public void clearView(boolean finalClear) {
        super.clearView(finalClear);
        // Stops a payment-methods load that is still running, whether or not finalClear is set.
        this.paymentMethodsUseCase.unsubscribe();
    }

    /**
     * Kept in a field so one subscriber instance serves every execute call from subscribe.
     */
    private final CommandSubscriber<RegistrationParams> registrationObserver = new CommandSubscriber<RegistrationParams>() {
        @Override
        public void onError(Throwable e) {
            // The overlay is hidden here whether or not a view is attached, unlike onNext, where
            // hiding depends on hasView.
            overlayPresenter.hideOverlays();
            if (hasView()) {
                getView().showError(ErrorKind.from(e), e);
            }
        }

        @Override
        public void onNext(RegistrationParams registrationParams) {
            if (hasView()) {
                overlayPresenter.hideOverlays();
                getView().showRegistrationPage(registrationParams);
            }
        }
    };

    public void loadPaymentMethods() {
        // Set before every execute, so each call asks for fresh data instead of earlier results.
        this.paymentMethodsUseCase.setForceRefresh(true);
        // getView() is read now, at call time, and handed to ErrorSubscriber as its ErrorView.
        this.paymentMethodsUseCase.execute(new PaymentMethodsSubscriber(getView()));
    }

    private class PaymentMethodsSubscriber extends ErrorSubscriber<List<DotPaymentMethod>> {
        public PaymentMethodsSubscriber(ErrorView errorView) {
            super(errorView);
        }

        @Override
        public void onNext(List<DotPaymentMethod> paymentMethods) {
            // The list itself is ignored; any successful emission counts as the card being
            // registered.
            if (hasView()) {
                getView().onCardRegistered();
            }
        }

        @Override
        protected void handleError(ErrorKind kind, Throwable error) {
            if (hasView()) {
                getView().showError(kind, error);
            }
        }
    }
}
