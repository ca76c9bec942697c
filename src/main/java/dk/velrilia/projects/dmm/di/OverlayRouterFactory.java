/*
 * Supplies an OverlayPresenter from the shared map of named Conductor routers. get() resolves the
 * map and passes it to RouterModule.createOverlayRouter, which takes the "OverlayRouter" entry and
 * wraps it in a new OverlayManager.
 */
package dk.velrilia.projects.dmm.di;

import java.util.Map;

import com.bluelinelabs.conductor.Router;

import dk.velrilia.projects.dmm.OverlayPresenter;

public final class OverlayRouterFactory implements dagger.internal.Factory {
  private final RouterModule routerModule;
  private final javax.inject.Provider<Map<String, Router>> controllers;

  public OverlayRouterFactory(RouterModule routerModule, javax.inject.Provider<Map<String, Router>> controllers) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert controllers != null;
    this.controllers = controllers;
  }

  public static dagger.internal.Factory<OverlayPresenter> create(RouterModule routerModule, javax.inject.Provider<Map<String, Router>> controllers) {
    return new OverlayRouterFactory(routerModule, controllers);
  }

  @Override
  public Object get() {
    return provideOverlayRouter();
  }

  public OverlayPresenter provideOverlayRouter() {
    // The map is read at get() time, so the "OverlayRouter" entry must already be present when the
    // presenter is requested.
    return dagger.internal.Preconditions.checkNotNull(routerModule.createOverlayRouter(controllers.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
