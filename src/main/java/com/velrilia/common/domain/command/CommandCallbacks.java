package com.velrilia.common.domain.command;

/**
 * Marker for the callbacks handed to a command.
 */
public interface CommandCallbacks {
}
