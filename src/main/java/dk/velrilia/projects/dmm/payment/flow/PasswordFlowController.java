package dk.velrilia.projects.dmm.payment.flow;

import android.content.Context;
import android.os.Bundle;

import com.bluelinelabs.conductor.h;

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

    private final boolean createOrChangePassword;

    a.a.b_2<com.bluelinelabs.conductor.c_2> router;

    /**
     * Argument bundle constructor, needed by Conductor to persist and restore.
     *
     * @param args   bundle
     */
    public PasswordFlowController(Bundle args) {
        super(args);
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

    private com.bluelinelabs.conductor.c_2 createPasswordStep() {
        return createOrChangePassword ? new CreatePasswordController() : new EnterCurrentPasswordController();
    }

    @Override
    public a.a.b_2<com.bluelinelabs.conductor.c_2> getInjector() {
        return router;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected void initChildRouter(com.bluelinelabs.conductor.g_2 childRouter) {
        childRouter.c(false);

        childRouter.b(h.a(createPasswordStep()));
    }

    @Override
    protected void restoreChildRouter(com.bluelinelabs.conductor.g_2 childRouter) {
        childRouter.b(h.a(createPasswordStep()));
    }

    @Override
    protected boolean onMessageReceived(Bundle msg) {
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

        if (childController !=  null) {
            getParentController().a(h.a(childController).b(new com.bluelinelabs.conductor.a.c_2()).a(new com.bluelinelabs.conductor.a.c_2()));
        } else {
            handled = forwarded;
        }

        return handled;
    }

    public interface Subcomponent extends a.a.a_2<PasswordFlowController> {

        abstract class Builder extends a.a.a_2.a_3<PasswordFlowController> {}
    }

    public static final class PasswordFlowModule {

        static BundleParams provideBundleHolder() {
            return new BundleParams();
        }

    }
}
