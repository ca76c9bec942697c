/*
 * Supplies a PermissionRequester on demand. Each get() reads the current Activity from its
 * provider and passes it to MainActivityModule.providePermissionRequester, and it throws rather
 * than return null. Nothing is cached here, so every call goes back to the module.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.common.PermissionRequester;

public final class ActivityNavigatorFactory implements dagger.internal.Factory {
  private final MainActivityModule module;
  private final javax.inject.Provider<Activity> activity;

  public ActivityNavigatorFactory(MainActivityModule module, javax.inject.Provider<Activity> activity) {
    // A plain assert checks only when the JVM runs with assertions enabled; otherwise a null
    // argument is stored and fails on first use.
    assert module != null;
    this.module = module;
    assert activity != null;
    this.activity = activity;
  }

  public static dagger.internal.Factory<PermissionRequester> create(MainActivityModule module, javax.inject.Provider<Activity> activity) {
    return new ActivityNavigatorFactory(module, activity);
  }

  @Override
  public Object get() {
    return provideNavigator();
  }

  public PermissionRequester provideNavigator() {
    return dagger.internal.Preconditions.checkNotNull(module.providePermissionRequester(activity.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
