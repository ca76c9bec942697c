/*
 * Builds CardRegistrationPresenter instances for the injection graph. Each get creates a new
 * presenter from three providers, then passes it through membersInjector before returning it, so
 * any member injection happens after construction. The factory keeps no presenter of its own, and
 * whether an instance is shared is left to the scope that wraps this factory.
 */
package dk.velrilia.projects.dmm.payment.registration.presentation;

import com.velrilia.common.reactive.command.Command;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor.PaymentMethodsInteractor;

import javax.inject.Provider;

public final class CardRegistrationPresenterFactory
         implements Factory<CardRegistrationPresenter> {

  private final MembersInjector<CardRegistrationPresenter> membersInjector;
  private final Provider<Command<RegistrationParams>> registrationUseCaseProvider;
  private final Provider<PaymentMethodsInteractor> paymentMethodsProvider;
  private final Provider<OverlayPresenter> overlayPresenterProvider;

  public CardRegistrationPresenterFactory(
      MembersInjector<CardRegistrationPresenter> membersInjector,
      Provider<Command<RegistrationParams>> registrationUseCaseProvider,
      Provider<PaymentMethodsInteractor> paymentMethodsProvider,
      Provider<OverlayPresenter> overlayPresenterProvider) {
    // Each provider is only stored here and is not called until get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert registrationUseCaseProvider != null;
    this.registrationUseCaseProvider = registrationUseCaseProvider;
    assert paymentMethodsProvider != null;
    this.paymentMethodsProvider = paymentMethodsProvider;
    assert overlayPresenterProvider != null;
    this.overlayPresenterProvider = overlayPresenterProvider;
  }

  @Override
  public CardRegistrationPresenter get() {
    // get and newPresenter are the same and nothing is cached, so two calls yield two presenters.
    return newPresenter();
  }

  public CardRegistrationPresenter newPresenter() {
    // Providers are called in constructor-argument order: registration command, payment-methods
    // interactor, then overlay presenter.
    return MembersInjectors.injectMembers(membersInjector, new CardRegistrationPresenter(
        registrationUseCaseProvider.get(), paymentMethodsProvider.get(), overlayPresenterProvider.get()));
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static Factory<CardRegistrationPresenter> create(
      MembersInjector<CardRegistrationPresenter> membersInjector,
      Provider<Command<RegistrationParams>> registrationUseCaseProvider,
      Provider<PaymentMethodsInteractor> paymentMethodsProvider,
      Provider<OverlayPresenter> overlayPresenterProvider) {
    return new CardRegistrationPresenterFactory(
        membersInjector, registrationUseCaseProvider, paymentMethodsProvider, overlayPresenterProvider);
  }
}
