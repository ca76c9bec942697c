/*
 * Passes every order operation straight to OrderApiService, with no cache, filtering or error
 * handling. The place-order calls hand back the SsgResponse as received.
 */
package com.velrilia.ticketing;

import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.api.OrderApiService;
import com.velrilia.ticketing.data.api.dto.CardRegistrationInfo;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;
import com.velrilia.ticketing.data.entity.order.OrderId;
import com.velrilia.ticketing.data.entity.order.OrderState;

import java.util.HashMap;

import rx.Observable;

public class OrderRepositoryImpl implements OrderRepository {

    private final OrderApiService apiService;

    /**
     * The constructor is package-private, so instances are made from inside
     * com.velrilia.ticketing.
     */
    OrderRepositoryImpl(OrderApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<OrderId> createOrder() {
        // A new order is created with an empty map as the request argument.
        return apiService.createOrder(new HashMap<String, String>());
    }

    @Override
    public Observable<OrderState> getOrderState(long orderId) {
        return apiService.getOrderState(orderId);
    }

    @Override
    public Observable<SsgResponse<Void>> placeOrderWithExistingPaymentMethod(long orderId, PlaceOrder placeOrder) {
        return apiService.placeOrderWithExistingPaymentMethod(orderId, placeOrder);
    }

    @Override
    public Observable<SsgResponse<CardRegistrationInfo>> placeOrderWithNewPaymentMethod(long orderId, PlaceOrder placeOrder) {
        return apiService.placeOrderWithNewPaymentMethod(orderId, placeOrder);
    }
}
