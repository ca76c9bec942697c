package dk.velrilia.projects.dmm.enrollment.otp.presentation;

import android.support.v7.widget.Toolbar;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class EnterOtpController_MembersInjector implements a.b_2<EnterOtpController> {
  private final javax.a.a_2<Toolbar> toolbarProvider;
  private final javax.a.a_2<EnterOtpPresenter> presenterProvider;
  private final javax.a.a_2<OverlayPresenter> navigatorProvider;

  public EnterOtpController_MembersInjector(
      javax.a.a_2<Toolbar> toolbarProvider,
      javax.a.a_2<EnterOtpPresenter> presenterProvider,
      javax.a.a_2<OverlayPresenter> navigatorProvider) {
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void a(EnterOtpController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.a();
    instance.progressDisplay = navigatorProvider.a();
  }

  public static a.b_2<EnterOtpController> create(
      javax.a.a_2<Toolbar> toolbarProvider,
      javax.a.a_2<EnterOtpPresenter> presenterProvider,
      javax.a.a_2<OverlayPresenter> navigatorProvider) {
    return new EnterOtpController_MembersInjector(
        toolbarProvider, presenterProvider, navigatorProvider);
  }
}
