package dk.velrilia.projects.dmm.analytics;

import android.app.Application;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideGoogleTrackerFactory implements a.b.c_2 {
  private final AnalyticsModule module;
  private final javax.a.a_2<Application> applicationProvider;

  public ProvideGoogleTrackerFactory(AnalyticsModule module,
      javax.a.a_2<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override public Object a() {
    return provideGoogleTracker();
  }

  public static a.b.c_2<Tracker> create(AnalyticsModule module,
      javax.a.a_2<Application> applicationProvider) {
    return new ProvideGoogleTrackerFactory(module, applicationProvider);
  }

  public Tracker provideGoogleTracker() {
    return a.b.f_2.a(module.provideGoogleTracker(applicationProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
