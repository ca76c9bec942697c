/*
 * Value class for OrderState holding one State. It rejects null at construction and bases equality
 * and hashing on that State alone.
 */
package com.velrilia.ticketing.data.entity.order;

abstract class $AutoValue_OrderState extends OrderState {

  private final OrderState.State state;

  $AutoValue_OrderState(
      OrderState.State state) {
    // Rejecting null here lets equals and hashCode use state without a null check.
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
  }

  @Override
  public OrderState.State state() {
    return state;
  }

  @Override
  public String toString() {
    return "OrderState{"
        + "state=" + state
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any OrderState, not only this class, by comparing through its state() accessor.
    if (o instanceof OrderState) {
      OrderState that = (OrderState) o;
      return (this.state.equals(that.state()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= state.hashCode();
    return h;
  }

}
