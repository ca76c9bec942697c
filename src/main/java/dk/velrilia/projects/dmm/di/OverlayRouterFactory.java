package dk.velrilia.projects.dmm.di;

import java.util.Map;

import com.bluelinelabs.conductor.Router;

import dk.velrilia.projects.dmm.OverlayPresenter;

public final class OverlayRouterFactory implements a.b.c_2 {
  private final RouterModule routerModule;
  private final javax.a.a_2<Map<String, Router>> controllers;

  public OverlayRouterFactory(RouterModule routerModule, javax.a.a_2<Map<String, Router>> controllers) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert controllers != null;
    this.controllers = controllers;
  }

  public static a.b.c_2<OverlayPresenter> create(RouterModule routerModule, javax.a.a_2<Map<String, Router>> controllers) {
    return new OverlayRouterFactory(routerModule, controllers);
  }

  @Override
  public Object a() {
    return provideOverlayRouter();
  }

  public OverlayPresenter provideOverlayRouter() {
    return a.b.f_2.a(routerModule.createOverlayRouter(controllers.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
