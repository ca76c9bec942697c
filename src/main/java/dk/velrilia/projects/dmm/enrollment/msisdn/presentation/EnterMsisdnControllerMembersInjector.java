/*
 * Fills an EnterMsisdnController's injected fields from three providers: the toolbar through
 * ToolbarMembersInjector, then navigator and presenter directly. create is a static factory
 * equivalent to the constructor.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class EnterMsisdnControllerMembersInjector implements MembersInjector<EnterMsisdnController> {
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<OverlayPresenter> navigatorProvider;
  private final Provider<MsisdnPresenter> presenterProvider;

  public EnterMsisdnControllerMembersInjector(
      Provider<Toolbar> toolbarProvider,
      Provider<OverlayPresenter> navigatorProvider,
      Provider<MsisdnPresenter> presenterProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider fails later, at injection.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterMsisdnController> create(
      Provider<Toolbar> toolbarProvider,
      Provider<OverlayPresenter> navigatorProvider,
      Provider<MsisdnPresenter> presenterProvider) {
    return new EnterMsisdnControllerMembersInjector(
        toolbarProvider, navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EnterMsisdnController instance) {
    // A null controller is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    // Each provider is asked again on every injectMembers call, so whether two controllers share a
    // navigator or presenter depends on the provider's scope.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
