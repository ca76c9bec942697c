/*
 * Checks the ticketing clock both ways. Pointed at a port with no time server, it ends in exactly
 * one error. Pointed at the test backend's time responder, its time is within two seconds of the
 * local clock.
 */
package com.velrilia.ticketing;

import com.velrilia.ssg.SsgBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramSocket;
import java.util.Date;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NtpClockTest {
    @Rule public SsgBackend backend = new SsgBackend();

    @Test
    public void givesTheServersTimeWhenItAnswersAndFailsWhenItDoesNot() throws Exception {
        String silentHost;
        // Binding a socket to a free port and closing it at once gives a local address that
        // nothing answers on.
        try (DatagramSocket unused = new DatagramSocket()) {
            silentHost = "127.0.0.1:" + unused.getLocalPort();
        }
        TestSubscriber<Date> failed = new TestSubscriber<>();
        new NtpClock(com.instacart.library.truetime.TrueTimeRx.build(), silentHost).observeNow().subscribe(failed);
        // Blocks until the request without a reply ends in an error.
        failed.awaitTerminalEvent();
        assertEquals(1, failed.getOnErrorEvents().size());

        Date now = backend.ticketing().getClock().observeNow().toBlocking().first();
        assertTrue(Math.abs(now.getTime() - System.currentTimeMillis()) < 2000);
    }
}
