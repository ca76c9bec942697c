/*
 * Wraps a single name value, with a factory and a Moshi adapter factory that both hand off to the
 * concrete AutoValue_FareType class.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class FareType {
    public static FareType create(String name) {
        return new AutoValue_FareType(name);
    }

    public abstract String name();

    public static JsonAdapter<FareType> jsonAdapter(Moshi moshi) {
        return new AutoValue_FareType.MoshiJsonAdapter(moshi);
    }
}
