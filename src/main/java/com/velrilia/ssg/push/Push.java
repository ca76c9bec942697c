/*
 * Public push API for registration and upstream sending, each either as a Task or with a callback,
 * plus adding and removing listeners for incoming messages and upstream results.
 */
package com.velrilia.ssg.push;

import android.os.Bundle;

import com.velrilia.ssg.push.task.Task;

public interface Push {
    Task<String> register();

    @Deprecated
    void register(RegisterCallback registerCallback);

    Task<String> sendUpstream(Bundle bundle);

    void sendUpstream(Bundle bundle, UpstreamingCallback upstreamingCallback);

    void subscribe(PushSubscriber pushSubscriber);

    void subscribeUpstream(UpstreamResultSubscriber upstreamResultSubscriber);

    void unsubscribe(PushSubscriber pushSubscriber);

    void unsubscribeUpStream(UpstreamResultSubscriber upstreamResultSubscriber);
}
