/*
 * Sends one upstream message as an AndroidTask. doWork draws an id from the shared provider and
 * sends the bundle to the sender's GCM address with a 30-second time-to-live. It returns that id,
 * or throws TaskFailedException wrapping any send error.
 */
package com.velrilia.ssg.push.internal;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.velrilia.ssg.push.Message;
import com.velrilia.ssg.push.internal.util.Validation;
import com.velrilia.ssg.push.task.AndroidTask;
import com.velrilia.ssg.push.task.Task;

/**
 * Sends message to GCM using asynchronous task.
 */
public class UpstreamingMessageTask extends AndroidTask<String> {
    private final GoogleCloudMessaging gcm;
    private final MessageIdProvider msgIdProvider;
    private Exception exception;
    final Message message;

    /**
     * Constructs new upstream message task.
     * @param gcm GoogleCloudMessaging instance.
     * @param msgIdProvider {@link MessageIdProvider}
     * @param message message to send.
     */
    public UpstreamingMessageTask(GoogleCloudMessaging gcm, MessageIdProvider msgIdProvider, Message message) {
        Validation.checkNotNull("Requires GoogleCloudMessaging", gcm);
        Validation.checkNotNull("Requires MessageIdProvider", msgIdProvider);
        Validation.checkNotNull("Requires Message", message);

        this.message = message;
        this.gcm = gcm;
        this.msgIdProvider = msgIdProvider;
    }

    @Override
    protected String doWork() {
        // Each call draws a new id, so tasks sharing one provider get distinct ids, e.g. "1" and
        // then "2".
        String msgId = msgIdProvider.getMsgId();
        try {
            gcm.send(message.getSender() + "@gcm.googleapis.com", msgId, 30L, message.getBundle());

        } catch (Exception ex) {
            ex.printStackTrace();
            exception = ex;
            // Any failure of the send leaves doWork as a TaskFailedException carrying the original
            // exception as its cause.
            throw new Task.TaskFailedException("Upstream message failed: ", ex);
        }
        return msgId;
    }
}
