/*
 * Runs push registration end to end against the backend from the SsgBackend rule. A first
 * registration stores the token under the app instance, and a second one, made after the server
 * has forgotten that instance, must fail. Finally a message handed to the listener service must
 * reach a subscriber.
 */
package com.velrilia.ssg.push;

import android.os.Bundle;

import com.velrilia.ssg.SsgBackend;
import com.velrilia.ssg.push.task.Task;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule public SsgBackend backend = new SsgBackend();

    @Test
    public void registersTheTokenFailsWhenTheServerRefusesAndDeliversMessages() {
        Push push = new PushBuilder()
                .setBaseUrl(backend.server.baseUrl())
                .setContext(RuntimeEnvironment.getApplication())
                .setGcmSenderId("1234567890")
                .setSigner(backend.signer())
                .build();

        // The signer registers an app instance on first use and saves its credential into
        // backend.stored, which is why the token can then be looked up by that instance's id.
        String token = push.register().execute();
        assertEquals(token, backend.server.pushTokens().get(backend.stored.appInstanceId()));

        // Once the server has forgotten the instance, the next registration is refused, and
        // execute surfaces this as TaskFailedException.
        backend.server.forgetAppInstance(backend.stored.appInstanceId());
        try {
            push.register().execute();
            fail("registration refused by the server must fail");
        } catch (Task.TaskFailedException expected) {
        }

        final List<Message> received = new ArrayList<>();
        PushSubscriber subscriber = new PushSubscriber() {
            @Override public void onMessage(Message message) {
                received.add(message);
            }
        };
        push.subscribe(subscriber);
        Bundle data = new Bundle();
        data.putString("payloadType", "TICKET_LIST_UPDATE");
        // The sender id matches the one set on the builder; the message is handed to the service
        // directly instead of arriving through the platform.
        new SsgGcmListenerService().onMessageReceived("1234567890", data);

        // The subscriber receives the same Bundle extras that were posted.
        assertEquals("TICKET_LIST_UPDATE", received.get(0).getBundle().getString("payloadType"));
    }
}
