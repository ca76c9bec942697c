/*
 * Fills the two injectable members of a StartZoneController from providers held since
 * construction, asking each provider anew on every injection.
 */
package dk.velrilia.projects.dmm.startzone.presentation;

import android.support.v7.widget.Toolbar;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

/**
 * Injects the toolbar and the presenter of a given {@link StartZoneController} instance.
 */
public final class StartZoneControllerMembersInjector implements dagger.MembersInjector<StartZoneController> {
  private final javax.inject.Provider<Toolbar> toolbarProvider;
  private final javax.inject.Provider<StartZonePresenter> presenterProvider;

  public StartZoneControllerMembersInjector(
      javax.inject.Provider<Toolbar> toolbarProvider,
      javax.inject.Provider<StartZonePresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<StartZoneController> create(
      javax.inject.Provider<Toolbar> toolbarProvider,
      javax.inject.Provider<StartZonePresenter> presenterProvider) {
    return new StartZoneControllerMembersInjector(
        toolbarProvider, presenterProvider);
  }

  /**
   * Injects the toolbar and {@link StartZoneController#presenter}.
   */
  @Override
  public void injectMembers(StartZoneController instance) {
    // A null instance is rejected before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The toolbar is injected before the presenter. Each call asks presenterProvider for a value,
    // so whether controllers share a presenter depends on that provider.
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.get();
  }
}
