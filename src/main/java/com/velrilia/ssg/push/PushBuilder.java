/*
 * Fluent builder that collects push settings, checks them and hands them to Graph.create,
 * returning the graph's Push. It needs either a signer or an OkHttpClient that already carries an
 * OkHttpSigner interceptor.
 */
package com.velrilia.ssg.push;

import android.app.Application;
import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.velrilia.ssg.push.internal.util.Validation;
import com.velrilia.ssg.signer.okhttp.OkHttpSigner;

public class PushBuilder {
    private String baseUrl;
    private OkHttpClient okHttpClient;
    private OkHttpSigner signer;
    private Application context;
    private String gcmSenderId;
    private boolean debug = false;
    private Logger logger = Logger.DEFAULT;

    public Push build() {
        Validation.checkNotNullOrEmpty("Must set GCM sender ID", this.gcmSenderId);
        Validation.checkNotNullOrEmpty("Must set a base url", this.baseUrl);
        Validation.checkNotNull("Must set a context", this.context);

        // With no client given, one is built with the signer as an application interceptor, plus
        // full body logging when debug is on.
        if (this.okHttpClient == null) {
            Validation.checkNotNull("Must set an USSG Signer", this.signer);
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(this.signer);
            if (this.debug) {
                builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            }
            this.okHttpClient = builder.build();
        } else {
            boolean isSet = false;

            // Only application interceptors are scanned, so a signer added as a network
            // interceptor does not count and the check below throws.
            for (Interceptor interceptor : okHttpClient.interceptors()) {
                if (interceptor instanceof OkHttpSigner) {
                    isSet = true;
                }
            }

            if (!isSet) {
                throw new IllegalArgumentException("The provided OkHttpClient does not have a USSG Signer set as interceptor");
            }
        }

        // Outside debug mode the logger is always replaced by NONE, so a logger passed to
        // setLogger is used only when debug is true.
        if (!this.debug) {
            this.logger = Logger.NONE;
        }

        return Graph.create(this.logger, this.gcmSenderId, this.baseUrl, this.okHttpClient, this.context).getPush();
    }

    public PushBuilder setBaseUrl(String url) {
        this.baseUrl = url;
        return this;
    }

    public PushBuilder setContext(Context context) {
        // Stores the application context, cast to Application, so an Activity passed here is not
        // held.
        this.context = (Application) context.getApplicationContext();
        return this;
    }

    public PushBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public PushBuilder setGcmSenderId(String id) {
        this.gcmSenderId = id;
        return this;
    }

    /**
     * Null is ignored and the current logger is kept.
     */
    public PushBuilder setLogger(Logger logger) {
        if (logger != null) {
            this.logger = logger;
        }
        return this;
    }

    public PushBuilder setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public PushBuilder setSigner(OkHttpSigner signer) {
        this.signer = signer;
        return this;
    }
}
