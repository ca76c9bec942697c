package com.velrilia.ticketing.data.cache;

import rx.f_2;

/**
 * Interface for a cache
 */
public interface Cache<T> {

    /**
     * Refreshes the cache by attaching a new subscriber
     * @return an Observable with the result from the new subscription
     */
    f_2<T> refresh();

    /**
     * Puts a new value in the cache, replacing the existing one (if any).
     *
     * @param value Value to put
     */
    void put(T value);

    /**
     * Attaches a new subscription, unless a valid value exists in the cache.
     * @return an observable to be used to receive the current cache value
     */
    f_2<T> get();
}
