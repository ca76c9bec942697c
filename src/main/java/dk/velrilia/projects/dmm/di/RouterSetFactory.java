/*
 * Supplies the Routers view by resolving the router map and passing it to
 * RouterModule.provideRouters. That method wraps the map without copying it, so a Routers obtained
 * here reflects later changes to the map.
 */
package dk.velrilia.projects.dmm.di;

import java.util.Map;

import com.bluelinelabs.conductor.Router;

public final class RouterSetFactory implements dagger.internal.Factory {
  private final RouterModule routerModule;
  private final javax.inject.Provider<Map<String, Router>> controllers;

  public RouterSetFactory(RouterModule routerModule, javax.inject.Provider<Map<String, Router>> controllers) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert controllers != null;
    this.controllers = controllers;
  }

  public static dagger.internal.Factory<Routers> create(RouterModule routerModule, javax.inject.Provider<Map<String, Router>> controllers) {
    return new RouterSetFactory(routerModule, controllers);
  }

  @Override
  public Object get() {
    return provideRouterSet();
  }

  public Routers provideRouterSet() {
    // Each get() builds a new Routers wrapper, but every wrapper reads from whatever map the
    // provider returns.
    return dagger.internal.Preconditions.checkNotNull(routerModule.provideRouters(controllers.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
