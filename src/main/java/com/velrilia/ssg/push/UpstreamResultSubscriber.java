/*
 * Listener for upstream send outcomes: one string on delivery, or two strings on an error.
 */
package com.velrilia.ssg.push;

public interface UpstreamResultSubscriber {
    void onDelivered(String str);

    void onError(String str, String str2);
}
