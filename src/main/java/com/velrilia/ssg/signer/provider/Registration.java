/*
 * Immutable holder of the values an app instance registers with. Before storing anything, the
 * constructor passes tenant id, OS type, developer key and developer secret to
 * Validation.checkNotNullOrEmpty. The hardware description is not passed to it.
 */
package com.velrilia.ssg.signer.provider;

import com.velrilia.ssg.push.internal.util.Validation;

/**
 * The app's registration data, sent when the app instance registers with SSG.
 */
public final class Registration {
    private final String tenantId;
    private final String osType;
    private final String hardwareDescription;
    private final String developerKey;
    private final String developerSecret;

    public Registration(String tenantId, String osType, String hardwareDescription, String developerKey, String developerSecret) {
        Validation.checkNotNullOrEmpty("Registration needs tenant, OS type, developer key and secret", tenantId, osType, developerKey, developerSecret);

        this.tenantId = tenantId;
        this.osType = osType;
        // This is the only field not handed to the check, so it is stored here as given, even when
        // null or empty.
        this.hardwareDescription = hardwareDescription;
        this.developerKey = developerKey;
        this.developerSecret = developerSecret;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getOsType() {
        return osType;
    }

    public String getHardwareDescription() {
        return hardwareDescription;
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public String getDeveloperSecret() {
        return developerSecret;
    }
}
