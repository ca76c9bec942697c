/*
 * Process-wide object graph for the push module. It holds the settings passed by PushBuilder and
 * lazily builds the Retrofit client, push service, task factory and push implementation on first
 * request. Asking for the push object pulls the chain PushImpl, TaskFactory, SsgPushService,
 * Retrofit and OkHttpClient into existence, each cached in a field. The listener services reach it
 * only through getInstance, so create must have run first in the same process.
 */
package com.velrilia.ssg.push;

import android.app.Application;

import okhttp3.OkHttpClient;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.velrilia.ssg.push.internal.MessageIdProvider;
import com.velrilia.ssg.push.internal.PushImpl;
import com.velrilia.ssg.push.internal.PushInternal;
import com.velrilia.ssg.push.internal.TaskFactory;
import com.velrilia.ssg.push.internal.api.SsgPushService;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

final class Graph {
    private static Graph graph;
    private final String baseUrl;
    private final Application context;
    private final String gcmSenderId;
    private final Logger logger;
    private final OkHttpClient okHttpClient;
    private MessageIdProvider msgIdProvider;
    private PushImpl push;
    private Retrofit retrofit;
    private SsgPushService ssgPushService;
    private TaskFactory taskFactory;


    private Graph(Logger logger, String gcmSenderId, String baseUrl, OkHttpClient okHttpClient, Application context) {
        this.logger = logger;
        this.gcmSenderId = gcmSenderId;
        this.baseUrl = baseUrl;
        this.okHttpClient = okHttpClient;
        this.context = context;
    }

    /**
     * Only the first call builds the graph. Later calls return that instance and drop their
     * arguments, so a second PushBuilder.build keeps the first settings.
     */
    public static Graph create(Logger logger, String gcmSenderId, String baseUrl, OkHttpClient okHttpClient, Application context) {
        if (graph == null) {
            graph = new Graph(logger, gcmSenderId, baseUrl, okHttpClient, context);
        }

        return graph;
    }

    /**
     * Returns null until create has run, which is why the listener services check for null.
     */
    public static Graph getInstance() {
        return graph;
    }

    protected String getBaseUrl() {
        return this.baseUrl;
    }

    protected Application getContext() {
        return this.context;
    }

    /**
     * Not cached: GoogleCloudMessaging.getInstance is called each time with the application
     * context.
     */
    protected GoogleCloudMessaging getGcm() {
        return GoogleCloudMessaging.getInstance(getContext());
    }

    protected String getGcmSenderId() {
        return this.gcmSenderId;
    }

    protected InstanceID getInstanceId() {
        return InstanceID.getInstance(getContext());
    }

    protected Logger getLogger() {
        return this.logger;
    }

    protected MessageIdProvider getMsgIdProvider() {
        if (this.msgIdProvider == null) {
            this.msgIdProvider = new MessageIdProvider();
        }
        return this.msgIdProvider;
    }

    protected OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    protected Push getPush() {
        if (this.push == null) {
            this.push = new PushImpl(getLogger(), getTaskFactory());
        }
        return this.push;
    }

    /**
     * Shares the push field with getPush, so both return the same PushImpl, whichever is called
     * first.
     */
    protected PushInternal getPushInternal() {
        if (this.push == null) {
            this.push = new PushImpl(getLogger(), getTaskFactory());
        }
        return this.push;
    }

    /**
     * Built once, on first use, with the supplied client and a Moshi converter. Retrofit rejects a
     * base URL that does not end in a slash.
     */
    protected Retrofit getRetrofit() {
        if (this.retrofit == null) {
            this.retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .addConverterFactory(MoshiConverterFactory.create())
                    .baseUrl(getBaseUrl())
                    .build();
        }
        return this.retrofit;
    }

    protected SsgPushService getSsgPushService() {
        if (this.ssgPushService == null) {
            this.ssgPushService = getRetrofit().create(SsgPushService.class);
        }
        return this.ssgPushService;
    }

    protected TaskFactory getTaskFactory() {
        if (this.taskFactory == null) {
            this.taskFactory = new TaskFactory(getGcm(), getMsgIdProvider(), getInstanceId(), getSsgPushService(), getGcmSenderId());
        }
        return this.taskFactory;
    }
}
