/*
 * Supplies a PlayServicesManager from the Activity, an ActivityResultSource and a
 * GoogleApiAvailability. Each get() resolves the three providers and hands them, in that order, to
 * MainActivityModule.providePlayServicesManager, and a null result is rejected with a
 * NullPointerException. The ActivityResultSource type is the same one ScreenPresenterFactory
 * takes.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.ActivityResultSource;
import dk.velrilia.projects.dmm.common.PlayServicesManager;

public final class ViewModelFactory implements dagger.internal.Factory {
  private final MainActivityModule module;
  private final javax.inject.Provider<Activity> activity;
  private final javax.inject.Provider<ActivityResultSource> activityResultSource;
  /**
   * Held as a provider, so the GoogleApiAvailability instance is fetched only when a
   * PlayServicesManager is requested.
   */
  private final javax.inject.Provider<com.google.android.gms.common.GoogleApiAvailability> apiAvailability;

  public ViewModelFactory(MainActivityModule module, javax.inject.Provider<Activity> activity, javax.inject.Provider<ActivityResultSource> activityResultSource, javax.inject.Provider<com.google.android.gms.common.GoogleApiAvailability> apiAvailability) {
    assert module != null;
    this.module = module;
    assert activity != null;
    this.activity = activity;
    assert activityResultSource != null;
    this.activityResultSource = activityResultSource;
    assert apiAvailability != null;
    this.apiAvailability = apiAvailability;
  }

  public static dagger.internal.Factory<PlayServicesManager> create(MainActivityModule module, javax.inject.Provider<Activity> activity, javax.inject.Provider<ActivityResultSource> activityResultSource, javax.inject.Provider<com.google.android.gms.common.GoogleApiAvailability> apiAvailability) {
    return new ViewModelFactory(module, activity, activityResultSource, apiAvailability);
  }

  @Override
  public Object get() {
    return provideViewModel();
  }

  public PlayServicesManager provideViewModel() {
    // Each argument type is distinct, so reordering them breaks compilation instead of passing the
    // wrong object. Whether each call builds a new manager is decided by the module.
    return dagger.internal.Preconditions.checkNotNull(module.providePlayServicesManager(activity.get(), activityResultSource.get(), apiAvailability.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
