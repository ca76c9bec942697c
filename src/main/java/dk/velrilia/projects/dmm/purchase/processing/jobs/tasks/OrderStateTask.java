/*
 * Polls one order's state: set the id, then run the command. The lookup is resubscribed on a
 * 5-second delay, and the stream emits only the first COMPLETED or FAILED state.
 */
package dk.velrilia.projects.dmm.purchase.processing.jobs.tasks;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.OrderRepository;
import com.velrilia.ticketing.data.entity.order.OrderState;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Polls the order state of the given orderId until the order is completed or failed
 */
public class OrderStateTask extends Command<OrderState> {

  private final OrderRepository ticketService;

  /**
   * Defaults to 0 until setOrderId is called. Its value is captured when createObservable builds
   * the lookup, so set it before running.
   */
  private long orderId;

  public OrderStateTask(OrderRepository ticketService, SchedulerProvider schedulerProvider) {
    super(schedulerProvider);
    this.ticketService = ticketService;
  }

  public void setOrderId(long orderId) {
    this.orderId = orderId;
  }

  @Override
  public rx.Observable<OrderState> createObservable() {
    // Repeat the lookup at most five times
    return ticketService.getOrderState(orderId)
      .repeatWhen(new Func1<rx.Observable<? extends Void>, rx.Observable<?>>() {
        @Override
        public rx.Observable<?> call(rx.Observable<? extends Void> notification) {
          // Pairs each completion of the lookup with 1 to 5. After the fifth pairing the range is
          // spent and no further lookup starts, so with the initial one there are at most six
          // lookups, spaced by 5-second delays.
          return notification.zipWith(rx.Observable.range(1, 5), new Func2<Void, Integer, Object>() {
            @Override
            public Object call(Void v, Integer integer) {
              return integer;
            }
          })
            .delay(5, TimeUnit.SECONDS);
        }
      })
      .filter(new Func1<OrderState, Boolean>() {
        @Override
        public Boolean call(OrderState orderState) {
          return orderState.state() == OrderState.State.COMPLETED
              || orderState.state() == OrderState.State.FAILED;
        }
      })
      .first();
  }
}
