/*
 * Reads and writes a ticket list as a JSON object with the keys tickets and sequenceNumberOffset.
 * The Moshi adapters are looked up once per MoshiJsonAdapter and reused for every call.
 */
package com.velrilia.ticketing.data.entity.ticket;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_TicketList extends $$AutoValue_TicketList {

  $AutoValue_TicketList(
      final List<Ticket> tickets,
      final long sequenceNumberOffset) {
    super(
        tickets,
        sequenceNumberOffset);
  }

  /**
   * Returns a new adapter bound to the given Moshi instance.
   */
  public static JsonAdapter<TicketList> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TicketList> {
    private final JsonAdapter<List<Ticket>> ticketsAdapter;
    private final JsonAdapter<Long> sequenceNumberOffsetAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Builds the List<Ticket> type, so Moshi supplies a list adapter that handles each element
      // as a Ticket.
      this.ticketsAdapter = moshi.adapter(
          Types.newParameterizedType(List.class, Ticket.class));
      this.sequenceNumberOffsetAdapter = moshi.adapter(long.class);
    }

    @Override public TicketList fromJson(JsonReader reader) throws IOException {
      List<Ticket> tickets = null;
      long sequenceNumberOffset = 0L;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit null is skipped, so tickets stays null and sequenceNumberOffset stays 0,
        // just as when the key is absent.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "tickets": {
            tickets = ticketsAdapter.fromJson(reader);
            break;
          }
          case "sequenceNumberOffset": {
            sequenceNumberOffset = sequenceNumberOffsetAdapter.fromJson(reader);
            break;
          }
          // Unknown keys are skipped, so extra fields in the input pass without error.
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_TicketList(
          tickets, sequenceNumberOffset);
    }

    /**
     * Always writes both keys in this order; a null tickets list is handed to the list adapter as
     * it is.
     */
    @Override public void toJson(JsonWriter writer, TicketList object) throws IOException {
      writer.beginObject();
      writer.name("tickets");
      ticketsAdapter.toJson(writer, object.tickets());
      writer.name("sequenceNumberOffset");
      sequenceNumberOffsetAdapter.toJson(writer, object.sequenceNumberOffset());
      writer.endObject();
    }
  }
}
