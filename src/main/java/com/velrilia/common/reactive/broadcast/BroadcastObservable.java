/*
 * Wraps Android broadcast delivery in an RxJava Observable. Nothing is registered until someone
 * subscribes. Each subscription then registers its own receiver for the filter and emits every
 * intent it gets, until that subscriber unsubscribes and the receiver is unregistered.
 */
package com.velrilia.common.reactive.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Turns broadcasts into an {@link Observable}.
 */
public final class BroadcastObservable {

    private BroadcastObservable() {
    }

    /**
     * Registers a {@link BroadcastReceiver} for the given filter on subscription and emits every
     * received intent. The receiver is unregistered on unsubscription.
     */
    public static Observable<Intent> observe(final Context context, final IntentFilter filter) {
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(final Subscriber<? super Intent> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Drops an intent that arrives once the subscriber has unsubscribed, since
                        // delivery and unsubscription need not happen in step.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(intent);
                        }
                    }
                };
                context.registerReceiver(receiver, filter);
                // Ties unregistration to this subscriber, using the same context that registered
                // the receiver. The observable never calls onCompleted or onError, so only
                // unsubscribing releases the receiver.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        context.unregisterReceiver(receiver);
                    }
                }));
            }
        });
    }

}
