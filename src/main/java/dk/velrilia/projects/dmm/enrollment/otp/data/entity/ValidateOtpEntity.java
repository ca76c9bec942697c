/*
 * Public face of the msisdn/OTP request body: create builds the concrete value and jsonAdapter
 * supplies its Moshi adapter, with both JSON keys fixed by the @Json names.
 */
package dk.velrilia.projects.dmm.enrollment.otp.data.entity;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class ValidateOtpEntity {

  /**
   * The first argument becomes msisdn(), and neither argument may be null.
   */
  public static ValidateOtpEntity create(String phoneNumber, String otp) {
    return new AutoValue_ValidateOtpEntity(phoneNumber, otp);
  }

  public static JsonAdapter<ValidateOtpEntity> jsonAdapter(Moshi moshi) {
    return new AutoValue_ValidateOtpEntity.MoshiJsonAdapter(moshi);
  }

  /** Subscriber msisdn. */
  @Json(name = "msisdn")
  public abstract String msisdn();

  /** Entered OTP */
  @Json(name = "otp")
  public abstract String otp();
}
