/*
 * Fills a PaymentMethodsListController's injected members: first the toolbar through
 * ToolbarMembersInjector, then the presenter from its provider.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;
import javax.inject.Provider;

public final class PaymentMethodsListControllerInjector implements MembersInjector<PaymentMethodsListController> {
  private final Provider<Toolbar> toolbarProvider;

  private final Provider<PaymentMethodsListPresenter> presenterProvider;

  public PaymentMethodsListControllerInjector(
      Provider<Toolbar> toolbarProvider, Provider<PaymentMethodsListPresenter> presenterProvider) {
    // These asserts check for null providers only when Java assertions are enabled.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentMethodsListController> create(
      Provider<Toolbar> toolbarProvider, Provider<PaymentMethodsListPresenter> presenterProvider) {
    return new PaymentMethodsListControllerInjector(toolbarProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsListController instance) {
    // A null controller is rejected with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    // Each injectMembers call takes a fresh value from presenterProvider. Whether that is a new
    // presenter depends on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
