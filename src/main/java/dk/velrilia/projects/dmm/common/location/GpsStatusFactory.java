package dk.velrilia.projects.dmm.common.location;

import a.b.e_2;

import android.app.Application;
import android.location.LocationManager;

import com.velrilia.common.scheduling.SchedulerProvider;

public final class GpsStatusFactory implements a.b.c_2<GpsStatus> {
    private final a.b_2<GpsStatus> membersInjector;
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<SchedulerProvider> preferencesProvider;
    private final javax.a.a_2<LocationManager> locationManagerProvider;

    public GpsStatusFactory(
            a.b_2<GpsStatus> membersInjector,
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<SchedulerProvider> preferencesProvider,
            javax.a.a_2<LocationManager> locationManagerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert locationManagerProvider != null;
        this.locationManagerProvider = locationManagerProvider;
    }

    public static a.b.c_2<GpsStatus> create(
            a.b_2<GpsStatus> membersInjector,
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<SchedulerProvider> preferencesProvider,
            javax.a.a_2<LocationManager> locationManagerProvider) {
        return new GpsStatusFactory(membersInjector, applicationProvider, preferencesProvider, locationManagerProvider);
    }

    @Override
    public GpsStatus a() {
        return createGpsStatus();
    }

    public GpsStatus createGpsStatus() {
        return e_2.a(membersInjector, new GpsStatus(
                applicationProvider.a(),
                preferencesProvider.a(),
                locationManagerProvider.a()));
    }

}
