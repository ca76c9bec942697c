/*
 * Loads trips for the attached view's destination behind three checks in a row: Play services
 * availability, the location permission, and whether location is switched on. The stages are
 * chained with switchMap, so a new value from an earlier stage cancels the later stages and runs
 * them again. A failed check becomes a LocationException, which TripsSubscriber passes to the
 * view's error handling. The subscription is kept in a CompositeSubscription that clearView
 * empties, so results stop flowing once the view is detached.
 */
package dk.velrilia.projects.dmm.traveltools.trips.presentation;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.LocationGate.LocationException;
import dk.velrilia.projects.dmm.common.PlayServicesManager;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.traveltools.trips.data.TripsRequest;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.Trip;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Plans the trips from the user's location (Play services, location permission and GPS granted) to the destination.
 */
public class TripsPresenter extends WeakViewHolder<TripsView> {

    private final Tracker tracker;
    private final PlayServicesManager playServices;
    private final LocationGate locationGate;
    private final TripsRequest tripsRequest;
    /**
     * Holds the chain started in attachView; it is cleared in clearView and reused on the next
     * attach.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    TripsPresenter(Tracker tracker, PlayServicesManager playServices, LocationGate locationGate, TripsRequest tripsRequest) {
        this.tracker = tracker;
        this.playServices = playServices;
        this.locationGate = locationGate;
        this.tripsRequest = tripsRequest;
    }

    @Override
    public void attachView(TripsView view) {
        super.attachView(view);
        // Each attach is tracked as one visit to this screen.
        tracker.track("nav_travel_tools_trips");

        // The destination must be set before the chain can reach tripsRequest.execute.
        tripsRequest.setDestination(view.getDestination().getLatLng());
        // Loading is shown at once; TripsSubscriber turns it off on a result or an error.
        view.onResult(true);
        subscriptions.add(playServices.availability()
                .switchMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean available) {
                        if (available) {
                            return locationGate.getLocationPermission();
                        }
                        return Observable.error(new LocationException(LocationException.FailureReason.PLAY_SERVICES_OUTDATED_OR_NOT_AVAILABLE));
                    }
                })
                .switchMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean granted) {
                        if (granted) {
                            // Because of switchMap, each later emission of this location stream
                            // replaces the running request or prompt. For example, false followed
                            // by true first shows the prompt and then plans the trips.
                            return locationGate.dismissOnLocationChange();
                        }
                        return Observable.error(new LocationException(LocationException.FailureReason.LOCATION_PERMISSION_DENIED));
                    }
                })
                .switchMap(new Func1<Boolean, Observable<List<Trip>>>() {
                    @Override
                    public Observable<List<Trip>> call(Boolean gpsEnabled) {
                        if (gpsEnabled) {
                            return tripsRequest.execute();
                        }
                        // Asks the user to turn location on; the GPS state change then plans the trips
                        return locationGate.getLocationEnabled().switchMap(new Func1<Boolean, Observable<List<Trip>>>() {
                            @Override
                            public Observable<List<Trip>> call(Boolean locationEnabled) {
                                // An enabled answer emits nothing and completes, so the view stays
                                // in loading until the outer location stream emits again; a
                                // refusal becomes GPS_NOT_ENABLED.
                                if (locationEnabled) {
                                    return Observable.empty();
                                }
                                return Observable.error(new LocationException(LocationException.FailureReason.GPS_NOT_ENABLED));
                            }
                        });
                    }
                })
                .subscribe(new TripsSubscriber(view)));
    }

    @Override
    public void clearView(boolean retainInstance) {
        // Unsubscribes before the view is dropped, so no result reaches a cleared holder; clear
        // keeps the composite usable for a later attachView.
        subscriptions.clear();
        super.clearView(retainInstance);
    }

    /**
     * Built with the view given at attach time, but it checks hasView on each event, since results
     * can arrive after the holder has lost its view.
     */
    private class TripsSubscriber extends ErrorSubscriber<List<Trip>> {
        TripsSubscriber(TripsView view) {
            super(view);
        }

        @Override
        public void onNext(List<Trip> trips) {
            // Both turning off loading and showTrips are skipped when no view is held.
            if (hasView()) {
                getView().onResult(false);
                getView().showTrips(trips);
            }
        }

        @Override
        protected void handleError(ErrorKind kind, Throwable throwable) {
            if (hasView()) {
                getView().onResult(false);
                // The base subscriber's error handling only runs while a view is held.
                super.handleError(kind, throwable);
            }
        }
    }
}
