/*
 * Signs every OkHttp request as it passes through the interceptor chain. intercept converts the
 * request with OkHttpRequestConverter, runs the signing transformers set up by RequestSigner and
 * proceeds with the signed copy. A single credential provider supplies the signing credentials and
 * is also exposed as a CredentialInvalidator, so callers can drop the credentials that same
 * provider holds.
 */
package com.velrilia.ssg.signer.okhttp;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.velrilia.ssg.signer.converter.okhttp.OkHttpRequestConverter;
import com.velrilia.ssg.signer.core.CredentialInvalidator;
import com.velrilia.ssg.signer.core.CredentialProvider;
import com.velrilia.ssg.signer.core.RequestSigner;
import com.velrilia.ssg.signer.provider.CredentialStore;
import com.velrilia.ssg.signer.provider.Registration;
import com.velrilia.ssg.signer.provider.RegistrationCredentialProvider;

import java.io.IOException;

public final class OkHttpSigner extends RequestSigner<Request> implements Interceptor {

    private final CredentialInvalidator credentialInvalidator;

    private OkHttpSigner(CredentialProvider credentialProvider) {
        super(credentialProvider, new OkHttpRequestConverter());
        // The provider doubles as the invalidator, so invalidating through credentialInvalidator()
        // affects the very credentials that sign uses.
        this.credentialInvalidator = credentialProvider;
    }

    public static OkHttpSigner create(CredentialProvider provider) {
        return new OkHttpSigner(provider);
    }

    public static OkHttpSigner create(Registration registration, String serverURL, CredentialStore store) {
        // Wraps the registration, server URL and store in a RegistrationCredentialProvider, which
        // then serves as both provider and invalidator.
        RegistrationCredentialProvider credentialProvider = new RegistrationCredentialProvider.Builder(registration, serverURL)
                .store(store)
                .build();

        return new OkHttpSigner(credentialProvider);
    }

    public CredentialInvalidator credentialInvalidator() {
        return credentialInvalidator;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed((sign(chain.request())));
    }
}
