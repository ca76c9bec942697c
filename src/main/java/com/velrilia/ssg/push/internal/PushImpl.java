/*
 * Sends incoming push messages to the registered message subscribers, and upstream delivery
 * results to the upstream subscribers. It passes registration and upstream sending to tasks built
 * by the factory. Subscribers are held by weak reference in copy-on-write lists. Each loop walks a
 * snapshot, so it can remove entries as it goes, and it drops cleared references when it meets
 * them. The callback-style register and sendUpstream start their tasks at once, while the
 * Task-returning overloads hand back a task without starting it here.
 */
package com.velrilia.ssg.push.internal;

import android.os.Bundle;

import com.velrilia.ssg.push.Logger;
import com.velrilia.ssg.push.Message;
import com.velrilia.ssg.push.Push;
import com.velrilia.ssg.push.PushSubscriber;
import com.velrilia.ssg.push.RegisterCallback;
import com.velrilia.ssg.push.UpstreamResultSubscriber;
import com.velrilia.ssg.push.UpstreamingCallback;
import com.velrilia.ssg.push.task.Task;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushImpl implements Push, PushInternal {

    private final Logger logger;
    private final TaskFactory taskFactory;

    /**
     * Weak references let a subscriber held only here be garbage collected, after which it
     * silently gets no more messages, so callers must keep their own strong reference.
     */
    private CopyOnWriteArrayList<WeakReference<PushSubscriber>> subscribers;
    private CopyOnWriteArrayList<WeakReference<UpstreamResultSubscriber>> upstreamSubscribers;

    public PushImpl(Logger logger, TaskFactory taskFactory) {
        this.logger = logger;
        this.taskFactory = taskFactory;

        this.subscribers = new CopyOnWriteArrayList<>();
        this.upstreamSubscribers = new CopyOnWriteArrayList<>();
    }

    @Override
    public void dispatchMessage(Message message) {
        logger.log("Dispatching message: " + message);

        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing a cleared reference
        // inside the loop neither throws ConcurrentModificationException nor skips the next
        // element.
        for (WeakReference<PushSubscriber> sub : subscribers) {
            PushSubscriber s = sub.get();
            // A null from get() means the subscriber was collected, so its empty reference is
            // pruned instead of notified.
            if (s != null)
                s.onMessage(message);
            else
                subscribers.remove(sub);
        }
    }

    @Override
    public void onDelivered(String messageId) {
        logger.log("onDelivered: " + messageId);
        // Same snapshot walk as dispatchMessage; each live subscriber receives the id unchanged.
        for (WeakReference<UpstreamResultSubscriber> sub : upstreamSubscribers) {
            UpstreamResultSubscriber s = sub.get();
            if (s != null) {
                s.onDelivered(messageId);
            } else {
                upstreamSubscribers.remove(sub);
            }
        }
    }

    @Override
    public void onError(String messageId, String error) {
        logger.log("onError: " + messageId);
        for (WeakReference<UpstreamResultSubscriber> sub : upstreamSubscribers) {
            UpstreamResultSubscriber s = sub.get();
            if (s != null) {
                s.onError(messageId, error);
            } else {
                upstreamSubscribers.remove(sub);
            }
        }
    }

    @Override
    public void register(RegisterCallback callback) {
        logger.log("Registering");
        // RegisterTask is an AsyncTask, so execute() starts it immediately and the callback is
        // reached later from onPostExecute.
        taskFactory.createRegisterTask(callback).execute();
    }

    @Override
    public void sendUpstream(Bundle bundle, UpstreamingCallback callback) {
        logger.log("upstreaming: " + bundle);
        taskFactory.createUpstreamTask(bundle, callback).execute();
    }

    @Override
    public void subscribe(PushSubscriber subscriber) {
        logger.log("Subscribing " + subscriber);
        // Subscribing the same object twice adds two references, so it gets every message twice
        // until unsubscribe clears all matching entries.
        subscribers.add(new WeakReference<>(subscriber));
    }

    @Override
    public void subscribeUpstream(UpstreamResultSubscriber subscriber) {
        logger.log("Subscribing " + subscriber);
        upstreamSubscribers.add(new WeakReference<>(subscriber));
    }

    @Override
    public void unsubscribe(PushSubscriber subscriber) {
        logger.log("Unsubscribing " + subscriber);
        for (WeakReference<PushSubscriber> sub : subscribers) {
            PushSubscriber s = sub.get();
            // Matches by identity rather than equals, removes every duplicate of the subscriber,
            // and also prunes references already cleared.
            if (s == subscriber || s == null)
                subscribers.remove(sub);
        }
    }

    @Override
    public void unsubscribeUpStream(UpstreamResultSubscriber subscriber) {
        logger.log("Unsubscribing " + subscriber);
        for (WeakReference<UpstreamResultSubscriber> sub : upstreamSubscribers) {
            UpstreamResultSubscriber s = sub.get();
            if (s == subscriber || s == null)
                upstreamSubscribers.remove(sub);
        }
    }


    @Override
    public Task<String> register() {
        // The returned task is not started here.
        return taskFactory.createRegistrationTask();
    }

    @Override
    public Task<String> sendUpstream(Bundle bundle) {
        return taskFactory.createUpstreamingMessageTask(bundle);
    }
}
