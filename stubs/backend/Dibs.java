// Stand-in for the DIBS FlexWin card page (the payment provider's web page the app posts its forms to); not the real service.
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer.Reply;

import static backend.BackendServer.fail;

/**
 * The card page at dibs/flexwin. It is posted with the form the app got from the backend (reference, accepturl,
 * cancelurl...) plus what the user enters on the page: the card (cardno, expmon, expyear, cvc), or cancel. A register
 * form (a card registration without an order) adds the card to the account and redirects to the accept URL.
 */
final class Dibs {
    private Dibs() {}

    static void install(BackendServer server) {
        server.routeUnsigned("POST", "/dibs/flexwin", req -> flexwin(server, form(new String(req.body, StandardCharsets.UTF_8))));
    }

    private static Reply flexwin(BackendServer server, Map<String, String> form) {
        Account.Registration registration = server.cardRegistrations().get(String.valueOf(form.get("reference")));
        String accept = form.get("accepturl"), cancel = form.get("cancelurl"), cardno = form.get("cardno");
        if (registration == null || accept == null || cancel == null) {
            throw fail(400, "DIBS", 400001, "unknown reference, or no accepturl/cancelurl");
        }
        if (registration.order != null) throw fail(400, "DIBS", 400002, "not a register form: the registration pays an order");
        if (form.containsKey("cancel")) {
            server.cardRegistrations().remove(registration.reference);
            return redirect(cancel + (cancel.contains("?") ? "&" : "?") + "reference=" + registration.reference);
        }
        if (cardno == null || !cardno.matches("[0-9]{12,19}")) throw fail(422, "DIBS", 422001, "cardno must be 12-19 digits");
        server.cardRegistrations().remove(registration.reference);
        String scheme = cardno.startsWith("5019") ? "DK" : cardno.startsWith("5") || cardno.startsWith("2") ? "MC" : "VISA";
        Account.Card card = server.addCard(registration.account, null, scheme);
        return redirect(accept + (accept.contains("?") ? "&" : "?") + "transact=" + card.id + "&reference=" + registration.reference);
    }

    private static Reply redirect(String url) {
        Reply reply = new Reply(302, null);
        reply.headers.put("Location", url);
        return reply;
    }

    /** An application/x-www-form-urlencoded body; a repeated key keeps its last value. */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        try {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }
}
