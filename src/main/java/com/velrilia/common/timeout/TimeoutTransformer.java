/*
 * Adds a side action that fires when the source falls silent for too long, while the source's own
 * items still pass through unchanged. publish shares one upstream subscription between two
 * branches: a timeout branch whose items are all dropped, and the plain upstream merged back in.
 * When no item arrives within timeoutMillis of subscribing or of the previous item, the timeout
 * branch switches to a one-shot observable that runs the timeout action on the chosen scheduler.
 * The upstream branch keeps emitting after that.
 */
package com.velrilia.common.timeout;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * A transformer that runs a timeout action on the given scheduler when the source does not emit
 * within the given time, and optionally attaches a second action to the result.
 *
 * @param <T> the item type
 */
public class TimeoutTransformer<T> implements Observable.Transformer<T, T> {

    private final Action0 timeoutAction;
    private final Action0 fallbackAction;
    private final long timeoutMillis;
    private final Scheduler scheduler;

    public TimeoutTransformer(Action0 timeoutAction,
                              Action0 fallbackAction) {
        // TimeUnit.MILLISECONDS.toMillis(300) is simply 300, so the default timeout is 300 ms.
        this(timeoutAction, fallbackAction, TimeUnit.MILLISECONDS.toMillis(300));
    }

    public TimeoutTransformer(Action0 timeoutAction,
                              Action0 fallbackAction,
                              long timeoutMillis) {
        // By default the timeout action runs on the Android main thread.
        this(timeoutAction, fallbackAction, timeoutMillis, AndroidSchedulers.mainThread());
    }

    public TimeoutTransformer(Action0 timeoutAction,
                              Action0 fallbackAction,
                              long timeoutMillis,
                              Scheduler scheduler) {
        this.timeoutAction = timeoutAction;
        this.fallbackAction = fallbackAction;
        this.timeoutMillis = timeoutMillis;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<T> call(Observable<T> original) {
        return original
                .publish(new Func1<Observable<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(final Observable<T> upstream) {
                        final Observable<T> timeout = upstream
                                .timeout(timeoutMillis, TimeUnit.MILLISECONDS, Observable.fromCallable(new Callable<T>() {
                                    @Override
                                    public T call() throws Exception {
                                        // The null this returns never reaches subscribers, because
                                        // ignoreElements discards every item of the timeout
                                        // branch.
                                        timeoutAction.call();
                                        return null;
                                    }
                                }).subscribeOn(scheduler))
                                .ignoreElements()
                                .mergeWith(upstream);

                        // doOnTerminate runs the fallback action when the merged stream completes
                        // or errors, but not when it is unsubscribed. Without a fallback action,
                        // the merged stream is returned as is.
                        if(fallbackAction != null) {
                            return timeout
                                    .doOnTerminate(fallbackAction);
                        }

                        return timeout;
                    }
                });
    }

}
