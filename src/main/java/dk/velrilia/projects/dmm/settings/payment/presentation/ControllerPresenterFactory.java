/*
 * Builds a CardDeletionPresenter on each get call. It pulls the activity, card action listener,
 * cards-change listener and Preferences from their providers and passes them to
 * ControllerModule.providePresenter. Nothing is cached here, so each call resolves all four
 * providers again and returns whatever the module constructs. A null from the module becomes a
 * NullPointerException instead of reaching the injection target.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation;

import android.app.Activity;

import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.CardDeletionPresenter;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.PaymentCardItem;

public final class ControllerPresenterFactory implements dagger.internal.Factory<CardDeletionPresenter> {
  private final ManagePaymentMethodsController.ControllerModule module;
  private final javax.inject.Provider<Activity> activityProvider;
  private final javax.inject.Provider<PaymentCardItem.CardActionListener> viewProvider;
  private final javax.inject.Provider<CardDeletionPresenter.CardsChangeListener> listenerProvider;
  private final javax.inject.Provider<Preferences> dependencyProvider;

  /**
   * Each assert checks its argument only when Java assertions are enabled; with them off, a null
   * provider is stored and fails only when get is first called.
   */
  public ControllerPresenterFactory(
      ManagePaymentMethodsController.ControllerModule module,
      javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<PaymentCardItem.CardActionListener> viewProvider,
      javax.inject.Provider<CardDeletionPresenter.CardsChangeListener> listenerProvider,
      javax.inject.Provider<Preferences> dependencyProvider) {  assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }
  public static dagger.internal.Factory<CardDeletionPresenter> create(
      ManagePaymentMethodsController.ControllerModule module, 
      javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<PaymentCardItem.CardActionListener> viewProvider,
      javax.inject.Provider<CardDeletionPresenter.CardsChangeListener> listenerProvider,
      javax.inject.Provider<Preferences> dependencyProvider) {    return new ControllerPresenterFactory(module, activityProvider, viewProvider, listenerProvider, dependencyProvider);
  }

  @Override
  public CardDeletionPresenter get() {
    return providePresenter();
  }
  /**
   * The arguments must match the order of providePresenter's parameters: activity, view, listener,
   * preferences. The module then passes the preferred-card preference to the new presenter as an
   * observable rather than as a single value.
   */
  public CardDeletionPresenter providePresenter() {    return dagger.internal.Preconditions.checkNotNull(
        module.providePresenter(activityProvider.get(), viewProvider.get(), listenerProvider.get(), dependencyProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
