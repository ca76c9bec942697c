package dk.velrilia.projects.dmm.push.handler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import dk.velrilia.projects.dmm.push.handler.payload.TicketListUpdatedJson;

import java.io.IOException;

public class TicketSequenceExtractor implements rx.f_2.c_2 {

  private final SchedulerProvider session;
  private final Moshi moshi;

  public TicketSequenceExtractor(SchedulerProvider session, Moshi moshi) {
    this.session = session;
    this.moshi = moshi;
  }

  public rx.f_2<Long> extract(rx.f_2<PushMessage> events) {
    return events
        .e(new rx.c.f_2() {
          public Boolean isTicketListUpdated(PushMessage input) {
            return "TicketListUpdated".equals(input.payloadType());
          }

          @Override public Object call(Object o) {
            return isTicketListUpdated((PushMessage)o);
          }
        })
        .i(new rx.c.f_2() {
          public Long toTicketSequence(PushMessage input) {
            JsonAdapter<TicketListUpdatedJson> jsonAdapter = moshi.adapter(TicketListUpdatedJson.class);
            try {
              return jsonAdapter.fromJson(input.payload()).getTicketSequence();
            } catch (IOException e) {
              String msg = "Unable to parse jsonPayload=" + input.payload();
              g.a.a_2.a(e, msg);
              throw new IllegalArgumentException(msg, e);
            }
          }

          @Override public Object call(Object o) {
            return toTicketSequence((PushMessage)o);
          }
        })
        .b(session.backgroundScheduler())
        .a(session.mainScheduler());
  }

  @Override public Object call(Object o) {
    return extract((rx.f_2<PushMessage>)o);
  }

}
