// Stand-in for the app's backend (SSG gateway + ticketing API) for tests and local runs; not the real service.
package backend;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.fail;

/**
 * Sign-in by phone number: a one-time code is made per number and "sent" by SMS (logged, as the SMS gateway would send
 * it); the code with the number links the signed app instance to that number's account.
 */
final class Otp {
    private static final String DOMAIN = "Account";
    private static final Logger SMS = Logger.getLogger("backend.sms");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final BackendServer server;
    /** msisdn -> the code last sent to it, until it is used. */
    final Map<String, String> codes = new ConcurrentHashMap<>();

    private Otp(BackendServer server) { this.server = server; }

    static Otp install(BackendServer server) {
        Otp otp = new Otp(server);
        server.route("POST", "/v1/api/otp", otp::request).route("POST", "/v1/appinstance/identifier", otp::identify);
        return otp;
    }

    private Reply request(Request req) {
        String msisdn = msisdn(req.json());
        String code = String.format("%04d", RANDOM.nextInt(10000));
        codes.put(msisdn, code);
        SMS.info("SMS to +" + msisdn + ": your code is " + code);
        return Reply.ok(null);
    }

    private Reply identify(Request req) {
        Map<String, Object> body = req.json();
        String msisdn = msisdn(body), otp = body.get("otp") instanceof String ? (String) body.get("otp") : null;
        if (otp == null || !codes.remove(msisdn, otp)) throw fail(422, DOMAIN, 422011, "wrong one-time code for " + msisdn);
        server.linkAccount(req.appInstanceId, msisdn);
        return Reply.ok(null);
    }

    private static String msisdn(Map<String, Object> body) {
        Object msisdn = body.get("msisdn");
        if (!(msisdn instanceof String) || !((String) msisdn).matches("[1-9][0-9]{6,14}")) {
            throw fail(400, DOMAIN, 400002, "msisdn must be the country code and number in digits");
        }
        return (String) msisdn;
    }
}
