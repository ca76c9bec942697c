/*
 * Fills a NavigationDrawerController's fields from five providers. create or the constructor
 * stores the providers, and each injectMembers call asks every provider for a value at that moment
 * and assigns it, so separate calls may receive different instances depending on how each provider
 * is scoped.
 */
package dk.velrilia.projects.dmm.navigationdrawer.presentation;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.di.Routers;

import javax.inject.Provider;

public final class NavigationDrawerController_MembersInjector implements MembersInjector<NavigationDrawerController> {
  private final Provider<NavigationDrawerPresenter> presenterProvider;

  private final Provider<DrawerLayout> drawerLayoutProvider;

  private final Provider<Toolbar> toolbarProvider;

  private final Provider<Preferences> analyticsProvider;

  private final Provider<Routers> settingsProvider;

  public NavigationDrawerController_MembersInjector(
      Provider<NavigationDrawerPresenter> presenterProvider, Provider<DrawerLayout> drawerLayoutProvider, Provider<Toolbar> toolbarProvider, Provider<Preferences> analyticsProvider, Provider<Routers> settingsProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws a NullPointerException at its first get in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert drawerLayoutProvider != null;
    this.drawerLayoutProvider = drawerLayoutProvider;
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<NavigationDrawerController> create(
      Provider<NavigationDrawerPresenter> presenterProvider, Provider<DrawerLayout> drawerLayoutProvider, Provider<Toolbar> toolbarProvider, Provider<Preferences> analyticsProvider, Provider<Routers> settingsProvider) {  
      return new NavigationDrawerController_MembersInjector(presenterProvider, drawerLayoutProvider, toolbarProvider, analyticsProvider, settingsProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerController instance) {  
    // A null target fails fast with a NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.drawerLayout = drawerLayoutProvider.get();
    instance.toolbar = toolbarProvider.get();
    // The Preferences value is assigned to featureFlags and the Routers value to routerProvider;
    // the field names do not match the provider names.
    instance.featureFlags = analyticsProvider.get();
    instance.routerProvider = settingsProvider.get();
  }
}
