// Stand-in for the app's backend (SSG gateway + ticketing API) for tests and local runs; not the real service.
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.fail;

/**
 * The DIBS FlexWin card page that the app opens in its WebView (dibsFlexWinBaseUrl). The app posts the form of a pending
 * card registration (Ticketing: registerForm adds a card to the account, authorizeForm pays a SUBMITTED order); the page
 * asks for the card, and a posted card answers with a redirect to the form's accepturl, a cancel to its cancelurl.
 */
final class Dibs {
    private static final List<String> CARD_FIELDS = Arrays.asList("cardno", "expmon", "expyear", "cvc");
    private static final AtomicLong TRANSACTIONS = new AtomicLong(700000000);

    private Dibs() {}

    static void install(BackendServer server) {
        server.routeUnsigned("POST", "/dibs/flexwin", req -> flexwin(server, req));
    }

    private static Reply flexwin(BackendServer server, Request req) {
        Map<String, String> form = form(req.body);
        Account.Registration registration = server.cardRegistrations().get(String.valueOf(form.get("reference")));
        if (registration == null || form.get("accepturl") == null || form.get("cancelurl") == null) {
            throw fail(400, "DIBS", 400001, "unknown reference, or no accepturl/cancelurl");
        }
        if (form.containsKey("cancel")) {
            server.cardRegistrations().remove(registration.reference);
            return redirect(form.get("cancelurl"), "reference=" + registration.reference);
        }
        if (!form.containsKey("cardno")) return page(form, null);
        String card = form.get("cardno").replace(" ", ""), cvc = String.valueOf(form.get("cvc"));
        YearMonth expiry;
        try {
            expiry = YearMonth.of(2000 + Integer.parseInt(form.get("expyear")), Integer.parseInt(form.get("expmon")));
        } catch (RuntimeException e) {
            expiry = null;
        }
        if (!luhn(card) || !cvc.matches("[0-9]{3}") || expiry == null || expiry.isBefore(YearMonth.now())) {
            return page(form, "The card was declined. Check the card number, expiry date and control digits.");
        }
        Account.Order order = registration.order;
        synchronized (registration.account) {
            if (order == null) {
                String scheme = card.startsWith("5019") ? "DK" : card.startsWith("5") ? "MC" : "VISA";
                server.addCard(registration.account, null, scheme, card);
            } else {
                if (!"SUBMITTED".equals(order.state) || !String.valueOf(order.total).equals(form.get("amount"))) {
                    return page(form, "The payment cannot be made: order " + order.id + " is " + order.state + ".");
                }
                order.state = "PROCESSING";
            }
        }
        server.cardRegistrations().remove(registration.reference);
        return redirect(form.get("accepturl"), "transact=" + TRANSACTIONS.incrementAndGet() + "&reference="
                + registration.reference + (order == null ? "" : "&orderid=" + order.id));
    }

    /** The card page: the posted form's fields kept hidden, the card fields to fill in, pay and cancel. */
    private static Reply page(Map<String, String> form, String message) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><form method=\"post\">");
        if (message != null) html.append("<p>").append(escape(message)).append("</p>");
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (!CARD_FIELDS.contains(field.getKey())) {
                html.append("<input type=\"hidden\" name=\"").append(escape(field.getKey())).append("\" value=\"")
                        .append(escape(field.getValue())).append("\">");
            }
        }
        for (String field : CARD_FIELDS) html.append("<input name=\"").append(field).append("\" placeholder=\"").append(field).append("\">");
        html.append("<button type=\"submit\">Pay</button><button type=\"submit\" name=\"cancel\" value=\"1\">Cancel</button>");
        Reply reply = new Reply(200, html.append("</form></body></html>").toString());
        reply.headers.put("Content-Type", "text/html; charset=utf-8");
        return reply;
    }

    private static Reply redirect(String url, String query) {
        Reply reply = new Reply(302, null);
        reply.headers.put("Location", url + (url.contains("?") ? "&" : "?") + query);
        return reply;
    }

    private static boolean luhn(String number) {
        if (!number.matches("[0-9]{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return sum % 10 == 0;
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        try {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw fail(400, "DIBS", 400000, "body is not a form");
        }
        return form;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
