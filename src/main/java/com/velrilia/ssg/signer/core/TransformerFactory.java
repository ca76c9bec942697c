/*
 * Builds transformers for callers outside the internal package, either one header step alone or
 * the full signing chain. createSsgTransformer makes fresh instances, so each chain owns its
 * steps, and its argument order sets the order in which headers are added.
 */
package com.velrilia.ssg.signer.core;

import com.velrilia.ssg.signer.core.internal.transformer.AuthorizationTransformer;
import com.velrilia.ssg.signer.core.internal.transformer.ContentSha256Transformer;
import com.velrilia.ssg.signer.core.internal.transformer.JwtClaimTransformer;
import com.velrilia.ssg.signer.core.internal.transformer.SsgTransformer;

public final class TransformerFactory {
    public static Transformer createAuthorizationTransformer(CredentialProvider credentialProvider) {
        return new AuthorizationTransformer(credentialProvider);
    }

    public static Transformer createContentSha256Transformer() {
        return new ContentSha256Transformer();
    }

    public static Transformer createJwtClaimTransformer() {
        return new JwtClaimTransformer();
    }

    /**
     * Only the authorization step needs credentials; the hash and claim steps work from the
     * request and the clock alone.
     */
    public static Transformer createSsgTransformer(CredentialProvider credentialProvider) {
        return new SsgTransformer(new ContentSha256Transformer(),
                                  new JwtClaimTransformer(),
                                  new AuthorizationTransformer(credentialProvider));
    }
}
