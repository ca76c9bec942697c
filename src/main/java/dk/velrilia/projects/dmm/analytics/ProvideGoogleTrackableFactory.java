/*
 * Dagger factory that wraps the Google Analytics Tracker (the library type, not the app's own
 * Tracker interface) in a GoogleAnalyticsTrackableFactory via
 * AnalyticsModule.provideGoogleTrackable. Each get() reads the tracker provider again and builds a
 * new factory object.
 */
package dk.velrilia.projects.dmm.analytics;

import com.google.android.gms.analytics.Tracker;

import dk.velrilia.projects.dmm.analytics.event.GoogleAnalyticsTrackableFactory;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideGoogleTrackableFactory implements dagger.internal.Factory {
  private final AnalyticsModule module;
  private final javax.inject.Provider<Tracker> googleTrackerProvider;

  public ProvideGoogleTrackableFactory(AnalyticsModule module,
      javax.inject.Provider<Tracker> googleTrackerProvider) {
    assert module != null;
    this.module = module;
    assert googleTrackerProvider != null;
    this.googleTrackerProvider = googleTrackerProvider;
  }

  @Override public Object get() {
    return provideGoogleTrackable();
  }

  public static dagger.internal.Factory<GoogleAnalyticsTrackableFactory> create(AnalyticsModule module,
      javax.inject.Provider<Tracker> googleTrackerProvider) {
    return new ProvideGoogleTrackableFactory(module, googleTrackerProvider);
  }

  public GoogleAnalyticsTrackableFactory provideGoogleTrackable() {
    // A failing tracker provider throws straight out of get(), since nothing here catches it.
    return dagger.internal.Preconditions.checkNotNull(module.provideGoogleTrackable(googleTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
