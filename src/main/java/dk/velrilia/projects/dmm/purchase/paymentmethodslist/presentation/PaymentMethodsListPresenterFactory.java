/*
 * Builds PaymentMethodsListPresenter instances for injection. Each get call reads one value from
 * each of the four constructor providers and passes them to the presenter's constructor. It then
 * runs the members injector on the new object before returning it, so every call yields a new
 * presenter.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseState;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor.PaymentMethodsWithProductsInteractor;
import javax.inject.Provider;

public final class PaymentMethodsListPresenterFactory implements Factory<PaymentMethodsListPresenter> {
  private final MembersInjector<PaymentMethodsListPresenter> membersInjector;

  private final Provider<PurchaseState> purchaseManagerProvider;

  private final Provider<Tracker> analyticsTrackerProvider;

  private final Provider<PaymentMethodsWithProductsInteractor> interactorProvider;

  /**
   * The presenter uses the application only to read its Resources in the constructor.
   */
  private final Provider<Application> applicationProvider;

  public PaymentMethodsListPresenterFactory(
      MembersInjector<PaymentMethodsListPresenter> membersInjector,
      Provider<PurchaseState> purchaseManagerProvider,
      Provider<Tracker> analyticsTrackerProvider,
      Provider<PaymentMethodsWithProductsInteractor> interactorProvider,
      Provider<Application> applicationProvider) {
    // These asserts catch null arguments only when assertions are enabled. Otherwise a null
    // provider fails only when get first dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same arguments.
   */
  public static Factory<PaymentMethodsListPresenter> create(
      MembersInjector<PaymentMethodsListPresenter> membersInjector,
      Provider<PurchaseState> purchaseManagerProvider,
      Provider<Tracker> analyticsTrackerProvider,
      Provider<PaymentMethodsWithProductsInteractor> interactorProvider,
      Provider<Application> applicationProvider) {
    return new PaymentMethodsListPresenterFactory(
        membersInjector,
        purchaseManagerProvider,
        analyticsTrackerProvider,
        interactorProvider,
        applicationProvider);
  }

  @Override
  public PaymentMethodsListPresenter get() {
    // Arguments go in the order purchase state, tracker, interactor, application, which matches
    // the presenter's package-private constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PaymentMethodsListPresenter(
            purchaseManagerProvider.get(),
            analyticsTrackerProvider.get(),
            interactorProvider.get(),
            applicationProvider.get()));
  }
}
