/*
 * Supplies a LocationGate from four inputs: the Activity, a GpsStatus, an ActivityResultSource and
 * a PermissionRequester. Each get() resolves all four providers and passes them in that order to
 * MainActivityModule.provideLocationGate, and a null result is turned into a NullPointerException.
 * The PermissionRequester type matches what ActivityNavigatorFactory supplies, and the
 * ActivityResultSource type matches one of ViewModelFactory's inputs. A single source of activity
 * results can therefore feed both the location gate and the Play services check.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.ActivityResultSource;
import dk.velrilia.projects.dmm.common.PermissionRequester;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.location.GpsStatus;

public final class ScreenPresenterFactory implements dagger.internal.Factory {
  private final MainActivityModule module;
  private final javax.inject.Provider<Activity> activity;
  private final javax.inject.Provider<GpsStatus> gpsStatus;
  private final javax.inject.Provider<ActivityResultSource> activityResultSource;
  /**
   * Resolved only inside get(), so the permission requester, and the Activity it may need, can be
   * created lazily.
   */
  private final javax.inject.Provider<PermissionRequester> permissionRequester;

  public ScreenPresenterFactory(MainActivityModule module, javax.inject.Provider<Activity> activity, javax.inject.Provider<GpsStatus> gpsStatus, javax.inject.Provider<ActivityResultSource> activityResultSource, javax.inject.Provider<PermissionRequester> permissionRequester) {
    assert module != null;
    this.module = module;
    assert activity != null;
    this.activity = activity;
    assert gpsStatus != null;
    this.gpsStatus = gpsStatus;
    assert activityResultSource != null;
    this.activityResultSource = activityResultSource;
    assert permissionRequester != null;
    this.permissionRequester = permissionRequester;
  }

  public static dagger.internal.Factory<LocationGate> create(MainActivityModule module, javax.inject.Provider<Activity> activity, javax.inject.Provider<GpsStatus> gpsStatus, javax.inject.Provider<ActivityResultSource> activityResultSource, javax.inject.Provider<PermissionRequester> permissionRequester) {
    return new ScreenPresenterFactory(module, activity, gpsStatus, activityResultSource, permissionRequester);
  }

  @Override
  public Object get() {
    return providePresenter();
  }

  public LocationGate providePresenter() {
    // The four argument types are distinct, so a wrong order is a compile error rather than a
    // silent mix-up.
    return dagger.internal.Preconditions.checkNotNull(module.provideLocationGate(activity.get(), gpsStatus.get(), activityResultSource.get(), permissionRequester.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
