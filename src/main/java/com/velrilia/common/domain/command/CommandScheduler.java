package com.velrilia.common.domain.command;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds the retry schedule of a command: given the stream of its failures, it emits when to resubscribe
 * (used with {@code retryWhen}).
 */
public interface CommandScheduler {

    /**
     * Each item the returned stream emits triggers a resubscribe; completing or failing ends the
     * retries.
     */
    Func1<Observable<? extends Throwable>, Observable<?>> getScheduler();

}
