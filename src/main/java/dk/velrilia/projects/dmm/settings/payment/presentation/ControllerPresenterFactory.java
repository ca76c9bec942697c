package dk.velrilia.projects.dmm.settings.payment.presentation;

import android.app.Activity;

import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.CardDeletionPresenter;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.PaymentCardItem;

public final class ControllerPresenterFactory implements a.b.c_2<CardDeletionPresenter> {
  private final ManagePaymentMethodsController.ControllerModule module;
  private final javax.a.a_2<Activity> activityProvider;
  private final javax.a.a_2<PaymentCardItem.CardActionListener> viewProvider;
  private final javax.a.a_2<CardDeletionPresenter.CardsChangeListener> listenerProvider;
  private final javax.a.a_2<Preferences> dependencyProvider;

  public ControllerPresenterFactory(
      ManagePaymentMethodsController.ControllerModule module,
      javax.a.a_2<Activity> activityProvider,
      javax.a.a_2<PaymentCardItem.CardActionListener> viewProvider,
      javax.a.a_2<CardDeletionPresenter.CardsChangeListener> listenerProvider,
      javax.a.a_2<Preferences> dependencyProvider) {  assert module != null;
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
  public static a.b.c_2<CardDeletionPresenter> create(
      ManagePaymentMethodsController.ControllerModule module, 
      javax.a.a_2<Activity> activityProvider,
      javax.a.a_2<PaymentCardItem.CardActionListener> viewProvider,
      javax.a.a_2<CardDeletionPresenter.CardsChangeListener> listenerProvider,
      javax.a.a_2<Preferences> dependencyProvider) {    return new ControllerPresenterFactory(module, activityProvider, viewProvider, listenerProvider, dependencyProvider);
  }

  @Override
  public CardDeletionPresenter a() {
    return providePresenter();
  }
  public CardDeletionPresenter providePresenter() {    return a.b.f_2.a(
        module.providePresenter(activityProvider.a(), viewProvider.a(), listenerProvider.a(), dependencyProvider.a()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
