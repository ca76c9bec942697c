package com.velrilia.common.core.command;

/**
 * Marker for the retry policy of a command.
 */
public interface RetryPolicy {
}
