package dk.velrilia.projects.dmm.push.handler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.push.handler.event.OrderStatus;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import dk.velrilia.projects.dmm.push.handler.payload.OrderCompletedJson;
import dk.velrilia.projects.dmm.push.handler.payload.OrderFailedJson;

import java.io.IOException;

import g.a.a_2;
import rx.f_2;

public class OrderEventMapper implements f_2.c_2<PushMessage, OrderStatus> {

    private final SchedulerProvider apiClient;
    private final Moshi moshi;

    public OrderEventMapper(SchedulerProvider apiClient, Moshi moshi) {
        this.apiClient = apiClient;
        this.moshi = moshi;
    }

    @Override
    public f_2<OrderStatus> call(f_2<PushMessage> envelopes) {
        return envelopes
                .h()
                .e(new rx.c.f_2<PushMessage, Boolean>() {
                    @Override
                    public Boolean call(PushMessage envelope) {
                        String type = envelope.payloadType();
                        return "OrderCompleted".equals(type) || "OrderFailed".equals(type);
                    }
                })
                .h(new rx.c.f_2<PushMessage, String>() {
                    @Override
                    public String call(PushMessage envelope) {
                        return envelope.payloadType();
                    }
                })
                .f(new rx.c.f_2<rx.d.c_2<String, PushMessage>, f_2<OrderStatus>>() {
                    @Override
                    public f_2<OrderStatus> call(final rx.d.c_2<String, PushMessage> grouped) {
                        switch (grouped.t()) {
                            case "OrderCompleted":
                                return grouped
                                        .i(new rx.c.f_2<PushMessage, OrderCompletedJson>() {
                                            @Override
                                            public OrderCompletedJson call(PushMessage envelope) {
                                                JsonAdapter<OrderCompletedJson> adapter = moshi.adapter(OrderCompletedJson.class);
                                                try {
                                                    return adapter.fromJson(envelope.payload());
                                                } catch (IOException e) {
                                                    String errorMessage = "Unable to parse jsonPayload=" + envelope.payload();
                                                    a_2.a(e, errorMessage);
                                                    throw new IllegalArgumentException(errorMessage, e);
                                                }
                                            }
                                        })
                                        .i(new rx.c.f_2<OrderCompletedJson, OrderStatus>() {
                                            @Override
                                            public OrderStatus call(OrderCompletedJson orderCompletedJson) {
                                                return OrderStatus.create(orderCompletedJson.getOrderId(), OrderStatus.OrderState2.COMPLETED);
                                            }
                                        });
                            case "OrderFailed":
                                return grouped
                                        .i(new rx.c.f_2<PushMessage, OrderFailedJson>() {
                                            @Override
                                            public OrderFailedJson call(PushMessage envelope) {
                                                JsonAdapter<OrderFailedJson> adapter = moshi.adapter(OrderFailedJson.class);
                                                try {
                                                    return adapter.fromJson(envelope.payload());
                                                } catch (IOException e) {
                                                    String errorMessage = "Unable to parse jsonPayload=" + envelope.payload();
                                                    a_2.a(e, errorMessage);
                                                    throw new IllegalArgumentException(errorMessage, e);
                                                }
                                            }
                                        })
                                        .i(new rx.c.f_2<OrderFailedJson, OrderStatus>() {
                                            @Override
                                            public OrderStatus call(OrderFailedJson orderFailedJson) {
                                                return OrderStatus.create(orderFailedJson.getOrderId(), OrderStatus.OrderState2.FAILED,
                                                        orderFailedJson.getErrorCode(), orderFailedJson.getErrorMessage());
                                            }
                                        });
                            default:
                                return null;
                        }
                    }
                })
                .b(apiClient.backgroundScheduler())
                .a(apiClient.mainScheduler());
    }

}
