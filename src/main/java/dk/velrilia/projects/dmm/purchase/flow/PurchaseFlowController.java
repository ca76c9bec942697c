/*
 * Hosts the purchase flow for one product in a child router that starts at the checkout screen.
 * Child screens send message bundles, and onMessageReceived maps each message name to the next
 * screen to push, a pop back within the flow, or a reset of the outer router. The product id
 * travels in the controller's argument bundle, so it survives being rebuilt from saved args. The
 * injector, payment session and shared PurchaseState are filled in by the injector once a context
 * is available, and must be present before messages are handled.
 */
package dk.velrilia.projects.dmm.purchase.flow;

import android.content.Context;
import android.os.Bundle;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.checks.AppNavigation;
import dk.velrilia.projects.dmm.common.presentation.BaseFlowController;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.di.Injector;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.home.presentation.HomeController;
import dk.velrilia.projects.dmm.payment.flow.BundleParams;
import dk.velrilia.projects.dmm.payment.password.presentation.EnterCurrentPasswordController;
import dk.velrilia.projects.dmm.purchase.checkout.presentation.CheckoutController;
import dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation.CheckoutWithNewPaymentCardController;
import dk.velrilia.projects.dmm.purchase.processing.presentation.ProcessingOrderController;

public class PurchaseFlowController extends BaseFlowController implements Injector {

    /**
     * Bundle key prefix; the id key below extends it with ".id", so both stay under the
     * controller's name.
     */
    private static final String PURCHASE_DOTPRODUCT = "PurchaseFlowController.dotProduct";

    private static final String PURCHASE_DOTPRODUCT_ID = PURCHASE_DOTPRODUCT + ".id";

    /**
     * Set by the members injector, not by any constructor; stays null until onContextAvailable has
     * run.
     */
    DispatchingAndroidInjector<Controller> dispatchingInjector;

    BundleParams paymentSession;

    /**
     * Shared purchase data; the existing-payment-method branch reads its payment method, so it
     * must be set by then.
     */
    PurchaseState purchaseState;


    /**
     * Wraps the id in an argument bundle so that the state lives in args, which the Bundle
     * constructor below can restore.
     */
    public PurchaseFlowController(final long dotProductId) {
        this(new BundleBuilder(new Bundle()).putLong(PURCHASE_DOTPRODUCT_ID,dotProductId).getBundle());
    }

    public PurchaseFlowController(final Bundle args) {
        super(args);
    }

    // Injector implementation
    @Override
    public DispatchingAndroidInjector<Controller> getInjector() {
        return dispatchingInjector;
    }

    @Override
    public void onContextAvailable(final Context context) {
        // Injection happens here rather than in a constructor, because the lookup needs the
        // controller to be attached to a context.
        InjectorLookup.inject(PurchaseFlowController.this);
    }

    @Override
    protected void initChildRouter(final Router childRouter) {
        // With this off, popping the last child does not remove its view, so the flow never shows
        // an empty container.
        childRouter.setPopsLastView(false);
        // The root checkout screen is tagged so that the showCheckoutView messages can later pop
        // back to it by that tag.
        childRouter.setRoot(RouterTransaction.with(new CheckoutController(getDotProductId()))
                .tag("CheckoutController"));
    }

    @Override protected boolean onMessageReceived(final Bundle message) {

        // A finished order replaces the whole outer backstack with the app's root screens for that
        // ticket and returns at once, skipping the name-based switch.
        if (message.containsKey("ProcessingOrderController.ticketId")) {
            /*
            When we receive ticketId message from processing order controller
             */
            getRouter().setBackstack(AppNavigation.createRootControllers(message.getLong("ProcessingOrderController.ticketId")),
                    new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());
            return true;
        }

        String messageWhat = getMessageWhat(message);
        // These stay null for branches that only pop or reset routers, so the push step below is
        // skipped for them.
        BaseToolbarController nextController = null;
        String routerTag = null;
        switch (messageWhat) {
            case "CheckoutController.buy.product.new.payment.method":
                nextController = new CheckoutWithNewPaymentCardController();
                routerTag = "CheckoutWithNewPaymentCardController";
                break;
            case "CheckoutController.buy.product.existing.payment.method":
                // A payment card first asks for the current password; any other payment type goes
                // straight to order processing.
                if (purchaseState.getPaymentMethod().getType() == PaymentMethodReference.Type.PAYMENT_CARD) {
                    nextController = new EnterCurrentPasswordController();
                    routerTag = "EnterCurrentPasswordController";
                }
                else {
                    nextController = new ProcessingOrderController();
                    routerTag = "ProcessingOrderController";
                }
                break;
            case "EnterCurrentPasswordController.proceed":
            case "CheckoutWithNewPaymentCardController.payment.successful":
                nextController = new ProcessingOrderController();
                routerTag = "ProcessingOrderController";
                break;
            case "ProcessingOrderController.showCheckoutView":
            case "CheckoutWithNewPaymentCardController.showCheckoutView":
                // Go back to the checkout screen.
                getFlowRouter().popToTag("CheckoutController");
                break;
            case "CheckoutWithNewPaymentCardController.card.registration.cancelled":
            case "ProcessingOrderController.showPasswordView":
                // Go back one screen.
                getFlowRouter().popCurrentController();
                break;
            case "ProcessingOrderController.goToHomeView":
                // Replaces the outer router's root with the home screen, leaving the purchase flow
                // entirely.
                getRouter().setRoot(RouterTransaction.with(new HomeController())
                        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
                        .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));
                break;
            case "CheckoutWithNewPaymentCardController.goToHomeView":
                getRouter().setRoot(RouterTransaction.with(new HomeController())
                        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
                        .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));
            default:
                break;
        }

        // Each new child screen is pushed under its tag, with horizontal transitions in both
        // directions.
        if (nextController != null) {
            getFlowRouter().pushController(RouterTransaction.with(nextController)
                    .tag(routerTag)
                    .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
                    .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));
        }

        // Every message is reported as handled, including names that match no case.
        return true;
    }

    // ============================================================
    // Public methods
    // ============================================================

    public long getDotProductId() {
        // Bundle.getLong returns 0 when the key is missing, so a controller built without an id
        // checks out product 0.
        return getArgs().getLong(PURCHASE_DOTPRODUCT_ID);
    }

    // ============================================================
    // Dagger injections
    // ============================================================

    public interface PurchaseFlowBuilder extends AndroidInjector<PurchaseFlowController> {
        abstract class PurchaseFlowBaseBuilder extends AndroidInjector.Builder<PurchaseFlowController> {
        }
    }

    /**
     * Supplies a fresh PurchaseState and BundleParams on each call; the factories reject a null
     * result from these methods.
     */
    public static final class PurchaseFlowModule {

        PurchaseState providePurchaseState() {
            return new PurchaseState();
        }

        BundleParams providePaymentSession() {
            return new BundleParams();
        }

    }
}
