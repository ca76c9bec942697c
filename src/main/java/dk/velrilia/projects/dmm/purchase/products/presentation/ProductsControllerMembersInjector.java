/*
 * Fills ProductsController's four injected fields from providers. The providers are fixed at
 * construction, either directly or through create. injectMembers rejects a null instance, then
 * calls get() on each provider once per call, so whether repeated injections share objects depends
 * on each provider.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.di.Routers;

import javax.inject.Provider;

public final class ProductsControllerMembersInjector implements MembersInjector<ProductsController> {
  private final Provider<Preferences> featureTogglesProvider;

  private final Provider<Toolbar> toolbarProvider;

  private final Provider<Routers> dispatcherProvider;

  private final Provider<Tracker> analyticsProvider;

  public ProductsControllerMembersInjector(Provider<Preferences> featureTogglesProvider, Provider<Toolbar> toolbarProvider, Provider<Routers> dispatcherProvider, Provider<Tracker> analyticsProvider) {
    // These asserts check anything only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later, inside injectMembers.
    assert featureTogglesProvider != null;
    this.featureTogglesProvider = featureTogglesProvider;
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ProductsController> create(Provider<Preferences> featureTogglesProvider, Provider<Toolbar> toolbarProvider, Provider<Routers> dispatcherProvider, Provider<Tracker> analyticsProvider) {
    return new ProductsControllerMembersInjector(featureTogglesProvider, toolbarProvider, dispatcherProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ProductsController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.featureToggles = featureTogglesProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
