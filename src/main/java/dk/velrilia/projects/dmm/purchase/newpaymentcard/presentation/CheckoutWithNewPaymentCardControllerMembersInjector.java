/*
 * Injects the toolbar and the presenter into a CheckoutWithNewPaymentCardController. injectMembers
 * rejects a null instance, hands the toolbar provider to ToolbarMembersInjector, and then sets the
 * presenter field from its provider. The static create method wraps the constructor.
 */
package dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class CheckoutWithNewPaymentCardControllerMembersInjector
    implements MembersInjector<CheckoutWithNewPaymentCardController> {
  private final Provider<Toolbar> toolbarProvider;

  private final Provider<CheckoutPresenter> presenterProvider;

  public CheckoutWithNewPaymentCardControllerMembersInjector(
      Provider<Toolbar> toolbarProvider, Provider<CheckoutPresenter> presenterProvider) {
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CheckoutWithNewPaymentCardController instance) {
    // This check throws a NullPointerException even when assertions are disabled, unlike the
    // constructor's asserts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    // Sets the package-private presenter field directly; getPresenter later returns this value.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CheckoutWithNewPaymentCardController> create(
      Provider<Toolbar> toolbarProvider, Provider<CheckoutPresenter> presenterProvider) {
    return new CheckoutWithNewPaymentCardControllerMembersInjector(toolbarProvider, presenterProvider);
  }
}
