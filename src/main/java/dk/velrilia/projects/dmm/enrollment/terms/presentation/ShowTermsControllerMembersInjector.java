/*
 * Fills a ShowTermsController's dependencies. injectMembers first sets the toolbar through the
 * shared ToolbarMembersInjector helper and then takes a presenter from its provider; create builds
 * the injector from the two providers.
 */
package dk.velrilia.projects.dmm.enrollment.terms.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class ShowTermsControllerMembersInjector implements MembersInjector<ShowTermsController> {
  private final Provider<Toolbar> toolbarProvider;

  private final Provider<ShowTermsPresenter> presenterProvider;

  public ShowTermsControllerMembersInjector(
      Provider<Toolbar> toolbarProvider, Provider<ShowTermsPresenter> presenterProvider) {
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShowTermsController instance) {
    // A null target is rejected before either provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    // The provider is asked again on each call, so whether controllers share a presenter depends
    // on how that provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ShowTermsController> create(
      Provider<Toolbar> toolbarProvider, Provider<ShowTermsPresenter> presenterProvider) {
    return new ShowTermsControllerMembersInjector(toolbarProvider, presenterProvider);
  }
}
