/*
 * Turns push envelopes into CreditsAccountUpdate events. Envelopes are narrowed to three
 * credits-account payload types and split into one group per type. Each payload is parsed as
 * IdJson with Moshi, and its id is paired with the update kind that matches its group.
 * Subscription work runs on the background scheduler, and results are delivered on the main
 * scheduler.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.push.handler.event.CreditsAccountUpdate;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import dk.velrilia.projects.dmm.push.handler.payload.IdJson;

import java.io.IOException;

import timber.log.Timber;
import rx.Observable;

public class CreditsAccountEventMapper implements Observable.Transformer<PushMessage, CreditsAccountUpdate> {

    /**
     * Only its two schedulers are used here; no other call is made on it.
     */
    private final SchedulerProvider accountService;
    private final Moshi moshi;

    public CreditsAccountEventMapper(SchedulerProvider accountService, Moshi moshi) {
        this.accountService = accountService;
        this.moshi = moshi;
    }

    @Override
    public Observable<CreditsAccountUpdate> call(Observable<PushMessage> envelopes) {
        return envelopes
                .filter(new rx.functions.Func1<PushMessage, Boolean>() {
                    @Override
                    public Boolean call(PushMessage envelope) {
                        String type = envelope.payloadType();
                        // Literal-first equals makes a null payload type simply fail the filter.
                        // These three strings are also the only cases the switch below handles, so
                        // the two lists must change together.
                        return "CreditsAccountIssued".equals(type)
                                || "CreditsAccountUpdated".equals(type)
                                || "CreditsAccountSoonToExpire".equals(type);
                    }
                })
                .groupBy(new rx.functions.Func1<PushMessage, String>() {
                    @Override
                    public String call(PushMessage envelope) {
                        // groupBy keys on the type, giving at most three groups because of the
                        // filter above.
                        return envelope.payloadType();
                    }
                })
                .flatMap(new rx.functions.Func1<rx.observables.GroupedObservable<String, PushMessage>, Observable<CreditsAccountUpdate>>() {
                    @Override
                    public Observable<CreditsAccountUpdate> call(final rx.observables.GroupedObservable<String, PushMessage> grouped) {
                        // The key is captured once per group, so the second map knows the update
                        // kind without rereading the envelope.
                        final String type = grouped.getKey();
                        return grouped
                                .map(new rx.functions.Func1<PushMessage, IdJson>() {
                                    @Override
                                    public IdJson call(PushMessage envelope) {
                                        // The adapter is looked up again for each envelope rather
                                        // than held in a field.
                                        JsonAdapter<IdJson> adapter = moshi.adapter(IdJson.class);
                                        try {
                                            return adapter.fromJson(envelope.payload());
                                        } catch (IOException e) {
                                            // An IOException from parsing is logged with the raw
                                            // payload and rethrown as IllegalArgumentException.
                                            // RxJava turns that into onError, which ends this
                                            // stream for every group, so no later envelope is
                                            // mapped.
                                            String errorMessage = "Unable to parse jsonPayload=" + envelope.payload();
                                            Timber.w(e, errorMessage);
                                            throw new IllegalArgumentException(errorMessage, e);
                                        }
                                    }
                                })
                                .map(new rx.functions.Func1<IdJson, CreditsAccountUpdate>() {
                                    @Override
                                    public CreditsAccountUpdate call(IdJson idJson) {
                                        // For example, an envelope of type
                                        // "CreditsAccountSoonToExpire" lands in that group and
                                        // leaves as an update with the parsed id and kind EXPIRY.
                                        switch (type) {
                                            case "CreditsAccountIssued":
                                                return CreditsAccountUpdate.create(idJson.getId(), CreditsAccountUpdate.CreditsAccountUpdateType.ISSUED);
                                            case "CreditsAccountUpdated":
                                                return CreditsAccountUpdate.create(idJson.getId(), CreditsAccountUpdate.CreditsAccountUpdateType.UPDATED);
                                            case "CreditsAccountSoonToExpire":
                                                return CreditsAccountUpdate.create(idJson.getId(), CreditsAccountUpdate.CreditsAccountUpdateType.EXPIRY);
                                        }
                                        // Not reached in practice, since the filter admits only
                                        // the three keys handled above.
                                        return null;
                                    }
                                });
                    }
                })
                .subscribeOn(accountService.backgroundScheduler())
                .observeOn(accountService.mainScheduler());
    }

}
