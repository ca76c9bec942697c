package com.velrilia.ssg.signer.core;

import com.velrilia.ssg.push.internal.util.Validation;

/**
 * Performs UNW Public API signing for requests on the client side.
 * @param <T> - the native Client HTTP Request object type
 */
public class RequestSigner<T> {
    /**
     * The transformer is built once per signer. It runs the content hash, JWT claim and
     * authorization steps in that order.
     */
    private final Transformer          ssgTransformer;
    private final RequestConverter<T> requestConverter;


    /**
     * @param credentialProvider required for signing
     * @param converter          can be user provided if one wants to use a different HTTP client from the ones supported by this SDK.
     *                           User might also call {@link #vanilla(CredentialProvider)} to obtain a NOOP Converter
     */
    protected RequestSigner(CredentialProvider credentialProvider, RequestConverter<T> converter) {
        // Both checks run before the transformer is built, so a null argument fails at
        // construction rather than at the first sign call.
        Validation.checkNotNull("Must provide non-null CredentialProvider", credentialProvider);
        Validation.checkNotNull("Must provide non-null RequestConverter", converter);

        ssgTransformer = TransformerFactory.createSsgTransformer(credentialProvider);
        requestConverter = converter;
    }

    /**
     * Create additional request signers for arbitrary Request types using custom converters
     * @param credentialProvider required for signing
     * @param converter          can be user provided if one wants to use a different HTTP client from the ones supported by this SDK.
     *                           User might also call {@link #vanilla(CredentialProvider)} to obtain a NOOP Converter
     * @param <T>                an arbitrary type
     * @return a RequestSigner for arbitrary types
     */
    public static <T> RequestSigner<T> create(CredentialProvider credentialProvider, RequestConverter<T> converter) {
        return new RequestSigner<T>(credentialProvider, converter);
    }

    /**
     * {@link Request}s can be signed right away by simply calling {@link #sign(Object)}.
     * @param credentialProvider - must not be null
     * @return a RequestSigner using the "Vanilla Request" {@link Request} as an internal type, implying a NOOP conversion.
     */
    public static RequestSigner<Request> vanilla(CredentialProvider credentialProvider) {
        // With the NOOP converter, sign returns the signed internal Request directly.
        return new RequestSigner<Request>(credentialProvider, RequestConverter.NOOP_CONVERTER);
    }

    /**
     * Adds the 3 required signature headers in the request before returning it. Can be called by
     * whoever deals with performing the actual HTTP request and needs to sign an incoming request..
     * @param request the incoming unsigned request
     * @return the corresponding signed request of the correct type, ready to be sent out.
     */
    final public T sign(T request) {
        // A null request is rejected before any conversion happens.
        Validation.checkNotNull("Cannot sign a null request", request);

        Request      internalRequest     = requestConverter.toNative(request);
        // Signing works on a new builder of the converted request. The transformer adds headers to
        // it in place, and the result is built once.
        Request      signedInternalRequest = ssgTransformer.transform(internalRequest.newBuilder()).build();
        // Converted back so callers get the same type they passed in.
        return requestConverter.fromNative(signedInternalRequest);
    }
}
