/*
 * Dagger factory that turns an Application provider into the FirebaseAnalytics instance by calling
 * AnalyticsModule.provideFirebaseAnalytics. Each get() asks the provider for the Application again
 * and calls the module again; create() and the constructor build the same object.
 */
package dk.velrilia.projects.dmm.analytics;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideFirebaseAnalyticsFactory implements dagger.internal.Factory {
  private final AnalyticsModule module;
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideFirebaseAnalyticsFactory(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and first fails inside get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override public Object get() {
    return provideFirebaseAnalytics();
  }

  public static dagger.internal.Factory<FirebaseAnalytics> create(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new ProvideFirebaseAnalyticsFactory(module, applicationProvider);
  }

  public FirebaseAnalytics provideFirebaseAnalytics() {
    // A null from the module becomes a NullPointerException carrying the message below rather than
    // a null binding.
    return dagger.internal.Preconditions.checkNotNull(module.provideFirebaseAnalytics(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
