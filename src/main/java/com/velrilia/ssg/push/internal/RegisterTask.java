/*
 * Fetches an instance-ID token for the configured sender and then registers that token with the
 * push backend, off the main thread via AsyncTask. doInBackground does the network work and stores
 * any failure in the exception field instead of throwing. onPostExecute then reads that field on
 * the main thread and reports either the error or the token. The callback is held weakly, so if it
 * has been collected the outcome is dropped without notice.
 */
package com.velrilia.ssg.push.internal;

import android.os.AsyncTask;

import com.google.android.gms.iid.InstanceID;
import com.velrilia.ssg.push.RegisterCallback;
import com.velrilia.ssg.push.internal.api.SsgPushService;
import com.velrilia.ssg.push.internal.api.model.RegistrationRequestBody;
import com.velrilia.ssg.push.internal.util.Validation;

import retrofit2.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Task to register with GCM service.
 */
public class RegisterTask extends AsyncTask<Void, Void, String> {
    private final WeakReference<RegisterCallback> callback;
    private final InstanceID instanceID;
    private final SsgPushService ssgPushService;
    private final String gcmSenderId;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order and
     * makes the write visible to the later read.
     */
    private Exception exception;

    /**
     * Constructs new registration task.
     * @param instanceID InstanceID instance.
     * @param ssgPushService {@link SsgPushService} instance.
     * @param gcmSenderId GCM sender ID.
     * @param callback callback to report the result to.
     */
    public RegisterTask(InstanceID instanceID, SsgPushService ssgPushService, String gcmSenderId, RegisterCallback callback) {
        Validation.checkNotNull("Requires InstanceID", instanceID);
        Validation.checkNotNull("Requires SsgPushService", ssgPushService);
        Validation.checkNotNullOrEmpty("GCM Sender ID must not be null or empty", gcmSenderId);

        this.callback = new WeakReference<>(callback);
        this.instanceID = instanceID;
        this.ssgPushService = ssgPushService;
        this.gcmSenderId = gcmSenderId;
    }

    private void parseError(Exception ex) {
        if (ex instanceof IOException) {
            switch (ex.getMessage()) {


                case "SERVICE_NOT_AVAILABLE":
                case "MISSING_INSTANCEID_SERVICE":

                case "TIMEOUT":

                case "MAIN_THREAD":

                case "RETRY_LATER":
                default:

            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        String token = null;
        try {
            // Requests a token with the "GCM" scope and no extra options; this call blocks, which
            // is why it runs in doInBackground.
            token = instanceID.getToken(gcmSenderId,
                    "GCM", null);

            RegistrationRequestBody body = new RegistrationRequestBody(token, "GCM");
            Response response = ssgPushService.register(body).execute();
            // A non-success response is turned into an IOException so it follows the same error
            // path as network failures, e.g. a 500 gives "USSG Push registration failed: 500".
            if (!response.isSuccessful()) {
                throw new IOException("USSG Push registration failed: " + response.code());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            exception = ex;
        }

        // Null if getToken threw; even when a token was fetched, onPostExecute ignores it once
        // exception is set.
        return token;
    }

    @Override
    protected void onPostExecute(String token) {
        RegisterCallback cb = callback.get();
        if (cb != null) {
            if (exception != null)
                cb.onError(exception);
            else
                cb.onCompleted(token);
        }
    }
}
