/*
 * Builds a VersionChecker through MainActivityModule.createOverlayPresenter from four providers:
 * an ActivityEvent LifecycleProvider, the Activity, an AppVersion and a SchedulerProvider. The
 * constructor only stores the providers. Every get() resolves all four and calls the module, and
 * the module constructs a new VersionChecker on each call.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.appversion.AppVersion;

import dk.velrilia.projects.dmm.overlay.version.VersionChecker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverlayPresenterProvider implements Factory<VersionChecker> {
  private final MainActivityModule module;

  /**
   * Supplies the ActivityEvent lifecycle source given as the first module argument.
   */
  private final Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> routerProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<AppVersion> versionProvider;

  /**
   * Supplies the SchedulerProvider given as the last module argument.
   */
  private final Provider<SchedulerProvider> credentialsProvider;

  public OverlayPresenterProvider(
      MainActivityModule module,
      Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> routerProvider,
      Provider<Activity> activityProvider,
      Provider<AppVersion> versionProvider,
      Provider<SchedulerProvider> credentialsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces at
    // get().
    assert module != null;
    this.module = module;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert versionProvider != null;
    this.versionProvider = versionProvider;
    assert credentialsProvider != null;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public VersionChecker get() {
    // The argument order must match createOverlayPresenter(router, activity, appVersion,
    // scheduler). The providers are resolved left to right, and a null VersionChecker throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.createOverlayPresenter(
            routerProvider.get(),
            activityProvider.get(),
            versionProvider.get(),
            credentialsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionChecker> create(
      MainActivityModule module,
      Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> routerProvider,
      Provider<Activity> activityProvider,
      Provider<AppVersion> versionProvider,
      Provider<SchedulerProvider> credentialsProvider) {
    return new OverlayPresenterProvider(
        module, routerProvider, activityProvider, versionProvider, credentialsProvider);
  }
}
