package com.velrilia.ticketing.data.cache;

import android.os.SystemClock;

import com.jakewharton.b.c_2;

import java.util.concurrent.TimeUnit;

import rx.f_2;

/**
 * A simple expiring cache that can be observed as an {@link f_2}
 * that emits when the cache value is updated using {@link #put(Object)}
 */
public class ExpiringCache<T> implements Cache<T> {

    private final long maxAgeMillis;
    private final c_2<T> subject;

    private long timestamp = 0;
    private T value;

    /**
     * Creates a Cache object.
     *
     * @param duration Cached value max age
     * @param unit     Max age unit
     */
    public ExpiringCache(long duration, TimeUnit unit) {
        maxAgeMillis = unit.toMillis(duration);
        subject = c_2.a();
    }

    private boolean isValid() {
        return value != null && SystemClock.elapsedRealtime() - timestamp < maxAgeMillis;
    }

    /**
     * Refreshes the cache by attaching a new subscriber
     * @return an Observable with the result from the new subscription
     */
    @Override
    public f_2<T> refresh() {
        return subject.e().i(get()).h();
    }

    /**
     * Puts a new value in the cache, replacing the existing one (if any).
     *
     * @param value Value to put
     */
    @Override
    public void put(T value) {
        synchronized (this) {
            this.value = value;
            timestamp = SystemClock.elapsedRealtime();
            subject.call(value);
        }
    }

    /**
     * Attaches a new subscription, unless a valid value exists in the cache.
     * @return an observable to be used to receive the current cache value
     */
    @Override
    public f_2<T> get() {
        T value = getValue();
        return value != null ?  f_2.a(value) : f_2.d();
    }

    /**
     * Returns the cache value if it has not expired.
     *
     * @return Cached value if has not expired, or null
     */
    public T getValue() {
        synchronized (this) {
            if (isValid()) {
                return value;
            }

            clear();
            return null;
        }
    }

    /**
     * Clears the cache.
     */
    public void clear() {
        synchronized (this) {
            value = null;
            timestamp = 0;
        }
    }
}
