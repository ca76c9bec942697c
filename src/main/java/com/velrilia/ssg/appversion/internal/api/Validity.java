/*
 * Abstract read-only shape of a validity record. jsonAdapter hands Moshi the streaming adapter
 * from AutoValue_Validity, which builds AutoValue_Validity instances when reading.
 */
package com.velrilia.ssg.appversion.internal.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Date;

public abstract class Validity {
    public abstract String label();

    public abstract String description();

    public abstract String identifier();

    public abstract boolean warning();

    public abstract Date validTo();

    public static JsonAdapter<Validity> jsonAdapter(Moshi moshi) {
        return new AutoValue_Validity.MoshiJsonAdapter(moshi);
    }
}
