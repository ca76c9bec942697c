/*
 * Abstract value for a pushed order outcome: the order id, COMPLETED or FAILED, and an optional
 * error code and message. The two-argument create leaves both error fields null.
 */
package dk.velrilia.projects.dmm.push.handler.event;

import android.support.annotation.Nullable;

/**
 * The pushed outcome of an order.
 */
public abstract class OrderStatus {

  public enum OrderState {
    COMPLETED,
    FAILED
  }

  public abstract long orderId();

  public abstract OrderState state();

  @Nullable public abstract String errorCode();

  @Nullable public abstract String errorMessage();

  public static OrderStatus create(long orderId, OrderState state) {
    return create(orderId, state, null, null);
  }

  public static OrderStatus create(long orderId, OrderState state, @Nullable String errorCode, @Nullable String errorMessage) {
    return new OrderStatusValue(orderId, state, errorCode, errorMessage);
  }
}
