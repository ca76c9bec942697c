/*
 * Declares the Retrofit endpoint that posts a push registration body to consumer/register and
 * returns a Call for the parsed reply.
 */
package com.velrilia.ssg.push.internal.api;

import com.velrilia.ssg.push.internal.api.model.RegistrationRequestBody;
import com.velrilia.ssg.push.internal.api.model.RegistrationResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SsgPushService {

  @POST("consumer/register")
  Call<RegistrationResponseBody> register(@Body RegistrationRequestBody requestBody);
}
