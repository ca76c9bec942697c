package dk.velrilia.projects.dmm.startzone.presentation;

import android.support.v7.widget.Toolbar;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

/**
 * Injects the toolbar and the presenter of a given {@link StartZoneController} instance.
 */
public final class StartZoneControllerMembersInjector implements a.b_2<StartZoneController> {
  private final javax.a.a_2<Toolbar> toolbarProvider;
  private final javax.a.a_2<StartZonePresenter> presenterProvider;

  public StartZoneControllerMembersInjector(
      javax.a.a_2<Toolbar> toolbarProvider,
      javax.a.a_2<StartZonePresenter> presenterProvider) {
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.b_2<StartZoneController> create(
      javax.a.a_2<Toolbar> toolbarProvider,
      javax.a.a_2<StartZonePresenter> presenterProvider) {
    return new StartZoneControllerMembersInjector(
        toolbarProvider, presenterProvider);
  }

  /**
   * Injects the toolbar and {@link StartZoneController#presenter}.
   */
  @Override
  public void a(StartZoneController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.a();
  }
}
