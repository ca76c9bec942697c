/*
 * Shows or hides a start zone screen on its own router, in step with what the main router
 * displays. The constructor follows the activity lifecycle: on CREATE it registers a change
 * listener on the main router, and on DESTROY it removes the listener and ends its own
 * subscription. When a change starts on the main router, the listener checks the incoming
 * controller's class against a fixed list. On a match with an empty start zone router it installs
 * a StartZoneController as root; otherwise it pops the start zone router. A flag shared across
 * calls makes only the first StartZoneController created ask for permission.
 */
package dk.velrilia.projects.dmm.startzone;

import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import dk.velrilia.projects.dmm.credits.overview.presentation.CreditsOverviewController;
import dk.velrilia.projects.dmm.di.Routers;
import dk.velrilia.projects.dmm.home.presentation.HomeController;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseFlowController;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager.ProductsPagerController;
import dk.velrilia.projects.dmm.startzone.presentation.StartZoneController;
import dk.velrilia.projects.dmm.ticket.list.presentation.TicketListController;
import dk.velrilia.projects.dmm.traveltools.suggestions.presentation.SuggestionsController;
import dk.velrilia.projects.dmm.traveltools.tripdetails.presentation.TripDetailsController;
import dk.velrilia.projects.dmm.traveltools.trips.presentation.TripsController;

import java.util.ArrayList;

import rx.Subscription;

public class StartZoneCoordinator {
    /**
     * Router that hosts the StartZoneController; secondaryRouter is the main router whose changes
     * drive it.
     */
    private final Router router;
    private final Router secondaryRouter;

    /**
     * Matching uses contains on the exact runtime class, so a subclass of a listed controller does
     * not bring up the start zone.
     */
    private static ArrayList<Class<? extends Controller>> startZoneControllers = new ArrayList<>();

    static {
        startZoneControllers.add(HomeController.class);
        startZoneControllers.add(TicketListController.class);
        startZoneControllers.add(PurchaseFlowController.class);
        startZoneControllers.add(ProductsPagerController.class);
        startZoneControllers.add(SuggestionsController.class);
        startZoneControllers.add(TripsController.class);
        startZoneControllers.add(TripDetailsController.class);
        startZoneControllers.add(CreditsOverviewController.class);
    }

    private final Subscription lifecycleSubscription;
    /**
     * Passed into the first StartZoneController this coordinator creates and then cleared, so
     * later ones are built with false and do not prompt.
     */
    private boolean startZonePending = true;
    private final ControllerChangeHandler.ControllerChangeListener changeHandler;

    public StartZoneCoordinator(Routers routers, com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> lifecycle) {
        this.router = routers.getStartZoneRouter();
        this.secondaryRouter = routers.getMainRouter();
        changeHandler = createChangeHandler();
        // The subscription is kept in a field so the DESTROY branch can end it. The listener is
        // added on CREATE and dropped on DESTROY rather than at construction.
        lifecycleSubscription = lifecycle.lifecycle()
                .doOnNext(new rx.functions.Action1<com.trello.rxlifecycle.android.ActivityEvent>() {
                    public void onLifecycleEvent(com.trello.rxlifecycle.android.ActivityEvent event) {
                        if (event.equals(com.trello.rxlifecycle.android.ActivityEvent.CREATE)) {
                            secondaryRouter.addChangeListener(changeHandler);
                        } else if (event.equals(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)) {
                            secondaryRouter.removeChangeListener(changeHandler);
                            lifecycleSubscription.unsubscribe();
                        }
                    }

                    // Action1 entry point; it only forwards each event to onLifecycleEvent.
                    @Override
                    public void call(com.trello.rxlifecycle.android.ActivityEvent lifecycleEvent) {
                        onLifecycleEvent(lifecycleEvent);
                    }
                })
                .subscribe();
    }

    /**
     * @return a change listener that shows the start zone controller when one of the listed controllers
     * is shown, and removes it otherwise.
     */
    private ControllerChangeHandler.ControllerChangeListener createChangeHandler() {
        return new ControllerChangeHandler.ControllerChangeListener() {
            @Override
            public void onChangeStarted(Controller to,
                          Controller from,
                          boolean isPush,
                          ViewGroup container,
                          ControllerChangeHandler handler) {
                // A null incoming controller takes the else branch and removes the start zone. The
                // hasRootController check keeps repeated matches from stacking a second
                // StartZoneController.
                if (to != null && startZoneControllers.contains(to.getClass())) {
                    if (!router.hasRootController()) {
                        router
                                .setPopsLastView(true)
                                .setRoot(RouterTransaction
                                        .with(new StartZoneController(startZonePending))
                                        .tag("StartZoneController")
                                        .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                                        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
                        // Cleared only after a controller is actually created, so the prompt flag
                        // is spent exactly once.
                        startZonePending = false;
                    }
                } else if (router.getBackstackSize() > 0) {
                    // setPopsLastView(true) lets the router pop its root too, so the start zone
                    // view is removed; the size check avoids popping an empty backstack.
                    router.setPopsLastView(true).popCurrentController();
                }
            }

            // Nothing happens when a change finishes; all work is done when it starts.
            @Override
            public void onChangeCompleted(Controller to,
                          Controller from,
                          boolean isPush,
                          ViewGroup container,
                          ControllerChangeHandler handler) {
            }
        };
    }
}
