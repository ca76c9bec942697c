/*
 * Supplies three schedulers. Background work runs on the injected executor, main-thread work comes
 * from the injected source, and timed work uses RxJava's shared computation scheduler.
 */
package com.velrilia.common.scheduling;

import com.velrilia.common.reactive.threading.BackgroundExecutor;
import com.velrilia.common.reactive.threading.MainSchedulerSource;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Default implementation backed by an executor and a main scheduler source.
 */
public class SchedulerProviderImpl implements SchedulerProvider {

    private final BackgroundExecutor executor;
    private final MainSchedulerSource mainSchedulerSource;

    public SchedulerProviderImpl(BackgroundExecutor executor, MainSchedulerSource mainSchedulerSource) {

        this.executor = executor;
        this.mainSchedulerSource = mainSchedulerSource;
    }

    @Override
    public Scheduler backgroundScheduler() {
        // Each call builds a new Scheduler wrapper, but every wrapper submits to the same executor
        // instance.
        return Schedulers.from(executor);
    }

    @Override
    public Scheduler mainScheduler() {
        return mainSchedulerSource.scheduler();
    }

    @Override
    public Scheduler getScheduler() {
        return Schedulers.computation();
    }

}
