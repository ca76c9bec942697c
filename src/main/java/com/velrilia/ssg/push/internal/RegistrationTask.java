/*
 * Performs the same two steps as RegisterTask, fetching an instance-ID token for the sender and
 * then posting it to the push backend. It is written as an AndroidTask whose doWork either returns
 * the token or throws. Nothing is held between calls besides the three constructor inputs.
 */
package com.velrilia.ssg.push.internal;

import com.google.android.gms.iid.InstanceID;
import com.velrilia.ssg.push.internal.api.SsgPushService;
import com.velrilia.ssg.push.internal.api.model.RegistrationRequestBody;
import com.velrilia.ssg.push.task.AndroidTask;
import com.velrilia.ssg.push.task.Task;

import retrofit2.Response;

/**
 * Task to register with GCM service.
 */
class RegistrationTask extends AndroidTask<String> {
    private final InstanceID instanceID;
    private final SsgPushService ssgPushService;
    private final String gcmSenderId;

    /**
     * Constructs new registration task.
     * @param instanceID InstanceID instance.
     * @param ssgPushService {@link SsgPushService} instance.
     * @param gcmSenderId GCM sender ID.
     */
    public RegistrationTask(InstanceID instanceID, SsgPushService ssgPushService, String gcmSenderId) {
        this.instanceID = instanceID;
        this.ssgPushService = ssgPushService;
        this.gcmSenderId = gcmSenderId;
    }

    @Override
    protected String doWork() {
        // Every failure, whether from getToken, the backend call or a non-success status code,
        // leaves doWork as a Task.TaskFailedException.
        try {
            String resSenderId = instanceID.getToken(gcmSenderId,
                    "GCM", null);

            RegistrationRequestBody body = new RegistrationRequestBody(resSenderId, "GCM");
            Response response = ssgPushService.register(body).execute();
            // The token is returned only after the backend accepts it, so a caller never gets a
            // token that failed to register.
            if (response.isSuccessful()) {
                return resSenderId;
            } else {
                throw new Task.TaskFailedException("Push registration failed: " + response.code());
            }
        } catch (Exception ex) {
            throw new Task.TaskFailedException("Push registration failed: ", ex);
        }
    }
}
