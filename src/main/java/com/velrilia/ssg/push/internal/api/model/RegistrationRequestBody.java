/*
 * Holds the JSON request body for push registration; Moshi writes both fields under their @Json
 * names, and PUSH_PROVIDER_GCM is a ready provider value for the second argument.
 */
package com.velrilia.ssg.push.internal.api.model;

import com.squareup.moshi.Json;

public class RegistrationRequestBody {

  public static final String PUSH_PROVIDER_GCM = "GCM";

  @Json(name = "pushToken")
  public final String pushToken;

  @Json(name = "pushProvider")
  public final String pushProvider;

  public RegistrationRequestBody(String pushToken, String pushProvider) {
    this.pushToken = pushToken;
    this.pushProvider = pushProvider;
  }

  @Override
  public String toString() {
    return "RegistrationRequestBody{" +
        "pushToken='" + pushToken + '\'' +
        ", pushProvider='" + pushProvider + '\'' +
        '}';
  }
}
