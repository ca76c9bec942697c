/*
 * Sends one upstream message through GoogleCloudMessaging on an AsyncTask and reports the outcome
 * to a weakly held callback. doInBackground draws a fresh id from the shared provider, sends the
 * bundle to the sender's GCM address, and stores any exception rather than throwing. onPostExecute
 * then reports either that error or the id together with the message, or nothing if the callback
 * has been collected.
 */
package com.velrilia.ssg.push.internal;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.velrilia.ssg.push.Message;
import com.velrilia.ssg.push.UpstreamingCallback;
import com.velrilia.ssg.push.internal.util.Validation;

import java.lang.ref.WeakReference;

/**
 * Task to send upstream message to GCM.
 */
public class UpstreamMessageTask extends AsyncTask<Void, Void, String> {
    private final GoogleCloudMessaging gcm;
    private final MessageIdProvider msgIdProvider;
    private final WeakReference<UpstreamingCallback> upstreamCallback;
    private Exception exception;
    private final Message message;

    /**
     * Constructs new UpstreamMessageTask.
     * @param gcm GoogleCloudMessaging instance.
     * @param msgIdProvider {@link MessageIdProvider}
     * @param message message to send.
     * @param callback callback to report completion to.
     */
    public UpstreamMessageTask(GoogleCloudMessaging gcm, MessageIdProvider msgIdProvider, Message message, UpstreamingCallback callback) {
        Validation.checkNotNull("Requires GoogleCloudMessaging", gcm);
        Validation.checkNotNull("Requires MessageIdProvider", msgIdProvider);
        Validation.checkNotNull("Requires Message", message);

        this.message = message;
        this.gcm = gcm;
        this.msgIdProvider = msgIdProvider;

        upstreamCallback = new WeakReference<>(callback);
    }

    @Override
    protected String doInBackground(Void... params) {
        // The id is drawn before sending, so it is returned even when the send fails, though
        // onPostExecute then reports only the error.
        String msgId = msgIdProvider.getMsgId();
        try {
            // The recipient is "<sender>@gcm.googleapis.com", and 30L is the message time-to-live
            // in seconds.
            gcm.send(message.getSender() + "@gcm.googleapis.com", msgId, 30L, message.getBundle());

        } catch (Exception ex) {
            ex.printStackTrace();
            exception = ex;
        }
        return msgId;
    }

    @Override
    protected void onPostExecute(String msgId) {
        UpstreamingCallback cb = upstreamCallback.get();
        if (cb != null) {
            if (exception != null)
                cb.onError(exception);
            else
                cb.onProcessed(msgId, message);
        }
    }
}
