package dk.velrilia.projects.dmm.analytics;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;

import dk.velrilia.projects.dmm.analytics.event.GoogleAnalyticsTrackableFactory;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideGoogleTrackableFactory implements a.b.c_2 {
  private final AnalyticsModule module;
  private final javax.a.a_2<Tracker> googleTrackerProvider;

  public ProvideGoogleTrackableFactory(AnalyticsModule module,
      javax.a.a_2<Tracker> googleTrackerProvider) {
    assert module != null;
    this.module = module;
    assert googleTrackerProvider != null;
    this.googleTrackerProvider = googleTrackerProvider;
  }

  @Override public Object a() {
    return provideGoogleTrackable();
  }

  public static a.b.c_2<GoogleAnalyticsTrackableFactory> create(AnalyticsModule module,
      javax.a.a_2<Tracker> googleTrackerProvider) {
    return new ProvideGoogleTrackableFactory(module, googleTrackerProvider);
  }

  public GoogleAnalyticsTrackableFactory provideGoogleTrackable() {
    return a.b.f_2.a(module.provideGoogleTrackable(googleTrackerProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
