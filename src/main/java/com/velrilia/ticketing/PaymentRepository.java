/*
 * Payment method operations: rename a card, get info for registering a new card, read the methods
 * from the network or the cache, unregister cards in bulk, and read only the cached list.
 */
package com.velrilia.ticketing;

import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.api.dto.CardRegistrationInfo;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import rx.Completable;
import rx.Observable;

public interface PaymentRepository {

    Completable setCardAlias(long paymentMethodId, String alias);

    Observable<SsgResponse<CardRegistrationInfo>> getRegistrationInfo();

    Observable<PaymentMethods> getPaymentMethods(boolean update);

    Observable<Long> unregisterCards(long[] identifiers);

    Observable<PaymentMethods> getCachedPaymentMethods();
}
