package com.velrilia.ticketing;

import com.instacart.library.truetime.f_2;

import java.util.Date;

public class NtpClock implements Clock {

    private final f_2 trueTime;
    private String ntpHost;

    /**
     * Create a Clock that uses time.apple.com for NTP and obtains a TrueTime instance
     */
    public NtpClock() {
        this(f_2.d(), "time.apple.com");
    }

    /**
     * Create a Clock that uses time.apple.com for NTP
     * @param trueTime a TrueTime instance
     */
    public NtpClock(f_2 trueTime) {
        this(trueTime, "time.apple.com");
    }

    /**
     * Create a Clock that uses the specified NTP host
     * @param trueTime a TrueTime instance
     * @param ntpHost the NTP Host that will be used to synchronize the system clock
     */
    public NtpClock(f_2 trueTime, String ntpHost) {
        this.ntpHost = ntpHost;
        this.trueTime = trueTime;
    }

    @Override
    public Date getNow() {
        if (!f_2.b()) {
            trueTime.b(ntpHost);
        }
        return f_2.a();
    }

    @Override
    public rx.f_2<Date> observeNow() {
        if (f_2.b()) {
            return rx.f_2.a(f_2.a());
        }
        return trueTime.b(ntpHost);
    }
}
