/*
 * Turns push envelopes into OrderStatus events. Back-to-back equal envelopes are dropped first,
 * and only "OrderCompleted" and "OrderFailed" envelopes pass. These are grouped by type so each
 * group can parse its own JSON shape with Moshi. Completed orders map to COMPLETED with just the
 * order id, while failed orders also carry an error code and message. Work is subscribed on the
 * background scheduler and results are delivered on the main scheduler.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.push.handler.event.OrderStatus;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import dk.velrilia.projects.dmm.push.handler.payload.OrderCompletedJson;
import dk.velrilia.projects.dmm.push.handler.payload.OrderFailedJson;

import java.io.IOException;

import timber.log.Timber;
import rx.Observable;

public class OrderEventMapper implements Observable.Transformer<PushMessage, OrderStatus> {

    /**
     * Only its background and main schedulers are used.
     */
    private final SchedulerProvider apiClient;
    private final Moshi moshi;

    public OrderEventMapper(SchedulerProvider apiClient, Moshi moshi) {
        this.apiClient = apiClient;
        this.moshi = moshi;
    }

    @Override
    public Observable<OrderStatus> call(Observable<PushMessage> envelopes) {
        return envelopes
                .distinctUntilChanged()
                .filter(new rx.functions.Func1<PushMessage, Boolean>() {
                    @Override
                    public Boolean call(PushMessage envelope) {
                        String type = envelope.payloadType();
                        // Literal-first equals makes a null type fail rather than throw. These two
                        // strings must match the switch cases below.
                        return "OrderCompleted".equals(type) || "OrderFailed".equals(type);
                    }
                })
                .groupBy(new rx.functions.Func1<PushMessage, String>() {
                    @Override
                    public String call(PushMessage envelope) {
                        return envelope.payloadType();
                    }
                })
                .flatMap(new rx.functions.Func1<rx.observables.GroupedObservable<String, PushMessage>, Observable<OrderStatus>>() {
                    @Override
                    public Observable<OrderStatus> call(final rx.observables.GroupedObservable<String, PushMessage> grouped) {
                        // The switch selects the payload class and the resulting state for the
                        // whole group, based on its key.
                        switch (grouped.getKey()) {
                            case "OrderCompleted":
                                return grouped
                                        .map(new rx.functions.Func1<PushMessage, OrderCompletedJson>() {
                                            @Override
                                            public OrderCompletedJson call(PushMessage envelope) {
                                                // The adapter is looked up again for each envelope.
                                                JsonAdapter<OrderCompletedJson> adapter = moshi.adapter(OrderCompletedJson.class);
                                                try {
                                                    return adapter.fromJson(envelope.payload());
                                                } catch (IOException e) {
                                                    // An IOException from parsing is logged with the raw
                                                    // payload and rethrown as IllegalArgumentException.
                                                    // RxJava delivers that as onError, ending the merged
                                                    // stream for both groups.
                                                    String errorMessage = "Unable to parse jsonPayload=" + envelope.payload();
                                                    Timber.w(e, errorMessage);
                                                    throw new IllegalArgumentException(errorMessage, e);
                                                }
                                            }
                                        })
                                        .map(new rx.functions.Func1<OrderCompletedJson, OrderStatus>() {
                                            @Override
                                            public OrderStatus call(OrderCompletedJson orderCompletedJson) {
                                                // A completed order carries only its id; no error
                                                // fields are set.
                                                return OrderStatus.create(orderCompletedJson.getOrderId(), OrderStatus.OrderState.COMPLETED);
                                            }
                                        });
                            case "OrderFailed":
                                return grouped
                                        .map(new rx.functions.Func1<PushMessage, OrderFailedJson>() {
                                            @Override
                                            public OrderFailedJson call(PushMessage envelope) {
                                                JsonAdapter<OrderFailedJson> adapter = moshi.adapter(OrderFailedJson.class);
                                                try {
                                                    return adapter.fromJson(envelope.payload());
                                                } catch (IOException e) {
                                                    String errorMessage = "Unable to parse jsonPayload=" + envelope.payload();
                                                    Timber.w(e, errorMessage);
                                                    throw new IllegalArgumentException(errorMessage, e);
                                                }
                                            }
                                        })
                                        .map(new rx.functions.Func1<OrderFailedJson, OrderStatus>() {
                                            @Override
                                            public OrderStatus call(OrderFailedJson orderFailedJson) {
                                                // A failed order keeps the error code and message
                                                // exactly as parsed from the payload.
                                                return OrderStatus.create(orderFailedJson.getOrderId(), OrderStatus.OrderState.FAILED,
                                                        orderFailedJson.getErrorCode(), orderFailedJson.getErrorMessage());
                                            }
                                        });
                            // Not reached, since the filter admits only the two keys handled
                            // above.
                            default:
                                return null;
                        }
                    }
                })
                .subscribeOn(apiClient.backgroundScheduler())
                .observeOn(apiClient.mainScheduler());
    }

}
