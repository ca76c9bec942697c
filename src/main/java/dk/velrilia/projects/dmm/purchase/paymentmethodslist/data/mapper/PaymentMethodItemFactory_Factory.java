/*
 * Creates PaymentMethodItemFactory instances for Dagger from four providers held at construction.
 * Each get() call asks every provider for its current value and builds a new factory, so nothing
 * is cached here. The static create method only wraps the constructor.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.data.mapper;

import android.app.Application;

import com.velrilia.ticketing.Clock;

import dagger.internal.Factory;

import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.ExpirationFormatter;

import javax.inject.Provider;

public final class PaymentMethodItemFactory_Factory implements Factory<PaymentMethodItemFactory>  {
  private final Provider<Application> applicationProvider;
  private final Provider<Clock> serverTimeProvider;
  private final Provider<Preferences> selectedCardStoreProvider;
  private final Provider<ExpirationFormatter> dateFormatterProvider;

  /**
   * The asserts check for null providers only when JVM assertions are enabled; otherwise a null
   * provider shows up later as a NullPointerException in get().
   */
  public PaymentMethodItemFactory_Factory(Provider<Application> applicationProvider, Provider<Clock> serverTimeProvider, Provider<Preferences> selectedCardStoreProvider, Provider<ExpirationFormatter> dateFormatterProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert serverTimeProvider != null;
    this.serverTimeProvider = serverTimeProvider;
    assert selectedCardStoreProvider != null;
    this.selectedCardStoreProvider = selectedCardStoreProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public PaymentMethodItemFactory get() {
    // Arguments are passed in the order the package-private constructor expects: application,
    // clock, preference store, formatter.
    return new PaymentMethodItemFactory(applicationProvider.get(), serverTimeProvider.get(), selectedCardStoreProvider.get(), dateFormatterProvider.get());
  }

  public static Factory<PaymentMethodItemFactory> create(Provider<Application> applicationProvider, Provider<Clock> serverTimeProvider, Provider<Preferences> selectedCardStoreProvider, Provider<ExpirationFormatter> dateFormatterProvider) {
    return new PaymentMethodItemFactory_Factory(applicationProvider, serverTimeProvider, selectedCardStoreProvider, dateFormatterProvider);
  }
}
