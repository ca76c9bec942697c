package dk.velrilia.projects.dmm.di;

import android.app.Activity;
import android.support.design.widget.Snackbar;

public final class SnackbarFactory implements a.b.c_2 {
  private final RouterModule routerModule;
  private final javax.a.a_2<Activity> activity;
  private final javax.a.a_2<Routers> routers;

  public SnackbarFactory(RouterModule routerModule, javax.a.a_2<Activity> activity, javax.a.a_2<Routers> routers) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert activity != null;
    this.activity = activity;
    assert routers != null;
    this.routers = routers;
  }

  public static a.b.c_2<Snackbar> create(RouterModule routerModule, javax.a.a_2<Activity> activity, javax.a.a_2<Routers> routers) {
    return new SnackbarFactory(routerModule, activity, routers);
  }

  @Override
  public Object a() {
    return provideSnackbar();
  }

  public Snackbar provideSnackbar() {
    return a.b.f_2.a(routerModule.createNetworkErrorSnackbar(activity.a(), routers.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
