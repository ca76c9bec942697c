/*
 * Callback for registration: a string result on completion, or a Throwable on error.
 */
package com.velrilia.ssg.push;

public interface RegisterCallback {
    void onCompleted(String str);

    void onError(Throwable th);
}
