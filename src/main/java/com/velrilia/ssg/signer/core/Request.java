/*
 * Immutable HTTP request passed between the converters and the signing code. It carries method,
 * URL, headers, body bytes and content type. It is made through Builder; to change one, copy it
 * with newBuilder, edit, and build a new Request. Headers are held in a case-insensitive sorted
 * map with one value per name and are exposed read-only.
 */
package com.velrilia.ssg.signer.core;

import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * The client-agnostic HTTP request that the {@link Transformer}s sign. Header names are case insensitive.
 */
public final class Request {
    private final String              method;
    private final URL                 url;
    private final Map<String, String> headers;
    private final byte[]              body;
    private final String              contentType;

    private Request(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        // Copying into a new map at build time keeps later edits to the builder from reaching this
        // request.
        TreeMap<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(builder.headers);
        // Callers get a read-only view, so put on it throws UnsupportedOperationException.
        this.headers = Collections.unmodifiableMap(headers);
        this.body = builder.body;
        this.contentType = builder.contentType;
    }

    public String method() {
        return method;
    }

    public URL url() {
        return url;
    }

    public Map<String, String> headers() {
        return headers;
    }

    /** @return the body bytes, or null when the request has no body */
    public byte[] body() {
        return body;
    }

    public String contentType() {
        return contentType;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        /**
         * The method is GET when never set.
         */
        private String              method = "GET";
        private URL                 url;
        /**
         * Case-insensitive, so calling addHeader with "content-type" after "Content-Type" replaces
         * the value but keeps the first spelling of the name.
         */
        private Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        private byte[]              body;
        private String              contentType;

        public Builder() {
        }

        private Builder(Request request) {
            this.method = request.method;
            this.url = request.url;
            // Copies the headers into the builder's own map, so edits leave the source request
            // untouched.
            this.headers.putAll(request.headers);
            this.body = request.body;
            this.contentType = request.contentType;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        /**
         * Body and content type are set together; passing null for both removes the body.
         */
        public Builder body(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
            return this;
        }

        /** Sets the header, replacing a value it had. */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
