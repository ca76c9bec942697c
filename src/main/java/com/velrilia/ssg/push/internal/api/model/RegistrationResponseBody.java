/*
 * Holds the JSON reply to push registration, which Moshi maps from the userId, pushToken,
 * pushProvider and tenantId keys; toString prints all four values, push token included.
 */
package com.velrilia.ssg.push.internal.api.model;

import com.squareup.moshi.Json;

public class RegistrationResponseBody {

  @Json(name = "userId")
  public final String userId;

  @Json(name = "pushToken")
  public final String pushToken;

  @Json(name = "pushProvider")
  public final String pushProvider;

  @Json(name = "tenantId")
  public final String tenantId;

  /**
   * All fields are final, so an instance never changes after construction.
   */
  public RegistrationResponseBody(String userId, String pushToken, String pushProvider, String tenantId) {
    this.userId = userId;
    this.pushToken = pushToken;
    this.pushProvider = pushProvider;
    this.tenantId = tenantId;
  }

  @Override
  public String toString() {
    return "RegistrationResponseBody{" +
        "userId='" + userId + '\'' +
        ", pushToken='" + pushToken + '\'' +
        ", pushProvider='" + pushProvider + '\'' +
        ", tenantId='" + tenantId + '\'' +
        '}';
  }
}
