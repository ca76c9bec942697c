/*
 * Concrete RequestOtpEntity plus a Moshi adapter that reads and writes it as a JSON object with
 * one "msisdn" string field. fromJson walks the object's keys, keeps the msisdn value, skips
 * everything else and then builds the entity; toJson writes the single field back out.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_RequestOtpEntity extends $AutoValue_RequestOtpEntity {

    AutoValue_RequestOtpEntity(
            String msisdn) {
        super(msisdn);
    }

    public static JsonAdapter<RequestOtpEntity> jsonAdapter(Moshi moshi) {
        return new AutoValue_RequestOtpEntity.MoshiJsonAdapter(moshi);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<RequestOtpEntity> {

        private final JsonAdapter<String> msisdnAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.msisdnAdapter = moshi.adapter(String.class);
        }

        @Override
        public RequestOtpEntity fromJson(JsonReader reader) throws IOException {
            // Per-property values
            String msisdn = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonName = reader.nextName();
                // An explicit JSON null is skipped just like an absent key, so both cases leave
                // msisdn null.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (jsonName) {
                    case "msisdn":
                        msisdn = this.msisdnAdapter.fromJson(reader);
                        break;
                    // Unknown keys are consumed with skipValue so the reader stays positioned on
                    // the next name.
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // If no non-null msisdn was found, the constructor throws NullPointerException("Null
            // msisdn") and no entity is returned.
            return new AutoValue_RequestOtpEntity(msisdn);
        }

        @Override
        public void toJson(JsonWriter writer, RequestOtpEntity object) throws IOException {
            writer.beginObject();
            writer.name("msisdn");
            this.msisdnAdapter.toJson(writer, object.msisdn());
            writer.endObject();
        }

    }

}
