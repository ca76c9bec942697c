package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.enrollment.EnrollmentPrompt;

public final class EnrollmentFactory implements a.b.c_2 {
  private final RouterModule routerModule;
  private final javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject;
  private final javax.a.a_2<Activity> activity;
  private final javax.a.a_2<Routers> routers;
  private final javax.a.a_2<Preferences> preferences;

  public EnrollmentFactory(RouterModule routerModule, javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject, javax.a.a_2<Activity> activity, javax.a.a_2<Routers> routers, javax.a.a_2<Preferences> preferences) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert statusSubject != null;
    this.statusSubject = statusSubject;
    assert activity != null;
    this.activity = activity;
    assert routers != null;
    this.routers = routers;
    assert preferences != null;
    this.preferences = preferences;
  }

  public static a.b.c_2<EnrollmentPrompt> create(RouterModule routerModule, javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject, javax.a.a_2<Activity> activity, javax.a.a_2<Routers> routers, javax.a.a_2<Preferences> preferences) {
    return new EnrollmentFactory(routerModule, statusSubject, activity, routers, preferences);
  }

  @Override
  public Object a() {
    return provideEnrollment();
  }

  public EnrollmentPrompt provideEnrollment() {
    return a.b.f_2.a(routerModule.createEnrollmentPresenter(statusSubject.a(), activity.a(), routers.a(), preferences.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
