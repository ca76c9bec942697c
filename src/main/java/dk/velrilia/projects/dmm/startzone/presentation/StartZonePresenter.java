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

import rx.c.f_2;

/**
 * Presenter for showing the start zone.
 */
public class StartZonePresenter extends WeakViewHolder<StartZoneView> {
    private final NetworkObserver permissionState;
    private PlayServicesManager playServices;
    private LocationGate locationService;
    private final StringListSource zoneRepository;
    private rx.h.b_2 subscriptions;

    StartZonePresenter(PlayServicesManager playServices,
                       LocationGate locationService,
                       StringListSource zoneRepository,
                       NetworkObserver permissionState) {
        this.playServices = playServices;
        this.locationService = locationService;
        this.zoneRepository = zoneRepository;
        this.permissionState = permissionState;
        subscriptions = new rx.h.b_2();
    }

    private void loadZonesWithPrompt(StartZoneView view) {
        rx.m subscription = playServices.resolveAvailability()
                .o(new f_2<Boolean, rx.f_2<List<String>>>() {
                    @Override
                    public rx.f_2<List<String>> call(Boolean have) {
                        if (have) {
                            return locationService.getLocationPermission()
                                    .o(new f_2<Boolean, rx.f_2<List<String>>>() {
                                        @SuppressLint("MissingPermission")
                                        @Override
                                        public rx.f_2<List<String>> call(Boolean granted) {
                                            if (granted) {
                                                return fetchZoneNames();
                                            } else {
                                                return rx.f_2.a(new LocationException(
                                                        LocationException.FailureReason.LOCATION_PERMISSION_DENIED));
                                            }
                                        }
                                    });
                        } else {
                            return rx.f_2.a(new LocationException(LocationException.FailureReason.PLAY_SERVICES_OUTDATED_OR_NOT_AVAILABLE));
                        }

                    }
                }).b(new ZonesSubscriber(view));
        subscriptions.a(subscription);

    }

    @SuppressLint("MissingPermission")
    private rx.f_2<List<String>> fetchZoneNames() {
        return locationService.checkLocationSettings().o(new f_2<Boolean, rx.f_2<List<String>>>() {
            @Override
            public rx.f_2<List<String>> call(Boolean enabled) {
                if (enabled) {
                    return zoneRepository.fetchZoneNames()
                            .b(new rx.c.a_2() {
                                @Override
                                public void a() {
                                    getView().showLoading();
                                }
                            })
                            .j(new f_2<Throwable, rx.f_2<List<String>>>() {
                                @Override
                                public rx.f_2<List<String>> call(Throwable throwable) {
                                    return rx.f_2.<List<String>>a(Collections.<String>emptyList());
                                }
                            });
                } else {
                    return locationService.getLocationEnabled()
                            .a(rx.a.b.a_2.a())
                            .o(new f_2<Boolean, rx.f_2<List<String>>>() {
                                @Override
                                public rx.f_2<List<String>> call(Boolean locationEnabled) {
                                    return rx.f_2.<List<String>>a(Collections.<String>emptyList());
                                }
                            });
                }
            }
        });
    }

    private void loadZonesWithoutPrompt(StartZoneView view) {
        rx.m subscription = playServices.availability().o(new f_2<Boolean, rx.f_2<List<String>>>() {
            @Override
            public rx.f_2<List<String>> call(Boolean have) {
                if (have) {
                    return locationService.checkLocationPermission()
                            .o(new f_2<Boolean, rx.f_2<List<String>>>() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public rx.f_2<List<String>> call(Boolean granted) {
                                    if (granted) {
                                        return fetchZoneNames();
                                    } else {
                                        return rx.f_2.a(new LocationException(LocationException.FailureReason.LOCATION_PERMISSION_DENIED));
                                    }
                                }
                            });
                } else {
                    return rx.f_2.a(new LocationException(LocationException.FailureReason.PLAY_SERVICES_OUTDATED_OR_NOT_AVAILABLE));
                }

            }
        }).b(new ZonesSubscriber(view));
        subscriptions.a(subscription);
    }

    @Override
    public void setView(StartZoneView view) {
        super.setView(view);
        if (view.shouldPromptForPermission()) {
            loadZonesWithPrompt(view);
        } else {
            loadZonesWithoutPrompt(view);
        }

        rx.m subscription = permissionState.observeConnectivity()
                .b(new ErrorSubscriber<Boolean>(view) {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            loadZonesWithoutPrompt(StartZonePresenter.this.getView());
                        } else {
                            StartZonePresenter.this.getView().showNotAvailable();
                        }
                    }
                });
        subscriptions.a(subscription);



    }

    @Override
    public void clearView(boolean viewDestroyed) {
        subscriptions.a();
        super.clearView(viewDestroyed);
    }

    private class ZonesSubscriber extends ErrorSubscriber<List<String>> {
        ZonesSubscriber(StartZoneView view) {
            super(view);
        }

        @Override
        public void onNext(List<String> zones) {
            StartZonePresenter.this.getView().showZones(zones);
        }

        @Override
        protected void handleError(ErrorKind kind, Throwable throwable) {
            StartZonePresenter.this.getView().showNotAvailable();
        }
    }
}
