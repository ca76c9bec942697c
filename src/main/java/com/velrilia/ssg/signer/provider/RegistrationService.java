/*
 * Retrofit declaration of a POST to appinstance, relative to the base URL, with the signed key in
 * the Api-Developer-Key header and the request as the body.
 */
package com.velrilia.ssg.signer.provider;

import com.velrilia.ssg.signer.provider.api.model.AppInstanceRequest;
import com.velrilia.ssg.signer.provider.api.model.AppInstanceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RegistrationService {
  @POST("appinstance")
  Call<AppInstanceResponse> createAppInstanceId(
      @Header("Api-Developer-Key") String apiDevKey,
      @Body AppInstanceRequest appInstanceRequest);
}
