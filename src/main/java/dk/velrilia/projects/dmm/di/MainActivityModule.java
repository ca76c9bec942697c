/*
 * Supplies MainActivity-level objects to the provider factories in this package. One group of
 * methods constructs helpers from their injected arguments, such as the prepaid warning dialog,
 * permission requester, location lookup and gate, Play Services manager and version checker. The
 * other group reads from the activity held by ActivityModule, returning either its views or the
 * activity itself typed as an interface it implements. Every method except provideConductorRouter
 * is package-private, which is enough for same-package factories such as AppBarLayoutProvider and
 * OverlayRouterProvider to call them directly.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.appversion.AppVersion;

import dk.velrilia.projects.dmm.ActivityResultSource;
import dk.velrilia.projects.dmm.ActivitySource;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.StringListSource;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.PermissionRequester;
import dk.velrilia.projects.dmm.common.PlayServicesManager;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import dk.velrilia.projects.dmm.common.location.GpsStatus;
import dk.velrilia.projects.dmm.common.location.LocationLookup;
import dk.velrilia.projects.dmm.overlay.version.PrepaidZoneWarningDialog;
import dk.velrilia.projects.dmm.overlay.version.VersionChecker;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdates;

public final class MainActivityModule extends ActivityModule<MainActivity> {

    public MainActivityModule(MainActivity activity) {
        super(activity);
    }

    PrepaidZoneWarningDialog providePrepaidZoneWarningDialog(Preferences preferences, Activity activity) {
        return new PrepaidZoneWarningDialog(preferences, activity);
    }

    PermissionRequester providePermissionRequester(Activity activity) {
        return new PermissionRequester(activity);
    }

    /**
     * Builds a new VersionChecker on every call, passing its four arguments through unchanged and
     * in the same order.
     */
    VersionChecker createOverlayPresenter(com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> router, Activity activity, AppVersion appVersion, SchedulerProvider scheduler) {
        return new VersionChecker(router, activity, appVersion, scheduler);
    }

    LocationLookup provideLocationLookup(TravelApi travelApi, LocationUpdates locationUpdates) {
        return new LocationLookup(travelApi, locationUpdates);
    }

    LocationGate provideLocationGate(Activity activity, GpsStatus gpsStatus, ActivityResultSource activityResultSource, PermissionRequester permissionRequester) {
        return new LocationGate(activity, gpsStatus, activityResultSource, permissionRequester);
    }

    PlayServicesManager providePlayServicesManager(Activity activity, ActivityResultSource activityResultSource, com.google.android.gms.common.GoogleApiAvailability googleApiAvailability) {
        return new PlayServicesManager(activity, activityResultSource, googleApiAvailability);
    }

    /**
     * Delegates to Conductor's LifecycleHandler.install for the given activity. Apart from the
     * constructor, it is the only public method declared here.
     */
    public com.bluelinelabs.conductor.internal.LifecycleHandler provideConductorRouter(Activity activity) {
        return com.bluelinelabs.conductor.internal.LifecycleHandler.install(activity);
    }

    /**
     * Reads the view from the activity on each call, so it reflects the activity's state at that
     * moment. A null here makes AppBarLayoutProvider throw NullPointerException.
     */
    AppBarLayout provideAppBarLayout() {
        return activity.getAppBarLayout();
    }

    DrawerLayout provideDrawerLayout() {
        return activity.getDrawerLayout();
    }

    Toolbar provideToolbar() {
        return activity.getToolbar();
    }

    /**
     * These four methods return the same activity object under different interface types.
     * MainActivity must therefore implement ActivitySource, StringListSource, ActivityResultSource
     * and LifecycleProvider<ActivityEvent> for this to compile.
     */
    ActivitySource provideActivitySource() {
        return activity;
    }

    StringListSource provideStringListSource() {
        return activity;
    }

    ActivityResultSource provideMainApp() {
        return activity;
    }

    com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> provideOverlayRouter() {
        return activity;
    }

}
