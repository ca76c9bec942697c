// Stand-in for the app's backend (SSG gateway + ticketing API) for tests and local runs; not the real service.
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** In-memory HTTP server on 127.0.0.1 that checks requests the way the SSG gateway does. */
public final class BackendServer {
    public static final String SSG = "SecureServiceGateway";
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method, path, query, appInstanceId;
        public final byte[] body;
        private final Headers headers;

        Request(String method, String path, String query, Headers headers, byte[] body, String appInstanceId) {
            this.method = method; this.path = path; this.query = query;
            this.headers = headers; this.body = body; this.appInstanceId = appInstanceId;
        }

        public String header(String name) { return headers.getFirst(name); }

        /** The body as a JSON object (empty map for an empty body); 400 if it is not one. */
        public Map<String, Object> json() { return parseObject(new String(body, StandardCharsets.UTF_8)); }
    }

    public static final class Reply {
        public final int status;
        public final Object body;
        /** Headers to send (a redirect's Location; with a Content-Type the body is sent as text, not as JSON). */
        public final Map<String, String> headers = new LinkedHashMap<>();
        public Reply(int status, Object body) { this.status = status; this.body = body; }
        public static Reply ok(Object body) { return new Reply(200, body); }
    }

    /** Thrown by checks and handlers to answer with an SSG error body. */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final Reply reply;
        Failure(Reply reply, String message) { super(message, null, false, false); this.reply = reply; }
    }

    public static final class AppInstance {
        public final String id, tenantId, osType, hardwareId, secret;
        final Set<String> seenJtis = ConcurrentHashMap.newKeySet();

        AppInstance(String id, String tenantId, String osType, String hardwareId, String secret) {
            this.id = id; this.tenantId = tenantId; this.osType = osType; this.hardwareId = hardwareId; this.secret = secret;
        }
    }

    private static final class Route {
        final String method, suffix; final boolean signed; final Handler handler; final Pattern pattern;
        Route(String method, String suffix, boolean signed, Handler handler) {
            this.method = method; this.suffix = suffix; this.signed = signed; this.handler = handler;
            StringBuilder regex = new StringBuilder();
            String[] parts = suffix.split("\\*", -1);
            for (int i = 0; i < parts.length; i++) {
                regex.append(i == 0 ? "" : "[^/]+").append(parts[i].isEmpty() ? "" : Pattern.quote(parts[i]));
            }
            pattern = Pattern.compile(regex.append("$").toString());
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });
    private final Path dataDir;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Map<String, AppInstance> appInstances = new ConcurrentHashMap<>();
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private final List<String> requestLog = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>(), msisdnAccounts = new ConcurrentHashMap<>();
    private final Map<String, Account.Registration> cardRegistrations = new ConcurrentHashMap<>();
    private final Set<String> unlinked = ConcurrentHashMap.newKeySet();
    /** identifier -> identifier, label, description, status (active, deprecated, invalid), validTo. */
    final Map<String, String[]> appVersions = new ConcurrentHashMap<>();
    private volatile boolean reachable = true;
    private final Map<Long, Map<String, Object>> products = new LinkedHashMap<>();
    private final Sntp sntp;
    private final Pushes pushes = new Pushes(this);
    private Otp otp;

    private BackendServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        sntp = new Sntp(http.getAddress().getPort()); // UDP on the HTTP port: one host:port names both
    }

    /** Starts on an ephemeral port; data files come from system property backend.data (default stubs/backend). */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer(Paths.get(System.getProperty("backend.data", "stubs/backend")));
            Endpoints.install(server);
            Ticketing.install(server);
            Travel.install(server);
            Stops.install(server);
            server.otp = Otp.install(server);
            Dibs.install(server);
            Invoices.install(server);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start();
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() {
        http.stop(0);
        sntp.close();
        pool.shutdownNow();
    }

    public Path dataDir() { return dataDir; }

    /** "127.0.0.1:port" of the SNTP responder. */
    public String ntpHost() { return "127.0.0.1:" + sntp.port(); }

    /**
     * Adds a gateway-signed route; it matches when the request path ends with pathSuffix (longest suffix wins);
     * a '*' in pathSuffix matches one path segment.
     */
    public BackendServer route(String method, String pathSuffix, Handler handler) {
        routes.add(new Route(method, pathSuffix, true, handler));
        return this;
    }

    /** Adds a route that skips the gateway signature check (request.appInstanceId is null). */
    public BackendServer routeUnsigned(String method, String pathSuffix, Handler handler) {
        routes.add(new Route(method, pathSuffix, false, handler));
        return this;
    }

    /** The one-time code last sent by SMS to msisdn (country code and number in digits), null once used. */
    public String otpFor(String msisdn) { return otp.codes.get(msisdn); }

    /** appInstanceId -> last registered push token. */
    public Map<String, String> pushTokens() { return pushTokens; }

    /** What the backend pushed to the registered devices. */
    public Pushes pushes() { return pushes; }

    /** The access log: "METHOD path[?query]" of every request, oldest first. */
    public List<String> requestLog() { return requestLog; }

    public AppInstance appInstance(String id) { return appInstances.get(id); }

    public Collection<AppInstance> appInstances() { return appInstances.values(); }

    /** Revokes an app instance; its further requests get 401. */
    public void forgetAppInstance(String id) {
        appInstances.remove(id);
        pushTokens.remove(id);
    }

    /**
     * The ticketing account of an app instance; an instance gets its own account on first use. SSG 800102 for an
     * instance whose account link was dropped.
     */
    public Account account(String appInstanceId) {
        if (unlinked.contains(appInstanceId)) {
            throw fail(400, SSG, 800102, "app instance " + appInstanceId + " is not linked to an account");
        }
        return accounts.computeIfAbsent(appInstanceId, id -> new Account());
    }

    /**
     * Drops an app instance's link to its account, as when its phone number passed to another customer: its
     * account calls answer SSG 800102 until it signs in again.
     */
    public void unlinkAccount(String appInstanceId) {
        unlinked.add(appInstanceId);
        accounts.remove(appInstanceId);
    }

    /** Sets the status (active, deprecated or invalid) that the app-version check answers for a known version. */
    public void setAppVersionStatus(String identifier, String status) {
        appVersions.computeIfPresent(identifier, (id, row) -> {
            String[] changed = row.clone();
            changed[3] = status;
            return changed;
        });
    }

    /** While unreachable, every connection is dropped unanswered, as when the network to the gateway is down. */
    public void setReachable(boolean reachable) { this.reachable = reachable; }

    /** Links an app instance to a phone number: all instances linked to one msisdn share one account. */
    public synchronized Account linkAccount(String appInstanceId, String msisdn) {
        unlinked.remove(appInstanceId);
        Account account = msisdnAccounts.get(msisdn);
        if (account == null) {
            Account current = account(appInstanceId);
            account = current.msisdn == null ? current : new Account();
            synchronized (account) {
                account.msisdn = msisdn;
            }
            msisdnAccounts.put(msisdn, account);
        }
        accounts.put(appInstanceId, account);
        return account;
    }

    /** Registers a payment card on the account, as the card page does; scheme is a DIBS code (VISA, MC, DK...). */
    public Account.Card addCard(Account account, String alias, String scheme) {
        return addCard(account, alias, scheme, null);
    }

    /** Registers the card of that number (null: a made-up one) and pushes PaymentCardRegistered, as the server does. */
    Account.Card addCard(Account account, String alias, String scheme, String number) {
        Account.Card card = account.addCard(alias, scheme, number);
        pushes.send(account, "PaymentCardRegistered", "id", card.id);
        return card;
    }

    /** Card registration reference -> the pending registration (with its order when started by a checkout). */
    public Map<String, Account.Registration> cardRegistrations() { return cardRegistrations; }

    /** Product id -> the product as the ticketing API serves it; its "state" may be changed (INACTIVE takes it off sale). */
    public Map<Long, Map<String, Object>> products() { return products; }

    AppInstance addAppInstance(String tenantId, String osType, String hardwareId, String secret) {
        AppInstance app = new AppInstance(UUID.randomUUID().toString(), tenantId, osType, hardwareId, secret);
        appInstances.put(app.id, app);
        return app;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        if (!reachable) {
            ex.close();
            return;
        }
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            requestLog.add(method + " " + path + (query == null ? "" : "?" + query));
            Route route = null;
            for (Route r : routes) {
                if (r.method.equalsIgnoreCase(method) && r.pattern.matcher(path).find()
                        && (route == null || r.suffix.length() > route.suffix.length())) {
                    route = r;
                }
            }
            if (route == null) throw fail(404, SSG, 404000, "no such endpoint: " + method + " " + path);
            String appInstanceId = route.signed ? verify(method, path, query, ex.getRequestHeaders(), body) : null;
            reply = route.handler.handle(new Request(method, path, query, ex.getRequestHeaders(), body, appInstanceId));
        } catch (Failure f) {
            reply = f.reply;
        } catch (Exception e) {
            reply = fail(500, SSG, 500000, "internal error: " + e).reply;
        }
        String text = reply.headers.containsKey("Content-Type") ? String.valueOf(reply.body) : JSON.toJson(reply.body);
        byte[] out = reply.body == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        reply.headers.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The gateway check for signed requests; returns the verified app instance id. */
    private String verify(String method, String path, String query, Headers headers, byte[] body) {
        String sha = headers.getFirst("Content-Sha256"), claim = headers.getFirst("Api-Jwt-Claim");
        String auth = headers.getFirst("Authorization");
        if (sha == null || claim == null || auth == null) {
            throw unauthorized("missing Content-Sha256, Api-Jwt-Claim or Authorization header");
        }
        if (!sha.equals(contentSha256(body))) throw unauthorized("Content-Sha256 does not match the body");
        int colon = auth.lastIndexOf(':');
        AppInstance app = colon < 0 ? null : appInstances.get(auth.substring(0, colon));
        if (app == null) throw unauthorized("unknown app instance");
        String toSign = method + "\n" + path + "\ncontent-sha256=" + sha + "\napi-jwt-claim=" + claim;
        if (query != null && !query.isEmpty()) {
            String[] params = query.toLowerCase(Locale.US).split("&");
            Arrays.sort(params);
            toSign += "\n" + String.join("&", params);
        }
        if (!safeEquals(auth.substring(colon + 1), hmacBase64(app.secret, toSign))) throw unauthorized("bad signature");
        Map<String, Object> jwt;
        try {
            jwt = parseObject(new String(Base64.getDecoder().decode(claim), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | Failure e) {
            throw unauthorized("malformed Api-Jwt-Claim");
        }
        Object iat = jwt.get("iat"), jti = jwt.get("jti");
        if (!(iat instanceof Number) || !(jti instanceof String) || ((String) jti).isEmpty()) {
            throw unauthorized("malformed Api-Jwt-Claim");
        }
        if (Math.abs(System.currentTimeMillis() / 1000.0 - ((Number) iat).doubleValue()) > 300) {
            throw unauthorized("Api-Jwt-Claim iat is out of range");
        }
        if (!app.seenJtis.add((String) jti)) throw unauthorized("replayed Api-Jwt-Claim jti");
        return app.id;
    }

    // ---- helpers shared with the endpoints ----

    public static Failure fail(int status, String domain, int code, String message) {
        return new Failure(new Reply(status, map("requestId", newRequestId(), "errorDomain", domain,
                "errorCode", code, "message", message)), message);
    }

    static Failure unauthorized(String message) { return fail(401, SSG, 12005, message); }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static String newRequestId() { return UUID.randomUUID().toString(); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> parseObject(String text) {
        if (text.isEmpty()) return new LinkedHashMap<>();
        Object value;
        try {
            value = JSON.fromJson(text);
        } catch (IOException | RuntimeException e) {
            value = null;
        }
        if (!(value instanceof Map)) throw fail(400, SSG, 400000, "body is not a JSON object");
        return (Map<String, Object>) value;
    }

    /** base64(SHA-256(body)), or "" for an empty body. */
    public static String contentSha256(byte[] body) {
        if (body.length == 0) return "";
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hmacBase64(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean safeEquals(String a, String b) {
        return MessageDigest.isEqual(a.getBytes(StandardCharsets.UTF_8), b.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
