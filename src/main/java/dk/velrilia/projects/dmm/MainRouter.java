/*
 * Holds the app's Conductor routers by tag and gets its own dependencies by injecting itself
 * during construction. Builder collects routers under tags. build then passes that map and a
 * ControllerBuilderFactory to the constructor. The constructor builds a RouterComponent around a
 * RouterModule of those routers and calls inject(this) to set controllers, modules and
 * routerProvider.
 */
package dk.velrilia.projects.dmm;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;

import dk.velrilia.projects.dmm.di.RouterComponent;
import dk.velrilia.projects.dmm.di.Injector;
import dk.velrilia.projects.dmm.di.RouterModule;
import dk.velrilia.projects.dmm.di.controller.ControllerBuilderFactory;
import dk.velrilia.projects.dmm.enrollment.EnrollmentPrompt;
import dk.velrilia.projects.dmm.home.BlockedUserPresenter;
import dk.velrilia.projects.dmm.common.SnackbarPresenter;
import dk.velrilia.projects.dmm.startzone.StartZoneCoordinator;

import java.util.HashMap;
import java.util.Map;

public class MainRouter implements Injector {
    /**
     * Package-private so an injector in this package, such as MainRouterMembersInjector, can
     * assign it; all three fields are null until inject runs.
     */
    Map<String, Router> controllers;
    ScreenModules modules;
    dagger.android.DispatchingAndroidInjector<Controller> routerProvider;

    protected static class ScreenModules {

        // Injections
        private final EnrollmentPrompt enrollmentScreen;
        private final BlockedUserPresenter homeScreen;
        private final StartZoneCoordinator startZoneScreen;

        public ScreenModules(
          EnrollmentPrompt enrollmentScreen,
          BlockedUserPresenter homeScreen,
          StartZoneCoordinator startZoneScreen,
          SnackbarPresenter commonScreen) {
            this.enrollmentScreen = enrollmentScreen;
            this.homeScreen = homeScreen;
            this.startZoneScreen = startZoneScreen;
        }

        protected void release() {
            // Nothing to do
        }
    }

    /**
     * The object returned for the key Content must be a RouterComponent.Builder, or the cast
     * throws ClassCastException before anything is injected.
     */
    private MainRouter(final Map<String, Router> controllers,
                       ControllerBuilderFactory container) {
        ((RouterComponent) ((RouterComponent.Builder) container.builderFor("Content"))
            .withModule(new RouterModule(controllers))
            .build()).inject(this);
    }

    @Override
    public dagger.android.DispatchingAndroidInjector<Controller> getInjector() {
        return routerProvider;
    }

    /**
     * Asks each registered router to rebind if it needs to, then releases the screen modules,
     * whose release does nothing; calling this before injection throws on the null controllers
     * map.
     */
    public void rebindRouters() {
        for (Router router : controllers.values())
            router.rebindIfNeeded();
        modules.release();
    }

    public static class Builder {

        Map<String, Router> controllers = new HashMap<>();
        private final ControllerBuilderFactory container;

        public Builder(final ControllerBuilderFactory builderFactory) {
            container = builderFactory;
        }

        public Builder addController(final Router controller, String tag) {
            // A repeated tag replaces the earlier router, since the map is a HashMap.
            controllers.put(tag,controller);
            return this;
        }

        public MainRouter build() {
            return new MainRouter(controllers, container);
        }
    }
}
