package dk.velrilia.projects.dmm.di;

import java.util.Map;

import com.bluelinelabs.conductor.Router;

public final class RouterSetFactory implements a.b.c_2 {
  private final RouterModule routerModule;
  private final javax.a.a_2<Map<String, Router>> controllers;

  public RouterSetFactory(RouterModule routerModule, javax.a.a_2<Map<String, Router>> controllers) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert controllers != null;
    this.controllers = controllers;
  }

  public static a.b.c_2<Routers> create(RouterModule routerModule, javax.a.a_2<Map<String, Router>> controllers) {
    return new RouterSetFactory(routerModule, controllers);
  }

  @Override
  public Object a() {
    return provideRouterSet();
  }

  public Routers provideRouterSet() {
    return a.b.f_2.a(routerModule.provideRouters(controllers.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
