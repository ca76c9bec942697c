/*
 * Builds an EnrollmentPrompt from four inputs held as providers: the activity lifecycle source,
 * the Activity, the Routers and the Preferences. Each get() resolves all four and passes them, in
 * that order, to RouterModule.createEnrollmentPresenter, which constructs a new EnrollmentPrompt
 * on every call. The providers are read only at get() time, so this factory can exist before the
 * Activity or the routers are ready.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.enrollment.EnrollmentPrompt;

public final class EnrollmentFactory implements dagger.internal.Factory {
  private final RouterModule routerModule;
  /**
   * Held as a provider, not a value, so the lifecycle source is resolved only when a prompt is
   * requested.
   */
  private final javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject;
  private final javax.inject.Provider<Activity> activity;
  private final javax.inject.Provider<Routers> routers;
  private final javax.inject.Provider<Preferences> preferences;

  public EnrollmentFactory(RouterModule routerModule, javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject, javax.inject.Provider<Activity> activity, javax.inject.Provider<Routers> routers, javax.inject.Provider<Preferences> preferences) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert statusSubject != null;
    this.statusSubject = statusSubject;
    assert activity != null;
    this.activity = activity;
    assert routers != null;
    this.routers = routers;
    assert preferences != null;
    this.preferences = preferences;
  }

  public static dagger.internal.Factory<EnrollmentPrompt> create(RouterModule routerModule, javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject, javax.inject.Provider<Activity> activity, javax.inject.Provider<Routers> routers, javax.inject.Provider<Preferences> preferences) {
    return new EnrollmentFactory(routerModule, statusSubject, activity, routers, preferences);
  }

  @Override
  public Object get() {
    return provideEnrollment();
  }

  public EnrollmentPrompt provideEnrollment() {
    // Arguments are evaluated left to right. Their four types all differ, so passing them in the
    // wrong order would not compile against createEnrollmentPresenter.
    return dagger.internal.Preconditions.checkNotNull(routerModule.createEnrollmentPresenter(statusSubject.get(), activity.get(), routers.get(), preferences.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
