package com.velrilia.ssg.push.internal;

import com.google.android.gms.iid.a_2;
import com.velrilia.ssg.push.internal.api.SsgPushService;
import com.velrilia.ssg.push.internal.api.model.RegistrationRequestBody;
import com.velrilia.ssg.push.task.AndroidTask;
import com.velrilia.ssg.push.task.Task;

import f.m;

/**
 * Task to register with GCM service.
 */
class RegistrationTask extends AndroidTask<String> {
    private final a_2 instanceID;
    private final SsgPushService ssgPushService;
    private final String gcmSenderId;

    /**
     * Constructs new registration task.
     * @param instanceID InstanceID instance.
     * @param ssgPushService {@link SsgPushService} instance.
     * @param gcmSenderId GCM sender ID.
     */
    public RegistrationTask(a_2 instanceID, SsgPushService ssgPushService, String gcmSenderId) {
        this.instanceID = instanceID;
        this.ssgPushService = ssgPushService;
        this.gcmSenderId = gcmSenderId;
    }

    @Override
    protected String doWork() {
        try {
            String resSenderId = instanceID.a(gcmSenderId,
                    "GCM", null);

            RegistrationRequestBody body = new RegistrationRequestBody(resSenderId, "GCM");
            m response = ssgPushService.register(body).a();
            if (response.c()) {
                return resSenderId;
            } else {
                throw new Task.TaskFailedException("Push registration failed: " + response.a());
            }
        } catch (Exception ex) {
            throw new Task.TaskFailedException("Push registration failed: ", ex);
        }
    }
}
