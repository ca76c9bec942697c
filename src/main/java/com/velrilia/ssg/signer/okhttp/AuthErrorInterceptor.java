package com.velrilia.ssg.signer.okhttp;

import c.ac;
import c.ad;
import c.u;
import c.v;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.ssg.signer.common.ErrorResponse;

import d.c_2;

import java.io.IOException;

/**
 * Will call its abstract callback if it determines that the HTTP response denoted an Authorization error. It won't
 * consume the response body, though, so natural error handling can proceed.
 */
public abstract class AuthErrorInterceptor implements u {
    static final int STATUS_ACCESS_FORBIDDEN_ERROR = 12011;
    static final int STATUS_AUTHENTICATION_ERROR   = 12005;
    static final String SSG_ERROR_DOMAIN = "SecureServiceGateway";

    private final Moshi moshi = new Moshi.Builder().build();

    protected AuthErrorInterceptor() {
    }

    private static boolean isForbidden(int statusCode) {
        return statusCode == 403;
    }

    private static boolean isUnauthorized(int statusCode) {
        return statusCode == 401;
    }

    private ErrorResponse resolveErrorResponse(final byte[] bytes) {
        JsonAdapter<ErrorResponse> adapter = moshi.adapter(ErrorResponse.class);
        ErrorResponse r;
        try {
            r = adapter.fromJson(new c_2().b(bytes));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e);
            r = null;
        }

        return r;
    }

    abstract public void onAuthError(final String message);

    @Override
    public ac intercept(u.a_2 chain) throws IOException {
        ac response = chain.a(chain.a());
        //check if response is 401 or 403
        int statusCode = response.b();

        if (!isForbidden(statusCode) && !isUnauthorized(statusCode)) {
            return response;
        }

        v        mediaType = response.g().a();
        byte[] bytes     = response.g().d();

        ErrorResponse errorResponse = resolveErrorResponse(bytes);
        if (errorResponse != null) {
            if (SSG_ERROR_DOMAIN.equals(errorResponse.errorDomain())) {
                onAuthError(errorResponse.message());

            }
        }
        ad body      = ad.a(mediaType, bytes);

        return response.h().a(body).a();
    }
}
