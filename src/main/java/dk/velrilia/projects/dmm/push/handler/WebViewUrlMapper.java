/*
 * Turns "urlToOpenInWebView" push envelopes into Notification events by parsing the JSON payload
 * straight into Notification with Moshi. Notification is the type that supplies title, content and
 * linkUrl to GeneralNotificationSubscriber. Subscription runs on the background scheduler and
 * results are delivered on the main scheduler.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.push.handler.event.Notification;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import java.io.IOException;

import timber.log.Timber;
import rx.Observable;

public class WebViewUrlMapper implements Observable.Transformer<PushMessage, Notification> {

    private final SchedulerProvider apiClient;
    private final Moshi moshi;

    public WebViewUrlMapper(SchedulerProvider apiClient, Moshi moshi) {
        this.apiClient = apiClient;
        this.moshi = moshi;
    }

    @Override
    public Observable<Notification> call(Observable<PushMessage> envelopes) {

        return envelopes
                .filter(new rx.functions.Func1<PushMessage, Boolean>() {
                    @Override
                    public Boolean call(PushMessage envelope) {
                        // Exact, case-sensitive match. An envelope with a null type is dropped.
                        return "urlToOpenInWebView".equals(envelope.payloadType());
                    }
                })
                .map(new rx.functions.Func1<PushMessage, Notification>() {
                    @Override
                    public Notification call(PushMessage envelope) {
                        // The payload JSON must fit Notification's shape directly; no separate
                        // payload class sits in between.
                        JsonAdapter<Notification> adapter = moshi.adapter(Notification.class);
                        try {
                            return adapter.fromJson(envelope.payload());
                        } catch (IOException e) {
                            // A parse failure is logged with the raw payload and rethrown as
                            // IllegalArgumentException. RxJava turns it into onError, which ends
                            // the stream for all later envelopes.
                            String errorMessage = "Unable to parse jsonPayload=" + envelope.payload();
                            Timber.w(e, errorMessage);
                            throw new IllegalArgumentException(errorMessage, e);
                        }
                    }
                })
                .subscribeOn(apiClient.backgroundScheduler())
                .observeOn(apiClient.mainScheduler());
    }

}
