package com.velrilia.common.reactive.subscriber;

/**
 * A subscriber that ignores every event.
 *
 * @param <T> the item type
 */
public class DefaultSubscriber<T> extends CommandSubscriber<T> {
}
