package com.velrilia.common.reactive.subscriber;

import rx.Subscriber;

/**
 * A {@link Subscriber} whose callbacks do nothing. Override only the callbacks of interest.
 *
 * @param <T> the item type
 */
public class CommandSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * Errors are swallowed here; override this to see failures.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }

}
