/*
 * Turns a PushMessage stream into the ticket sequence numbers carried by messages whose payload
 * type is TicketListUpdated. All other messages are dropped. Each remaining payload is parsed from
 * JSON with Moshi, and its ticketSequence is emitted as a Long. Work is subscribed on the
 * background scheduler and delivered on the main scheduler. The raw call method lets an instance
 * be handed to compose.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import dk.velrilia.projects.dmm.push.handler.payload.TicketListUpdatedJson;

import java.io.IOException;

public class TicketSequenceExtractor implements rx.Observable.Transformer {

  private final SchedulerProvider session;
  private final Moshi moshi;

  public TicketSequenceExtractor(SchedulerProvider session, Moshi moshi) {
    this.session = session;
    this.moshi = moshi;
  }

  public rx.Observable<Long> extract(rx.Observable<PushMessage> events) {
    return events
        .filter(new rx.functions.Func1() {
          // Calling equals on the literal means a message with a null payloadType is filtered out
          // instead of throwing.
          public Boolean isTicketListUpdated(PushMessage input) {
            return "TicketListUpdated".equals(input.payloadType());
          }

          @Override public Object call(Object o) {
            return isTicketListUpdated((PushMessage)o);
          }
        })
        .map(new rx.functions.Func1() {
          public Long toTicketSequence(PushMessage input) {
            JsonAdapter<TicketListUpdatedJson> jsonAdapter = moshi.adapter(TicketListUpdatedJson.class);
            try {
              return jsonAdapter.fromJson(input.payload()).getTicketSequence();
            } catch (IOException e) {
              String msg = "Unable to parse jsonPayload=" + input.payload();
              timber.log.Timber.w(e, msg);
              // Throwing inside map sends the failure downstream as onError and ends this stream;
              // the raw payload is logged as a warning first.
              throw new IllegalArgumentException(msg, e);
            }
          }

          @Override public Object call(Object o) {
            return toTicketSequence((PushMessage)o);
          }
        })
        .subscribeOn(session.backgroundScheduler())
        .observeOn(session.mainScheduler());
  }

  @Override public Object call(Object o) {
    return extract((rx.Observable<PushMessage>)o);
  }

}
