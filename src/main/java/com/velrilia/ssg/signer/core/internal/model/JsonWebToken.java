/*
 * Holds the two claims of a signing token, the issue time in seconds and an identifier, and
 * renders them as JSON. Instances come only from createWithTimeStamp. Because the fields never
 * change, the rendered string is cached on the first call.
 */
package com.velrilia.ssg.signer.core.internal.model;

import java.util.concurrent.TimeUnit;

//SUPPRESS CHECKSTYLE HiddenField
public class JsonWebToken {
    final long iat;
    final long jti; // identifier for the token

    private String jsonString;

    private JsonWebToken(final long createdTimeStampInSeconds, final long identifier) {
        this.iat = createdTimeStampInSeconds;
        this.jti = identifier;
    }

    public static JsonWebToken createWithTimeStamp() {
        // Truncates milliseconds to whole seconds, e.g. 5999 ms becomes 5.
        long createdInSeconds = TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        long identifier = System.nanoTime();
        return new JsonWebToken(createdInSeconds, identifier);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        JsonWebToken that = (JsonWebToken) o;

        //noinspection SimplifiableIfStatement
        if (iat != that.iat) {
            return false;
        }
        return jti == that.jti;
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit long into 32 bits by XOR of its two halves, the same way Long.hashCode
        // does.
        int result = (int) (iat ^ (iat >>> 32));
        result = 31 * result + (int) (jti ^ (jti >>> 32));
        return result;
    }

    public String toJson() {
        if (jsonString == null) {
            // iat is written as a number but jti as a quoted string, e.g. iat 5 and jti 42 give
            // {"iat":5,"jti":"42"}.
            jsonString = "{\"iat\":" + iat + ",\"jti\":\"" + jti + "\"}";
        }
        return jsonString;
    }
}
