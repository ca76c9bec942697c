/*
 * Registration reply holding a request id and the app instance. The app instance carries its id
 * and the secret encrypted for the public key that was sent; RegistrationCredentialProvider reads
 * the id and decrypts the secret.
 */
package com.velrilia.ssg.signer.provider.api.model;

import com.velrilia.ssg.push.internal.util.Validation;

public class AppInstanceResponse {
  private final AppInstance appInstance;
  private final String requestId;

  public AppInstanceResponse(AppInstance appInstance, String requestId) {
    this.appInstance = appInstance;
    this.requestId = requestId;
  }

  public AppInstance getAppInstance() {
    return appInstance;
  }

  public String getRequestId() {
    return requestId;
  }

  public static class AppInstance {
    private final String appInstanceId;
    private final String encryptedSecret;

    /**
     * Both values pass Validation.checkNotNullOrEmpty whenever this constructor is called.
     */
    public AppInstance(String appInstanceId, String encryptedSecret) {
      Validation.checkNotNullOrEmpty(appInstanceId);
      Validation.checkNotNullOrEmpty(encryptedSecret);

      this.appInstanceId = appInstanceId;
      this.encryptedSecret = encryptedSecret;
    }

    public String getAppInstanceId() {
      return appInstanceId;
    }

    public String getEncryptedSecret() {
      return encryptedSecret;
    }
  }
}
