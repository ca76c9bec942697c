package dk.velrilia.projects.dmm.analytics;

import dk.velrilia.projects.dmm.analytics.event.EventTrackableMap;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideTrackerFactory implements a.b.c_2 {
  private final AnalyticsModule module;
  private final javax.a.a_2<Boolean> debugFlagProvider;
  private final javax.a.a_2<EventTrackableMap> trackableMapProvider;

  public ProvideTrackerFactory(AnalyticsModule module,
      javax.a.a_2<Boolean> debugFlagProvider,
      javax.a.a_2<EventTrackableMap> trackableMapProvider) {
    assert module != null;
    this.module = module;
    assert debugFlagProvider != null;
    this.debugFlagProvider = debugFlagProvider;
    assert trackableMapProvider != null;
    this.trackableMapProvider = trackableMapProvider;
  }

  @Override public Object a() {
    return provideTracker();
  }

  public static a.b.c_2<Tracker> create(AnalyticsModule module,
      javax.a.a_2<Boolean> debugFlagProvider,
      javax.a.a_2<EventTrackableMap> trackableMapProvider) {
    return new ProvideTrackerFactory(module, debugFlagProvider, trackableMapProvider);
  }

  public Tracker provideTracker() {
    return a.b.f_2.a(module.provideTracker(debugFlagProvider.a(), trackableMapProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
