/*
 * Runs the password part of the payment flow inside a child router. A boolean argument stored in
 * the Bundle picks the first step: create a new password, or enter the current one before changing
 * it. onMessageReceived pushes the matching confirmation step when a first step proceeds. When a
 * confirmation finishes, it sends "CreateOrChangePasswordFlowController.flow-complete" upward,
 * which CardRegistrationFlowController answers by showing card registration. The controller is
 * injected on context and hands its injector to children. PasswordFlowModule supplies empty
 * BundleParams objects.
 */
package dk.velrilia.projects.dmm.payment.flow;

import android.content.Context;
import android.os.Bundle;

import com.bluelinelabs.conductor.RouterTransaction;

import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.presentation.BaseFlowController;
import dk.velrilia.projects.dmm.di.Injector;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.payment.password.presentation.ConfirmChangePasswordController;
import dk.velrilia.projects.dmm.payment.password.presentation.ConfirmCreatePasswordController;
import dk.velrilia.projects.dmm.payment.password.presentation.CreatePasswordController;
import dk.velrilia.projects.dmm.payment.password.presentation.EnterCurrentPasswordController;
import dk.velrilia.projects.dmm.payment.password.presentation.PasswordController;

/**
 * Decide if user should create password or change an existing password and route to the correct controllers.
 *
 */
public class PasswordFlowController extends BaseFlowController implements Injector {

    /**
     * Read from the arguments in the constructor, so the choice survives the Bundle round trip
     * that Conductor uses to restore the controller.
     */
    private final boolean createOrChangePassword;

    dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller> router;

    /**
     * Argument bundle constructor, needed by Conductor to persist and restore.
     *
     * @param args   bundle
     */
    public PasswordFlowController(Bundle args) {
        super(args);
        // Bundle.getBoolean returns false when the key is missing, which selects the change
        // password path.
        createOrChangePassword = args.getBoolean("CreateOrChangePasswordFlowController.createOrChangePassword");
    }

    /**
     * Create controler with relevant arguments.
     *
     * @param createOrChangePassword true if user is creating, not changing password
     */
    public PasswordFlowController(boolean createOrChangePassword) {
        this(new BundleBuilder(new Bundle())
                .putBoolean("CreateOrChangePasswordFlowController.createOrChangePassword", createOrChangePassword)
                .getBundle());
    }

    /**
     * true gives CreatePasswordController; false gives EnterCurrentPasswordController.
     */
    private com.bluelinelabs.conductor.Controller createPasswordStep() {
        return createOrChangePassword ? new CreatePasswordController() : new EnterCurrentPasswordController();
    }

    /**
     * Children use this for injection, so it returns null until onContextAvailable has injected
     * the field.
     */
    @Override
    public dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller> getInjector() {
        return router;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected void initChildRouter(com.bluelinelabs.conductor.Router childRouter) {
        // Back will not pop the first step, so the child router is never left empty.
        childRouter.setPopsLastView(false);

        childRouter.setRoot(RouterTransaction.with(createPasswordStep()));
    }

    @Override
    protected void restoreChildRouter(com.bluelinelabs.conductor.Router childRouter) {
        // After restore the child router gets the first step as its root again, so the flow
        // restarts from that step.
        childRouter.setRoot(RouterTransaction.with(createPasswordStep()));
    }

    @Override
    protected boolean onMessageReceived(Bundle msg) {
        // Example: "CreatePasswordController.proceed" sets childController and the message is
        // handled. "ConfirmCreatePassword.password-created" leaves it null, so the result is
        // whatever sendWhat reports. An unknown message leaves both unset and returns false.
        PasswordController childController = null;
        boolean handled = true;
        boolean forwarded = false;

        switch (getMessageWhat(msg)) {
            case "CreatePasswordController.proceed":
                childController = new ConfirmCreatePasswordController();
                break;
            case "ConfirmCreatePassword.password-created":
                forwarded = sendWhat("CreateOrChangePasswordFlowController.flow-complete");
                break;
            case "EnterCurrentPasswordController.proceed":
                childController = new ConfirmChangePasswordController();
                break;
            case "ConfirmChangePasswordController.password.changed":
                forwarded = sendWhat("CreateOrChangePasswordFlowController.flow-complete");
                break;
        }

        // Confirmation steps are pushed onto the existing stack, not set as root, so Back returns
        // to the first step with a horizontal transition.
        if (childController !=  null) {
            getFlowRouter().pushController(RouterTransaction.with(childController).popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()).pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));
        } else {
            handled = forwarded;
        }

        return handled;
    }

    public interface Subcomponent extends dagger.android.AndroidInjector<PasswordFlowController> {

        abstract class Builder extends dagger.android.AndroidInjector.Builder<PasswordFlowController> {}
    }

    public static final class PasswordFlowModule {

        /**
         * Static and returns a new, empty BundleParams on each call; BundleParamsProvider calls
         * it.
         */
        static BundleParams provideBundleHolder() {
            return new BundleParams();
        }

    }
}
