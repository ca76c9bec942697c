/*
 * Stores the orderId and bases toString, equals and hashCode on it.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

abstract class OrderCompletedJsonBase extends OrderCompletedJson {

  OrderCompletedJsonBase(long orderId) {
    this.orderId = orderId;
  }

  @Override public long getOrderId() {
    return this.orderId;
  }

  private final long orderId;

  @Override public String toString() {
    return "OrderCompletedJson{"
         + "orderId=" + orderId
         + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any OrderCompletedJson with the same orderId, whatever its concrete class.
    if (o instanceof OrderCompletedJson) {
      OrderCompletedJson that = (OrderCompletedJson) o;
      return (this.orderId == that.getOrderId());
    }
    return false;
  }

  /**
   * For orderId 5 the folded long is 5, so h is 1000003 ^ 5 = 1000006; the compound ^= keeps only
   * the low 32 bits of the long.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.orderId >>> 32) ^ this.orderId;
    return h;
  }

}
