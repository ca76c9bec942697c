/*
 * Runs the phone enrollment as a nested flow. The child router starts at phone-number entry and
 * moves forward on messages that child screens send. The steps are: number entered, then OTP
 * entry; OTP validated, then a user-state check that either ends the flow or offers to add a
 * payment card; and from that offer, card registration or exit. One EnrollmentAggregator is shared
 * with the child screens through ControllerModule and survives process recreation through the
 * saved state. Dependencies arrive when the context becomes available.
 */
package dk.velrilia.projects.dmm.enrollment.aggregator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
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

    /**
     * Injected; getInjector hands this to child controllers so they can inject themselves through
     * this controller.
     */
    dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller> router;

    UserStateLoader flowStatusUseCase;

    Tracker analytics;

    /**
     * Collects the user-state subscription started on OTP validation; onDetach clears it so the
     * callback cannot push or exit after the view is gone.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * ControllerModule returns whatever this field holds when asked, so a restore that replaces it
     * changes what later lookups receive.
     */
    EnrollmentAggregator aggregator = new EnrollmentAggregator();


    public EnrollmentFlowController() {
        this(null);
    }

    public EnrollmentFlowController(Bundle args) {
        super(args);
    }

    /**
     * Null is ignored, which lets the message handler fall through to the final push even for
     * cases that set no next screen.
     */
    private void pushController(com.bluelinelabs.conductor.Controller controller) {
        if (controller != null) {
            getFlowRouter().pushController(RouterTransaction.with(controller)
                    .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
                    .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));
        }
    }


    /**
     * Pops this whole flow from the parent router, whereas goBack pops only the top screen inside
     * the flow.
     */
    private void exitFlow() {
        getRouter().popCurrentController();
    }


    private void goBack() {
        getFlowRouter().popCurrentController();
    }


    @Override
    public dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller> getInjector() {
        return router;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Fills router, flowStatusUseCase and analytics; messages that track or check user state
        // rely on this having run first.
        InjectorLookup.inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("EnrollmentFlowController.aggregator", aggregator);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedViewState) {
        // Uses the same key as onSaveInstanceState; the aggregator is replaced before the
        // superclass restores.
        aggregator = savedViewState.getParcelable("EnrollmentFlowController.aggregator");
        super.onRestoreInstanceState(savedViewState);
    }


    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        subscriptions.clear();
    }


    @Override
    protected void initChildRouter(Router childRouter) {
        // Keeps the root screen in the child router when back is pressed on it, instead of popping
        // it and leaving the container empty.
        childRouter.setPopsLastView(false);
        childRouter.setRoot(RouterTransaction.with(new EnterMsisdnController()));
    }


    /**
     * Every message returns true, including unknown ones, so none is passed on. Cases that break
     * fall through to push nextController. For example, "msisdn.entered" pushes
     * EnterOtpController, while the skip cases leave it null, so nothing is pushed.
     */
    @Override
    protected boolean onMessageReceived(Bundle msg) {
        NestableController nextController = null;

        String what = getMessageWhat(msg);

        switch (what) {
            case "EnterMsisdnController.msisdn.entered":
                nextController = new EnterOtpController();
                break;
            // Pops the OTP screen off the child router, returning to the previous screen so the
            // number can be sent again.
            case "EnterOtpController.otp.resend":
                goBack();
                return true;
            // Skip and back share handling: both are tracked as a skip and close the flow.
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

            // Returns at once. The decision is made later, when observeUserState emits: an
            // existing payment card ends the flow, otherwise the card prompt is pushed. An error
            // is shown through showError.
            case "EnterOtpController.otp.validated":
                subscriptions.add(flowStatusUseCase.observeUserState().subscribe(new rx.functions.Action1<UserState>() {
                    @Override
                    public void call(UserState userState) {
                        if (userState.hasPaymentCards()) {
                            exitFlow();
                        } else {
                            pushController(new AddPaymentCardPromptController());
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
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


    public interface Subcomponent extends dagger.android.AndroidInjector<EnrollmentFlowController> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder {
            public void bind(EnrollmentFlowController controller) {
                withModule(new ControllerModule(controller));
            }

            protected abstract Builder withModule(ControllerModule module);

            // Untyped entry point used by the injector builder; forwards to bind
            @Override
            public void seedInstance(Object o) {
                bind((EnrollmentFlowController) o);
            }
        }
    }


    /**
     * Exposes the controller's aggregator so child screens read and write the same instance the
     * flow saves.
     */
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
