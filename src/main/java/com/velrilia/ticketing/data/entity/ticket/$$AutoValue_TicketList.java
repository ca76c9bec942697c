/*
 * Holds a non-null list of tickets and a long offset as an immutable value, with toString, equals
 * and hashCode built from both fields.
 */
package com.velrilia.ticketing.data.entity.ticket;

import java.util.List;

abstract class $$AutoValue_TicketList extends TicketList {

  private final List<Ticket> tickets;
  private final long sequenceNumberOffset;

  $$AutoValue_TicketList(
      List<Ticket> tickets,
      long sequenceNumberOffset) {
    // Only the list is checked; the offset is a primitive, and any value, including 0 or a
    // negative number, is kept.
    if (tickets == null) {
      throw new NullPointerException("Null tickets");
    }
    this.tickets = tickets;
    this.sequenceNumberOffset = sequenceNumberOffset;
  }

  @Override
  public List<Ticket> tickets() {
    return tickets;
  }

  @Override
  public long sequenceNumberOffset() {
    return sequenceNumberOffset;
  }

  @Override
  public String toString() {
    return "TicketList{"
        + "tickets=" + tickets + ", "
        + "sequenceNumberOffset=" + sequenceNumberOffset
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TicketList) {
      TicketList that = (TicketList) o;
      // List equality is element by element and in order, so the same tickets in a different order
      // are not equal.
      return (this.tickets.equals(that.tickets()))
           && (this.sequenceNumberOffset == that.sequenceNumberOffset());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same mixing as the ticket hash: multiply by 1000003, XOR in the list hash, then the
    // offset with its high half XORed into its low 32 bits.
    int h = 1;
    h *= 1000003;
    h ^= tickets.hashCode();
    h *= 1000003;
    h ^= (sequenceNumberOffset >>> 32) ^ sequenceNumberOffset;
    return h;
  }

}
