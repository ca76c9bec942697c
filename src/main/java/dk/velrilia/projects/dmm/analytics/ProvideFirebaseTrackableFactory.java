/*
 * Dagger factory that builds a FirebaseTrackableFactory from the FirebaseAnalytics provider
 * through AnalyticsModule.provideFirebaseTrackable. Nothing is cached here: each get() fetches
 * FirebaseAnalytics from the provider and constructs a new FirebaseTrackableFactory.
 */
package dk.velrilia.projects.dmm.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dk.velrilia.projects.dmm.analytics.event.FirebaseTrackableFactory;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideFirebaseTrackableFactory implements dagger.internal.Factory {
  private final AnalyticsModule module;
  private final javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvideFirebaseTrackableFactory(AnalyticsModule module,
      javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    assert module != null;
    this.module = module;
    // The provider is stored, not resolved, so FirebaseAnalytics is only obtained when get() runs.
    assert firebaseAnalyticsProvider != null;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override public Object get() {
    return provideFirebaseTrackable();
  }

  public static dagger.internal.Factory<FirebaseTrackableFactory> create(AnalyticsModule module,
      javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvideFirebaseTrackableFactory(module, firebaseAnalyticsProvider);
  }

  public FirebaseTrackableFactory provideFirebaseTrackable() {
    // The provider is resolved first, then the module builds the factory, then the null check
    // runs.
    return dagger.internal.Preconditions.checkNotNull(module.provideFirebaseTrackable(firebaseAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
