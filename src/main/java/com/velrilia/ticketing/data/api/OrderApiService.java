/*
 * Retrofit interface for order endpoints, where each call returns an RxJava Observable. The two
 * checkout methods post a PlaceOrder to the same URL. They differ only in their expected error
 * codes and in the body type their SsgResponse carries.
 */
package com.velrilia.ticketing.data.api;

import static com.velrilia.ticketing.data.api.ErrorCode.INVALID_PASSWORD;
import static com.velrilia.ticketing.data.api.ErrorCode.INVALID_PASSWORD_EXCEEDED_FAILED_ATTEMPT_LIMIT;
import static com.velrilia.ticketing.data.api.ErrorCode.ORDER_ITEM_NOT_ACTIVE;
import static com.velrilia.ticketing.data.api.ErrorCode.ORDER_NOT_IN_ACTIVE_OR_ELIGIBLE_STATE;

import com.velrilia.ssg.retrofit2.ExpectedSsgHttpErrors;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.api.dto.CardRegistrationInfo;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;
import com.velrilia.ticketing.data.entity.order.OrderId;
import com.velrilia.ticketing.data.entity.order.OrderState;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.Map;

import rx.Observable;

public interface OrderApiService {

    @POST("order/app/order")
    Observable<OrderId> createOrder(@Body Map<String, String> empty);

    /**
     * This checkout lists INVALID_PASSWORD and the attempt-limit code as expected, on top of the
     * two codes the new-card checkout also lists.
     */
    @ExpectedSsgHttpErrors({
            INVALID_PASSWORD,
            INVALID_PASSWORD_EXCEEDED_FAILED_ATTEMPT_LIMIT,
            ORDER_ITEM_NOT_ACTIVE,
            ORDER_NOT_IN_ACTIVE_OR_ELIGIBLE_STATE,
    })
    @POST("order/app/order/{orderId}/checkout")
    Observable<SsgResponse<Void>> placeOrderWithExistingPaymentMethod(
            @Path("orderId") Long orderId,
            @Body PlaceOrder order);

    /**
     * This uses the same endpoint, but the response body is read as CardRegistrationInfo.
     */
    @ExpectedSsgHttpErrors({
            ORDER_ITEM_NOT_ACTIVE,
            ORDER_NOT_IN_ACTIVE_OR_ELIGIBLE_STATE,
    })
    @POST("order/app/order/{orderId}/checkout")
    Observable<SsgResponse<CardRegistrationInfo>> placeOrderWithNewPaymentMethod(
            @Path("orderId") Long orderId,
            @Body PlaceOrder order);

    /**
     * This call takes a primitive long id, where the checkout calls take a boxed Long.
     */
    @GET("order/app/order/{orderId}/state")
    Observable<OrderState> getOrderState(@Path("orderId") long orderId);
}
