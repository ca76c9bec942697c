/*
 * Fixes the signing order: the body hash and JWT claim headers go on first, because the
 * authorization step reads both of them from the builder.
 */
package com.velrilia.ssg.signer.core.internal.transformer;

public final class SsgTransformer extends CompoundTransformer {
    public SsgTransformer(ContentSha256Transformer contentSha256Transformer,
                          JwtClaimTransformer jwtClaimTransformer,
                          AuthorizationTransformer authorizationTransformer) {

        super(contentSha256Transformer, jwtClaimTransformer, authorizationTransformer);
    }
}
