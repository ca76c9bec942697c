/*
 * Static hashing helpers: an HMAC-SHA256 over UTF-8 text keyed by a UTF-8 secret, and a plain
 * SHA-256 digest of bytes. A missing algorithm is rethrown as IllegalStateException, but a
 * rejected key is left to the caller as the checked InvalidKeyException.
 */
package com.velrilia.security.crypto.util;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {
    private static final String HMAC_SHA256 = "HmacSHA256";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private HmacSigner() {
    }

    /**
     * @return the HMAC-SHA256 of the data, keyed with the secret
     */
    public static byte[] sign(String secret, String data) throws InvalidKeyException {
        try {
            Mac mac = Mac.getInstance(HMAC_SHA256);
            mac.init(new SecretKeySpec(secret.getBytes(UTF_8), HMAC_SHA256));
            // Returns the 32-byte MAC. A new Mac is made on each call, so concurrent callers share
            // no Mac state.
            return mac.doFinal(data.getBytes(UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the SHA-256 digest of the content
     */
    public static byte[] sha256(byte[] content) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(content);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
