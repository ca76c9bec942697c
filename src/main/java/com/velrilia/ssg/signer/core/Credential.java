package com.velrilia.ssg.signer.core;

import com.velrilia.ssg.push.internal.util.Validation;

/**
 * Issued by SSG at app registration time. A Credential is used to sign HTTP requests
 * out of an app.
 */
public final class Credential {
    private final String appInstanceId;
    private final String secret;

    /**
     * Both values are required; a null for either is rejected before any field is set.
     */
    public Credential(String appInstanceId, String secret) {
        Validation.checkNotNull("App Instance must not be null", appInstanceId);
        Validation.checkNotNull("Secret must not be null", secret);

        this.appInstanceId = appInstanceId;
        this.secret = secret;
    }

    /**
     * Identifies the entity that this Credential is used by. Services
     * rely on this id to identify who signs the requests they receive.
     * @return the id of the Credential
     */
    public String appInstanceId() {
        return appInstanceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Credential that = (Credential) o;

        // Two credentials are equal only when both the instance id and the secret match, so the
        // same id with another secret counts as a different credential.
        return appInstanceId.equals(that.appInstanceId) && secret.equals(that.secret);
    }

    @Override
    public int hashCode() {
        // Combines both fields, matching equals.
        int result = appInstanceId.hashCode();
        result = 31 * result + secret.hashCode();

        return result;
    }

    /**
     * Returns the secret which is used to sign the outgoing payloads.
     * @return a String with the secret key
     */
    public String secret() {
        return secret;
    }

    @Override
    public String toString() {
        // The secret is masked so that logging a credential never prints it.
        return "Credential{" +
               "appInstanceId='" + appInstanceId + '\'' +
               ", secret='***'" +
               '}';
    }
}
