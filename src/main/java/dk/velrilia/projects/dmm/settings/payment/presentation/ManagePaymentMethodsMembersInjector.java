/*
 * Fills a ManagePaymentMethodsController's injectable fields from six providers. The toolbar is
 * handed to ToolbarMembersInjector, and the presenter, dataSource, router, cardsAdapter and loader
 * fields are each assigned from one get call. Every injection asks the providers again, so whether
 * two controllers share an instance depends on each provider, not on this class.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation;

import android.support.v7.widget.Toolbar;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;
import dk.velrilia.projects.dmm.di.Routers;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.CardDeletionPresenter;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.ExpirationFormatter;

public final class ManagePaymentMethodsMembersInjector implements dagger.MembersInjector<ManagePaymentMethodsController> {
  private final javax.inject.Provider<Toolbar> toolbarProvider;
  private final javax.inject.Provider<PaymentSettingsPresenter> presenterProvider;
  private final javax.inject.Provider<ExpirationFormatter> dataSourceProvider;
  private final javax.inject.Provider<Routers> routerProvider;
  private final javax.inject.Provider<CardDeletionPresenter> cardsAdapterProvider;
  private final javax.inject.Provider<OverlayPresenter> loaderProvider;

  /**
   * Each assert checks its provider only when Java assertions are enabled.
   */
  public ManagePaymentMethodsMembersInjector(
      javax.inject.Provider<Toolbar> toolbarProvider,
      javax.inject.Provider<PaymentSettingsPresenter> presenterProvider,
      javax.inject.Provider<ExpirationFormatter> dataSourceProvider,
      javax.inject.Provider<Routers> routerProvider,
      javax.inject.Provider<CardDeletionPresenter> cardsAdapterProvider,
      javax.inject.Provider<OverlayPresenter> loaderProvider) {  assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert cardsAdapterProvider != null;
    this.cardsAdapterProvider = cardsAdapterProvider;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  public static dagger.MembersInjector<ManagePaymentMethodsController> create(
      javax.inject.Provider<Toolbar> toolbarProvider,
      javax.inject.Provider<PaymentSettingsPresenter> presenterProvider,
      javax.inject.Provider<ExpirationFormatter> dataSourceProvider,
      javax.inject.Provider<Routers> routerProvider,
      javax.inject.Provider<CardDeletionPresenter> cardsAdapterProvider,
      javax.inject.Provider<OverlayPresenter> loaderProvider) {    return new ManagePaymentMethodsMembersInjector(
        toolbarProvider,
        presenterProvider,
        dataSourceProvider,
        routerProvider,
        cardsAdapterProvider,
        loaderProvider);
  }

  @Override
  public void injectMembers(ManagePaymentMethodsController instance) {
    // A null controller fails at once with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The toolbar is injected first, then the remaining fields in declaration order, as plain
    // assignments with no null check on the provided values.
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.get();
    instance.dataSource = dataSourceProvider.get();
    instance.router = routerProvider.get();
    instance.cardsAdapter = cardsAdapterProvider.get();
    instance.loader = loaderProvider.get();
  }
}
