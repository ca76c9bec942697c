package dk.velrilia.projects.dmm.startzone;

import android.view.ViewGroup;

import com.bluelinelabs.conductor.c_2;
import com.bluelinelabs.conductor.d_2;
import com.bluelinelabs.conductor.g_2;
import com.bluelinelabs.conductor.h;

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

import rx.m;

public class StartZoneCoordinator {
    private final g_2 router;
    private final g_2 secondaryRouter;

    private static ArrayList<Class<? extends c_2>> startZoneControllers = new ArrayList<>();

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

    private final m lifecycleSubscription;
    private boolean startZonePending = true;
    private final d_2.b_2 changeHandler;

    public StartZoneCoordinator(Routers routers, com.d.a.a_2<com.d.a.a.a_2> lifecycle) {
        this.router = routers.getStartZoneRouter();
        this.secondaryRouter = routers.getMainRouter();
        changeHandler = createChangeHandler();
        lifecycleSubscription = lifecycle.h_()
                .b(new rx.c.b_2<com.d.a.a.a_2>() {
                    public void onLifecycleEvent(com.d.a.a.a_2 event) {
                        if (event.equals(com.d.a.a.a_2.CREATE)) {
                            secondaryRouter.a(changeHandler);
                        } else if (event.equals(com.d.a.a.a_2.DESTROY)) {
                            secondaryRouter.b(changeHandler);
                            lifecycleSubscription.unsubscribe();
                        }
                    }

                    @Override
                    public void call(com.d.a.a.a_2 lifecycleEvent) {
                        onLifecycleEvent(lifecycleEvent);
                    }
                })
                .q();
    }

    /**
     * @return a change listener that shows the start zone controller when one of the listed controllers
     * is shown, and removes it otherwise.
     */
    private d_2.b_2 createChangeHandler() {
        return new d_2.b_2() {
            @Override
            public void a(c_2 to,
                          c_2 from,
                          boolean isPush,
                          ViewGroup container,
                          d_2 handler) {
                if (to != null && startZoneControllers.contains(to.getClass())) {
                    if (!router.p()) {
                        router
                                .c(true)
                                .b(h
                                        .a(new StartZoneController(startZonePending))
                                        .a("StartZoneController")
                                        .a(new com.bluelinelabs.conductor.a.b_2())
                                        .b(new com.bluelinelabs.conductor.a.b_2()));
                        startZonePending = false;
                    }
                } else if (router.n() > 0) {
                    router.c(true).k();
                }
            }

            @Override
            public void b(c_2 to,
                          c_2 from,
                          boolean isPush,
                          ViewGroup container,
                          d_2 handler) {
            }
        };
    }
}
