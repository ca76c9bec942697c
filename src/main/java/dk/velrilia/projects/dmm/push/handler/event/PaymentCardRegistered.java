package dk.velrilia.projects.dmm.push.handler.event;

/**
 * A pushed notice that a payment card has been registered.
 */
public abstract class PaymentCardRegistered {

  public abstract long cardId();

  /**
   * Any long is accepted; the card id is not checked.
   */
  public static PaymentCardRegistered create(long cardId) {
    return new PaymentCardRegisteredValue(cardId);
  }
}
