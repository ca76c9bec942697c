/*
 * Wraps an action in a Subscription so that unsubscribing runs the action on the Android main
 * thread. If unsubscribe is already called on the main thread the action runs inline, and
 * otherwise it is posted to a main-thread worker.
 */
package com.velrilia.common.mainthread;

import android.os.Looper;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public final class MainThreadScheduling {

    /**
     * Creates a subscription that runs the given action on the main thread once it is unsubscribed.
     */
    public static Subscription runOnMainThread(final Action0 action) {
        return Subscriptions.create(new Action0() {

            @Override
            public void call() {
                // When the looper comparison matches, the action has finished before unsubscribe
                // returns.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    action.call();
                } else {
                    // Each off-main unsubscription creates its own worker, so the action runs
                    // after unsubscribe has already returned.
                    final Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
                    worker.schedule(new Action0() {

                        @Override
                        public void call() {
                            action.call();
                            // Unsubscribing the worker once the action has run releases it.
                            worker.unsubscribe();
                        }

                    });
                }
            }

        });
    }

}
