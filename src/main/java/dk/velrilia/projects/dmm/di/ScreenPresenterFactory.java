package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.ActivityResultSource;
import dk.velrilia.projects.dmm.common.PermissionRequester;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.location.GpsStatus;

public final class ScreenPresenterFactory implements a.b.c_2 {
  private final MainActivityModule module;
  private final javax.a.a_2<Activity> activity;
  private final javax.a.a_2<GpsStatus> gpsStatus;
  private final javax.a.a_2<ActivityResultSource> activityResultSource;
  private final javax.a.a_2<PermissionRequester> permissionRequester;

  public ScreenPresenterFactory(MainActivityModule module, javax.a.a_2<Activity> activity, javax.a.a_2<GpsStatus> gpsStatus, javax.a.a_2<ActivityResultSource> activityResultSource, javax.a.a_2<PermissionRequester> permissionRequester) {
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

  public static a.b.c_2<LocationGate> create(MainActivityModule module, javax.a.a_2<Activity> activity, javax.a.a_2<GpsStatus> gpsStatus, javax.a.a_2<ActivityResultSource> activityResultSource, javax.a.a_2<PermissionRequester> permissionRequester) {
    return new ScreenPresenterFactory(module, activity, gpsStatus, activityResultSource, permissionRequester);
  }

  @Override
  public Object a() {
    return providePresenter();
  }

  public LocationGate providePresenter() {
    return a.b.f_2.a(module.provideLocationGate(activity.a(), gpsStatus.a(), activityResultSource.a(), permissionRequester.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
