/*
 * Builds a BlockedUserPresenter from the activity lifecycle source, an Observable of Integer
 * events, the Activity and the Routers. On each get() all four providers are resolved and passed
 * to RouterModule.createHomePresenter, which constructs a new BlockedUserPresenter. The result is
 * never null with the shown module, and the checkNotNull call would throw if it were.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.home.BlockedUserPresenter;

public final class HomeFactory implements dagger.internal.Factory {
  private final RouterModule routerModule;
  private final javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject;
  /**
   * The Integer stream is passed through as is. This factory neither subscribes to it nor
   * transforms it.
   */
  private final javax.inject.Provider<rx.Observable<Integer>> events;
  private final javax.inject.Provider<Activity> activity;
  private final javax.inject.Provider<Routers> routers;

  public HomeFactory(RouterModule routerModule, javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject, javax.inject.Provider<rx.Observable<Integer>> events, javax.inject.Provider<Activity> activity, javax.inject.Provider<Routers> routers) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert statusSubject != null;
    this.statusSubject = statusSubject;
    assert events != null;
    this.events = events;
    assert activity != null;
    this.activity = activity;
    assert routers != null;
    this.routers = routers;
  }

  public static dagger.internal.Factory<BlockedUserPresenter> create(RouterModule routerModule, javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject, javax.inject.Provider<rx.Observable<Integer>> events, javax.inject.Provider<Activity> activity, javax.inject.Provider<Routers> routers) {
    return new HomeFactory(routerModule, statusSubject, events, activity, routers);
  }

  @Override
  public Object get() {
    return provideHome();
  }

  public BlockedUserPresenter provideHome() {
    // The providers are evaluated left to right, lifecycle source first. That order matters only
    // if a provider has side effects when resolved.
    return dagger.internal.Preconditions.checkNotNull(routerModule.createHomePresenter(statusSubject.get(), events.get(), activity.get(), routers.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
