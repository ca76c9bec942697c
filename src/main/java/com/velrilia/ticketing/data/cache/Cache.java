package com.velrilia.ticketing.data.cache;

import rx.Observable;

/**
 * Interface for a cache
 */
public interface Cache<T> {

    /**
     * Refreshes the cache by attaching a new subscriber
     * @return an Observable with the result from the new subscription
     */
    Observable<T> refresh();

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
    Observable<T> get();

    /**
     * Emits the cache value if it has not expired, otherwise completes without emitting.
     * @return an observable with the valid cache value, if any
     */
    Observable<T> getValid();

    /**
     * Emits the last value put in the cache regardless of its age, if any, then every value put later.
     * @return an observable with the last cached value, if any, and the later ones
     */
    Observable<T> getCached();
}
