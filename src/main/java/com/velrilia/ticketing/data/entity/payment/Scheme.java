/*
 * Card scheme read from JSON through the Moshi adapter: a required name and an optional logo URL.
 */
package com.velrilia.ticketing.data.entity.payment;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class Scheme {

    public static JsonAdapter<Scheme> jsonAdapter(final Moshi moshi) {
        return AutoValue_Scheme.jsonAdapter(moshi);
    }

    public abstract String name();
    @Nullable public abstract String logoUrl();
}
