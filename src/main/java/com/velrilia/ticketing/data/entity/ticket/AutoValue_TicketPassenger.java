/*
 * Parcelable implementation of TicketPassenger that writes type then count, and reads them back
 * through CREATOR in that order. Swapping either side would misalign the string and int reads.
 */
package com.velrilia.ticketing.data.entity.ticket;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TicketPassenger extends $AutoValue_TicketPassenger {

  public static final Parcelable.Creator<AutoValue_TicketPassenger> CREATOR = new Parcelable.Creator<AutoValue_TicketPassenger>() {
    @Override
    public AutoValue_TicketPassenger createFromParcel(Parcel in) {
      return new AutoValue_TicketPassenger(
        in.readString(), 
        in.readInt()
      );
    }

    @Override
    public AutoValue_TicketPassenger[] newArray(int size) {
      return new AutoValue_TicketPassenger[size];
    }
  };

  AutoValue_TicketPassenger(
      final String type, 
      final int count) {
    super(type, count);
  }



  @Override
  public int describeContents() {
    // A value of 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type());
    dest.writeInt(count());
  }

}
