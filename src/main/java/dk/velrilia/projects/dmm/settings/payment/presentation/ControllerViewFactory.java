/*
 * Supplies the CardActionListener binding from ControllerModule.provideView, which returns the
 * controller itself, so card callbacks such as setPreferred and renameCard reach this screen.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation;

import dk.velrilia.projects.dmm.settings.payment.presentation.rows.PaymentCardItem;

public final class ControllerViewFactory implements dagger.internal.Factory<PaymentCardItem.CardActionListener> {
  private final ManagePaymentMethodsController.ControllerModule module;

  public ControllerViewFactory(ManagePaymentMethodsController.ControllerModule module) {  assert module != null;
    this.module = module;
  }
  public static dagger.internal.Factory<PaymentCardItem.CardActionListener> create(ManagePaymentMethodsController.ControllerModule module) {    return new ControllerViewFactory(module);
  }

  @Override
  public PaymentCardItem.CardActionListener get() {
    return provideView();
  }
  /**
   * A null from the module raises a NullPointerException with the message below instead of being
   * injected.
   */
  public PaymentCardItem.CardActionListener provideView() {    return dagger.internal.Preconditions.checkNotNull(
        module.provideView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
