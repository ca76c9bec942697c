package dk.velrilia.projects.dmm.payment.flow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bluelinelabs.conductor.h;
import com.velrilia.common.core.command.Command;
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

    UserStateLoader cardRegistrationService;
    a.a.b_2<com.bluelinelabs.conductor.c_2> router;

    private rx.h.b_2 subscriptions = new rx.h.b_2();

    @Override
    public a.a.b_2<com.bluelinelabs.conductor.c_2> getInjector() {
        return router;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        subscriptions.a();
    }

    @Override
    protected void initChildRouter(com.bluelinelabs.conductor.g_2 childRouter) {
        childRouter.c(false);

        // as soon as the user state has been determined, begin the card registration process
        subscriptions.a(cardRegistrationService.observeUserState().a(new rx.c.b_2<UserState>() {
            @Override
            public void call(UserState userState) {
                NestableController childController;

                if (!userState.hasPassword()) {
                    childController = new PasswordFlowController(true);
                } else {
                    childController = new CardRegistrationController();
                }

                childRouter.b(h.a(childController));
            }
        }, new rx.c.b_2<Throwable>() {
            @Override
            public void call(Throwable error) {
                showError(ErrorKind.from(error), error, null);
            }
        }));
    }

    @Override
    protected boolean onMessageReceived(Bundle msg) {
        switch (getMessageWhat(msg)) {
            case "CreateOrChangePasswordFlowController.flow-complete":
                NestableController childController = new CardRegistrationController();

                getParentController().b(h.a(childController).a(new com.bluelinelabs.conductor.a.c_2()).b(new com.bluelinelabs.conductor.a.c_2()));
                return true;
            case "CardRegistrationControl.card.registered":
                getParentController().b(h.a(new RegistrationSuccessController()).a(new com.bluelinelabs.conductor.a.c_2()).b(new com.bluelinelabs.conductor.a.c_2()));
                return true;
            case "RegistrationSucces.registration.success.proceed":
            case "RegistrationSucces.registration.success.back":
            case "CardRegistrationControl.card.registration.cancelled":
            case "CardRegistrationControl.card.registration.failed":
                if (!sendWhat("RegistrationFlowControl.card.registration.complete")) {

                    // otherwise close this flow
                    getRouter().b(this);
                }

                return true;
        }

        return true;
    }

    public interface Subcomponent extends a.a.a_2<CardRegistrationFlowController> {

        abstract class Builder extends a.a.a_2.a_3<CardRegistrationFlowController> {}
    }

    public static final class CardRegistrationModule {

        Command<RegistrationParams> provideCardRegistrationRepository(
                PaymentRepository ticketingService,
                SchedulerProvider apiClient,
                LocaleProvider context) {
            return new CardRegistrationLoader(ticketingService, apiClient, context);
        }
    }
}
