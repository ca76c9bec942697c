package com.velrilia.ssg.signer.core;

/**
 * Request Signing depends on mapping between native incoming requests and an internal representation that gets
 * signed and sent afterwards.
 *
 * @param <T> the native incoming Request
 */
public interface RequestConverter<T> {
    /**
     * This is just a no-op converter that returns the input request.
     */
    RequestConverter<Request> NOOP_CONVERTER = new RequestConverter<Request>() {
        // For the internal Request type, both directions return the same instance unchanged.
        @Override
        public Request fromNative(Request request) {
            return request;
        }

        @Override
        public Request toNative(Request request) {
            return request;
        }
    };

    /**
     * Turns the signed internal Request back into the native type T.
     */
    T fromNative(Request request);

    /**
     * Turns a native request T into the internal Request that gets signed.
     */
    Request toNative(T request);
}
