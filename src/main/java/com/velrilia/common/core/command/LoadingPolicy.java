package com.velrilia.common.core.command;

/**
 * Marker for the loading policy of a command.
 */
public interface LoadingPolicy {
}
