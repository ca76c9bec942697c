/*
 * Callback for one upstream send: a Throwable on failure, or a string and a Message once
 * processed.
 */
package com.velrilia.ssg.push;

public interface UpstreamingCallback {
    void onError(Throwable th);

    void onProcessed(String str, Message message);
}
