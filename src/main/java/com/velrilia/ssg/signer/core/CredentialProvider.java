package com.velrilia.ssg.signer.core;

import java.io.IOException;

/**
 * Every provider can also drop the credentials it hands out.
 */
public interface CredentialProvider extends CredentialInvalidator {
    /**
     * @return the Credential
     * @throws IOException we could not retrieve the credentials for some reason.
     */
    Credential fetchCredentials() throws IOException;
}
