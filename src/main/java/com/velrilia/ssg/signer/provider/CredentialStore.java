package com.velrilia.ssg.signer.provider;

import com.velrilia.ssg.signer.core.Credential;

/**
 * Keeps the {@link Credential} issued at app registration.
 */
public interface CredentialStore {
    /** @return the stored credential, or null when there is none */
    Credential load();

    /**
     * A later load returns this credential.
     */
    void save(Credential credential);

    /**
     * After this, load returns null.
     */
    void clear();
}
