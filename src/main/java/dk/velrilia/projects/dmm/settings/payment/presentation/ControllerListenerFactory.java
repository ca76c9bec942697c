/*
 * Supplies the CardsChangeListener binding by delegating to ControllerModule.provideListener,
 * which returns the controller itself; get and provideListener share one path.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation;

import dk.velrilia.projects.dmm.settings.payment.presentation.rows.CardDeletionPresenter;

public final class ControllerListenerFactory implements dagger.internal.Factory<CardDeletionPresenter.CardsChangeListener> {
  private final ManagePaymentMethodsController.ControllerModule module;

  public ControllerListenerFactory(ManagePaymentMethodsController.ControllerModule module) {  assert module != null;
    this.module = module;
  }
  public static dagger.internal.Factory<CardDeletionPresenter.CardsChangeListener> create(ManagePaymentMethodsController.ControllerModule module) {    return new ControllerListenerFactory(module);
  }

  @Override
  public CardDeletionPresenter.CardsChangeListener get() {
    return provideListener();
  }
  /**
   * If the module returns null, this throws a NullPointerException with the message below, because
   * the binding is not declared nullable.
   */
  public CardDeletionPresenter.CardsChangeListener provideListener() {    return dagger.internal.Preconditions.checkNotNull(
        module.provideListener(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
