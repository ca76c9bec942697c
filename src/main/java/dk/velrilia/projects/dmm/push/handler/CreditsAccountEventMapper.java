package dk.velrilia.projects.dmm.push.handler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.push.handler.event.CreditsAccountUpdate;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import dk.velrilia.projects.dmm.push.handler.payload.IdJson;

import java.io.IOException;

import g.a.a_2;
import rx.f_2;

public class CreditsAccountEventMapper implements f_2.c_2<PushMessage, CreditsAccountUpdate> {

    private final SchedulerProvider accountService;
    private final Moshi moshi;

    public CreditsAccountEventMapper(SchedulerProvider accountService, Moshi moshi) {
        this.accountService = accountService;
        this.moshi = moshi;
    }

    @Override
    public f_2<CreditsAccountUpdate> call(f_2<PushMessage> envelopes) {
        return envelopes
                .e(new rx.c.f_2<PushMessage, Boolean>() {
                    @Override
                    public Boolean call(PushMessage envelope) {
                        String type = envelope.payloadType();
                        return "CreditsAccountIssued".equals(type)
                                || "CreditsAccountUpdated".equals(type)
                                || "CreditsAccountSoonToExpire".equals(type);
                    }
                })
                .h(new rx.c.f_2<PushMessage, String>() {
                    @Override
                    public String call(PushMessage envelope) {
                        return envelope.payloadType();
                    }
                })
                .f(new rx.c.f_2<rx.d.c_2<String, PushMessage>, f_2<CreditsAccountUpdate>>() {
                    @Override
                    public f_2<CreditsAccountUpdate> call(final rx.d.c_2<String, PushMessage> grouped) {
                        final String type = grouped.t();
                        return grouped
                                .i(new rx.c.f_2<PushMessage, IdJson>() {
                                    @Override
                                    public IdJson call(PushMessage envelope) {
                                        JsonAdapter<IdJson> adapter = moshi.adapter(IdJson.class);
                                        try {
                                            return adapter.fromJson(envelope.payload());
                                        } catch (IOException e) {
                                            String errorMessage = "Unable to parse jsonPayload=" + envelope.payload();
                                            a_2.a(e, errorMessage);
                                            throw new IllegalArgumentException(errorMessage, e);
                                        }
                                    }
                                })
                                .i(new rx.c.f_2<IdJson, CreditsAccountUpdate>() {
                                    @Override
                                    public CreditsAccountUpdate call(IdJson idJson) {
                                        switch (type) {
                                            case "CreditsAccountIssued":
                                                return CreditsAccountUpdate.create(idJson.getId(), CreditsAccountUpdate.CreditsAccountUpdateType.ISSUED);
                                            case "CreditsAccountUpdated":
                                                return CreditsAccountUpdate.create(idJson.getId(), CreditsAccountUpdate.CreditsAccountUpdateType.UPDATED);
                                            case "CreditsAccountSoonToExpire":
                                                return CreditsAccountUpdate.create(idJson.getId(), CreditsAccountUpdate.CreditsAccountUpdateType.EXPIRY);
                                        }
                                        return null;
                                    }
                                });
                    }
                })
                .b(accountService.backgroundScheduler())
                .a(accountService.mainScheduler());
    }

}
