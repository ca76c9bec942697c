/*
 * Holds one long ticketSequence, the value TicketSequenceExtractor reads from parsed payloads;
 * jsonAdapter returns the Moshi adapter for an object with a ticketSequence field.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class TicketListUpdatedJson {

  public abstract long getTicketSequence();

  public static JsonAdapter<TicketListUpdatedJson> jsonAdapter(Moshi moshi) {
    return new TicketListUpdatedJsonValue.TicketListUpdatedJsonValueAdapter(moshi);
  }
}
