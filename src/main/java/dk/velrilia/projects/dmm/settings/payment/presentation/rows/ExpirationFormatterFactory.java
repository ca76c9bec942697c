/*
 * Creates a new `ExpirationFormatter` from the current clock and application providers on each
 * `get()`, with no caching of earlier instances.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import android.app.Application;

import com.velrilia.ticketing.Clock;

public final class ExpirationFormatterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Clock> clockProvider;
  private final javax.inject.Provider<Application> applicationProvider;

  public ExpirationFormatterFactory(
      javax.inject.Provider<Clock> clockProvider, javax.inject.Provider<Application> applicationProvider) {
    // Checked only when assertions are enabled.
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    return createFormatter();
  }

  public ExpirationFormatter createFormatter() {
    return new ExpirationFormatter(clockProvider.get(), applicationProvider.get());
  }

  public static dagger.internal.Factory<ExpirationFormatter> create(
      javax.inject.Provider<Clock> clockProvider, javax.inject.Provider<Application> applicationProvider) {
    return new ExpirationFormatterFactory(clockProvider, applicationProvider);
  }
}
