package com.velrilia.common.scheduling;

import rx.Scheduler;

/**
 * Provides the schedulers used for background and main thread work.
 */
public interface SchedulerProvider {

    /**
     * Retrieves a background Scheduler.
     *
     * @return a Scheduler for running work off the main thread.
     */
    Scheduler backgroundScheduler();

    /**
     * Retrieves a main scheduler.
     *
     * @return a Scheduler for running work on the main application thread.
     */
    Scheduler mainScheduler();

    /**
     * Retrieves a scheduler for timed work, such as timeouts.
     *
     * @return a Scheduler for running timers and the work they trigger.
     */
    Scheduler getScheduler();

}
