/*
 * Immutable value holder for one ticket event. The constructor rejects a null for any of the four
 * fields, so the accessors, equals, hashCode and toString use every field without null checks.
 * Equality and hashing are by value over type, message, creator and createdAt.
 */
package com.velrilia.ticketing.data.entity.ticket;

import java.util.Date;

final class AutoValue_TicketEvent extends TicketEvent {

  private final String type;
  private final String message;
  private final String creator;
  private final Date createdAt;

  AutoValue_TicketEvent(
      String type,
      String message,
      String creator,
      Date createdAt) {
    // Checks run in declaration order, so when several arguments are null the exception names only
    // the first of them, for example type.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (creator == null) {
      throw new NullPointerException("Null creator");
    }
    this.creator = creator;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
  }

  @Override public Date createdAt() {
    return createdAt;
  }

  @Override public String creator() {
    return creator;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TicketEvent, not only this class, and compares through the other object's
    // accessors.
    if (o instanceof TicketEvent) {
      TicketEvent that = (TicketEvent) o;
      return (this.type.equals(that.type()))
           && (this.message.equals(that.message()))
           && (this.creator.equals(that.creator()))
           && (this.createdAt.equals(that.createdAt()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash. Int
    // overflow wraps silently, and swapping the field order changes the result.
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= message.hashCode();
    h *= 1000003;
    h ^= creator.hashCode();
    h *= 1000003;
    h ^= createdAt.hashCode();
    return h;
  }

  @Override public String message() {
    return message;
  }

  @Override public String toString() {
    return "TicketEvent{"
         + "type=" + type + ", "
         + "message=" + message + ", "
         + "creator=" + creator + ", "
         + "createdAt=" + createdAt
        + "}";
  }

  @Override public String type() {
    return type;
  }

}
