// Stand-in for the app's backend (travel tools' stop and zone data) for tests and local runs; not the real service.
package backend;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.fail;

/** The stops of stops.tsv with their fare zones; answers the start zones of a place. */
public final class Stops {
    /** A stop: id, name, position, type (BUS, TRAIN, METRO, S-TOG...) and fare zone. */
    public static final class Stop {
        public final String id, name, type, zone;
        public final double lat, lng;

        Stop(String id, String name, double lat, double lng, String type, String zone) {
            this.id = id; this.name = name; this.lat = lat; this.lng = lng; this.type = type; this.zone = zone;
        }

        /** Great-circle distance in metres. */
        public double distanceTo(double lat, double lng) {
            return metres(this.lat, this.lng, lat, lng);
        }
    }

    /** The stops are searched within this radius, or within the location's accuracy when that is larger. */
    static final double START_ZONE_RADIUS_METRES = 1000;

    private Stops() {}

    /** Reads stops.tsv: id name lat lng type zone, tab-separated; '#' starts a comment line. */
    public static List<Stop> load(Path file) throws IOException {
        List<Stop> stops = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] c = line.split("\t");
            if (line.trim().isEmpty() || line.startsWith("#") || c.length < 6) continue;
            stops.add(new Stop(c[0], c[1], Double.parseDouble(c[2]), Double.parseDouble(c[3]), c[4], c[5].trim()));
        }
        return Collections.unmodifiableList(stops);
    }

    /** Great-circle distance in metres between two places (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static void install(BackendServer server) throws IOException {
        List<Stop> stops = load(server.dataDir().resolve("stops.tsv"));
        server.route("GET", "/ttools/api/dot/zones/startzones", req -> startZones(stops, req));
    }

    /** The zones of the stops near lat/lng, in zone order. */
    private static Reply startZones(List<Stop> stops, Request req) {
        double lat = param(req, "lat", Double.NaN), lng = param(req, "lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw fail(400, BackendServer.SSG, 400000, "lat and lng are required");
        double radius = Math.max(START_ZONE_RADIUS_METRES, param(req, "accuracy", 0));
        TreeSet<String> zones = new TreeSet<>((a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
        for (Stop stop : stops) {
            if (stop.distanceTo(lat, lng) <= radius) zones.add(stop.zone);
        }
        return Reply.ok(new ArrayList<>(zones));
    }

    /** A number from the query, or fallback when it is absent; 400 when it is not a number. */
    static double param(Request req, String name, double fallback) {
        for (String pair : req.query == null ? new String[0] : req.query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                try {
                    return Double.parseDouble(URLDecoder.decode(kv[1], "UTF-8"));
                } catch (NumberFormatException | IOException e) {
                    throw fail(400, BackendServer.SSG, 400000, "bad " + name);
                }
            }
        }
        return fallback;
    }
}
