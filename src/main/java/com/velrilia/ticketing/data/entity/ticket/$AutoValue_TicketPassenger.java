/*
 * Converts a passenger entry to and from a JSON object with the keys type and count. The String
 * and int adapters are resolved once in the MoshiJsonAdapter constructor and reused.
 */
package com.velrilia.ticketing.data.entity.ticket;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_TicketPassenger extends $$AutoValue_TicketPassenger {

  $AutoValue_TicketPassenger(
      final String type,
      final int count) {
    super(
        type,
        count);
  }

  public static JsonAdapter<TicketPassenger> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TicketPassenger> {
    private final JsonAdapter<String> typeAdapter;
    private final JsonAdapter<Integer> countAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.typeAdapter = moshi.adapter(String.class);
      this.countAdapter = moshi.adapter(int.class);
    }

    @Override public TicketPassenger fromJson(JsonReader reader) throws IOException {
      String type = null;
      // These defaults hold when a key is missing or explicitly null; for example, {"count":2}
      // yields type null and count 2.
      int count = 0;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "type": {
            type = typeAdapter.fromJson(reader);
            break;
          }
          case "count": {
            count = countAdapter.fromJson(reader);
            break;
          }
          // Any other key is skipped without error.
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_TicketPassenger(
          type, count);
    }

    /**
     * Writes type, then count; count is boxed to Integer for its adapter.
     */
    @Override public void toJson(JsonWriter writer, TicketPassenger object) throws IOException {
      writer.beginObject();
      writer.name("type");
      typeAdapter.toJson(writer, object.type());
      writer.name("count");
      countAdapter.toJson(writer, object.count());
      writer.endObject();
    }
  }
}
