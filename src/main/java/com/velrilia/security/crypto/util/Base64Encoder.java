package com.velrilia.security.crypto.util;

import android.util.Base64;

public final class Base64Encoder {

    private Base64Encoder() {
    }

    /**
     * Encodes the bytes as Base64 on one line, with the URL-safe alphabet when asked.
     */
    public static String encode(byte[] bytes, boolean urlSafe) {
        // NO_WRAP keeps the output on one line, and URL_SAFE uses - and _ in place of + and /.
        return Base64.encodeToString(bytes, Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0));
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
