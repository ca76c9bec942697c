/*
 * Parcelable implementation of TicketList. writeToParcel stores the ticket list and then the
 * offset, and CREATOR reads them back in that same order.
 */
package com.velrilia.ticketing.data.entity.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_TicketList extends $AutoValue_TicketList {

  public static final Parcelable.Creator<AutoValue_TicketList> CREATOR = new Parcelable.Creator<AutoValue_TicketList>() {
    @Override
    public AutoValue_TicketList createFromParcel(Parcel in) {
      return new AutoValue_TicketList(
        in.readArrayList(Ticket.class.getClassLoader()), 
        in.readLong()
      );
    }

    @Override
    public AutoValue_TicketList[] newArray(int size) {
      return new AutoValue_TicketList[size];
    }
  };

  AutoValue_TicketList(
      final List<Ticket> tickets, 
      final long sequenceNumberOffset) {
    super(tickets, sequenceNumberOffset);
  }



  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(tickets());
    dest.writeLong(sequenceNumberOffset());
  }

}
