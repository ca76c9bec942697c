package com.velrilia.ticketing.data.entity.ticket;

import com.google.auto.value.AutoValue;

import java.util.Date;

/**
 * Represents a ticket event.
 */
@AutoValue
public abstract class TicketEvent {

  /**
   * Type of event.
   */
  public abstract String type();

  /**
   * Event message.
   */
  public abstract String message();

  /**
   * Event creator.
   */
  public abstract String creator();

  /**
   * Time of event creation.
   */
  public abstract Date createdAt();
}
