/*
 * Fills a CreditsOverviewController's injected fields from four providers. injectMembers rejects a
 * null controller and sets the toolbar through ToolbarMembersInjector. It then assigns the login
 * preferences, presenter and locale provider, each taken from its provider at that call. create
 * builds the injector from the same providers.
 */
package dk.velrilia.projects.dmm.credits.overview.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class CreditsOverviewController_MembersInjector_Factory implements MembersInjector<CreditsOverviewController> {
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<Preferences> loginStateProvider;
  private final Provider<CreditsOverviewPresenter> presenterProvider;
  private final Provider<LocaleProvider> localeProvider;

  public CreditsOverviewController_MembersInjector_Factory(
      Provider<Toolbar> toolbarProvider,
      Provider<Preferences> loginStateProvider,
      Provider<CreditsOverviewPresenter> presenterProvider,
      Provider<LocaleProvider> localeProvider) {  
    // These are only checked when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException in injectMembers.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert loginStateProvider != null;
    this.loginStateProvider = loginStateProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
  }

  @Override
  public void injectMembers(CreditsOverviewController instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    // loginState, presenter and localeProvider are package-private fields on the controller in
    // this same package, so they can be set directly here.
    instance.loginState = loginStateProvider.get();
    instance.presenter = presenterProvider.get();
    instance.localeProvider = localeProvider.get();
  }

  public static MembersInjector<CreditsOverviewController> create(
      Provider<Toolbar> toolbarProvider,
      Provider<Preferences> loginStateProvider,
      Provider<CreditsOverviewPresenter> presenterProvider,
      Provider<LocaleProvider> localeProvider) {  
    return new CreditsOverviewController_MembersInjector_Factory(toolbarProvider, loginStateProvider, presenterProvider, localeProvider);
  }
}
