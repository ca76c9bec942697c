/*
 * Places an existing order, paid with the method described in a PlaceOrder body. Call init with
 * both values, then run the command to get the service's SsgResponse.
 */
package dk.velrilia.projects.dmm.purchase.processing.jobs.tasks;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.OrderRepository;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;

import dk.velrilia.projects.dmm.common.checks.Preconditions;

/**
 * Calls the ticket service to place the given order
 */
public class PlaceOrderTask extends Command<SsgResponse<Void>> {

  private final OrderRepository ticketService;

  private long orderId;
  private PlaceOrder placeOrder;

  public PlaceOrderTask(OrderRepository ticketService, SchedulerProvider schedulerProvider) {
    super(schedulerProvider);
    this.ticketService = ticketService;
  }

  public void init(long orderId, PlaceOrder placeOrder) {
    this.orderId = orderId;
    this.placeOrder = placeOrder;
  }

  @Override
  public rx.Observable<SsgResponse<Void>> createObservable() {
    Preconditions.checkNotNull(orderId, "Must set orderId. Did you call init()?");
    // Fails before any service call when init was skipped or given a null PlaceOrder.
    Preconditions.checkNotNull(placeOrder, "Must set placeOrder. Did you call init()?");

    // The id and body are read when the stream is built, so a later init call affects only later
    // runs.
    return ticketService.placeOrderWithExistingPaymentMethod(orderId, placeOrder);
  }
  
}
