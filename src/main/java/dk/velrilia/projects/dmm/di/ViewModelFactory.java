package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.ActivityResultSource;
import dk.velrilia.projects.dmm.common.PlayServicesManager;

public final class ViewModelFactory implements a.b.c_2 {
  private final MainActivityModule module;
  private final javax.a.a_2<Activity> activity;
  private final javax.a.a_2<ActivityResultSource> activityResultSource;
  private final javax.a.a_2<com.google.android.gms.common.c_2> apiAvailability;

  public ViewModelFactory(MainActivityModule module, javax.a.a_2<Activity> activity, javax.a.a_2<ActivityResultSource> activityResultSource, javax.a.a_2<com.google.android.gms.common.c_2> apiAvailability) {
    assert module != null;
    this.module = module;
    assert activity != null;
    this.activity = activity;
    assert activityResultSource != null;
    this.activityResultSource = activityResultSource;
    assert apiAvailability != null;
    this.apiAvailability = apiAvailability;
  }

  public static a.b.c_2<PlayServicesManager> create(MainActivityModule module, javax.a.a_2<Activity> activity, javax.a.a_2<ActivityResultSource> activityResultSource, javax.a.a_2<com.google.android.gms.common.c_2> apiAvailability) {
    return new ViewModelFactory(module, activity, activityResultSource, apiAvailability);
  }

  @Override
  public Object a() {
    return provideViewModel();
  }

  public PlayServicesManager provideViewModel() {
    return a.b.f_2.a(module.providePlayServicesManager(activity.a(), activityResultSource.a(), apiAvailability.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
