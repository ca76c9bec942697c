/*
 * Dagger factory that assembles the EventTrackableMap from three providers: the Application and
 * the Firebase and Google trackable factories. Each get() resolves all three and calls
 * AnalyticsModule.provideTrackableMap. That builds a new map and fills every entry, so repeated
 * calls repeat all the resource lookups.
 */
package dk.velrilia.projects.dmm.analytics;

import android.app.Application;

import dk.velrilia.projects.dmm.analytics.event.EventTrackableMap;
import dk.velrilia.projects.dmm.analytics.event.FirebaseTrackableFactory;
import dk.velrilia.projects.dmm.analytics.event.GoogleAnalyticsTrackableFactory;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideTrackableMapFactory implements dagger.internal.Factory {
  private final AnalyticsModule module;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<FirebaseTrackableFactory> firebaseTrackableProvider;
  /**
   * Like the other two providers, this one is held unresolved; the actual factory objects are
   * fetched only inside get().
   */
  private final javax.inject.Provider<GoogleAnalyticsTrackableFactory> googleTrackableProvider;

  public ProvideTrackableMapFactory(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<FirebaseTrackableFactory> firebaseTrackableProvider,
      javax.inject.Provider<GoogleAnalyticsTrackableFactory> googleTrackableProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert firebaseTrackableProvider != null;
    this.firebaseTrackableProvider = firebaseTrackableProvider;
    assert googleTrackableProvider != null;
    this.googleTrackableProvider = googleTrackableProvider;
  }

  @Override public Object get() {
    return provideTrackableMap();
  }

  public static dagger.internal.Factory<EventTrackableMap> create(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<FirebaseTrackableFactory> firebaseTrackableProvider,
      javax.inject.Provider<GoogleAnalyticsTrackableFactory> googleTrackableProvider) {
    return new ProvideTrackableMapFactory(module, applicationProvider, firebaseTrackableProvider, googleTrackableProvider);
  }

  public EventTrackableMap provideTrackableMap() {
    // Arguments are resolved left to right: Application first, the Firebase factory second, the
    // Google factory third. A throw from any of them leaves no map built.
    return dagger.internal.Preconditions.checkNotNull(module.provideTrackableMap(applicationProvider.get(), firebaseTrackableProvider.get(), googleTrackableProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
