package dk.velrilia.projects.dmm.settings.payment.presentation;

import dk.velrilia.projects.dmm.settings.payment.presentation.rows.CardDeletionPresenter;

public final class ControllerListenerFactory implements a.b.c_2<CardDeletionPresenter.CardsChangeListener> {
  private final ManagePaymentMethodsController.ControllerModule module;

  public ControllerListenerFactory(ManagePaymentMethodsController.ControllerModule module) {  assert module != null;
    this.module = module;
  }
  public static a.b.c_2<CardDeletionPresenter.CardsChangeListener> create(ManagePaymentMethodsController.ControllerModule module) {    return new ControllerListenerFactory(module);
  }

  @Override
  public CardDeletionPresenter.CardsChangeListener a() {
    return provideListener();
  }
  public CardDeletionPresenter.CardsChangeListener provideListener() {    return a.b.f_2.a(
        module.provideListener(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
