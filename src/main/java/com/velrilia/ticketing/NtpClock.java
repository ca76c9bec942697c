package com.velrilia.ticketing;

import com.instacart.library.truetime.TrueTimeRx;

import java.util.Date;

import rx.Observable;

/**
 * Initialization is checked through static TrueTimeRx calls. Once any instance has synced, every
 * NtpClock returns TrueTimeRx.now() and its own ntpHost is not used.
 */
public class NtpClock implements Clock {

    private final TrueTimeRx trueTime;
    private String ntpHost;

    /**
     * Create a Clock that uses time.apple.com for NTP and obtains a TrueTime instance
     */
    public NtpClock() {
        this(TrueTimeRx.build(), "time.apple.com");
    }

    /**
     * Create a Clock that uses time.apple.com for NTP
     * @param trueTime a TrueTime instance
     */
    public NtpClock(TrueTimeRx trueTime) {
        this(trueTime, "time.apple.com");
    }

    /**
     * Create a Clock that uses the specified NTP host
     * @param trueTime a TrueTime instance
     * @param ntpHost the NTP Host that will be used to synchronize the system clock
     */
    public NtpClock(TrueTimeRx trueTime, String ntpHost) {
        this.ntpHost = ntpHost;
        this.trueTime = trueTime;
    }

    @Override
    public Date getNow() {
        if (!TrueTimeRx.isInitialized()) {
            // Blocks the calling thread until the first NTP sync emits.
            return trueTime.initializeRx(ntpHost).toBlocking().first();
        }
        return TrueTimeRx.now();
    }

    @Override
    public Observable<Date> observeNow() {
        if (TrueTimeRx.isInitialized()) {
            return Observable.just(TrueTimeRx.now());
        }
        return trueTime.initializeRx(ntpHost);
    }
}
