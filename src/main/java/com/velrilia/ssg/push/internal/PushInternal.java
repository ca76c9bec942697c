package com.velrilia.ssg.push.internal;

import com.velrilia.ssg.push.Message;
import com.velrilia.ssg.push.UpstreamResultSubscriber;

/**
 * Internal callbacks to pass on information from the GCM service.
 */

public interface PushInternal extends UpstreamResultSubscriber {
    /**
     * Used when a push message is received using GCM
     * @param message message.
     */
    void dispatchMessage(Message message);
}
