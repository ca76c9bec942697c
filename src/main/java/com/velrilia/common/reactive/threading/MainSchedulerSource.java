package com.velrilia.common.reactive.threading;

import rx.Scheduler;

/**
 * Source of the scheduler that runs work on the main application thread.
 */
public interface MainSchedulerSource {

    /**
     * Must return a scheduler that runs on the main application thread.
     */
    Scheduler scheduler();
}
