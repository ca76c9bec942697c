/*
 * Declares the Retrofit account endpoints. TicketingComponent creates it from the v1 instance, so
 * these relative paths resolve under "v1/api/", and each call yields an RxJava Observable wrapping
 * an SsgResponse.
 */
package com.velrilia.ticketing.data.api;

import com.velrilia.ssg.retrofit2.ExpectedSsgHttpErrors;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.api.dto.ChangePassword;
import com.velrilia.ticketing.data.entity.account.AccountState;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit based Account API
 */
public interface AccountApiService {

    @POST("account/app/account/resetpassword")
    rx.Observable<SsgResponse<Void>> resetPassword();

    /**
     * The ChangePassword DTO is sent as the request body.
     */
    @POST("account/app/account/updatepassword")
    @ExpectedSsgHttpErrors(200123)
    rx.Observable<SsgResponse<Void>> setPassword(@Body ChangePassword changePassword);

    @GET("account/app/account/state")
    rx.Observable<SsgResponse<AccountState>> getState();
}
