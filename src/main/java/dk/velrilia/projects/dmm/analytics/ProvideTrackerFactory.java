/*
 * Dagger factory that turns a Boolean flag provider and the EventTrackableMap provider into the
 * app's Tracker through AnalyticsModule.provideTracker. Each get() reads both providers again, so
 * the flag value is read on every call.
 */
package dk.velrilia.projects.dmm.analytics;

import dk.velrilia.projects.dmm.analytics.event.EventTrackableMap;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideTrackerFactory implements dagger.internal.Factory {
  private final AnalyticsModule module;
  /**
   * The value is unboxed when passed to provideTracker; a null Boolean from this provider would
   * throw NullPointerException there.
   */
  private final javax.inject.Provider<Boolean> debugFlagProvider;
  private final javax.inject.Provider<EventTrackableMap> trackableMapProvider;

  public ProvideTrackerFactory(AnalyticsModule module,
      javax.inject.Provider<Boolean> debugFlagProvider,
      javax.inject.Provider<EventTrackableMap> trackableMapProvider) {
    assert module != null;
    this.module = module;
    assert debugFlagProvider != null;
    this.debugFlagProvider = debugFlagProvider;
    assert trackableMapProvider != null;
    this.trackableMapProvider = trackableMapProvider;
  }

  @Override public Object get() {
    return provideTracker();
  }

  public static dagger.internal.Factory<Tracker> create(AnalyticsModule module,
      javax.inject.Provider<Boolean> debugFlagProvider,
      javax.inject.Provider<EventTrackableMap> trackableMapProvider) {
    return new ProvideTrackerFactory(module, debugFlagProvider, trackableMapProvider);
  }

  public Tracker provideTracker() {
    // Following argument order, the flag is read before the map is obtained.
    return dagger.internal.Preconditions.checkNotNull(module.provideTracker(debugFlagProvider.get(), trackableMapProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
