/*
 * Conductor flow controller that hosts the payment-method list for one product and reacts to
 * messages from its child screens. The product id travels in the argument Bundle, so the Bundle
 * constructor can rebuild the controller with the same id. initChildRouter puts
 * PaymentMethodsListController at the root of the child router. onMessageReceived either opens
 * card registration or pops the top controller of the outer router. Injected fields are filled
 * through InjectorLookup once a Context is available.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.flow;

import android.content.Context;
import android.os.Bundle;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.account.UserStateLoader;
import dk.velrilia.projects.dmm.common.presentation.BaseFlowController;
import dk.velrilia.projects.dmm.di.Injector;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.payment.flow.CardRegistrationFlowController;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.PaymentMethodsListController;

public class PaymentMethodsFlowControl extends BaseFlowController implements Injector {

    /**
     * Returned by getInjector as the Controller injector; it stays null until members are injected
     * in onContextAvailable.
     */
    DispatchingAndroidInjector<Controller> router;

    UserStateLoader preferences;

    OverlayPresenter appComponent;

    /**
     * Stores the id in a new Bundle under the same key that getDotProductId reads back.
     */
    public PaymentMethodsFlowControl(long dotProductId) {
        this(new BundleBuilder(new Bundle())
                .putLong("PaymentMethodsFlowControl.dotProduct.id", dotProductId)
                .getBundle()
        );
    }

    public PaymentMethodsFlowControl(Bundle args) {
        super(args);
    }

    @Override
    public DispatchingAndroidInjector<Controller> getInjector() {
        return router;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected void initChildRouter(Router router) {
        // The child router will not pop its root list screen, so a back press on the list is not
        // consumed by the child router.
        router.setPopsLastView(false);
        router.setRoot(RouterTransaction.with(new PaymentMethodsListController(getDotProductId()))
                .tag("PaymentMethodsListController"));
    }

    @Override
    protected boolean onMessageReceived(Bundle message) {
        Router router;

        // Back and registration-complete both reach the pop below. Adding a card instead pushes
        // the registration flow with fade transitions and returns early. Any other message is
        // reported as handled without doing anything.
        switch (getMessageWhat(message)) {
            case "PaymentMethodsListController.back":
                router = getRouter();
                break;

            case "PaymentMethodsListController.add.paymentcard":
                getRouter()
                        .pushController(RouterTransaction.with(new CardRegistrationFlowController())
                                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
                return true;

            case "RegistrationFlowControl.card.registration.complete":
                router = getRouter();
                break;

            default:
                return true;
        }

        // Pops the top controller of getRouter(), the router this flow sits in, not the child
        // router set up in initChildRouter.
        router.popCurrentController();

        return true;
    }

    public long getDotProductId() {
        // Bundle.getLong returns 0 when the key is absent.
        return getArgs().getLong("PaymentMethodsFlowControl.dotProduct.id");
    }

    /**
     * Dagger subcomponent through which this controller is injected; its Builder is the abstract
     * AndroidInjector builder for this type.
     */
    public interface Subcomponent extends AndroidInjector<PaymentMethodsFlowControl> {
        abstract class Builder extends AndroidInjector.Builder<PaymentMethodsFlowControl> {}
    }
}
