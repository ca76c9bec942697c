package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.common.PermissionRequester;

public final class ActivityNavigatorFactory implements a.b.c_2 {
  private final MainActivityModule module;
  private final javax.a.a_2<Activity> activity;

  public ActivityNavigatorFactory(MainActivityModule module, javax.a.a_2<Activity> activity) {
    assert module != null;
    this.module = module;
    assert activity != null;
    this.activity = activity;
  }

  public static a.b.c_2<PermissionRequester> create(MainActivityModule module, javax.a.a_2<Activity> activity) {
    return new ActivityNavigatorFactory(module, activity);
  }

  @Override
  public Object a() {
    return provideNavigator();
  }

  public PermissionRequester provideNavigator() {
    return a.b.f_2.a(module.providePermissionRequester(activity.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
