package dk.velrilia.projects.dmm.settings.payment.presentation;

import android.support.v7.widget.Toolbar;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;
import dk.velrilia.projects.dmm.di.Routers;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.CardDeletionPresenter;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.ExpirationFormatter;

public final class ManagePaymentMethodsMembersInjector implements a.b_2<ManagePaymentMethodsController> {
  private final javax.a.a_2<Toolbar> toolbarProvider;
  private final javax.a.a_2<PaymentSettingsPresenter> presenterProvider;
  private final javax.a.a_2<ExpirationFormatter> dataSourceProvider;
  private final javax.a.a_2<Routers> routerProvider;
  private final javax.a.a_2<CardDeletionPresenter> cardsAdapterProvider;
  private final javax.a.a_2<OverlayPresenter> loaderProvider;

  public ManagePaymentMethodsMembersInjector(
      javax.a.a_2<Toolbar> toolbarProvider,
      javax.a.a_2<PaymentSettingsPresenter> presenterProvider,
      javax.a.a_2<ExpirationFormatter> dataSourceProvider,
      javax.a.a_2<Routers> routerProvider,
      javax.a.a_2<CardDeletionPresenter> cardsAdapterProvider,
      javax.a.a_2<OverlayPresenter> loaderProvider) {  assert toolbarProvider != null;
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

  public static a.b_2<ManagePaymentMethodsController> create(
      javax.a.a_2<Toolbar> toolbarProvider,
      javax.a.a_2<PaymentSettingsPresenter> presenterProvider,
      javax.a.a_2<ExpirationFormatter> dataSourceProvider,
      javax.a.a_2<Routers> routerProvider,
      javax.a.a_2<CardDeletionPresenter> cardsAdapterProvider,
      javax.a.a_2<OverlayPresenter> loaderProvider) {    return new ManagePaymentMethodsMembersInjector(
        toolbarProvider,
        presenterProvider,
        dataSourceProvider,
        routerProvider,
        cardsAdapterProvider,
        loaderProvider);
  }

  @Override
  public void a(ManagePaymentMethodsController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.a();
    instance.dataSource = dataSourceProvider.a();
    instance.router = routerProvider.a();
    instance.cardsAdapter = cardsAdapterProvider.a();
    instance.loader = loaderProvider.a();
  }
}
