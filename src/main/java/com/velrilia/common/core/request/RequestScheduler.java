package com.velrilia.common.core.request;

import rx.Scheduler;

/**
 * Holds the scheduler a request subscribes its source on.
 */
public interface RequestScheduler {

    Scheduler get();

}
