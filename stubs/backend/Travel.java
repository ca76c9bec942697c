// Stand-in for the app's backend (travel planner behind the SSG gateway) for tests and local runs; not the real service.
package backend;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Stops.Stop;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;

/**
 * The travel-tools API from a file of stops ({@code stops.tsv}): place search by name, stops near a point, and trips
 * (walk to a nearby stop, ride, walk on) with duration, fare zones and the adult zone ticket of the catalogue.
 */
final class Travel {
    private static final String DOMAIN = "TravelTools";
    private static final int NO_RESULTS = 1000, NO_INPUT = 1001;
    private static final double WALK_KMH = 5;
    private static final ZoneId ZONE = ZoneId.of("Europe/Copenhagen");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    private static Map<String, Object> json(Stop stop) {
        return map("name", stop.name, "id", stop.id, "coordinates", map("lat", stop.lat, "lng", stop.lng), "type", stop.type);
    }

    private List<Stop> stops;
    private final Map<Integer, Long> zoneTickets = new HashMap<>();

    private Travel() {}

    static void install(BackendServer server) throws IOException {
        Travel travel = new Travel();
        travel.stops = Stops.load(server.dataDir().resolve("stops.tsv"));
        // id seq state provider name productType passengerType validityDuration price priceVat currency attributes
        for (String line : Files.readAllLines(server.dataDir().resolve("products.tsv"), StandardCharsets.UTF_8)) {
            String[] c = line.split("\t");
            if (line.startsWith("#") || c.length < 12 || !c[2].equals("ACTIVE") || !c[5].equals("ZONE") || !c[6].equals("ADULT")) continue;
            for (String pair : c[11].split(";")) {
                if (pair.startsWith("ZONE_COUNT=")) travel.zoneTickets.put(Integer.parseInt(pair.substring(11)), Long.parseLong(c[0]));
            }
        }
        server.route("GET", "ttools/api/dot/location", travel::search);
        server.route("GET", "ttools/api/dot/stops/nearby", travel::nearby);
        server.route("GET", "ttools/api/dot/trip", travel::trip);
    }

    /** Places whose name contains the input, ignoring case; 1001 for no input, 1000 when nothing matches. */
    private Reply search(Request req) {
        String input = param(req, "input", false);
        if (input == null || input.trim().isEmpty()) throw fail(400, DOMAIN, NO_INPUT, "input is required");
        String needle = input.trim().toLowerCase(Locale.ROOT);
        List<Object> places = new ArrayList<>();
        for (Stop stop : stops) {
            if (stop.name.toLowerCase(Locale.ROOT).contains(needle)) {
                places.add(map("name", stop.name, "coordinates", map("lat", stop.lat, "lng", stop.lng), "type", stop.type));
            }
        }
        if (places.isEmpty()) throw fail(404, DOMAIN, NO_RESULTS, "no places match " + input);
        return Reply.ok(places);
    }

    /** The stops within distance metres of lat,lng, nearest first. */
    private Reply nearby(Request req) {
        double distance = number(req, "distance"), lat = number(req, "lat"), lng = number(req, "lng");
        List<Object> found = new ArrayList<>();
        for (Stop stop : byDistance(lat, lng)) {
            if (Stops.metres(lat, lng, stop.lat, stop.lng) <= distance) found.add(json(stop));
        }
        return Reply.ok(found);
    }

    /** From each of the two stops nearest the user to the stop nearest the destination, fastest first. */
    private Reply trip(Request req) {
        double fromLat = number(req, "locationLat"), fromLng = number(req, "locationLng");
        double toLat = number(req, "destinationLat"), toLng = number(req, "destinationLng");
        Stop end = byDistance(toLat, toLng).get(0);
        ZonedDateTime now = ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.MINUTES).plusMinutes(1);
        List<Map<String, Object>> trips = new ArrayList<>();
        for (Stop start : byDistance(fromLat, fromLng)) {
            if (start == end) continue;
            trips.add(trip(now, fromLat, fromLng, start, end, toLat, toLng));
            if (trips.size() == 2) break;
        }
        trips.sort(Comparator.comparingLong(t -> (Long) t.get("minutes")));
        for (Map<String, Object> t : trips) t.remove("minutes");
        return Reply.ok(trips);
    }

    private Map<String, Object> trip(ZonedDateTime at, double fromLat, double fromLng, Stop start, Stop end,
                                     double toLat, double toLng) {
        List<Object> legs = new ArrayList<>();
        ZonedDateTime t = at;
        t = walk(legs, t, place(fromLat, fromLng), fromLat, fromLng, start.name, start.lat, start.lng);
        String mode = start.type.equals(end.type) && !start.type.equals("STOP") ? (start.type.equals("METRO") ? "M" : "S") : "BUS";
        double kmh = mode.equals("M") ? 35 : mode.equals("S") ? 45 : 20;
        ZonedDateTime arrive = t.plusMinutes(Math.max(1, Math.round(Stops.metres(start.lat, start.lng, end.lat, end.lng) / 1000 / kmh * 60)));
        String line = mode.equals("M") ? "Metro" : mode.equals("S") ? "S-tog" : "Bus";
        legs.add(map("name", line + " mod " + end.name, "type", mode, "departure", map("name", start.name, "time", ISO.format(t)),
                "arrival", map("name", end.name, "time", ISO.format(arrive)), "steps", new ArrayList<>()));
        t = walk(legs, arrive, end.name, end.lat, end.lng, place(toLat, toLng), toLat, toLng);
        int zones = Math.max(2, Math.abs(Integer.parseInt(start.zone) - Integer.parseInt(end.zone)) + 1);
        long minutes = ChronoUnit.MINUTES.between(at, t);
        Map<String, Object> trip = map("duration", minutes + " min", "zones", String.valueOf(zones),
                "startLocation", start.name, "legs", legs, "minutes", minutes);
        if (zoneTickets.containsKey(zones)) trip.put("productId", zoneTickets.get(zones));
        return trip;
    }

    /** Adds a walking leg when the two points are more than 50 m apart; returns the arrival time. */
    private static ZonedDateTime walk(List<Object> legs, ZonedDateTime at, String from, double fromLat, double fromLng,
                                      String to, double toLat, double toLng) {
        double m = Stops.metres(fromLat, fromLng, toLat, toLng);
        if (m <= 50) return at;
        ZonedDateTime arrive = at.plusMinutes(Math.max(1, Math.round(m / 1000 / WALK_KMH * 60)));
        legs.add(map("type", "WALK", "departure", map("name", from, "time", ISO.format(at)),
                "arrival", map("name", to, "time", ISO.format(arrive)),
                "steps", Collections.singletonList(map("description", "Gå " + Math.round(m) + " m til " + to))));
        return arrive;
    }

    private List<Stop> byDistance(double lat, double lng) {
        List<Stop> sorted = new ArrayList<>(stops);
        sorted.sort(Comparator.comparingDouble(s -> Stops.metres(lat, lng, s.lat, s.lng)));
        return sorted;
    }

    private static String place(double lat, double lng) {
        return String.format(Locale.ROOT, "%.5f, %.5f", lat, lng);
    }

    private static double number(Request req, String name) {
        try {
            return Double.parseDouble(param(req, name, true));
        } catch (NumberFormatException e) {
            throw fail(400, DOMAIN, 400000, name + " must be a number");
        }
    }

    private static String param(Request req, String name, boolean required) {
        for (String pair : req.query == null ? new String[0] : req.query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (required) throw fail(400, DOMAIN, 400000, name + " is required");
        return null;
    }
}
