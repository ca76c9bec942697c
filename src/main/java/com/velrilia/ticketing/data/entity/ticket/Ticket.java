/*
 * Immutable ticket value, declared for AutoValue, that can go into a Parcel and carries an id
 * through HasId. Prices are Money values with a separate VAT amount. activeAt, expiresAt,
 * externalTicketId, attributes and passengers may be null. New tickets come from builder() and
 * changed ones from the with methods, and isActive judges activity from expiresAt alone.
 */
package com.velrilia.ticketing.data.entity.ticket;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.velrilia.ticketing.data.entity.HasId;
import com.velrilia.ticketing.data.entity.Money;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

@AutoValue
public abstract class Ticket implements Parcelable, HasId {

    /**
     * Lists the same three constants as TicketJson.State but is a distinct enum type, so moving a
     * state between the two needs an explicit mapping by name.
     */
    public enum State {

        ISSUED("ISSUED"),
        REFUNDED("REFUNDED"),
        CANCELLED("CANCELLED");

        private final String state;

        State(String state) {
            this.state = state;
        }
    }

    public abstract long accountRef();
    public abstract long orderRef();
    public abstract String provider();
    public abstract String productType();
    public abstract Date createdAt();
    public abstract @Nullable Date activeAt();
    public abstract @Nullable Date expiresAt();
    public abstract Money price();
    public abstract Money priceVat();

    public abstract long validityDuration();
    public abstract long sequenceNumber();
    public abstract State state();
    public abstract @Nullable String externalTicketId();
    public abstract @Nullable HashMap<String, String> attributes();

    // list of attached passengers
    public abstract @Nullable List<TicketPassenger> passengers();

    /**
     * Returns true only when expiresAt is set and strictly later than now; activeAt is not
     * consulted. For example, with expiresAt at 10:00, now at 09:59 gives true and now at exactly
     * 10:00 gives false. A null expiresAt always gives false.
     */
    public boolean isActive(Date now) {
        Date expiresAt = expiresAt();
        return expiresAt != null && expiresAt.after(now);
    }

    public static Builder builder() {
        return new $$AutoValue_Ticket.Builder();
    }
    /**
     * Each with method takes the new value of one property and returns a Ticket carrying that
     * value, leaving the other properties as they were.
     */
    public abstract Ticket withId(long id);
    public abstract Ticket withAccountRef(long accountRef);
    public abstract Ticket withOrderRef(long orderRef);
    public abstract Ticket withProvider(String provider);
    public abstract Ticket withProductType(String productType);
    public abstract Ticket withCreatedAt(Date createdAt);
    public abstract Ticket withActiveAt(Date activeAt);
    public abstract Ticket withExpiresAt(Date expiredAt);
    public abstract Ticket withPrice(Money price);
    public abstract Ticket withPriceVat(Money priceVat);
    public abstract Ticket withValidityDuration(long validityDuration);
    public abstract Ticket withSequenceNumber(long sequenceNumber);
    public abstract Ticket withState(State state);
    public abstract Ticket withExternalTicketId(String externalTicketId);
    public abstract Ticket withAttributes(HashMap<String, String> attributes);
    public abstract Ticket withPassengers(List<TicketPassenger> passengers);

    /**
     * Every property not marked Nullable must be set before build(), which AutoValue's builder
     * checks. The Nullable ones may be left unset and come out null.
     */
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder id(long id);
        public abstract Builder accountRef(long accountRef);
        public abstract Builder orderRef(long orderRef);
        public abstract Builder provider(String provider);
        public abstract Builder productType(String productType);
        public abstract Builder createdAt(Date createdAt);
        public abstract Builder activeAt(Date activeAt);
        public abstract Builder expiresAt(Date expiresAt);
        public abstract Builder price(Money price);
        public abstract Builder priceVat(Money vat);
        public abstract Builder validityDuration(long validityDuration);
        public abstract Builder sequenceNumber(long sequenceNumber);
        public abstract Builder state(State state);
        public abstract Builder externalTicketId(String externalTicketId);
        public abstract Builder attributes(HashMap<String, String> attributes);
        public abstract Builder passengers(List<TicketPassenger> commutePassengers);

        public abstract Ticket build();
    }
}
