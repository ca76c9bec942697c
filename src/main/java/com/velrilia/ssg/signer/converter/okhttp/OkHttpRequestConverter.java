/*
 * Converts between OkHttp requests and the signer's client-neutral Request, copying method, URL,
 * headers and body both ways. toNative reads the whole body into memory as bytes. fromNative
 * rebuilds an OkHttp body from those bytes with the stored content type.
 */
package com.velrilia.ssg.signer.converter.okhttp;

import com.velrilia.ssg.signer.core.Request;
import com.velrilia.ssg.signer.core.RequestConverter;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Maps OkHttp requests to the signer's {@link Request} and back.
 */
public class OkHttpRequestConverter implements RequestConverter<okhttp3.Request> {

    @Override
    public okhttp3.Request fromNative(Request request) {
        RequestBody body = null;
        if (request.body() != null) {
            MediaType mediaType = request.contentType() == null ? null : MediaType.parse(request.contentType());
            // With no body, null goes to method. OkHttp accepts that for methods like GET but
            // throws for methods that require a body, such as POST.
            body = RequestBody.create(mediaType, request.body());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(request.url())
                .method(request.method(), body);
        for (Map.Entry<String, String> header : request.headers().entrySet()) {
            // header replaces rather than appends, which matches the single value per name that
            // the signer Request holds.
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    @Override
    public Request toNative(okhttp3.Request request) {
        Request.Builder builder = new Request.Builder()
                .method(request.method())
                .url(request.url().url());
        for (String name : request.headers().names()) {
            // header(name) returns only the last value of a repeated header, so earlier values
            // with the same name are dropped.
            builder.addHeader(name, request.header(name));
        }
        RequestBody body = request.body();
        if (body != null) {
            try {
                Buffer buffer = new Buffer();
                // writeTo drains the body into the buffer, and an IOException is rethrown
                // unchecked.
                body.writeTo(buffer);
                builder.body(buffer.readByteArray(), body.contentType() == null ? null : body.contentType().toString());
            } catch (IOException e) {
                throw new IllegalStateException("Could not read the request body", e);
            }
        }
        return builder.build();
    }
}
