package dk.velrilia.projects.dmm.enrollment.aggregator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bluelinelabs.conductor.g_2;
import com.bluelinelabs.conductor.h;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.account.UserStateLoader;
import dk.velrilia.projects.dmm.common.userstate.UserState;
import dk.velrilia.projects.dmm.common.presentation.BaseFlowController;
import dk.velrilia.projects.dmm.common.presentation.NestableController;
import dk.velrilia.projects.dmm.di.Injector;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.enrollment.msisdn.presentation.EnterMsisdnController;
import dk.velrilia.projects.dmm.enrollment.otp.presentation.EnterOtpController;
import dk.velrilia.projects.dmm.enrollment.prompt.presentation.AddPaymentCardPromptController;
import dk.velrilia.projects.dmm.payment.flow.CardRegistrationFlowController;

public class EnrollmentFlowController extends BaseFlowController implements Injector {

    a.a.b_2<com.bluelinelabs.conductor.c_2> router;

    UserStateLoader flowStatusUseCase;

    Tracker analytics;

    private rx.h.b_2 subscriptions = new rx.h.b_2();

    EnrollmentAggregator aggregator = new EnrollmentAggregator();


    public EnrollmentFlowController() {
        this(null);
    }

    public EnrollmentFlowController(Bundle args) {
        super(args);
    }

    private void pushController(com.bluelinelabs.conductor.c_2 controller) {
        if (controller != null) {
            v().a(h.a(controller)
                    .b(new com.bluelinelabs.conductor.a.c_2())
                    .a(new com.bluelinelabs.conductor.a.c_2()));
        }
    }


    private void exitFlow() {
        n_().k();
    }


    private void goBack() {
        v().k();
    }


    @Override
    public a.a.b_2<com.bluelinelabs.conductor.c_2> getInjector() {
        return router;
    }

    @Override
    public void a(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected void b(Bundle outState) {
        outState.putParcelable("EnrollmentFlowController.aggregator", aggregator);
        super.b(outState);
    }


    @Override
    protected void c(Bundle savedViewState) {
        aggregator = savedViewState.getParcelable("EnrollmentFlowController.aggregator");
        super.c(savedViewState);
    }


    @Override
    protected void c(View view) {
        super.c(view);
        subscriptions.a();
    }


    @Override
    protected void initChildRouter(g_2 childRouter) {
        childRouter.c(false);
        childRouter.b(h.a(new EnterMsisdnController()));
    }


    @Override
    protected boolean onMessageReceived(Bundle msg) {
        NestableController nextController = null;

        String what = getMessageWhat(msg);

        switch (what) {
            case "EnterMsisdnController.msisdn.entered":
                nextController = new EnterOtpController();
                break;
            case "EnterOtpController.otp.resend":
                goBack();
                return true;
            case "AddPaymentCardPromptController.skip":
            case "AddPaymentCardPromptController.back":
                analytics.track("event_add_card_skip");
                exitFlow();
                break;
            case "AddPaymentCardPromptController.addcard":
                nextController = new CardRegistrationFlowController();
                break;
            case "RegistrationFlowControl.card.registration.complete":
                analytics.track("event_add_card_complete");
                exitFlow();
                return true;

            case "EnterOtpController.otp.validated":
                subscriptions.a(flowStatusUseCase.observeUserState().a(new rx.c.b_2<UserState>() {
                    @Override
                    public void call(UserState userState) {
                        if (userState.hasPaymentCards()) {
                            exitFlow();
                        } else {
                            pushController(new AddPaymentCardPromptController());
                        }
                    }
                }, new rx.c.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(ErrorKind.from(throwable), throwable, null);
                    }
                }));
                return true;
            default:
                return true;
        }

        pushController(nextController);
        return true;

    }


    public interface Subcomponent extends a.a.a_2<EnrollmentFlowController> {
        abstract class Builder extends a.a.a_2.a_3 {
            public void bind(EnrollmentFlowController controller) {
                withModule(new ControllerModule(controller));
            }

            protected abstract Builder withModule(ControllerModule module);

            // Untyped entry point used by the injector builder; forwards to bind
            @Override
            public void b(Object o) {
                bind((EnrollmentFlowController) o);
            }
        }
    }


    public static final class ControllerModule {
        private final EnrollmentFlowController controller;

        public ControllerModule(EnrollmentFlowController controller) {
            this.controller = controller;
        }

        EnrollmentAggregator provideAggregator() {
            return controller.aggregator;
        }

    }
}
