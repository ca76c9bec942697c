package com.velrilia.common.reactive.threading;

import java.util.concurrent.Executor;

/**
 * Executor that runs work off the main thread.
 */
public interface BackgroundExecutor extends Executor {
}
