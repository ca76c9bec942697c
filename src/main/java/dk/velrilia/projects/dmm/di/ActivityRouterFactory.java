package dk.velrilia.projects.dmm.di;

import android.app.Activity;

public final class ActivityRouterFactory implements a.b.c_2 {
  private final MainActivityModule module;
  private final javax.a.a_2<Activity> activity;

  public ActivityRouterFactory(MainActivityModule module, javax.a.a_2<Activity> activity) {
    assert module != null;
    this.module = module;
    assert activity != null;
    this.activity = activity;
  }

  public static a.b.c_2<com.bluelinelabs.conductor.b.b_2> create(MainActivityModule module, javax.a.a_2<Activity> activity) {
    return new ActivityRouterFactory(module, activity);
  }

  @Override
  public Object a() {
    return provideRouter();
  }

  public com.bluelinelabs.conductor.b.b_2 provideRouter() {
    return a.b.f_2.a(module.provideConductorRouter(activity.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
