package dk.velrilia.projects.dmm.push;

import com.jakewharton.b.c_2;
import com.jakewharton.b.g_2;
import com.velrilia.ssg.push.Message;
import com.velrilia.ssg.push.Push;
import com.velrilia.ssg.push.PushSubscriber;

import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import rx.f_2;

public class PushEventSubscriber implements PushSubscriber {
    private final g_2<Message, Message> relay = new g_2<>(c_2.a());
    private final f_2<Message> messages = relay.e();

    public PushEventSubscriber(Push push) {
        //make sure to listen for push events
        push.subscribe(this);
    }

    public f_2<PushMessage> events() {
        return messages
                .e(new rx.c.f_2<Message, Boolean>() {
                    @Override
                    public Boolean call(Message m) {
                        return m.getBundle().containsKey("payloadType");
                    }
                })
                .i(new rx.c.f_2<Message, PushMessage>() {
                    @Override
                    public PushMessage call(Message message) {
                        return PushMessage.create(
                                message.getBundle().getString("payloadType"),
                                message.getBundle().getString("payload"));
                    }
                });
    }

    @Override
    public void onMessage(Message message) {
        relay.call(message);
    }
}
