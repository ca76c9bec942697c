/*
 * Injects a Conductor Controller by finding the nearest Injector and delegating to its
 * DispatchingAndroidInjector. inject() validates the controller, calls findInjector, logs the
 * match through Timber and then injects. findInjector walks ancestor controllers, then the
 * router's activity, then the application, and throws IllegalArgumentException when none
 * qualifies.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import com.bluelinelabs.conductor.Controller;

public class InjectorLookup {

    public static void inject(Controller controller) {
        if (controller == null) {
            throw new IllegalArgumentException("Must provide non-null controller");
        }
        Injector injector = findInjector(controller);
        timber.log.Timber.d("An injector for %s was found in %s", controller.getClass().getCanonicalName(), injector.getClass().getCanonicalName());
        dagger.android.DispatchingAndroidInjector<Controller> controllerInjector = injector.getInjector();
        // A null from getInjector() is reported as IllegalArgumentException before inject is
        // attempted.
        if (controllerInjector == null) {
            throw new IllegalArgumentException(String.format("%s.fragmentInjector() returned null", injector.getClass().getCanonicalName()));
        }
        controllerInjector.inject(controller);
    }

    // Looks through the parent controllers first, then the activity and finally the application.
    private static Injector findInjector(Controller controller) {
        // The walk starts at the parent, so the controller itself is never picked as its own
        // injector even if it implements Injector.
        Controller parentController = controller.getParentController();
        do {
            if (parentController == null) {
                break;
            }
            if (parentController instanceof Injector) {
                return (Injector) parentController;
            }
            parentController = parentController.getParentController();
        } while (true);
        Activity activity = controller.getRouter().getActivity();
        // An InjectorProvider activity is checked before a plain Injector, so an activity
        // implementing both gets a per-controller injector from createInjector.
        if (activity instanceof InjectorProvider) {
            return ((InjectorProvider) activity).createInjector(controller);
        }
        if (activity instanceof Injector) {
            return (Injector) activity;
        }
        if (activity.getApplication() instanceof Injector) {
            return (Injector) activity.getApplication();
        }
        throw new IllegalArgumentException(String.format("No injector was found for %s", controller.getClass().getCanonicalName()));
    }

}
