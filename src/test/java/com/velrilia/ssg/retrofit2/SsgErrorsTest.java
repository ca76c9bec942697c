/*
 * Tests how Retrofit calls made through SsgRxJavaCallAdapterFactory map gateway errors. A call
 * annotated with the matching expected error code gets an SsgResponse carrying the error. Any
 * other error, or any error on a plain body call, comes out as an SsgHttpException. It also checks
 * that an SsgHttpErrorInterceptor replaces an error it claims, and that ErrorKind sorts gateway,
 * HTTP, network and other failures. Against the validity endpoint, version 1.0.0 yields error
 * 422014 and 1.2.0 succeeds.
 */
package com.velrilia.ssg.retrofit2;

import com.velrilia.ssg.SsgBackend;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;
import com.velrilia.ssg.retrofit2.adapter.rxjava.SsgRxJavaCallAdapterFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SsgErrorsTest {
    @Rule public SsgBackend backend = new SsgBackend();

    /**
     * Three views of one endpoint: one expects 422014, one expects an unrelated 400001, and one
     * returns a plain body with no expected errors.
     */
    interface VersionApi {
        @ExpectedSsgHttpErrors(422014)
        @GET("appversion/validity")
        Observable<SsgResponse<Map<String, Object>>> expected(@Header("App-Version") String version);

        @ExpectedSsgHttpErrors(400001)
        @GET("appversion/validity")
        Observable<SsgResponse<Map<String, Object>>> otherExpected(@Header("App-Version") String version);

        @GET("appversion/validity")
        Observable<Map<String, Object>> body(@Header("App-Version") String version);
    }

    /**
     * The client and base URL are parameters, so a test can use an intercepting client or a plain
     * one without signing.
     */
    private VersionApi api(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(SsgRxJavaCallAdapterFactory.create())
                .build().create(VersionApi.class);
    }

    /**
     * Subscribes synchronously and returns the first error. assertNoValues fails the test if
     * anything was emitted, and get(0) throws if no error arrived.
     */
    private static <T> Throwable error(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        subscriber.assertNoValues();
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void anExpectedSsgErrorIsDeliveredAnotherIsAnError() {
        VersionApi api = api(backend.client(), backend.server.baseUrl());

        // 422014 is expected here, so it arrives as an SsgResponse value instead of an error.
        SsgResponse<Map<String, Object>> invalid = api.expected("1.0.0").toBlocking().single();
        assertTrue(invalid.isHttpError());
        assertEquals(422014, invalid.httpError().errorCode());

        SsgResponse<Map<String, Object>> active = api.expected("1.2.0").toBlocking().single();
        assertFalse(active.isHttpError());
        assertTrue(active.response().body().containsKey("validity"));

        // The same server error on a method that only expects 400001 is raised as an
        // SsgHttpException, and its code is the gateway error code rather than the HTTP status.
        Throwable unexpected = error(api.otherExpected("1.0.0"));
        assertEquals(422014, ((SsgHttpException) unexpected).code());
        assertEquals(ErrorKind.SSG, ErrorKind.from(unexpected));

        assertTrue(api.body("1.2.0").toBlocking().single().containsKey("validity"));
        assertEquals(422014, ((SsgHttpException) error(api.body("1.0.0"))).code());
    }

    @Test
    public void theErrorInterceptorReplacesTheErrorsItIntercepts() {
        final List<Integer> seen = new ArrayList<>();
        // newBuilder keeps the signer and auth-error interceptors and adds the error interceptor
        // after them.
        OkHttpClient client = backend.client().newBuilder()
                .addInterceptor(new SsgHttpErrorInterceptor.Builder()
                        .addInterceptor(new SsgHttpErrorInterceptor.Interceptor() {
                            @Override public boolean intercept(SsgHttpError error) {
                                seen.add(error.errorCode());
                                // Returning true claims the error; only 422014 is claimed here.
                                return error.errorCode() == 422014;
                            }
                        }).build())
                .build();

        Throwable intercepted = error(api(client, backend.server.baseUrl()).expected("1.0.0"));

        // A claimed error reaches the caller with the fixed intercepted code instead of 422014,
        // even though the method declared 422014 as expected.
        assertEquals(SsgHttpError.INTERCEPTED_SSG_HTTP_ERROR_CODE, ((SsgHttpException) intercepted).code());
        assertEquals(422014, (int) seen.get(0));
    }

    @Test
    public void errorKindSortsSsgHttpAndNetworkFailures() {
        // With the server stopped and a plain client, the call fails at the connection, which
        // ErrorKind labels NETWORK.
        backend.server.stop();
        Throwable unreachable = error(api(new OkHttpClient(), backend.server.baseUrl()).body("1.2.0"));
        assertEquals(ErrorKind.NETWORK, ErrorKind.from(unreachable));

        // A plain Retrofit HttpException with status 500 and an empty body counts as HTTP, not
        // SSG; any other exception counts as UNEXPECTED.
        HttpException http = new HttpException(Response.error(500, ResponseBody.create(null, "")));
        assertEquals(ErrorKind.HTTP, ErrorKind.from(http));
        assertEquals(ErrorKind.UNEXPECTED, ErrorKind.from(new IllegalStateException()));
    }
}
