package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.startzone.StartZoneCoordinator;

public final class StartZoneFactory implements a.b.c_2 {
  private final RouterModule routerModule;
  private final javax.a.a_2<Routers> routers;
  private final javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject;

  public StartZoneFactory(RouterModule routerModule, javax.a.a_2<Routers> routers, javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert routers != null;
    this.routers = routers;
    assert statusSubject != null;
    this.statusSubject = statusSubject;
  }

  public static a.b.c_2<StartZoneCoordinator> create(RouterModule routerModule, javax.a.a_2<Routers> routers, javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject) {
    return new StartZoneFactory(routerModule, routers, statusSubject);
  }

  @Override
  public Object a() {
    return provideStartZone();
  }

  public StartZoneCoordinator provideStartZone() {
    return a.b.f_2.a(routerModule.createStartZonePresenter(routers.a(), statusSubject.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
