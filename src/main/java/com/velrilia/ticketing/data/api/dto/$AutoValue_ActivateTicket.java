/*
 * Immutable holder for a single activation Date. Null is rejected at construction, so equals,
 * hashCode and toString can use the field without null checks. Equality accepts any ActivateTicket
 * and compares through its accessor.
 */
package com.velrilia.ticketing.data.api.dto;

import java.util.Date;

abstract class $AutoValue_ActivateTicket extends ActivateTicket {

  private final Date activationDateAndTime;

  $AutoValue_ActivateTicket(
      Date activationDateAndTime) {
    if (activationDateAndTime == null) {
      throw new NullPointerException("Null activationDateAndTime");
    }
    this.activationDateAndTime = activationDateAndTime;
  }

  @Override
  Date activationDateAndTime() {
    return activationDateAndTime;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ActivateTicket) {
      ActivateTicket that = (ActivateTicket) o;
      return (this.activationDateAndTime.equals(that.activationDateAndTime()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Starting from 1 and multiplying by 1000003 before the XOR mixes in the field hash, so with
    // one field the result is 1000003 ^ date.hashCode().
    h *= 1000003;
    h ^= this.activationDateAndTime.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ActivateTicket{"
        + "activationDateAndTime=" + activationDateAndTime
        + "}";
  }

}
