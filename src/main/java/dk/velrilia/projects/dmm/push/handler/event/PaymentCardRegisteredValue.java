/*
 * Immutable value behind PaymentCardRegistered whose equality, hash and text depend only on the
 * card id.
 */
package dk.velrilia.projects.dmm.push.handler.event;

final class PaymentCardRegisteredValue extends PaymentCardRegistered {

  private final long cardId;

  PaymentCardRegisteredValue(long cardId) {
    this.cardId = cardId;
  }

  @Override public long cardId() {
    return this.cardId;
  }

  @Override public String toString() {
    return "PaymentCardRegistered{"
         + "cardId=" + cardId
         + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentCardRegistered) {
      PaymentCardRegistered that = (PaymentCardRegistered) o;
      // Any PaymentCardRegistered with the same card id is equal, whatever its class.
      return (this.cardId == that.cardId());
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For cardId 5 the high half is 0, so h = 1000003 ^ 5 = 1000006.
    h ^= (this.cardId >>> 32) ^ this.cardId;
    return h;
  }

}
