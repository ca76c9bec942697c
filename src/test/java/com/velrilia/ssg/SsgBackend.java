package com.velrilia.ssg;

import com.velrilia.ssg.signer.core.Credential;
import com.velrilia.ssg.signer.okhttp.AuthErrorInterceptor;
import com.velrilia.ssg.signer.okhttp.OkHttpSigner;
import com.velrilia.ssg.signer.provider.CredentialStore;
import com.velrilia.ssg.signer.provider.Registration;
import com.velrilia.ticketing.TicketingComponent;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import okhttp3.OkHttpClient;

/** Starts the backend stand-in for a test and builds the SDK's signed client against it. */
public class SsgBackend extends ExternalResource {
    /**
     * Public so that tests read the server and the stored credential directly.
     */
    public BackendServer server;
    public Credential stored;
    /**
     * In-memory store. A null stored credential means the signer has to register on its next
     * request.
     */
    public final CredentialStore store = new CredentialStore() {
        @Override public Credential load() { return stored; }
        @Override public void save(Credential credential) { stored = credential; }
        @Override public void clear() { stored = null; }
    };

    @Override protected void before() {
        // Each test gets its own server, started before and stopped after it.
        server = BackendServer.start();
    }

    @Override protected void after() {
        server.stop();
    }

    public OkHttpSigner signer() {
        Registration registration = new Registration("dmm", "ANDROID", "robolectric", "dmm-android", "Iw9bbjbsvDULJJMVaBSnInOwZofgoGmu");
        // The base URL is concatenated directly, so it must end with '/'.
        return OkHttpSigner.create(registration, server.baseUrl() + "api-gateway/v1/", store);
    }

    /** The client the app builds: the signer, and the handler that drops the credential on a gateway auth error. */
    public OkHttpClient client() {
        // Both interceptors share one signer, so an auth error drops the very credential this
        // client signs with.
        final OkHttpSigner signer = signer();
        return new OkHttpClient.Builder()
                .addInterceptor(signer)
                .addInterceptor(new AuthErrorInterceptor() {
                    @Override public void onAuthError(String message) {
                        signer.credentialInvalidator().invalidateCredentials();
                    }
                })
                .build();
    }

    /** The ticketing SDK over the signed client, its clock on the stand-in's SNTP responder. */
    public TicketingComponent ticketing() {
        // Unlike signer(), this path has no "v1/"; the SDK adds its own paths below it.
        return new TicketingComponent.Builder(server.baseUrl() + "api-gateway/")
                .setContext(RuntimeEnvironment.getApplication())
                .setOkHttpClient(client())
                .setNtpHost(server.ntpHost())
                .build();
    }
}
