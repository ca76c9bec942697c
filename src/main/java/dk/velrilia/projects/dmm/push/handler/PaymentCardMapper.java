/*
 * Turns "PaymentCardRegistered" push envelopes into PaymentCardRegistered events. The JSON payload
 * is parsed with Moshi, and only the id is kept. Subscription runs on the background scheduler and
 * results are delivered on the main scheduler, so no grouping is needed because only one type is
 * handled.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.push.handler.event.PaymentCardRegistered;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import dk.velrilia.projects.dmm.push.handler.payload.PaymentCardRegisteredJson;

import java.io.IOException;

import timber.log.Timber;
import rx.Observable;

public class PaymentCardMapper implements Observable.Transformer<PushMessage, PaymentCardRegistered> {

    /**
     * Only its two schedulers are used.
     */
    private final SchedulerProvider apiClient;
    private final Moshi moshi;

    public PaymentCardMapper(SchedulerProvider apiClient, Moshi moshi) {
        this.apiClient = apiClient;
        this.moshi = moshi;
    }

    @Override
    public Observable<PaymentCardRegistered> call(Observable<PushMessage> envelopes) {
        return envelopes
                .filter(new rx.functions.Func1<PushMessage, Boolean>() {
                    @Override
                    public Boolean call(PushMessage envelope) {
                        // An exact, case-sensitive match is required. A null payload type fails
                        // the check instead of throwing.
                        return "PaymentCardRegistered".equals(envelope.payloadType());
                    }
                })
                .map(new rx.functions.Func1<PushMessage, PaymentCardRegisteredJson>() {
                    @Override
                    public PaymentCardRegisteredJson call(PushMessage envelope) {
                        // The adapter is looked up again for each envelope.
                        JsonAdapter<PaymentCardRegisteredJson> adapter = moshi.adapter(PaymentCardRegisteredJson.class);
                        try {
                            return adapter.fromJson(envelope.payload());
                        } catch (IOException e) {
                            // A parse failure is logged with the raw payload and rethrown as
                            // IllegalArgumentException. RxJava turns it into onError, which ends
                            // this stream so later registrations are not mapped.
                            String errorMessage = "Unable to parse jsonPayload=" + envelope.payload();
                            Timber.w(e, errorMessage);
                            throw new IllegalArgumentException(errorMessage, e);
                        }
                    }
                })
                .map(new rx.functions.Func1<PaymentCardRegisteredJson, PaymentCardRegistered>() {
                    @Override
                    public PaymentCardRegistered call(PaymentCardRegisteredJson paymentCardRegisteredJson) {
                        // Only the id survives into the event; any other fields in the JSON object
                        // are dropped.
                        return PaymentCardRegistered.create(paymentCardRegisteredJson.getId());
                    }
                })
                .subscribeOn(apiClient.backgroundScheduler())
                .observeOn(apiClient.mainScheduler());
    }

}
