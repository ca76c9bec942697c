// Stand-in for the app's backend (SSG gateway + ticketing API) for tests and local runs; not the real service.
package backend;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import javax.crypto.Cipher;

import static backend.BackendServer.SSG;
import static backend.BackendServer.fail;
import static backend.BackendServer.map;

/** The endpoints the app needs: app-instance registration, app-version validity, push consumer registration. */
final class Endpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Endpoints() {}

    static void install(BackendServer server) throws IOException {
        Properties developers = new Properties();
        try (Reader in = Files.newBufferedReader(server.dataDir().resolve("developers.properties"), StandardCharsets.UTF_8)) {
            developers.load(in);
        }
        Map<String, String[]> versions = server.appVersions;
        for (String line : Files.readAllLines(server.dataDir().resolve("appversions.tsv"), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (!line.trim().isEmpty() && !line.startsWith("#") && cols.length >= 5) versions.put(cols[0].trim(), cols);
        }
        server.routeUnsigned("POST", "/appinstance", req -> registerAppInstance(server, developers, req));
        server.route("GET", "appversion/validity", req -> validity(versions, req));
        server.route("POST", "consumer/register", req -> registerConsumer(server, req));
    }

    private static BackendServer.Reply registerAppInstance(BackendServer server, Properties developers,
                                                          BackendServer.Request req) throws Exception {
        String sha = req.header("Content-Sha256");
        if (sha != null && !sha.equals(BackendServer.contentSha256(req.body))) {
            throw BackendServer.unauthorized("Content-Sha256 does not match the body");
        }
        Map<String, Object> body = req.json();
        String tenantId = string(body, "tenantId"), osType = string(body, "osType"), publicKey = string(body, "publicKey");
        if (tenantId == null || osType == null || publicKey == null) {
            throw fail(400, SSG, 400000, "tenantId, osType and publicKey are required");
        }
        String devKey = req.header("Api-Developer-Key");
        int colon = devKey == null ? -1 : devKey.lastIndexOf(':');
        String secret = colon < 0 ? null : developers.getProperty(devKey.substring(0, colon));
        if (secret == null || secret.isEmpty()
                || !BackendServer.safeEquals(devKey.substring(colon + 1), BackendServer.hmacBase64(secret, publicKey))) {
            throw fail(401, SSG, 12001, "invalid Api-Developer-Key");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (Exception e) {
            throw fail(400, SSG, 400000, "publicKey is not a base64 X.509 RSA public key");
        }
        byte[] raw = new byte[32];
        RANDOM.nextBytes(raw);
        String appSecret = Base64.getEncoder().encodeToString(raw);
        String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(appSecret.getBytes(StandardCharsets.UTF_8)));
        BackendServer.AppInstance app = server.addAppInstance(tenantId, osType, string(body, "hardwareId"), appSecret);
        return BackendServer.Reply.ok(map("appInstance", map("appInstanceId", app.id, "encryptedSecret", encrypted),
                "requestId", BackendServer.newRequestId()));
    }

    private static BackendServer.Reply validity(Map<String, String[]> versions, BackendServer.Request req) {
        String identifier = req.header("App-Version");
        String[] row = identifier == null ? null : versions.get(identifier.trim());
        String status = row == null ? "unknown" : row[3].trim();
        if (!"active".equals(status) && !"deprecated".equals(status)) {
            throw fail(422, "AppVersion", 422014, "app version " + identifier + " is " + status);
        }
        return BackendServer.Reply.ok(map("validity", map("label", row[1], "description", row[2],
                "identifier", row[0], "warning", "deprecated".equals(status), "validTo", row[4].trim())));
    }

    private static BackendServer.Reply registerConsumer(BackendServer server, BackendServer.Request req) {
        Map<String, Object> body = req.json();
        String token = string(body, "pushToken"), provider = string(body, "pushProvider");
        if (token == null || token.isEmpty()) throw fail(400, SSG, 400001, "pushToken is required");
        BackendServer.AppInstance app = server.appInstance(req.appInstanceId);
        if (app == null) throw BackendServer.unauthorized("unknown app instance");
        server.pushTokens().put(app.id, token);
        return BackendServer.Reply.ok(map("userId", app.id, "pushToken", token,
                "pushProvider", provider == null ? "GCM" : provider, "tenantId", app.tenantId));
    }

    private static String string(Map<String, Object> body, String key) {
        Object value = body.get(key);
        return value instanceof String ? (String) value : null;
    }
}
