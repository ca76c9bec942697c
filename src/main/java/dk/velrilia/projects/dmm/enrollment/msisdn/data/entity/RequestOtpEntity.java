/*
 * Public entry point for the OTP request body: create builds the value from its msisdn, and
 * jsonAdapter supplies the Moshi adapter that serializes it as an object with an "msisdn" field.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.data.entity;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class RequestOtpEntity {

    @Json(name = "msisdn")
    public abstract String msisdn();

    public static RequestOtpEntity create(String msisdn) {
        return new AutoValue_RequestOtpEntity(msisdn);
    }

    public static JsonAdapter<RequestOtpEntity> jsonAdapter(Moshi moshi) {
        return new AutoValue_RequestOtpEntity.MoshiJsonAdapter(moshi);
    }

}
