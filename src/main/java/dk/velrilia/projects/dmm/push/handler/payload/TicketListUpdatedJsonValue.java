/*
 * Concrete TicketListUpdatedJson, paired with a streaming Moshi adapter that reads an object field
 * by field into a ticketSequence and writes it back as a single field.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class TicketListUpdatedJsonValue extends TicketListUpdatedJsonBase {

  TicketListUpdatedJsonValue(long ticketSequence) {
    super(ticketSequence);
  }

  public static final class TicketListUpdatedJsonValueAdapter extends JsonAdapter<TicketListUpdatedJson> {

    private final JsonAdapter<Long> longAdapter;

    public TicketListUpdatedJsonValueAdapter(Moshi moshi) {
      this.longAdapter = moshi.adapter(long.class);
    }

    /**
     * An absent ticketSequence, or one whose value is JSON null, leaves the result at 0, and
     * unknown keys are skipped, so {"ticketSequence": 8, "x": 1} reads as 8 while {} reads as 0.
     */
    @Override public TicketListUpdatedJson fromJson(JsonReader reader) throws IOException {
      long ticketSequence = 0;

      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A long cannot hold null, so a null value is skipped and treated like a missing key.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "ticketSequence": {
            ticketSequence = longAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new TicketListUpdatedJsonValue(ticketSequence);
    }

    /**
     * Always writes the ticketSequence field, even when it is 0.
     */
    @Override public void toJson(JsonWriter writer, TicketListUpdatedJson value) throws IOException {
      writer.beginObject();
      writer.name("ticketSequence");
      longAdapter.toJson(writer, value.getTicketSequence());
      writer.endObject();
    }
  }
}
