/*
 * Stand-in for TrueTime for Android 2.x with its RxJava 1 extension (com.github.instacart:truetime-android,
 * TrueTimeRx), which is served only from JitPack. Only the members the ticketing SDK calls. initializeRx does a
 * real SNTP exchange (RFC 4330 client) over UDP with the host it is given, "host" or "host:port" (port 123 when
 * none is given); now() is the time it got, carried forward by the monotonic clock, as TrueTime does.
 */
package com.instacart.library.truetime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TrueTimeRx {
    private static final TrueTimeRx RX_INSTANCE = new TrueTimeRx();

    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_MODE_SERVER = 4;
    private static final int NTP_MODE_BROADCAST = 5;
    private static final int NTP_VERSION = 3;
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    private static final long OFFSET_1900_TO_1970 = 2208988800L;
    private static final int TIMEOUT_MILLIS = 30000;

    /** {ntp time in ms at the response, System.nanoTime() at the response}; null until a successful exchange */
    private static volatile long[] cached;

    public static TrueTimeRx build() {
        return RX_INSTANCE;
    }

    public static boolean isInitialized() {
        return cached != null;
    }

    public static Date now() {
        long[] c = cached;
        if (c == null) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        // The time is carried forward by System.nanoTime, which on Android stops while the device
        // is in deep sleep. TrueTime uses SystemClock.elapsedRealtime, which keeps counting, so
        // after a sleep this now() falls behind.
        return new Date(c[0] + (System.nanoTime() - c[1]) / 1000000L);
    }

    /**
     * Asks the NTP server for the time when subscribed to (on the io scheduler) and emits the corrected now().
     * @param ntpHost "host" or "host:port" ("[v6 address]:port" for an IPv6 literal with a port)
     */
    public Observable<Date> initializeRx(final String ntpHost) {
        return Observable.fromCallable(new Callable<Date>() {
            @Override
            public Date call() throws Exception {
                // One exchange with one resolved address and no retry; if it fails, the Observable
                // errors and any earlier result stays cached. TrueTime instead queries the pool's
                // addresses several times each and keeps the median offset.
                cached = requestTime(ntpHost);
                return now();
            }
        }).subscribeOn(Schedulers.io());
    }

    private static long[] requestTime(String ntpHost) throws IOException {
        String host = ntpHost.trim();
        int port = NTP_PORT;
        int colon = host.lastIndexOf(':');
        if (host.startsWith("[")) {
            int close = host.indexOf(']');
            if (colon > close) {
                port = Integer.parseInt(host.substring(colon + 1));
            }
            host = host.substring(1, close);
        } else if (colon > 0 && colon == host.indexOf(':')) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }

        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(TIMEOUT_MILLIS);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            long requestTime = System.currentTimeMillis();
            long requestTicks = System.nanoTime();
            writeTimestamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);
            byte[] sent = new byte[8];
            System.arraycopy(buffer, TRANSMIT_TIME_OFFSET, sent, 0, 8);
            socket.connect(InetAddress.getByName(host), port);
            socket.send(new DatagramPacket(buffer, buffer.length));

            DatagramPacket response = new DatagramPacket(new byte[NTP_PACKET_SIZE], NTP_PACKET_SIZE);
            socket.receive(response);
            long responseTicks = System.nanoTime();
            long responseTime = requestTime + (responseTicks - requestTicks) / 1000000L;
            byte[] b = response.getData();
            if (response.getLength() < NTP_PACKET_SIZE) {
                throw new IOException("NTP response too short: " + response.getLength() + " bytes");
            }

            int leap = (b[0] >> 6) & 0x3;
            int mode = b[0] & 0x7;
            int stratum = b[1] & 0xff;
            if (leap == 3) {
                throw new IOException("NTP server is unsynchronized (leap indicator 3)");
            }
            if (mode != NTP_MODE_SERVER && mode != NTP_MODE_BROADCAST) {
                throw new IOException("Untrusted NTP mode: " + mode);
            }
            if (stratum < 1 || stratum > 15) {
                throw new IOException("Untrusted NTP stratum: " + stratum);
            }
            for (int i = 0; i < 8; i++) {
                if (b[ORIGINATE_TIME_OFFSET + i] != sent[i]) {
                    throw new IOException("NTP response does not answer this request");
                }
            }
            if (read32(b, TRANSMIT_TIME_OFFSET) == 0) {
                throw new IOException("NTP response has no transmit time");
            }
            long receiveTime = readTimestamp(b, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimestamp(b, TRANSMIT_TIME_OFFSET);

            // offset = ((T2 - T1) + (T3 - T4)) / 2
            long clockOffset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            return new long[] {responseTime + clockOffset, responseTicks};
        } finally {
            socket.close();
        }
    }

    private static long read32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
                | ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        return (seconds - OFFSET_1900_TO_1970) * 1000L + (fraction * 1000L) / 0x100000000L;
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000L + OFFSET_1900_TO_1970;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) seconds;
            seconds >>= 8;
            buffer[offset + 4 + i] = (byte) fraction;
            fraction >>= 8;
        }
    }
}
