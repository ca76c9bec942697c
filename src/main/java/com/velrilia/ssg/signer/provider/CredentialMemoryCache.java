/*
 * Memory layer over a CredentialStore. Reads try memory first and fall back to the store. Writes
 * and clears go to the store before memory.
 */
package com.velrilia.ssg.signer.provider;

import com.velrilia.ssg.signer.core.Credential;

/**
 * Write-through memory cache in front of a persistent {@link CredentialStore}.
 */
class CredentialMemoryCache extends MemoryStore {
    private final CredentialStore store;

    CredentialMemoryCache(CredentialStore store) {
        this.store = store;
    }

    @Override
    public Credential load() {
        Credential credential = super.load();
        if (credential == null) {
            credential = store.load();
            // A null from the store is cached as null, so memory stays empty and the next load
            // asks the store again.
            super.save(credential);
        }
        return credential;
    }

    @Override
    public void save(Credential credential) {
        store.save(credential);
        super.save(credential);
    }

    @Override
    public void clear() {
        store.clear();
        super.clear();
    }
}
