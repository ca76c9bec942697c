package dk.velrilia.projects.dmm.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dk.velrilia.projects.dmm.analytics.event.FirebaseTrackableFactory;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideFirebaseTrackableFactory implements a.b.c_2 {
  private final AnalyticsModule module;
  private final javax.a.a_2<FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvideFirebaseTrackableFactory(AnalyticsModule module,
      javax.a.a_2<FirebaseAnalytics> firebaseAnalyticsProvider) {
    assert module != null;
    this.module = module;
    assert firebaseAnalyticsProvider != null;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override public Object a() {
    return provideFirebaseTrackable();
  }

  public static a.b.c_2<FirebaseTrackableFactory> create(AnalyticsModule module,
      javax.a.a_2<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvideFirebaseTrackableFactory(module, firebaseAnalyticsProvider);
  }

  public FirebaseTrackableFactory provideFirebaseTrackable() {
    return a.b.f_2.a(module.provideFirebaseTrackable(firebaseAnalyticsProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
