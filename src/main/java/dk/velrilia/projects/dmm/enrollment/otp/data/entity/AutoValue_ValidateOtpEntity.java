/*
 * Concrete entity plus its Moshi adapter. fromJson reads an object into two local strings and
 * builds the entity through the null-checking constructor, while toJson always writes msisdn and
 * then otp. Both jsonAdapter factories return a new MoshiJsonAdapter, which looks up the String
 * adapter once for each field when it is constructed.
 */
package dk.velrilia.projects.dmm.enrollment.otp.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_ValidateOtpEntity extends $AutoValue_ValidateOtpEntity {

  AutoValue_ValidateOtpEntity(
      String msisdn,
      String otp) {
    super(msisdn, otp);
  }

  public static JsonAdapter<ValidateOtpEntity> jsonAdapter(Moshi moshi) {
    return new AutoValue_ValidateOtpEntity.MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ValidateOtpEntity> {
    private final JsonAdapter<String> msisdnAdapter;
    private final JsonAdapter<String> otpAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.msisdnAdapter = moshi.adapter(String.class);
      this.otpAdapter = moshi.adapter(String.class);
    }

    @Override
    public ValidateOtpEntity fromJson(JsonReader reader) throws IOException {
      String msisdn = null;
      String otp = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit JSON null is skipped as if the key were absent, so the field stays null and
        // the constructor then throws NullPointerException; for example
        // {"msisdn":null,"otp":"1234"} fails.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "msisdn": {
            msisdn = msisdnAdapter.fromJson(reader);
            break;
          }
          case "otp": {
            otp = otpAdapter.fromJson(reader);
            break;
          }
          // Unknown keys are skipped, so extra properties in the payload are tolerated.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ValidateOtpEntity(
          msisdn,
          otp);
    }

    @Override
    public void toJson(JsonWriter writer, ValidateOtpEntity object) throws IOException {
      writer.beginObject();
      writer.name("msisdn");
      msisdnAdapter.toJson(writer, object.msisdn());
      writer.name("otp");
      otpAdapter.toJson(writer, object.otp());
      writer.endObject();
    }
  }
}
