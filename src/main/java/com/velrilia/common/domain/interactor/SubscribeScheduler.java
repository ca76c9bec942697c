package com.velrilia.common.domain.interactor;

import rx.Scheduler;

/**
 * Holds the scheduler a use case subscribes its source on.
 */
public interface SubscribeScheduler {

    Scheduler get();

}
