package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import android.app.Application;

import com.velrilia.ticketing.Clock;

public final class ExpirationFormatterFactory implements a.b.c_2 {
  private final javax.a.a_2<Clock> clockProvider;
  private final javax.a.a_2<Application> applicationProvider;

  public ExpirationFormatterFactory(
      javax.a.a_2<Clock> clockProvider, javax.a.a_2<Application> applicationProvider) {
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object a() {
    return createFormatter();
  }

  public ExpirationFormatter createFormatter() {
    return new ExpirationFormatter(clockProvider.a(), applicationProvider.a());
  }

  public static a.b.c_2<ExpirationFormatter> create(
      javax.a.a_2<Clock> clockProvider, javax.a.a_2<Application> applicationProvider) {
    return new ExpirationFormatterFactory(clockProvider, applicationProvider);
  }
}
