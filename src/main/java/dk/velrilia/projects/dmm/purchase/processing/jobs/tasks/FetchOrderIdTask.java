/*
 * Wraps the repository's order-creation call as a Command, so each run emits whatever OrderId
 * stream createOrder returns.
 */
package dk.velrilia.projects.dmm.purchase.processing.jobs.tasks;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.OrderRepository;
import com.velrilia.ticketing.data.entity.order.OrderId;

/**
 * Creates a new order
 */
public class FetchOrderIdTask extends Command<OrderId> {

  private final OrderRepository ticketService;

  public FetchOrderIdTask(OrderRepository ticketService, SchedulerProvider schedulerProvider) {
    super(schedulerProvider);
    this.ticketService = ticketService;
  }

  /**
   * Adds no retry, timeout or filtering of its own; any error from createOrder passes straight to
   * the subscriber.
   */
  @Override
  public rx.Observable<OrderId> createObservable() {
    return ticketService.createOrder();
  }

}
