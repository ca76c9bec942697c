/*
 * Order operations: create an order, read its state by id, and place it either with an existing
 * payment method or with a new one, which returns card registration info.
 */
package com.velrilia.ticketing;

import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.api.dto.CardRegistrationInfo;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;
import com.velrilia.ticketing.data.entity.order.OrderId;
import com.velrilia.ticketing.data.entity.order.OrderState;

import rx.Observable;

public interface OrderRepository {

    Observable<OrderId> createOrder();

    Observable<OrderState> getOrderState(long orderId);

    Observable<SsgResponse<Void>> placeOrderWithExistingPaymentMethod(long orderId, PlaceOrder placeOrder);

    Observable<SsgResponse<CardRegistrationInfo>> placeOrderWithNewPaymentMethod(long orderId, PlaceOrder placeOrder);

}
