/*
 * Adds a Content-Sha256 header holding the Base64 form of the SHA-256 digest of the request body,
 * computed by HmacSigner.sha256. The header is always added, so the signing step finds it even on
 * requests with no body.
 */
package com.velrilia.ssg.signer.core.internal.transformer;

import com.velrilia.security.crypto.util.Base64Encoder;
import com.velrilia.security.crypto.util.HmacSigner;
import com.velrilia.ssg.signer.core.Request;

public class ContentSha256Transformer implements UNWHeaderTransformer {
    private String calcContentSha256Base64(Request request) {

        // Null and zero-length bodies both map to an empty header value, so a GET and an empty
        // POST produce the same value here.
        if (request.body() == null) {
            return EMPTY;
        } else {
            byte[] content = request.body();
            if (content != null && content.length > 0) {
                byte[] digest = HmacSigner.sha256(content);
                return Base64Encoder.encode(digest, false);
            } else {
                return EMPTY;
            }
        }
    }

    @Override
    public Request.Builder transform(Request.Builder builder) {
        Request.Builder withBody = builder;
        String          value    = calcContentSha256Base64(builder.build());
        withBody.addHeader(CONTENT_SHA_256, value);
        return withBody;
    }

    private static final String EMPTY = "";
}
