/*
 * Runs the card registration flow inside a child router. After injection, initChildRouter
 * subscribes to the user state and sets the first child: a password flow in create mode when the
 * user has no password, otherwise the card registration screen. Messages from the children then
 * advance the flow. A completed password flow leads to card registration, a registered card leads
 * to the success screen, and the final, cancelled and failed messages are passed to the parent or
 * close this controller. The subscription lives in a CompositeSubscription that is cleared when
 * the view is unbound.
 */
package dk.velrilia.projects.dmm.payment.flow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bluelinelabs.conductor.RouterTransaction;
import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;
import com.velrilia.ticketing.PaymentRepository;

import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.account.UserStateLoader;
import dk.velrilia.projects.dmm.common.userstate.UserState;
import dk.velrilia.projects.dmm.common.presentation.BaseFlowController;
import dk.velrilia.projects.dmm.common.presentation.NestableController;
import dk.velrilia.projects.dmm.di.Injector;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.payment.registration.data.loader.CardRegistrationLoader;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;
import dk.velrilia.projects.dmm.payment.registration.presentation.CardRegistrationController;
import dk.velrilia.projects.dmm.payment.registration.presentation.RegistrationSuccessController;

/**
 * Display the registration flow, if the user needs to create a new password, this will be executed first.
 *
 */
public class CardRegistrationFlowController extends BaseFlowController implements Injector {

    /**
     * Both fields are set by CardRegistrationFlowControllerMembersInjector in onContextAvailable
     * and are null before that.
     */
    UserStateLoader cardRegistrationService;
    dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller> router;

    /**
     * Holds the user state subscription so it can be dropped with the view instead of outliving
     * it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller> getInjector() {
        // Child controllers use this injector for their own injection, so it is null until this
        // controller has been injected.
        return router;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected void onViewUnbound(View view) {
        super.onViewUnbound(view);
        // clear unsubscribes everything but leaves the composite usable, so a later
        // initChildRouter can add to it again.
        subscriptions.clear();
    }

    @Override
    protected void initChildRouter(com.bluelinelabs.conductor.Router childRouter) {
        // With popsLastView false, Back does not remove the last child, so the flow never ends up
        // with an empty child router.
        childRouter.setPopsLastView(false);

        // as soon as the user state has been determined, begin the card registration process
        subscriptions.add(cardRegistrationService.observeUserState().subscribe(new rx.functions.Action1<UserState>() {
            @Override
            public void call(UserState userState) {
                NestableController childController;

                // Example: a user without a password gets PasswordFlowController(true), which
                // starts with the create password step.
                if (!userState.hasPassword()) {
                    childController = new PasswordFlowController(true);
                } else {
                    childController = new CardRegistrationController();
                }

                childRouter.setRoot(RouterTransaction.with(childController));
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                showError(ErrorKind.from(error), error, null);
            }
        }));
    }

    @Override
    protected boolean onMessageReceived(Bundle msg) {
        // Each path, including unknown messages, returns true, so this controller reports every
        // message as handled.
        switch (getMessageWhat(msg)) {
            case "CreateOrChangePasswordFlowController.flow-complete":
                NestableController childController = new CardRegistrationController();

                // Password creation or change is done, so the card registration screen replaces
                // the password flow as root, with horizontal transitions in both directions.
                getFlowRouter().setRoot(RouterTransaction.with(childController).pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()).popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));
                return true;
            case "CardRegistrationControl.card.registered":
                // A registered card replaces the current root with the success screen.
                getFlowRouter().setRoot(RouterTransaction.with(new RegistrationSuccessController()).pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()).popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));
                return true;
            case "RegistrationSucces.registration.success.proceed":
            case "RegistrationSucces.registration.success.back":
            case "CardRegistrationControl.card.registration.cancelled":
            case "CardRegistrationControl.card.registration.failed":
                // If sendWhat reports false, nothing took the completion message, so this
                // controller pops itself.
                if (!sendWhat("RegistrationFlowControl.card.registration.complete")) {

                    // otherwise close this flow
                    getRouter().popController(this);
                }

                return true;
        }

        return true;
    }

    public interface Subcomponent extends dagger.android.AndroidInjector<CardRegistrationFlowController> {

        abstract class Builder extends dagger.android.AndroidInjector.Builder<CardRegistrationFlowController> {}
    }

    public static final class CardRegistrationModule {

        /**
         * This is an instance method, so callers need a module object;
         * CardRegistrationRepositoryProvider keeps one. It returns a new CardRegistrationLoader
         * typed as a Command of RegistrationParams.
         */
        Command<RegistrationParams> provideCardRegistrationRepository(
                PaymentRepository ticketingService,
                SchedulerProvider apiClient,
                LocaleProvider context) {
            return new CardRegistrationLoader(ticketingService, apiClient, context);
        }
    }
}
