package dk.velrilia.projects.dmm.analytics;

import android.app.Application;

import dk.velrilia.projects.dmm.analytics.event.EventTrackableMap;
import dk.velrilia.projects.dmm.analytics.event.FirebaseTrackableFactory;
import dk.velrilia.projects.dmm.analytics.event.GoogleAnalyticsTrackableFactory;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideTrackableMapFactory implements a.b.c_2 {
  private final AnalyticsModule module;
  private final javax.a.a_2<Application> applicationProvider;
  private final javax.a.a_2<FirebaseTrackableFactory> firebaseTrackableProvider;
  private final javax.a.a_2<GoogleAnalyticsTrackableFactory> googleTrackableProvider;

  public ProvideTrackableMapFactory(AnalyticsModule module,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<FirebaseTrackableFactory> firebaseTrackableProvider,
      javax.a.a_2<GoogleAnalyticsTrackableFactory> googleTrackableProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert firebaseTrackableProvider != null;
    this.firebaseTrackableProvider = firebaseTrackableProvider;
    assert googleTrackableProvider != null;
    this.googleTrackableProvider = googleTrackableProvider;
  }

  @Override public Object a() {
    return provideTrackableMap();
  }

  public static a.b.c_2<EventTrackableMap> create(AnalyticsModule module,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<FirebaseTrackableFactory> firebaseTrackableProvider,
      javax.a.a_2<GoogleAnalyticsTrackableFactory> googleTrackableProvider) {
    return new ProvideTrackableMapFactory(module, applicationProvider, firebaseTrackableProvider, googleTrackableProvider);
  }

  public EventTrackableMap provideTrackableMap() {
    return a.b.f_2.a(module.provideTrackableMap(applicationProvider.a(), firebaseTrackableProvider.a(), googleTrackableProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
