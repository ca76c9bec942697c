/*
 * Supplies a Conductor LifecycleHandler. Each get() passes the provider's current Activity to
 * MainActivityModule.provideConductorRouter. The raw get() returns it typed as Object.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

public final class ActivityRouterFactory implements dagger.internal.Factory {
  private final MainActivityModule module;
  private final javax.inject.Provider<Activity> activity;

  public ActivityRouterFactory(MainActivityModule module, javax.inject.Provider<Activity> activity) {
    assert module != null;
    this.module = module;
    assert activity != null;
    this.activity = activity;
  }

  public static dagger.internal.Factory<com.bluelinelabs.conductor.internal.LifecycleHandler> create(MainActivityModule module, javax.inject.Provider<Activity> activity) {
    return new ActivityRouterFactory(module, activity);
  }

  @Override
  public Object get() {
    return provideRouter();
  }

  public com.bluelinelabs.conductor.internal.LifecycleHandler provideRouter() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so a null never reaches the object being assembled.
    return dagger.internal.Preconditions.checkNotNull(module.provideConductorRouter(activity.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
