/*
 * Fills an EnterOtpController's injected fields from three providers: the toolbar through
 * ToolbarMembersInjector, then presenter and progressDisplay through a get() call on their
 * providers each time members are injected.
 */
package dk.velrilia.projects.dmm.enrollment.otp.presentation;

import android.support.v7.widget.Toolbar;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class EnterOtpController_MembersInjector implements dagger.MembersInjector<EnterOtpController> {
  private final javax.inject.Provider<Toolbar> toolbarProvider;
  private final javax.inject.Provider<EnterOtpPresenter> presenterProvider;
  private final javax.inject.Provider<OverlayPresenter> navigatorProvider;

  public EnterOtpController_MembersInjector(
      javax.inject.Provider<Toolbar> toolbarProvider,
      javax.inject.Provider<EnterOtpPresenter> presenterProvider,
      javax.inject.Provider<OverlayPresenter> navigatorProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in injectMembers.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(EnterOtpController instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.get();
    // progressDisplay comes from navigatorProvider, which supplies the OverlayPresenter.
    instance.progressDisplay = navigatorProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static dagger.MembersInjector<EnterOtpController> create(
      javax.inject.Provider<Toolbar> toolbarProvider,
      javax.inject.Provider<EnterOtpPresenter> presenterProvider,
      javax.inject.Provider<OverlayPresenter> navigatorProvider) {
    return new EnterOtpController_MembersInjector(
        toolbarProvider, presenterProvider, navigatorProvider);
  }
}
