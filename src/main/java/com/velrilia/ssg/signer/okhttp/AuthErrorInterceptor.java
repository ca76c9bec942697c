/*
 * Watches responses for 401 and 403 statuses. When the body parses as an SsgHttpError whose
 * errorDomain is SecureServiceGateway, its message is passed to the subclass's onAuthError.
 * Responses with other statuses pass through untouched. For 401 and 403 the body is read into
 * memory and then rebuilt, so later handlers can still read it.
 */
package com.velrilia.ssg.signer.okhttp;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.ssg.retrofit2.SsgHttpError;

import okio.Buffer;

import java.io.IOException;

/**
 * Will call its abstract callback if it determines that the HTTP response denoted an Authorization error. It won't
 * consume the response body, though, so natural error handling can proceed.
 */
public abstract class AuthErrorInterceptor implements Interceptor {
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

    /**
     * A parse failure of any kind, including a body that is not JSON, yields null, and null skips
     * the callback.
     */
    private SsgHttpError resolveSsgHttpError(final byte[] bytes) {
        JsonAdapter<SsgHttpError> adapter = moshi.adapter(SsgHttpError.class);
        SsgHttpError r;
        try {
            r = adapter.fromJson(new Buffer().write(bytes));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e);
            r = null;
        }

        return r;
    }

    abstract public void onAuthError(final String message);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        //check if response is 401 or 403
        int statusCode = response.code();

        if (!isForbidden(statusCode) && !isUnauthorized(statusCode)) {
            return response;
        }

        MediaType        mediaType = response.body().contentType();
        // bytes() drains the original body stream, which is why a new body must be built from
        // these bytes before the response is returned.
        byte[] bytes     = response.body().bytes();

        SsgHttpError errorResponse = resolveSsgHttpError(bytes);
        if (errorResponse != null) {
            if (SSG_ERROR_DOMAIN.equals(errorResponse.errorDomain())) {
                onAuthError(errorResponse.message());

            }
        }
        // Reusing the original media type keeps the content type of the rebuilt body unchanged for
        // downstream error handling.
        ResponseBody body      = ResponseBody.create(mediaType, bytes);

        return response.newBuilder().body(body).build();
    }
}
