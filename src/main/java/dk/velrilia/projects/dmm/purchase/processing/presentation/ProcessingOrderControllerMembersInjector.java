/*
 * Dagger members injector for the processing-order controller: it sets the toolbar through the
 * shared toolbar injector and then assigns the presenter field from its provider.
 */
package dk.velrilia.projects.dmm.purchase.processing.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class ProcessingOrderControllerMembersInjector
    implements MembersInjector<ProcessingOrderController> {
  private final Provider<Toolbar> toolbarProvider;

  private final Provider<ProcessingOrderPresenter> presenterProvider;

  public ProcessingOrderControllerMembersInjector(
      Provider<Toolbar> toolbarProvider, Provider<ProcessingOrderPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers are stored
    // unchecked.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProcessingOrderController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    // Each call asks the provider again, which is why the controller puts its earlier presenter
    // back after a repeated injection.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ProcessingOrderController> create(
      Provider<Toolbar> toolbarProvider, Provider<ProcessingOrderPresenter> presenterProvider) {
    return new ProcessingOrderControllerMembersInjector(toolbarProvider, presenterProvider);
  }
}
