/*
 * Retrofit interface for payment card and payment method endpoints, each returning an RxJava
 * Observable of SsgResponse. The current calls sit under payment/app, and the deprecated ones use
 * the older payment/card paths.
 */
package com.velrilia.ticketing.data.api;

import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.api.dto.CardAlias;
import com.velrilia.ticketing.data.api.dto.CardRegistrationInfo;
import com.velrilia.ticketing.data.entity.payment.Card;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import java.util.List;

import rx.Observable;

public interface PaymentApiService {

    @GET("payment/app/card/registration")
    Observable<SsgResponse<CardRegistrationInfo>> registrationInfo();

    /**
     * Sends the alias as the JSON body for the card whose id fills the path.
     */
    @PUT("payment/app/card/{id}/alias")
    Observable<SsgResponse<Void>> setCardAlias(@Path("id") long paymentCardId, @Body CardAlias cardAlias);

    @DELETE("payment/app/card/{id}")
    Observable<SsgResponse<Void>> unregisterCard(@Path("id") long paymentCardId);

    @GET("payment/app/method")
    Observable<SsgResponse<PaymentMethods>> paymentMethods();

    //CHECKSTYLE OFF MethodName
    @Deprecated
    @DELETE("payment/card/{id}/attribute/")
    Observable<SsgResponse> clearAttributes(@Path("id") long paymentCardId);

    /**
     * Like clearAttributes and updateCardAttribute, this returns a raw SsgResponse with no body
     * type.
     */
    @Deprecated
    @PUT("payment/card/{id}")
    Observable<SsgResponse> updateCard(@Path("id") long paymentCardId);

    /**
     * This is the only deprecated call whose SsgResponse has a typed body, a list of Card.
     */
    @Deprecated
    @GET("payment/card")
    Observable<SsgResponse<List<Card>>> paymentCards();

    //CHECKSTYLE ON MethodName

    @Deprecated
    @PUT("payment/card/{id}/attribute")
    Observable<SsgResponse> updateCardAttribute(@Path("id") long paymentCardId);
}
