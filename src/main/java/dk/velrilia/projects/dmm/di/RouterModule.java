/*
 * Turns a map of Conductor routers keyed by name into the objects the main screen needs: a Routers
 * view over that map, an overlay presenter, enrollment, home and start-zone presenters, and a
 * network-error Snackbar with its presenter. The map is handed to ControllerMapHolder, while the
 * methods that need routers take the map or a Routers as a parameter. Entries are found by the
 * fixed keys "MainRouter", "StartZoneRouter" and "OverlayRouter", so renaming a key here and where
 * the map is filled must happen together.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;
import android.support.design.widget.Snackbar;

import com.bluelinelabs.conductor.Router;

import dk.velrilia.projects.dmm.OverlayManager;
import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.SnackbarPresenter;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.di.controller.ControllerMapHolder;
import dk.velrilia.projects.dmm.enrollment.EnrollmentPrompt;
import dk.velrilia.projects.dmm.home.BlockedUserPresenter;
import dk.velrilia.projects.dmm.startzone.StartZoneCoordinator;

import java.util.Map;

public final class RouterModule extends ControllerMapHolder {
    public RouterModule(Map<String, Router> controllers) {
        super(controllers);
    }

    /**
     * Anchors the snackbar to the view whose id is the main router's container id. The Activity's
     * layout must already be set and must contain that container, because findViewById returns
     * null otherwise.
     */
    Snackbar createNetworkErrorSnackbar(Activity activity, Routers routers) {
        // -2: shown until dismissed
        return Snackbar.make(activity.findViewById(routers.getMainRouter().getContainerId()), R.string.error_generic_network, -2);
    }

    SnackbarPresenter createErrorHandler(NetworkObserver networkObserver, com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> statusSubject, Snackbar snackbar) {
        return new SnackbarPresenter(networkObserver, statusSubject, snackbar);
    }

    EnrollmentPrompt createEnrollmentPresenter(com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> statusSubject, Activity activity, Routers routers, Preferences preferences) {
        return new EnrollmentPrompt(statusSubject, activity, routers, preferences);
    }

    BlockedUserPresenter createHomePresenter(com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> statusSubject, rx.Observable<Integer> events, Activity activity, Routers routers) {
        return new BlockedUserPresenter(statusSubject, events, activity, routers);
    }

    OverlayPresenter createOverlayRouter(Map<String, Router> controllers) {
        // A missing "OverlayRouter" key yields null, which goes to OverlayManager unchanged.
        return new OverlayManager(controllers.get("OverlayRouter"));
    }

    StartZoneCoordinator createStartZonePresenter(Routers routers, com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> statusSubject) {
        return new StartZoneCoordinator(routers, statusSubject);
    }

    Routers provideRouters(final Map<String, Router> controllers) {
        // Each getter looks the key up in the same map object at call time. Routers put into the
        // map later are still found, and an absent key returns null.
        return new Routers() {
            @Override
            public Router getMainRouter() {
                return controllers.get("MainRouter");
            }

            @Override
            public Router getStartZoneRouter() {
                return controllers.get("StartZoneRouter");
            }
        };
    }
}
