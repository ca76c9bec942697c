package com.velrilia.ssg.signer.core;

/**
 * OkHttpSigner exposes its provider through this narrower type, so callers can drop credentials
 * without being able to fetch them.
 */
public interface CredentialInvalidator {
    /**
     * Signals to drop any existing credentials and dispose any resource related to them.
     */
    void invalidateCredentials();
}
