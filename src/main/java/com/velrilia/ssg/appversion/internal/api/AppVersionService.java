package com.velrilia.ssg.appversion.internal.api;

import com.velrilia.ssg.retrofit2.ExpectedSsgHttpErrors;

import f.Call;
import f.c.GET;
import f.c.Header;

public interface AppVersionService {
    @ExpectedSsgHttpErrors(ErrorCode.APP_VERSION_INVALID)
    @GET("appversion/validity")
    Call<ValidityResponse> getValidity(@Header("App-Version") String appVersion);
}
