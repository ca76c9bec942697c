/*
 * Concrete activation request plus its Moshi adapter. The adapter reads and writes a JSON object
 * with one activationDateAndTime member, using the Date adapter that the supplied Moshi instance
 * provides.
 */
package com.velrilia.ticketing.data.api.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Date;

final class AutoValue_ActivateTicket extends $AutoValue_ActivateTicket {
  AutoValue_ActivateTicket(
      Date activationDateAndTime) {
    super(activationDateAndTime);
  }

  public static JsonAdapter<ActivateTicket> jsonAdapter(Moshi moshi) {
    return new AutoValue_ActivateTicket.MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ActivateTicket> {
    private final JsonAdapter<Date> activationDateAndTimeAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The Date adapter is looked up once per adapter instance, so the date format is whatever
      // that Moshi instance supplies for Date.
      this.activationDateAndTimeAdapter = moshi.adapter(Date.class);
    }

    @Override public ActivateTicket fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Date activationDateAndTime = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // JSON nulls and unknown member names are both skipped, leaving the local at null; a
        // repeated name overwrites the earlier value.
        if (reader.peek() != JsonReader.Token.NULL) {
          switch (_name) {
            case "activationDateAndTime": {
              activationDateAndTime = activationDateAndTimeAdapter.fromJson(reader);
              break;
            }
            default: {
              reader.skipValue();
            }
          }
        } else {
          reader.skipValue();
        }
      }
      reader.endObject();
      // If the member was absent or null, the constructor receives null and throws
      // NullPointerException with "Null activationDateAndTime".
      return new AutoValue_ActivateTicket(
          activationDateAndTime);
    }

    @Override public void toJson(JsonWriter writer, ActivateTicket object) throws IOException {
      writer.beginObject();
      writer.name("activationDateAndTime");
      activationDateAndTimeAdapter.toJson(writer, object.activationDateAndTime());
      writer.endObject();
    }
  }
}
