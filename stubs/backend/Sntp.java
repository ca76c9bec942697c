// Stand-in for the app's backend (SSG gateway + ticketing API) for tests and local runs; not the real service.
package backend;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** SNTP server (RFC 4330) on 127.0.0.1 answering client requests with this machine's clock, stratum 1. */
final class Sntp {
    private static final long NTP_EPOCH_OFFSET = 2208988800L; // seconds from 1900-01-01 to 1970-01-01
    private final DatagramSocket socket;

    Sntp(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", port));
        Thread thread = new Thread(this::serve, "backend-sntp");
        thread.setDaemon(true);
        thread.start();
    }

    int port() { return socket.getLocalPort(); }

    void close() { socket.close(); }

    private void serve() {
        byte[] in = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(in, in.length);
                socket.receive(request);
                long received = System.currentTimeMillis();
                if (request.getLength() < 48 || (in[0] & 0x7) != 3) continue; // not a client request
                int version = (in[0] >> 3) & 0x7;
                byte[] out = new byte[48];
                out[0] = (byte) ((version == 0 ? 4 : version) << 3 | 4); // leap 0, server mode
                out[1] = 1;                                            // stratum: primary reference
                out[2] = in[2];                                        // poll as asked
                out[3] = (byte) -20;                                   // precision ~1 µs
                System.arraycopy("LOCL".getBytes(StandardCharsets.US_ASCII), 0, out, 12, 4);
                // The reference timestamp is the receive time of each request, so every reply
                // claims the clock was just set. A real RFC 4330 server gives the time its clock
                // was last set or corrected.
                timestamp(out, 16, received);                          // reference
                System.arraycopy(in, 40, out, 24, 8);                  // originate = client's transmit
                timestamp(out, 32, received);                          // receive
                timestamp(out, 40, System.currentTimeMillis());        // transmit
                socket.send(new DatagramPacket(out, out.length, request.getSocketAddress()));
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private static void timestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + NTP_EPOCH_OFFSET, fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
