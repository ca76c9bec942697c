package com.velrilia.ticketing.data.cache;

import android.os.SystemClock;

import com.jakewharton.rxrelay.PublishRelay;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * A simple expiring cache that can be observed as an {@link Observable}
 * that emits when the cache value is updated using {@link #put(Object)}
 */
public class ExpiringCache<T> implements Cache<T> {

    private final long maxAgeMillis;
    private final PublishRelay<T> subject;

    /**
     * A timestamp of 0 with a null value means empty. clear() resets both, but lastValue survives
     * for getCached.
     */
    private long timestamp = 0;
    private T value;
    private T lastValue;

    /**
     * Creates a Cache object.
     *
     * @param duration Cached value max age
     * @param unit     Max age unit
     */
    public ExpiringCache(long duration, TimeUnit unit) {
        maxAgeMillis = unit.toMillis(duration);
        subject = PublishRelay.create();
    }

    private boolean isValid() {
        // elapsedRealtime is monotonic, so wall-clock changes do not alter the age. With a max age
        // of 60000 ms, a value put at 1000 is valid until just before 61000.
        return value != null && SystemClock.elapsedRealtime() - timestamp < maxAgeMillis;
    }

    /**
     * Refreshes the cache by attaching a new subscriber
     * @return an Observable with the result from the new subscription
     */
    @Override
    public Observable<T> refresh() {
        // distinctUntilChanged drops a put of a value equal to the one just emitted.
        return subject.asObservable().startWith(get()).distinctUntilChanged();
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
            this.lastValue = value;
            timestamp = SystemClock.elapsedRealtime();
            // PublishRelay does not replay, so only current subscribers receive this value; later
            // ones rely on startWith.
            subject.call(value);
        }
    }

    /**
     * Attaches a new subscription, unless a valid value exists in the cache.
     * @return an observable to be used to receive the current cache value
     */
    @Override
    public Observable<T> get() {
        T value = getValue();
        return value != null ?  Observable.just(value) : Observable.empty();
    }

    /**
     * Emits the cache value if it has not expired, otherwise completes without emitting.
     * @return an observable with the valid cache value, if any
     */
    @Override
    public Observable<T> getValid() {
        return get();
    }

    /**
     * Emits the last value put in the cache regardless of its age, if any, then every value put later: screens that
     * show the cache follow its updates (a refresh, a renamed or deleted card).
     * @return an observable with the last cached value, if any, and the later ones
     */
    @Override
    public Observable<T> getCached() {
        // Deferred so lastValue is read at subscription time, not when getCached is called.
        return Observable.defer(() -> {
            T value;
            synchronized (this) {
                value = lastValue;
            }
            return value != null ? subject.asObservable().startWith(value) : subject.asObservable();
        });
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

            // An expired value is dropped here, so reading is what frees it.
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
