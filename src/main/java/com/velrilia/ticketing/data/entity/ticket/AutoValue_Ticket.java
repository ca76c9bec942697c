/*
 * Lets a ticket travel in an Android Parcel: writeToParcel writes the sixteen values in
 * constructor order, and CREATOR reads them back in that same order, so the two must change
 * together. Each of the optional values activeAt, expiresAt and attributes is preceded by an int
 * marker, 0 for present and 1 for null. The state travels as its enum name, and attributes go
 * through a shared AttributeListHashMapTypeAdapter.
 */
package com.velrilia.ticketing.data.entity.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrilia.ticketing.data.api.AttributeListHashMapTypeAdapter;
import com.velrilia.ticketing.data.entity.Money;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

final class AutoValue_Ticket extends $AutoValue_Ticket {

  /**
   * One shared adapter instance serves both reading and writing the attributes.
   */
  private static final AttributeListHashMapTypeAdapter ATTRIBUTE_LIST_HASH_MAP_TYPE_ADAPTER =
      new AttributeListHashMapTypeAdapter();

  public static final Parcelable.Creator<AutoValue_Ticket> CREATOR
      = new Parcelable.Creator<AutoValue_Ticket>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_Ticket createFromParcel(Parcel in) {
      // The reads mirror writeToParcel step by step; reading any value out of turn would shift
      // every later read.
      return new AutoValue_Ticket(
          in.readLong(), 
          in.readLong(), 
          in.readLong(), 
          in.readString(), 
          in.readString(), 
          (Date) in.readSerializable(), 
          (in.readInt() == 0) ? (Date) in.readSerializable() : null, 
          (in.readInt() == 0) ? (Date) in.readSerializable() : null, 
          (Money) in.readParcelable(Money.class.getClassLoader()), 
          (Money) in.readParcelable(Money.class.getClassLoader()), 
          in.readLong(), 
          in.readLong(), 
          Ticket.State.valueOf(in.readString()), 
          in.readString(), 
          (in.readInt() == 0) ? ATTRIBUTE_LIST_HASH_MAP_TYPE_ADAPTER.fromParcel(in) : null, 
          (List<TicketPassenger>) in.readArrayList(TicketPassenger.class.getClassLoader()));
    }

    @Override
    public AutoValue_Ticket[] newArray(int size) {
      return new AutoValue_Ticket[size];
    }
  };

  AutoValue_Ticket(
      final long id,
      final long accountRef,
      final long orderRef,
      final String provider,
      final String productType,
      final Date createdAt,
      final Date activeAt,
      final Date expiresAt,
      final Money price,
      final Money priceVat,
      final long validityDuration,
      final long sequenceNumber,
      final Ticket.State state,
      final String externalTicketId,
      final HashMap<String, String> attributes,
      final List<TicketPassenger> passengers) {
    super(
        id,
        accountRef,
        orderRef,
        provider,
        productType,
        createdAt,
        activeAt,
        expiresAt,
        price,
        priceVat,
        validityDuration,
        sequenceNumber,
        state,
        externalTicketId,
        attributes,
        passengers);
  }

  /**
   * No file descriptors are written, so no special content flags are reported.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id());
    dest.writeLong(this.accountRef());
    dest.writeLong(this.orderRef());
    dest.writeString(this.provider());
    dest.writeString(this.productType());
    // Written without a marker, unlike the two optional dates that follow.
    dest.writeSerializable(this.createdAt());
    // Marker 1 means null with nothing after it; 0 means a serialized Date follows.
    if (this.activeAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.activeAt());
    }
    if (this.expiresAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.expiresAt());
    }
    dest.writeParcelable(this.price(), flags);
    dest.writeParcelable(this.priceVat(), flags);
    dest.writeLong(this.validityDuration());
    dest.writeLong(this.sequenceNumber());
    // Written by name; on reading, Ticket.State.valueOf throws IllegalArgumentException if the
    // name matches no constant.
    dest.writeString(this.state().name());
    dest.writeString(this.externalTicketId());
    if (this.attributes() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      ATTRIBUTE_LIST_HASH_MAP_TYPE_ADAPTER.toParcel(this.attributes(), dest);
    }
    // Needs no marker, because writeList records a null list itself, and readArrayList rebuilds
    // the elements with TicketPassenger's class loader.
    dest.writeList(this.passengers());
  }

}
