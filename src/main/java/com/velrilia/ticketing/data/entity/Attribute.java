/*
 * A name/value pair whose value is stored as a string. It can be parcelled and read from or
 * written to JSON.
 */
package com.velrilia.ticketing.data.entity;

import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Attribute implements Parcelable {

    /**
     * Integers are stored in decimal form, so fromInt("seats", 3) holds the value "3".
     */
    public static Attribute fromInt(String name, int value) {
        return new AutoValue_Attribute(name, Integer.toString(value));
    }

    public static Attribute fromString(String name, String value) {
        return new AutoValue_Attribute(name, value);
    }

    public abstract String name();

    public abstract String value();

    /**
     * Returns the same adapter as $AutoValue_Attribute.jsonAdapter.
     */
    public static JsonAdapter<Attribute> jsonAdapter(Moshi moshi) {
        return new $AutoValue_Attribute.MoshiJsonAdapter(moshi);
    }

}
