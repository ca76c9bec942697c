/*
 * Holds a passenger type and a count as an immutable value, with the type required to be non-null
 * and equality and hashing over both fields.
 */
package com.velrilia.ticketing.data.entity.ticket;

abstract class $$AutoValue_TicketPassenger extends TicketPassenger {

  private final String type;
  private final int count;

  $$AutoValue_TicketPassenger(
      String type,
      int count) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    // count is not range-checked, so zero or negative counts are stored as given.
    this.count = count;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public int count() {
    return count;
  }

  @Override
  public String toString() {
    return "TicketPassenger{"
        + "type=" + type + ", "
        + "count=" + count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TicketPassenger) {
      TicketPassenger that = (TicketPassenger) o;
      return (this.type.equals(that.type()))
           && (this.count == that.count());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    // Being an int, count needs no folding and is XORed in as it is.
    h ^= count;
    return h;
  }

}
