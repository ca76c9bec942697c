/*
 * Registration request body, written by Moshi under the JSON names in its annotations. Instances
 * can only be made through the Builder, which collects the tenant id, OS type, Base64 public key
 * and hardware id and checks them in build. The getters expose the stored values for reading.
 */
package com.velrilia.ssg.signer.provider.api.model;

import com.squareup.moshi.Json;
import com.velrilia.ssg.push.internal.util.Validation;

public class AppInstanceRequest {
  @Json(name = "tenantId") private final String tenantId;
  @Json(name = "osType") private final String osType;
  /**
   * The Base64 public key is written under the JSON name publicKey, not under the field name.
   */
  @Json(name = "publicKey") private final String publicKeyBase64;
  @Json(name = "hardwareId") private final String hardwareId;

  private AppInstanceRequest(String tenantId, String osType, String publicKeyBase64, String hardwareId) {
    this.tenantId = tenantId;
    this.osType = osType;
    this.publicKeyBase64 = publicKeyBase64;
    this.hardwareId = hardwareId;
  }

  public String getHardwareId() {
    return hardwareId;
  }

  public String getOsType() {
    return osType;
  }

  public String getPublicKeyBase64() {
    return publicKeyBase64;
  }

  public String getTenantId() {
    return this.tenantId;
  }

  public static class Builder {
    private String tenantId;
    private String osType;
    private String publicKeyBase64;
    /**
     * Optional: build does not check it, so a request may carry a null hardware id.
     */
    private String hardwareId = null;

    /**
     * Only the tenant id, OS type and public key go through Validation.checkNotNullOrEmpty before
     * construction.
     */
    public AppInstanceRequest build() {
      Validation.checkNotNullOrEmpty(tenantId);
      Validation.checkNotNullOrEmpty(osType);
      Validation.checkNotNullOrEmpty(publicKeyBase64);

      return new AppInstanceRequest(
          tenantId,
          osType,
          publicKeyBase64,
          hardwareId);
    }

    public Builder setHardwareId(String hardwareId) {
      this.hardwareId = hardwareId;
      return this;
    }

    public Builder setOsType(String osType) {
      this.osType = osType;
      return this;
    }

    public Builder setPublicKeyBase64(String publicKeyBase64) {
      this.publicKeyBase64 = publicKeyBase64;
      return this;
    }

    public Builder setTenantId(String tenantId) {
      this.tenantId = tenantId;
      return this;
    }
  }


}
