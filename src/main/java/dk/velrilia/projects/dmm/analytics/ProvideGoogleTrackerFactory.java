/*
 * Dagger factory that asks AnalyticsModule.provideGoogleTracker for a Google Analytics Tracker
 * built from the Application. Each get() calls the module method again, so reuse depends on how
 * the component holds this factory.
 */
package dk.velrilia.projects.dmm.analytics;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideGoogleTrackerFactory implements dagger.internal.Factory {
  private final AnalyticsModule module;
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideGoogleTrackerFactory(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override public Object get() {
    return provideGoogleTracker();
  }

  public static dagger.internal.Factory<Tracker> create(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new ProvideGoogleTrackerFactory(module, applicationProvider);
  }

  public Tracker provideGoogleTracker() {
    // Returns com.google.android.gms.analytics.Tracker, imported here as Tracker; it is unrelated
    // to the app's tracking.Tracker interface.
    return dagger.internal.Preconditions.checkNotNull(module.provideGoogleTracker(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
