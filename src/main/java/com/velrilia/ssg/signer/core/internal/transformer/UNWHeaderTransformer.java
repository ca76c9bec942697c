/*
 * Header names shared by the signing steps: the first two are written first, then read when the
 * Authorization value is signed.
 */
package com.velrilia.ssg.signer.core.internal.transformer;

import com.velrilia.ssg.signer.core.Transformer;

public interface UNWHeaderTransformer extends Transformer {
    String CONTENT_SHA_256 = "Content-Sha256";
    String API_JWT_CLAIM   = "Api-Jwt-Claim";
    String AUTHORIZATION   = "Authorization";
}
