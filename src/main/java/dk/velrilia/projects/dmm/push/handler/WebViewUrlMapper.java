package dk.velrilia.projects.dmm.push.handler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.push.handler.event.Notification;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import java.io.IOException;

import g.a.a_2;
import rx.f_2;

public class WebViewUrlMapper implements f_2.c_2<PushMessage, Notification> {

    private final SchedulerProvider apiClient;
    private final Moshi moshi;

    public WebViewUrlMapper(SchedulerProvider apiClient, Moshi moshi) {
        this.apiClient = apiClient;
        this.moshi = moshi;
    }

    @Override
    public f_2<Notification> call(f_2<PushMessage> envelopes) {

        return envelopes
                .e(new rx.c.f_2<PushMessage, Boolean>() {
                    @Override
                    public Boolean call(PushMessage envelope) {
                        return "urlToOpenInWebView".equals(envelope.payloadType());
                    }
                })
                .i(new rx.c.f_2<PushMessage, Notification>() {
                    @Override
                    public Notification call(PushMessage envelope) {
                        JsonAdapter<Notification> adapter = moshi.adapter(Notification.class);
                        try {
                            return adapter.fromJson(envelope.payload());
                        } catch (IOException e) {
                            String errorMessage = "Unable to parse jsonPayload=" + envelope.payload();
                            a_2.a(e, errorMessage);
                            throw new IllegalArgumentException(errorMessage, e);
                        }
                    }
                })
                .b(apiClient.backgroundScheduler())
                .a(apiClient.mainScheduler());
    }

}
