/*
 * Immutable value holding a subscriber msisdn and an OTP string; it rejects nulls at construction,
 * and its equality, hashing and toString depend only on those two fields, so any ValidateOtpEntity
 * with equal fields compares equal.
 */
package dk.velrilia.projects.dmm.enrollment.otp.data.entity;

import com.squareup.moshi.Json;

abstract class $AutoValue_ValidateOtpEntity extends ValidateOtpEntity {

  private final String msisdn;

  private final String otp;

  $AutoValue_ValidateOtpEntity(
      String msisdn,
      String otp) {
    // Both fields are required, and a null in either stops construction here, so the JSON reader
    // must find both keys.
    if (msisdn == null) {
      throw new NullPointerException("Null msisdn");
    }
    this.msisdn = msisdn;
    if (otp == null) {
      throw new NullPointerException("Null otp");
    }
    this.otp = otp;
  }

  @Json(name = "msisdn")
  @Override
  public String msisdn() {
    return msisdn;
  }

  @Json(name = "otp")
  @Override
  public String otp() {
    return otp;
  }

  @Override
  public String toString() {
    return "ValidateOtpEntity{"
        + "msisdn=" + msisdn + ", "
        + "otp=" + otp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ValidateOtpEntity) {
      ValidateOtpEntity that = (ValidateOtpEntity) o;
      return (this.msisdn.equals(that.msisdn()))
           && (this.otp.equals(that.otp()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running value by 1000003 and then XOR-ing in the
    // field hash, so the order of fields affects the result.
    int h = 1;
    h *= 1000003;
    h ^= this.msisdn.hashCode();
    h *= 1000003;
    h ^= this.otp.hashCode();
    return h;
  }

}
