/*
 * Supplies a StartZoneCoordinator. Each get() resolves the Routers and the activity lifecycle
 * source and passes them to RouterModule.createStartZonePresenter, which constructs a new
 * coordinator every time. Unlike the enrollment and home presenters, this one takes the Routers
 * first and the lifecycle source second.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.startzone.StartZoneCoordinator;

public final class StartZoneFactory implements dagger.internal.Factory {
  private final RouterModule routerModule;
  private final javax.inject.Provider<Routers> routers;
  /**
   * Same lifecycle source type the enrollment, home and error-handler factories take, so all those
   * presenters can observe one activity's events.
   */
  private final javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject;

  public StartZoneFactory(RouterModule routerModule, javax.inject.Provider<Routers> routers, javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert routers != null;
    this.routers = routers;
    assert statusSubject != null;
    this.statusSubject = statusSubject;
  }

  public static dagger.internal.Factory<StartZoneCoordinator> create(RouterModule routerModule, javax.inject.Provider<Routers> routers, javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject) {
    return new StartZoneFactory(routerModule, routers, statusSubject);
  }

  @Override
  public Object get() {
    return provideStartZone();
  }

  public StartZoneCoordinator provideStartZone() {
    // Arguments are evaluated left to right, Routers before the lifecycle source, matching
    // createStartZonePresenter's parameter order.
    return dagger.internal.Preconditions.checkNotNull(routerModule.createStartZonePresenter(routers.get(), statusSubject.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
