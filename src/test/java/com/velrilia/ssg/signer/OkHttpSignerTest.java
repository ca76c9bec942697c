/*
 * Tests the request signer on the signed client from SsgBackend. The signer registers an app
 * instance once and adds its signing headers to each request. After a gateway 401, the credential
 * is cleared, so the next request registers a new instance. A second test changes the body after
 * signing and expects the gateway to refuse the request.
 */
package com.velrilia.ssg.signer;

import com.velrilia.ssg.SsgBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OkHttpSignerTest {
    @Rule public SsgBackend backend = new SsgBackend();

    /**
     * Requests the validity endpoint with an active version, so a 200 response means the request
     * passed the signature check.
     */
    private Request validity() {
        return new Request.Builder().url(backend.server.baseUrl() + "appversion/validity").header("App-Version", "1.2.0").build();
    }

    @Test
    public void registersOnceSignsEveryRequestAndRegistersAgainAfterAGatewayAuthError() throws IOException {
        OkHttpClient client = backend.client();

        Response first = client.newCall(validity()).execute();
        assertEquals(200, first.code());
        // The first call stored a credential through the rule's CredentialStore, and the server
        // must hold the instance it names.
        String instanceId = backend.stored.appInstanceId();
        assertNotNull(backend.server.appInstance(instanceId));
        // The Authorization header begins with the instance id and a colon, and the body hash and
        // claim headers must also be present.
        assertTrue(first.request().header("Authorization").startsWith(instanceId + ":"));
        assertNotNull(first.request().header("Content-Sha256"));
        assertNotNull(first.request().header("Api-Jwt-Claim"));

        assertEquals(200, client.newCall(validity()).execute().code());
        // The second call reuses the stored credential, so the server still holds exactly one
        // instance.
        assertEquals(1, backend.server.appInstances().size());

        backend.server.forgetAppInstance(instanceId);
        // With the instance forgotten, the gateway answers 401, and the auth-error interceptor in
        // backend.client clears the stored credential.
        assertEquals(401, client.newCall(validity()).execute().code());
        assertNull(backend.stored);

        // With no credential stored, this call registers again and gets a different instance id.
        assertEquals(200, client.newCall(validity()).execute().code());
        assertNotEquals(instanceId, backend.stored.appInstanceId());
    }

    @Test
    public void aBodyChangedAfterSigningIsRefused() throws IOException {
        final MediaType json = MediaType.parse("application/json");
        // The signer runs first and this interceptor swaps the body afterwards, so the signed body
        // hash no longer matches what is sent.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(backend.signer())
                .addInterceptor(new Interceptor() {
                    @Override public Response intercept(Chain chain) throws IOException {
                        Request signed = chain.request();
                        return chain.proceed(signed.newBuilder()
                                .post(RequestBody.create(json, "{\"pushToken\":\"other\",\"pushProvider\":\"GCM\"}")).build());
                    }
                })
                .build();
        Request register = new Request.Builder().url(backend.server.baseUrl() + "consumer/register")
                .post(RequestBody.create(json, "{\"pushToken\":\"mine\",\"pushProvider\":\"GCM\"}")).build();

        Response response = client.newCall(register).execute();

        // The gateway refuses the request with 401 before registration takes place, so the server
        // stores no push token.
        assertEquals(401, response.code());
        assertTrue(response.body().string().contains("SecureServiceGateway"));
        assertTrue(backend.server.pushTokens().isEmpty());
    }
}
