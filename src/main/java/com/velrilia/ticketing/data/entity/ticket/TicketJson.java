/*
 * Immutable ticket shape used for JSON, declared for AutoValue, whose Moshi adapter is reached
 * through jsonAdapter. Unlike Ticket, it has its own id accessor and a single Price instead of
 * Money price and VAT. Its externalTicketId is not marked Nullable. Instances come from builder()
 * or from the adapter, which reads a JSON object field by field.
 */
package com.velrilia.ticketing.data.entity.ticket;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.ticketing.data.entity.product.Price;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

@AutoValue
public abstract class TicketJson {

    public static JsonAdapter<TicketJson> jsonAdapter(final Moshi moshi) {
        return new AutoValue_TicketJson.MoshiJsonAdapter(moshi);
    }

    /**
     * Lists the same three constants as Ticket.State but is a distinct enum type. Moshi's enum
     * adapter maps JSON strings to these constants by name.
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

    public abstract long id();
    public abstract long accountRef();
    public abstract long orderRef();
    public abstract String provider();
    public abstract String productType();
    public abstract Date createdAt();
    /**
     * Marked Nullable because the adapter omits these keys when they are null and leaves them null
     * when reading a missing key.
     */
    @Nullable public abstract Date activeAt();
    @Nullable public abstract Date expiresAt();
    public abstract Price price();

    public abstract long validityDuration();
    public abstract long sequenceNumber();
    public abstract State state();
    public abstract String externalTicketId();
    @Nullable public abstract HashMap<String, String> attributes();

    // list of attached passengers
    @Nullable public abstract List<TicketPassenger> passengers();

    public static Builder builder() {
        return new $AutoValue_TicketJson.Builder();
    }

    /**
     * Properties not marked Nullable must be set before build(). The JSON adapter calls the
     * constructor directly and does not go through this builder.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder id(long id);
        public abstract Builder accountRef(long accountRef);
        public abstract Builder orderRef(long orderRef);
        public abstract Builder provider(String provider);
        public abstract Builder productType(String productType);
        public abstract Builder createdAt(Date createdAt);
        public abstract Builder activeAt(Date activeAt);
        public abstract Builder expiresAt(Date expiresAt);
        public abstract Builder price(Price price);
        public abstract Builder validityDuration(long validityDuration);
        public abstract Builder sequenceNumber(long sequenceNumber);
        public abstract Builder state(State state);
        public abstract Builder externalTicketId(String externalTicketId);
        public abstract Builder attributes(HashMap<String, String> attributes);
        public abstract Builder passengers(List<TicketPassenger> commutePassengers);

        public abstract TicketJson build();
    }
}
