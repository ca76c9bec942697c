/*
 * Wraps a single State enum value (OPEN, SUBMITTED, PROCESSING, COMPLETED or FAILED) in a value
 * object, with a create factory and a Moshi JSON adapter.
 */
package com.velrilia.ticketing.data.entity.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class OrderState {

    public enum State {
        OPEN, SUBMITTED, PROCESSING, COMPLETED, FAILED
    }

    public abstract State state();

    public static OrderState create(State state) {
        return new AutoValue_OrderState(state);
    }

    public static JsonAdapter<OrderState> jsonAdapter (Moshi moshi) {
        return new AutoValue_OrderState.MoshiJsonAdapter(moshi);
    }
}
