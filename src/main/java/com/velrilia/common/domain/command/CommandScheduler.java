package com.velrilia.common.domain.command;

import rx.Scheduler;

/**
 * Holds the scheduler a command subscribes its source on.
 */
public interface CommandScheduler {

    Scheduler getScheduler();

}
