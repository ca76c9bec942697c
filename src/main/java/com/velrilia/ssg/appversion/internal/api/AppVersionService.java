/*
 * Retrofit endpoint that asks the server about the app version sent in the App-Version header and
 * returns a ValidityResponse; ErrorCode.APP_VERSION_INVALID is declared as an expected error.
 */
package com.velrilia.ssg.appversion.internal.api;

import com.velrilia.ssg.retrofit2.ExpectedSsgHttpErrors;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface AppVersionService {
    @ExpectedSsgHttpErrors(ErrorCode.APP_VERSION_INVALID)
    @GET("appversion/validity")
    Call<ValidityResponse> getValidity(@Header("App-Version") String appVersion);
}
