package com.velrilia.ssg.signer.provider;

import com.velrilia.ssg.signer.core.Credential;

/**
 * Keeps the credential for the life of the process only.
 */
class MemoryStore implements CredentialStore {
    /**
     * Volatile so that a save on one thread is seen by loads on other threads. There is no other
     * locking.
     */
    private volatile Credential credential;

    @Override
    public Credential load() {
        return credential;
    }

    @Override
    public void save(Credential credential) {
        this.credential = credential;
    }

    @Override
    public void clear() {
        credential = null;
    }
}
