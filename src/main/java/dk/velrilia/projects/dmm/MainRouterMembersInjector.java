/*
 * Sets MainRouter's three package-private fields from providers supplied to the constructor or to
 * create. injectMembers asks each provider once, in the order routerProvider, controllers,
 * modules, and assigns the results. getInjector and rebindRouters then read those fields.
 */
package dk.velrilia.projects.dmm;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MainRouterMembersInjector implements MembersInjector<MainRouter> {
  private final Provider<dagger.android.DispatchingAndroidInjector<Controller>> routerProvider;

  private final Provider<Map<String, Router>> controllersProvider;

  private final Provider<MainRouter.ScreenModules> modulesProvider;

  public MainRouterMembersInjector(Provider<dagger.android.DispatchingAndroidInjector<Controller>> routerProvider, Provider<Map<String, Router>> controllersProvider, Provider<MainRouter.ScreenModules> modulesProvider) {
    // Null providers are caught here only when Java assertions are enabled.
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert controllersProvider != null;
    this.controllersProvider = controllersProvider;
    assert modulesProvider != null;
    this.modulesProvider = modulesProvider;
  }

  public static MembersInjector<MainRouter> create(Provider<dagger.android.DispatchingAndroidInjector<Controller>> routerProvider, Provider<Map<String, Router>> controllersProvider, Provider<MainRouter.ScreenModules> modulesProvider) {
    return new MainRouterMembersInjector(routerProvider, controllersProvider, modulesProvider);
  }

  @Override
  public void injectMembers(MainRouter instance) {
    // A null MainRouter is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.routerProvider = routerProvider.get();
    instance.controllers = controllersProvider.get();
    // rebindRouters calls release on this value, so the provider must not yield null.
    instance.modules = modulesProvider.get();
  }

}
