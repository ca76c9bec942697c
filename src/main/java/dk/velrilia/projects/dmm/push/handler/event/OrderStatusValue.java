/*
 * Immutable value behind OrderStatus with equals, hashCode and toString over all four fields; the
 * state must be non-null while both error strings may be null.
 */
package dk.velrilia.projects.dmm.push.handler.event;

final class OrderStatusValue extends OrderStatus {

  private final long orderId;

  private final OrderState state;

  private final String errorCode;

  private final String errorMessage;

  OrderStatusValue(long orderId, OrderState state, String errorCode, String errorMessage) {
    this.orderId = orderId;
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    // Both error strings are stored as given, null included.
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  @Override public long orderId() {
    return this.orderId;
  }

  @Override public OrderState state() {
    return this.state;
  }

  @Override public String errorCode() {
    return this.errorCode;
  }

  @Override public String errorMessage() {
    return this.errorMessage;
  }

  @Override public String toString() {
    return "OrderStatus{"
         + "orderId=" + orderId
         + ", state=" + state
         + ", errorCode=" + errorCode
         + ", errorMessage=" + errorMessage
         + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrderStatus) {
      OrderStatus that = (OrderStatus) o;
      // The error fields compare null-aware: two nulls match, a null and a text do not.
      return (this.orderId == that.orderId())
           && (this.state.equals(that.state()))
           && ((this.errorCode == null) ? (that.errorCode() == null) : this.errorCode.equals(that.errorCode()))
           && ((this.errorMessage == null) ? (that.errorMessage() == null) : this.errorMessage.equals(that.errorMessage()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The long order id is folded by XORing its high and low halves, and ^= keeps the low 32 bits.
    h ^= (this.orderId >>> 32) ^ this.orderId;
    h *= 1000003;
    h ^= this.state.hashCode();
    h *= 1000003;
    // A null error string contributes 0 to the hash.
    h ^= (errorCode == null) ? 0 : this.errorCode.hashCode();
    h *= 1000003;
    h ^= (errorMessage == null) ? 0 : this.errorMessage.hashCode();
    return h;
  }

}
