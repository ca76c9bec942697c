/*
 * Hands out rising decimal message ids from "1", distinct even across concurrent threads.
 */
package com.velrilia.ssg.push.internal;

import java.util.concurrent.atomic.AtomicLong;

public class MessageIdProvider {
    private AtomicLong msgId;

    public MessageIdProvider() {
        msgId = new AtomicLong();
    }

    public String getMsgId() {
        return Long.toString(msgId.incrementAndGet());
    }
}
