package dk.velrilia.projects.dmm.analytics;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideFirebaseAnalyticsFactory implements a.b.c_2 {
  private final AnalyticsModule module;
  private final javax.a.a_2<Application> applicationProvider;

  public ProvideFirebaseAnalyticsFactory(AnalyticsModule module,
      javax.a.a_2<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override public Object a() {
    return provideFirebaseAnalytics();
  }

  public static a.b.c_2<FirebaseAnalytics> create(AnalyticsModule module,
      javax.a.a_2<Application> applicationProvider) {
    return new ProvideFirebaseAnalyticsFactory(module, applicationProvider);
  }

  public FirebaseAnalytics provideFirebaseAnalytics() {
    return a.b.f_2.a(module.provideFirebaseAnalytics(applicationProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
