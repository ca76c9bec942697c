package dk.velrilia.projects.dmm.push.handler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.push.handler.event.PaymentCardRegistered;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import dk.velrilia.projects.dmm.push.handler.payload.PaymentCardRegisteredJson;

import java.io.IOException;

import g.a.a_2;
import rx.f_2;

public class PaymentCardMapper implements f_2.c_2<PushMessage, PaymentCardRegistered> {

    private final SchedulerProvider apiClient;
    private final Moshi moshi;

    public PaymentCardMapper(SchedulerProvider apiClient, Moshi moshi) {
        this.apiClient = apiClient;
        this.moshi = moshi;
    }

    @Override
    public f_2<PaymentCardRegistered> call(f_2<PushMessage> envelopes) {
        return envelopes
                .e(new rx.c.f_2<PushMessage, Boolean>() {
                    @Override
                    public Boolean call(PushMessage envelope) {
                        return "PaymentCardRegistered".equals(envelope.payloadType());
                    }
                })
                .i(new rx.c.f_2<PushMessage, PaymentCardRegisteredJson>() {
                    @Override
                    public PaymentCardRegisteredJson call(PushMessage envelope) {
                        JsonAdapter<PaymentCardRegisteredJson> adapter = moshi.adapter(PaymentCardRegisteredJson.class);
                        try {
                            return adapter.fromJson(envelope.payload());
                        } catch (IOException e) {
                            String errorMessage = "Unable to parse jsonPayload=" + envelope.payload();
                            a_2.a(e, errorMessage);
                            throw new IllegalArgumentException(errorMessage, e);
                        }
                    }
                })
                .i(new rx.c.f_2<PaymentCardRegisteredJson, PaymentCardRegistered>() {
                    @Override
                    public PaymentCardRegistered call(PaymentCardRegisteredJson paymentCardRegisteredJson) {
                        return PaymentCardRegistered.create(paymentCardRegisteredJson.getCardId());
                    }
                })
                .b(apiClient.backgroundScheduler())
                .a(apiClient.mainScheduler());
    }

}
