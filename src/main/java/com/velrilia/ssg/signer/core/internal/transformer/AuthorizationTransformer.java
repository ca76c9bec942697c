/*
 * Computes the Authorization header value appInstanceId:signature for a request. transform fetches
 * the credential and builds a newline-joined string from the method, the URL path, the
 * Content-Sha256 and Api-Jwt-Claim headers already on the builder, and the normalized query
 * parameters. It then HMAC-signs that string with the credential secret and Base64-encodes the
 * result. Because it reads those two headers, it must run after the steps that add them, as
 * SsgTransformer arranges.
 */
package com.velrilia.ssg.signer.core.internal.transformer;

import com.velrilia.security.crypto.util.Base64Encoder;
import com.velrilia.security.crypto.util.HmacSigner;
import com.velrilia.ssg.signer.core.Credential;
import com.velrilia.ssg.signer.core.CredentialProvider;
import com.velrilia.ssg.signer.core.Request;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.Locale;

public class AuthorizationTransformer implements UNWHeaderTransformer {
    private static final boolean  DEBUG                  = false;

    private static final String CONTENT_SHA256_SIGNATURE = "content-sha256=";
    private static final String  JWT_CLAIM_SIGNATURE       = "api-jwt-claim=";

    private static final String EMPTY                    = "";
    private static final String SEPARATOR                = "\n";

    private final CredentialProvider credentialProvider;

    public AuthorizationTransformer(CredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }

    /**
     * Keys HmacSigner with the credential secret, then Base64-encodes the signature bytes so they
     * fit in a header value.
     */
    private String calcBase64HmacSha256(String secret, String stringToSign) {
        byte[] hmacSha256;
        try {
            hmacSha256 = HmacSigner.sign(secret, stringToSign);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            hmacSha256 = null;
        }

        return Base64Encoder.encode(hmacSha256, false);
    }

    /**
     * Example: GET /a/b?B=2&a=1 with hash H and claim C yields GET, /a/b, content-sha256=H,
     * api-jwt-claim=C and a=1&b=2 on five lines. With no query the last separator is left out, so
     * the string ends right after the claim.
     */
    private String composeStringToSign(Request request) {
        String queryParameters = extractQueryParameters(request);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(request.method())                                         // 1. HTTP Method - e.g GET
                     .append(SEPARATOR)                                                //
                     .append(request.url().getPath())                                   // 2. Canonical path - e.g. /a/b/x
                     .append(SEPARATOR)                                                //
                     .append(CONTENT_SHA256_SIGNATURE)                                 // 3. content sha-256 for body
                     .append(request.headers().get(UNWHeaderTransformer.CONTENT_SHA_256)) //
                     .append(SEPARATOR)                                                //
                     .append(JWT_CLAIM_SIGNATURE)                                      // 4. JWT
                     .append(request.headers().get(UNWHeaderTransformer.API_JWT_CLAIM))     //
                     .append(queryParameters.isEmpty() ? EMPTY : SEPARATOR)            // 5. Query parameters. If any
                     .append(queryParameters);                                         // a. grouped by key
                                                                                       // b. case insensitive
                                                                                       // c. lower-cased
                                                                                       // d. sorted by key
        return stringBuilder.toString();
    }

    /**
     * Lower-cases the whole query, keys and values alike, splits it on & and sorts the pairs as
     * plain strings before rejoining them. For B=2&a=1 this gives b=2 and a=1, which sort to
     * a=1&b=2. A null or empty query returns an empty string, never null.
     */
    private String extractQueryParameters(Request request) {
        String query = request.url().getQuery();
        String queryParameters = null;
        if (query != null && !query.isEmpty()) {
            String[] params = query.toLowerCase(Locale.US).split("&");
            Arrays.sort(params);

            StringBuilder builder = new StringBuilder();
            for (String param : params) {
                if (builder.length() != 0) {
                    builder.append("&");
                }
                builder.append(param);
            }
            queryParameters = builder.toString();
        }

        if (queryParameters == null) {
            queryParameters = EMPTY;
        }
        return queryParameters;
    }

    @Override
    public Request.Builder transform(Request.Builder builder) {
        // A failed fetch is treated the same as having no credential.
        Credential credential;
        try {
            credential = credentialProvider.fetchCredentials();
        } catch (IOException e) {
            e.printStackTrace();
            credential = null;
        }

        // Without a credential the builder comes back with no Authorization header, so the request
        // goes on with only the hash and claim headers.
        if (credential == null) {

            return builder;
        }

        // Builds a Request from the builder only to read its method, URL and headers; the builder
        // itself is what receives the new header.
        String stringToSign = composeStringToSign(builder.build());

        String signature = calcBase64HmacSha256(credential.secret(), stringToSign);

        // The capacity matches the id, the colon and the signature exactly, e.g. app1:abc= needs
        // 4+1+4 characters.
        StringBuilder sb = new StringBuilder(credential.appInstanceId().length() +
                                             signature.length() +
                                             SIGNATURE_SEPARATOR.length());
        sb.append(credential.appInstanceId()).append(SIGNATURE_SEPARATOR).append(signature);

        builder.addHeader(AUTHORIZATION, sb.toString());
        return builder;
    }

    private static final String SIGNATURE_SEPARATOR = ":";
}
