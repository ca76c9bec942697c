/*
 * Bridges the push library into RxJava. The constructor registers this instance with Push, and
 * each delivered Message is fed into a serialized relay. events() exposes only the messages whose
 * bundle carries a "payloadType" key, each as a PushMessage envelope holding the type and payload
 * strings.
 */
package dk.velrilia.projects.dmm.push;

import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.SerializedRelay;
import com.velrilia.ssg.push.Message;
import com.velrilia.ssg.push.Push;
import com.velrilia.ssg.push.PushSubscriber;

import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import rx.Observable;

public class PushEventSubscriber implements PushSubscriber {
    /**
     * SerializedRelay lets onMessage be called from several threads at once without breaking the
     * relay's sequential contract. PublishRelay keeps no history, so a subscriber only sees
     * messages delivered after it subscribed.
     */
    private final SerializedRelay<Message, Message> relay = new SerializedRelay<>(PublishRelay.create());
    private final Observable<Message> messages = relay.asObservable();

    /**
     * Field initializers run before this body, so the relay already exists if Push calls onMessage
     * during subscribe.
     */
    public PushEventSubscriber(Push push) {
        //make sure to listen for push events
        push.subscribe(this);
    }

    /**
     * Each call builds a separate filter/map chain over the one shared relay, so every chain sees
     * the same messages.
     */
    public Observable<PushMessage> events() {
        return messages
                .filter(new rx.functions.Func1<Message, Boolean>() {
                    @Override
                    public Boolean call(Message m) {
                        // Messages without this key never become envelopes and are dropped
                        // silently.
                        return m.getBundle().containsKey("payloadType");
                    }
                })
                .map(new rx.functions.Func1<Message, PushMessage>() {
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
