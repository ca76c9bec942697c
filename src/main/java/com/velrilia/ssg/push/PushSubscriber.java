/*
 * Listener that receives incoming push messages as Message values.
 */
package com.velrilia.ssg.push;

public interface PushSubscriber {
    void onMessage(Message message);
}
