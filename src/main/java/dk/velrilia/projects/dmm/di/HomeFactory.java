package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.home.BlockedUserPresenter;

public final class HomeFactory implements a.b.c_2 {
  private final RouterModule routerModule;
  private final javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject;
  private final javax.a.a_2<rx.f_2<Integer>> events;
  private final javax.a.a_2<Activity> activity;
  private final javax.a.a_2<Routers> routers;

  public HomeFactory(RouterModule routerModule, javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject, javax.a.a_2<rx.f_2<Integer>> events, javax.a.a_2<Activity> activity, javax.a.a_2<Routers> routers) {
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

  public static a.b.c_2<BlockedUserPresenter> create(RouterModule routerModule, javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject, javax.a.a_2<rx.f_2<Integer>> events, javax.a.a_2<Activity> activity, javax.a.a_2<Routers> routers) {
    return new HomeFactory(routerModule, statusSubject, events, activity, routers);
  }

  @Override
  public Object a() {
    return provideHome();
  }

  public BlockedUserPresenter provideHome() {
    return a.b.f_2.a(routerModule.createHomePresenter(statusSubject.a(), events.a(), activity.a(), routers.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
