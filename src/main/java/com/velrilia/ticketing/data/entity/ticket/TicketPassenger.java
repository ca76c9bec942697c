package com.velrilia.ticketing.data.entity.ticket;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/**
 * A passenger type and the number of passengers of that type on a ticket.
 */
@AutoValue
public abstract class TicketPassenger implements Parcelable {

  /**
   * Stores type and count as given. Nothing here rejects a zero or negative count.
   */
  public static TicketPassenger create(String type, int count) {
    return new AutoValue_TicketPassenger(type, count);
  }

  /**
   * Type of passenger(s).
   */
  public abstract String type();

  /**
   * Number of passengers of this type.
   */
  public abstract int count();

  /**
   * JSON is handled by its own Moshi adapter, apart from the Parcelable form.
   */
  public static JsonAdapter<TicketPassenger> jsonAdapter(final Moshi moshi) {
    return new $AutoValue_TicketPassenger.MoshiJsonAdapter(moshi);
  }
}
