/*
 * An amount paired with a currency string. It can be parcelled and read from or written to JSON
 * through the adapter below.
 */
package com.velrilia.ticketing.data.entity;

import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Money implements Parcelable {

    /**
     * The amount is stored as given. A null currency throws NullPointerException.
     */
    public static Money create(long amount, String currency) {
        return new AutoValue_Money(amount, currency);
    }

    public abstract long amount();

    public abstract String currency();

    public static JsonAdapter<Money> jsonAdapter(Moshi moshi) {
        return new $AutoValue_Money.MoshiJsonAdapter(moshi);
    }

}
