/*
 * Holds the three fields, refuses null strings at construction, and bases toString, equals and
 * hashCode on all three.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

abstract class OrderFailedJsonBase extends OrderFailedJson {

  /**
   * Both strings are checked here, so equals and hashCode below can call methods on them without
   * null checks.
   */
  OrderFailedJsonBase(long orderId, String errorCode, String errorMessage) {
    this.orderId = orderId;
    if (errorCode == null) {
      throw new NullPointerException("Null errorCode");
    }
    this.errorCode = errorCode;
    if (errorMessage == null) {
      throw new NullPointerException("Null errorMessage");
    }
    this.errorMessage = errorMessage;
  }

  @Override public long getOrderId() {
    return this.orderId;
  }

  @Override public String getErrorCode() {
    return this.errorCode;
  }

  @Override public String getErrorMessage() {
    return this.errorMessage;
  }

  private final long orderId;

  private final String errorCode;

  private final String errorMessage;

  @Override public String toString() {
    return "OrderFailedJson{"
         + "orderId=" + orderId
         + ", errorCode=" + errorCode
         + ", errorMessage=" + errorMessage
         + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any OrderFailedJson whose orderId, errorCode and errorMessage all match, whatever
    // its concrete class.
    if (o instanceof OrderFailedJson) {
      OrderFailedJson that = (OrderFailedJson) o;
      return (this.orderId == that.getOrderId())
           && (this.errorCode.equals(that.getErrorCode()))
           && (this.errorMessage.equals(that.getErrorMessage()));
    }
    return false;
  }

  /**
   * Each step multiplies by 1000003 and then XORs in the next field: the folded orderId first,
   * then the two string hashes. Swapping the field order therefore changes the result.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.orderId >>> 32) ^ this.orderId;
    h *= 1000003;
    h ^= this.errorCode.hashCode();
    h *= 1000003;
    h ^= this.errorMessage.hashCode();
    return h;
  }

}
