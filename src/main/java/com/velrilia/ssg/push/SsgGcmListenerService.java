/*
 * Receives GCM events and forwards them to the push implementation held by Graph. Incoming
 * messages are wrapped in a Message and dispatched, send confirmations and send errors are passed
 * on by message id, and deleted-message notices are logged. Each event is dropped if Graph has not
 * been created in this process.
 */
package com.velrilia.ssg.push;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public class SsgGcmListenerService extends GcmListenerService {
    @Override
    public void onDeletedMessages() {
        Graph g = Graph.getInstance();
        if (g != null) {
            g.getLogger().log("Messages deleted");
        }
    }

    @Override
    public void onMessageReceived(String sender, Bundle bundle) {
        Graph g = Graph.getInstance();
        if (g != null) {
            g.getPushInternal().dispatchMessage(Message.create(sender, bundle));
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        Graph g = Graph.getInstance();
        if (g != null) {
            g.getPushInternal().onDelivered(msgId);
        }
    }

    @Override
    public void onSendError(String msgId, String error) {
        Graph g = Graph.getInstance();
        if (g != null) {
            g.getPushInternal().onError(msgId, error);
        }
    }
}
