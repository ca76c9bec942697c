package dk.velrilia.projects.dmm.settings.payment.presentation;

import dk.velrilia.projects.dmm.settings.payment.presentation.rows.PaymentCardItem;

public final class ControllerViewFactory implements a.b.c_2<PaymentCardItem.CardActionListener> {
  private final ManagePaymentMethodsController.ControllerModule module;

  public ControllerViewFactory(ManagePaymentMethodsController.ControllerModule module) {  assert module != null;
    this.module = module;
  }
  public static a.b.c_2<PaymentCardItem.CardActionListener> create(ManagePaymentMethodsController.ControllerModule module) {    return new ControllerViewFactory(module);
  }

  @Override
  public PaymentCardItem.CardActionListener a() {
    return provideView();
  }
  public PaymentCardItem.CardActionListener provideView() {    return a.b.f_2.a(
        module.provideView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
