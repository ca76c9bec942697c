/*
 * Abstract response holding one Validity; jsonAdapter returns the streaming adapter defined in
 * AutoValue_ValidityResponse.
 */
package com.velrilia.ssg.appversion.internal.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class ValidityResponse {
    public abstract Validity validity();

    public static JsonAdapter<ValidityResponse> jsonAdapter(Moshi moshi) {
        return new AutoValue_ValidityResponse.MoshiJsonAdapter(moshi);
    }
}
