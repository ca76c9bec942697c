package com.velrilia.ssg.push.internal;

import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.velrilia.ssg.push.Message;
import com.velrilia.ssg.push.RegisterCallback;
import com.velrilia.ssg.push.UpstreamingCallback;
import com.velrilia.ssg.push.internal.api.SsgPushService;

/**
 * Provides push tasks.
 */
public class TaskFactory {
    /**
     * Holds the dependencies that all push tasks share and builds a new task on every call. An
     * AsyncTask can only execute once.
     */
    private final GoogleCloudMessaging gcm;
    /**
     * One provider serves every upstream task from this factory, so message ids stay unique across
     * them.
     */
    private final MessageIdProvider msgIdProvider;
    private final String gcmSenderId;
    private final InstanceID instanceID;
    private final SsgPushService ssgPushService;

    /**
     * Constructs new task factory.
     * @param gcm GoogleCloudMessaging instance. required.
     * @param msgIdProvider {@link MessageIdProvider} instance. required.
     * @param instanceID InstanceID instance.
     * @param ssgPushService {@link SsgPushService} instance.
     * @param gcmSenderId GCM sender ID. required.
     */
    public TaskFactory(GoogleCloudMessaging gcm, MessageIdProvider msgIdProvider, InstanceID instanceID, SsgPushService ssgPushService, String gcmSenderId) {
        this.gcm = gcm;
        this.msgIdProvider = msgIdProvider;
        this.instanceID = instanceID;
        this.ssgPushService = ssgPushService;
        // No null checks are made here. RegisterTask and both upstream tasks validate their own
        // arguments, but RegistrationTask does not.
        this.gcmSenderId = gcmSenderId;
    }

    /**
     * Creates registration task.
     * @param callback {@link RegisterCallback}.
     * @return new {@link RegisterTask}.
     */
    @Deprecated
    public RegisterTask createRegisterTask(RegisterCallback callback) {
        return new RegisterTask(instanceID, ssgPushService, gcmSenderId, callback);
    }

    /**
     * Creates registration task.
     * @return new {@link RegistrationTask}.
     */
    public RegistrationTask createRegistrationTask() {
        return new RegistrationTask(instanceID, ssgPushService, gcmSenderId);
    }

    /**
     * Creates upstream message task.
     * @param bundle {@link Bundle} with message payload.
     * @param callback {@link UpstreamingCallback}.
     * @return new {@link UpstreamMessageTask}.
     */
    @Deprecated
    public UpstreamMessageTask createUpstreamTask(Bundle bundle, UpstreamingCallback callback) {
        // Message.create records gcmSenderId as the sender. The upstream tasks append
        // "@gcm.googleapis.com" to it to form the send destination.
        return new UpstreamMessageTask(gcm, msgIdProvider, Message.create(gcmSenderId, bundle), callback);
    }

    /**
     * Creates upstream message task.
     * @param bundle {@link Bundle} with message payload.
     * @return new {@link UpstreamingMessageTask}.
     */
    public UpstreamingMessageTask createUpstreamingMessageTask(Bundle bundle) {
        return new UpstreamingMessageTask(gcm, msgIdProvider, Message.create(gcmSenderId, bundle));
    }
}
