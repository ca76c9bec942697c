package com.velrilia.ticketing;

import java.util.Date;

import rx.Observable;

/**
 * The Clock interface provides simple methods of retrieving the current date and time.
 * Implementations might - or might not - use NTP for increased time accuracy.
 */
public interface Clock {
    /**
     * @return the current date and time, based on the clocks implementation
     */
    Date getNow();

    /**
     * @return an observable that will be completed once the current date and time has been calculated
     * Implementations might - or might not - use NTP for increased time accuracy.
     */
    Observable<Date> observeNow();
}
