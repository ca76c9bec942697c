/*
 * Builds CheckoutPresenter instances for Dagger from six dependency providers. Each get call asks
 * every provider for a value and passes the values to the presenter constructor. It then applies
 * the members injector to the new presenter and returns it. The static create method only wraps
 * the constructor.
 */
package dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseState;
import dk.velrilia.projects.dmm.purchase.newpaymentcard.domain.interactor.CardRegistrationInteractor;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchOrderIdTask;

import javax.inject.Provider;

public final class CheckoutPresenterFactory implements Factory<CheckoutPresenter> {
  /**
   * Despite its name, this holds the members injector that get runs over each new presenter.
   */
  private final MembersInjector<CheckoutPresenter> presenterProvider;

  private final Provider<CardRegistrationInteractor> interactorProvider;

  private final Provider<FetchOrderIdTask> processorProvider;

  private final Provider<PurchaseState> cartProvider;

  private final Provider<OverlayPresenter> lifecycleProvider;

  /**
   * Supplies the Boolean preference that the presenter sets to true on the two handled
   * registration error codes.
   */
  private final Provider<com.f2prateek.rx.preferences.Preference<Boolean>> errorSubjectProvider;

  private final Provider<Application> applicationProvider;

  public CheckoutPresenterFactory(
      MembersInjector<CheckoutPresenter> presenterProvider,
      Provider<CardRegistrationInteractor> interactorProvider,
      Provider<FetchOrderIdTask> processorProvider,
      Provider<PurchaseState> cartProvider,
      Provider<OverlayPresenter> lifecycleProvider,
      Provider<com.f2prateek.rx.preferences.Preference<Boolean>> errorSubjectProvider,
      Provider<Application> applicationProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert processorProvider != null;
    this.processorProvider = processorProvider;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert errorSubjectProvider != null;
    this.errorSubjectProvider = errorSubjectProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Arguments follow the presenter constructor's order: interactor, order-id task, cart, overlay
    // presenter, error preference, application. Each call asks the providers again, so whether
    // instances are shared depends on how they are scoped.
    return MembersInjectors.injectMembers(
        presenterProvider,
        new CheckoutPresenter(
            interactorProvider.get(),
            processorProvider.get(),
            cartProvider.get(),
            lifecycleProvider.get(),
            errorSubjectProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<CheckoutPresenter> create(
      MembersInjector<CheckoutPresenter> presenterProvider,
      Provider<CardRegistrationInteractor> interactorProvider,
      Provider<FetchOrderIdTask> processorProvider,
      Provider<PurchaseState> cartProvider,
      Provider<OverlayPresenter> lifecycleProvider,
      Provider<com.f2prateek.rx.preferences.Preference<Boolean>> errorSubjectProvider,
      Provider<Application> applicationProvider) {
    return new CheckoutPresenterFactory(
        presenterProvider,
        interactorProvider,
        processorProvider,
        cartProvider,
        lifecycleProvider,
        errorSubjectProvider,
        applicationProvider);
  }
}
