/*
 * Adds an Api-Jwt-Claim header carrying the Base64 form of a small JSON claim. A fresh token is
 * made on every call, so each signed request gets its own issue time and identifier.
 */
package com.velrilia.ssg.signer.core.internal.transformer;

import com.velrilia.security.crypto.util.Base64Encoder;
import com.velrilia.ssg.signer.core.Request;
import com.velrilia.ssg.signer.core.internal.model.JsonWebToken;

import java.io.UnsupportedEncodingException;

public class JwtClaimTransformer implements UNWHeaderTransformer {
    private static String calcJwtClaimBase64() {
        JsonWebToken jwt = JsonWebToken.createWithTimeStamp();

        byte[] bytes;

        try {
            // The UTF-8 bytes of the JSON are what get Base64-encoded, so the header value is
            // plain ASCII.
            bytes = jwt.toJson().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            bytes = null;
        }
        return Base64Encoder.encode(bytes, false);
    }

    @Override
    public Request.Builder transform(Request.Builder builder) {
        builder.addHeader(API_JWT_CLAIM, calcJwtClaimBase64());
        return builder;
    }
}
