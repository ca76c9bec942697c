package dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation;

import android.support.v7.widget.Toolbar;

import a.b_2;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.a.a_2;

public final class CheckoutWithNewPaymentCardControllerMembersInjector
    implements b_2<CheckoutWithNewPaymentCardController> {
  private final a_2<Toolbar> toolbarProvider;

  private final a_2<CheckoutPresenter> presenterProvider;

  public CheckoutWithNewPaymentCardControllerMembersInjector(
      a_2<Toolbar> toolbarProvider, a_2<CheckoutPresenter> presenterProvider) {
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void a(CheckoutWithNewPaymentCardController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.a();
  }

  public static b_2<CheckoutWithNewPaymentCardController> create(
      a_2<Toolbar> toolbarProvider, a_2<CheckoutPresenter> presenterProvider) {
    return new CheckoutWithNewPaymentCardControllerMembersInjector(toolbarProvider, presenterProvider);
  }
}
