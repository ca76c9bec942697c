/*
 * Immutable, Parcelable holder for a list of tickets together with a sequence number offset.
 * create builds the Parcelable implementation directly, and jsonAdapter supplies a Moshi adapter
 * for the same value.
 */
package com.velrilia.ticketing.data.entity.ticket;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@AutoValue
public abstract class TicketList implements Parcelable {

    public static TicketList create(List<Ticket> tickets, long sequenceNumberOffset) {
        return new AutoValue_TicketList(tickets, sequenceNumberOffset);
    }

    public static JsonAdapter<TicketList> jsonAdapter(final Moshi moshi) {
        return new $AutoValue_TicketList.MoshiJsonAdapter(moshi);
    }

    public abstract List<Ticket> tickets();
    public abstract long sequenceNumberOffset();
}
