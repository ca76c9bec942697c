/*
 * Looks up the start zone names for the device's location and pushes them to a StartZoneView it
 * holds weakly. Setting a view starts one load chain: Play Services availability, then location
 * permission (either requested or only checked, as the view chooses), then a location-state stream
 * that fetches zones from the repository. Errors end in ZonesSubscriber, which shows the
 * not-available message; an empty result is shown the same way by the view. A connectivity stream
 * also reloads without prompting on every true value. All subscriptions share one composite that
 * clearView empties.
 */
package dk.velrilia.projects.dmm.startzone.presentation;

import android.annotation.SuppressLint;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.StringListSource;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.LocationGate.LocationException;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.PlayServicesManager;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;

import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

/**
 * Presenter for showing the start zone.
 */
public class StartZonePresenter extends WeakViewHolder<StartZoneView> {
    private final NetworkObserver permissionState;
    private PlayServicesManager playServices;
    private LocationGate locationService;
    private final StringListSource zoneRepository;
    /**
     * Holds every subscription this presenter starts; clearView uses clear rather than
     * unsubscribe, so the same composite accepts new subscriptions when a view is set again.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    StartZonePresenter(PlayServicesManager playServices,
                       LocationGate locationService,
                       StringListSource zoneRepository,
                       NetworkObserver permissionState) {
        this.playServices = playServices;
        this.locationService = locationService;
        this.zoneRepository = zoneRepository;
        this.permissionState = permissionState;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Differs from loadZonesWithoutPrompt only in using getLocationPermission for the permission
     * step. Because of switchMap, a new availability value cancels the permission and zone work
     * started by the previous one.
     */
    private void loadZonesWithPrompt(StartZoneView view) {
        rx.Subscription subscription = playServices.availability()
                .switchMap(new Func1<Boolean, rx.Observable<List<String>>>() {
                    @Override
                    public rx.Observable<List<String>> call(Boolean have) {
                        if (have) {
                            return locationService.getLocationPermission()
                                    .switchMap(new Func1<Boolean, rx.Observable<List<String>>>() {
                                        @SuppressLint("MissingPermission")
                                        @Override
                                        public rx.Observable<List<String>> call(Boolean granted) {
                                            // A denied permission becomes a LocationException
                                            // error, so the subscriber shows not-available instead
                                            // of receiving an empty list.
                                            if (granted) {
                                                return fetchZoneNames();
                                            } else {
                                                return rx.Observable.error(new LocationException(
                                                        LocationException.FailureReason.LOCATION_PERMISSION_DENIED));
                                            }
                                        }
                                    });
                        } else {
                            // Missing or outdated Play Services ends the chain with its own
                            // failure reason.
                            return rx.Observable.error(new LocationException(LocationException.FailureReason.PLAY_SERVICES_OUTDATED_OR_NOT_AVAILABLE));
                        }

                    }
                }).subscribe(new ZonesSubscriber(view));
        // Added to the composite so clearView can stop it; each call adds another entry.
        subscriptions.add(subscription);

    }

    @SuppressLint("MissingPermission")
    private rx.Observable<List<String>> fetchZoneNames() {
        // Each value from dismissOnLocationChange picks a branch: true starts a zone fetch, false
        // waits on getLocationEnabled. switchMap drops the previous branch whenever a new value
        // arrives.
        return locationService.dismissOnLocationChange().switchMap(new Func1<Boolean, rx.Observable<List<String>>>() {
            @Override
            public rx.Observable<List<String>> call(Boolean enabled) {
                if (enabled) {
                    return zoneRepository.getData()
                            .doOnSubscribe(new rx.functions.Action0() {
                                @Override
                                public void call() {
                                    // Runs when the repository data is subscribed to, so the
                                    // loading text appears only once a fetch actually starts.
                                    getView().showLoading();
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, rx.Observable<List<String>>>() {
                                @Override
                                public rx.Observable<List<String>> call(Throwable throwable) {
                                    // Repository errors become an empty list, which the view shows
                                    // as not available. The outer chain therefore does not
                                    // terminate and still reacts to later location changes.
                                    return rx.Observable.<List<String>>just(Collections.<String>emptyList());
                                }
                            });
                } else {
                    // Every value from getLocationEnabled, true or false, is mapped on the main
                    // thread to an empty list, so the view shows not available while this branch
                    // is active.
                    return locationService.getLocationEnabled()
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .switchMap(new Func1<Boolean, rx.Observable<List<String>>>() {
                                @Override
                                public rx.Observable<List<String>> call(Boolean locationEnabled) {
                                    return rx.Observable.<List<String>>just(Collections.<String>emptyList());
                                }
                            });
                }
            }
        });
    }

    /**
     * Same chain as loadZonesWithPrompt, but the permission step uses checkLocationPermission.
     * setView picks it when the view does not prompt, and the connectivity listener uses it for
     * reloads.
     */
    private void loadZonesWithoutPrompt(StartZoneView view) {
        rx.Subscription subscription = playServices.availability().switchMap(new Func1<Boolean, rx.Observable<List<String>>>() {
            @Override
            public rx.Observable<List<String>> call(Boolean have) {
                if (have) {
                    return locationService.checkLocationPermission()
                            .switchMap(new Func1<Boolean, rx.Observable<List<String>>>() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public rx.Observable<List<String>> call(Boolean granted) {
                                    if (granted) {
                                        return fetchZoneNames();
                                    } else {
                                        return rx.Observable.error(new LocationException(LocationException.FailureReason.LOCATION_PERMISSION_DENIED));
                                    }
                                }
                            });
                } else {
                    return rx.Observable.error(new LocationException(LocationException.FailureReason.PLAY_SERVICES_OUTDATED_OR_NOT_AVAILABLE));
                }

            }
        }).subscribe(new ZonesSubscriber(view));
        subscriptions.add(subscription);
    }

    @Override
    public void setView(StartZoneView view) {
        // The view is stored first because the load chains and subscribers read it back through
        // getView.
        super.setView(view);
        if (view.shouldPromptForPermission()) {
            loadZonesWithPrompt(view);
        } else {
            loadZonesWithoutPrompt(view);
        }

        // Each true value starts another load without prompting, running alongside earlier ones
        // rather than replacing them; false shows not-available at once.
        rx.Subscription subscription = permissionState.observeConnectivity()
                .subscribe(new ErrorSubscriber<Boolean>(view) {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            loadZonesWithoutPrompt(StartZonePresenter.this.getView());
                        } else {
                            StartZonePresenter.this.getView().showNotAvailable();
                        }
                    }
                });
        subscriptions.add(subscription);



    }

    @Override
    public void clearView(boolean viewDestroyed) {
        // Stops every load and the connectivity subscription before the view reference is dropped,
        // so these streams deliver nothing after clearView.
        subscriptions.clear();
        super.clearView(viewDestroyed);
    }

    private class ZonesSubscriber extends ErrorSubscriber<List<String>> {
        ZonesSubscriber(StartZoneView view) {
            super(view);
        }

        @Override
        public void onNext(List<String> zones) {
            // Writes to the presenter's current view, not the view given to the constructor.
            StartZonePresenter.this.getView().showZones(zones);
        }

        @Override
        protected void handleError(ErrorKind kind, Throwable throwable) {
            // Every error kind maps to the same not-available message.
            StartZonePresenter.this.getView().showNotAvailable();
        }
    }
}
