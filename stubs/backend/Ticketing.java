// Stand-in for the app's backend (SSG gateway + ticketing API) for tests and local runs; not the real service.
package backend;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.Account.CreditsAccount;
import backend.Account.Item;
import backend.Account.Order;
import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;

/** The ticketing API of the app's SDK: products, account PIN, payment means, orders and tickets, per account. */
final class Ticketing {
    private static final String DOMAIN = "Ticketing", MERCHANT = "90012345";
    private static final DateTimeFormatter RFC3339 =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();

    private final BackendServer server;
    private final Map<Long, Map<String, Object>> products;

    private Ticketing(BackendServer server) { this.server = server; this.products = server.products(); }

    static void install(BackendServer server) throws IOException {
        Ticketing t = new Ticketing(server);
        // id seq state provider name productType passengerType validityDuration price priceVat currency attributes
        for (String line : Files.readAllLines(server.dataDir().resolve("products.tsv"), StandardCharsets.UTF_8)) {
            String[] c = line.split("\t");
            if (line.trim().isEmpty() || line.startsWith("#") || c.length < 12) continue;
            Map<String, String> attributes = new LinkedHashMap<>();
            for (String pair : c[11].split(";")) attributes.put(pair.split("=")[0], pair.split("=")[1]);
            t.products.put(Long.parseLong(c[0]), map("id", Long.parseLong(c[0]), "sequenceNumber", Long.parseLong(c[1]),
                    "state", c[2], "provider", c[3], "name", c[4], "productType", c[5], "passengerType", c[6],
                    "validityDuration", c[7], "price", price(Long.parseLong(c[8]), Long.parseLong(c[9]), c[10]),
                    "attributes", attributeList(attributes), "periods", Collections.emptyList()));
        }
        String v1 = "/v1/api/", v2 = "/v2/api/app/";
        server.route("GET", v1 + "product/app/product", t::products)
                .route("GET", v1 + "product/app/product/*", req -> Reply.ok(t.product(segment(req, 1))))
                .route("GET", v1 + "account/app/account/state", t::accountState)
                .route("POST", v1 + "account/app/account/updatepassword", t::updatePassword)
                .route("POST", v1 + "account/app/account/resetpassword", t::resetPassword)
                .route("GET", v1 + "payment/app/method", t::paymentMethods)
                .route("PUT", v1 + "payment/app/card/*/alias", t::cardAlias)
                .route("DELETE", v1 + "payment/app/card/*", t::deleteCard)
                .route("GET", v1 + "payment/app/card/registration", t::cardRegistration)
                .route("POST", v1 + "order/app/order", t::createOrder)
                .route("POST", v1 + "order/app/order/*/checkout", t::checkout)
                .route("GET", v1 + "order/app/order/*/state", t::orderState)
                .route("GET", v2 + "ticket", t::tickets)
                .route("POST", v2 + "ticket/*/viewed", t::ticketViewed);
    }

    // ---- products ----

    private Reply products(Request req) {
        long offset = queryLong(req, "sequenceNumberOffset"), max = 0;
        List<Map<String, Object>> newer = new ArrayList<>();
        for (Map<String, Object> product : products.values()) {
            long seq = (Long) product.get("sequenceNumber");
            max = Math.max(max, seq);
            if (seq > offset) newer.add(product);
        }
        return Reply.ok(map("products", newer, "sequenceNumber", max));
    }

    private Map<String, Object> product(long id) {
        Map<String, Object> product = products.get(id);
        if (product == null) throw error(404, 600001, "no product " + id);
        return product;
    }

    // ---- account ----

    /** The caller's account for an account call; SSG 200403 while it is blocked. */
    private Account account(Request req) {
        Account a = server.account(req.appInstanceId);
        if (a.blocked) throw error(422, 200403, "account is blocked");
        return a;
    }

    private Reply accountState(Request req) {
        Account a = server.account(req.appInstanceId);
        synchronized (a) {
            return Reply.ok(map("hasPassword", a.pin != null, "isBlocked", a.blocked, "identifiers", a.identifiers()));
        }
    }

    private Reply updatePassword(Request req) {
        Map<String, Object> body = req.json();
        Object oldPin = body.get("oldPassword"), newPin = body.get("newPassword");
        if (!(newPin instanceof String) || !((String) newPin).matches("[0-9]{4}")) {
            throw error(422, 251011, "newPassword must be 4 digits");
        }
        String pin = (String) newPin;
        int step = pin.charAt(1) - pin.charAt(0);
        boolean run = Math.abs(step) <= 1;
        for (int i = 2; i < 4; i++) run &= pin.charAt(i) - pin.charAt(i - 1) == step;
        if (run) throw error(422, 200123, "password too simple");
        Account a = account(req);
        synchronized (a) {
            if (a.pin != null && !a.pin.equals(oldPin)) throw error(422, 200401, "oldPassword does not match");
            a.pin = pin;
            a.failedPinAttempts = 0;
        }
        return Reply.ok(null);
    }

    private Reply resetPassword(Request req) {
        Account a = account(req);
        synchronized (a) {
            a.pin = null;
            a.failedPinAttempts = 0;
        }
        return Reply.ok(null);
    }

    // ---- payment means ----

    private Reply paymentMethods(Request req) {
        Account a = account(req);
        synchronized (a) {
            List<Object> cards = new ArrayList<>(), credits = new ArrayList<>();
            for (Account.Card card : a.cards.values()) cards.add(card.json());
            for (CreditsAccount account : a.creditsAccounts.values()) credits.add(account.json());
            return Reply.ok(map("paymentCards", cards, "creditsAccounts", credits, "hasInvoiceAccount", a.hasInvoiceAccount));
        }
    }

    private Reply cardAlias(Request req) {
        Account a = account(req);
        Object alias = req.json().get("alias");
        synchronized (a) {
            card(a, segment(req, 2)).alias = alias instanceof String && !((String) alias).isEmpty() ? (String) alias : null;
        }
        return Reply.ok(null);
    }

    private Reply deleteCard(Request req) {
        Account a = account(req);
        synchronized (a) {
            a.cards.remove(card(a, segment(req, 1)).id);
        }
        return Reply.ok(null);
    }

    private static Account.Card card(Account a, long id) {
        Account.Card card = a.cards.get(id);
        if (card == null) throw error(404, 330003, "no payment card " + id);
        return card;
    }

    private Reply cardRegistration(Request req) {
        String reference = register(account(req), null);
        return Reply.ok(registrationInfo(reference, form("merchant", MERCHANT, "orderid", reference, "amount", 100,
                "currency", 208, "preauth", "true", "reference", reference), ""));
    }

    private String register(Account a, Order order) {
        String reference = UUID.randomUUID().toString().replace("-", "");
        server.cardRegistrations().put(reference, new Account.Registration(reference, a, order));
        return reference;
    }

    private Map<String, Object> registrationInfo(String reference, String registerForm, String authorizeForm) {
        Map<String, String> attributes = new LinkedHashMap<>();
        attributes.put("registerForm", registerForm);
        attributes.put("authorizeForm", authorizeForm);
        attributes.put("dibsFlexWinBaseUrl", server.baseUrl() + "dibs/flexwin");
        return map("reference", reference, "attributes", attributeList(attributes));
    }

    // ---- orders ----

    private Reply createOrder(Request req) {
        Account a = account(req);
        Order order = new Order();
        synchronized (a) {
            a.orders.put(order.id, order);
        }
        return Reply.ok(map("orderId", order.id));
    }

    @SuppressWarnings("unchecked")
    private Reply checkout(Request req) {
        Account a = account(req);
        Map<String, Object> body = req.json();
        Map<String, Object> payment = body.get("payment") instanceof Map ? (Map<String, Object>) body.get("payment") : map();
        String type = String.valueOf(payment.get("type"));
        long[] refs = list(payment.get("references")).stream().mapToLong(r -> ((Number) r).longValue()).toArray();
        synchronized (a) {
            Order order = order(a, segment(req, 2));
            if (!"OPEN".equals(order.state)) throw error(422, 302012, "order " + order.id + " is " + order.state);
            if (a.blocked) throw error(422, 200403, "account is blocked");
            List<Item> items = new ArrayList<>();
            long total = 0;
            for (Object o : list(body.get("items"))) {
                Map<String, Object> line = o instanceof Map ? (Map<String, Object>) o : map();
                Object quantityValue = line.get("quantity");
                long productId = line.get("productId") instanceof Number ? ((Number) line.get("productId")).longValue() : 0;
                Map<String, Object> product = products.get(productId);
                if (product == null || !"ACTIVE".equals(product.get("state"))) {
                    throw error(422, 303004, "product " + productId + " is not active");
                }
                int quantity = quantityValue instanceof Number ? ((Number) quantityValue).intValue() : 0;
                String max = attribute(product, "MAX_PER_ORDER");
                if (quantity < 1 || max != null && quantity > Integer.parseInt(max)) {
                    throw error(422, 303006, "quantity " + quantity + " out of range for product " + productId);
                }
                Map<String, String> attributes = attributes(line.get("itemAttributes"));
                String startZone = attributes.get("START_ZONE");
                if (attribute(product, "START_ZONE") != null && (startZone == null || startZone.trim().isEmpty())) {
                    throw error(422, 303001, "START_ZONE is required for product " + productId);
                }
                Map<String, Object> price = (Map<String, Object>) product.get("price");
                if ("CREDITS".equals(type)) {
                    long creditPrice = creditPrice(product);
                    if (creditPrice <= 0) throw error(422, 302008, "product " + productId + " cannot be paid with credits");
                    price = price(creditPrice * quantity, 0, "ZONE");
                } else {
                    price = price(quantity * (Long) price.get("price"), quantity * (Long) price.get("priceVat"),
                            (String) price.get("currency"));
                }
                total += (Long) price.get("price");
                items.add(new Item(product, quantity, attributes, price));
            }
            if (items.isEmpty()) throw error(422, 302005, "order has no items");
            Reply reply = Reply.ok(null);
            String next = "PROCESSING";
            switch (type) {
                case "PAYMENT_CARD":
                    if (refs.length == 0) {
                        String reference = register(a, order);
                        reply = Reply.ok(registrationInfo(reference, "", form("merchant", MERCHANT, "orderid", order.id,
                                "amount", total, "currency", 208, "reference", reference)));
                        next = "SUBMITTED";
                    } else {
                        card(a, refs[0]);
                        checkPin(a, body.get("password"));
                    }
                    break;
                case "CREDITS":
                    for (CreditsAccount c : deductCredits(a, refs, total)) {
                        server.pushes().send(a, "CreditsAccountUpdated", "id", c.id);
                    }
                    break;
                case "INVOICE":
                    if (!a.hasInvoiceAccount) throw error(422, 335112, "account has no invoice account");
                    break;
                default:
                    throw error(422, 302010, "unknown payment type " + type);
            }
            order.items.addAll(items);
            order.paymentType = type;
            order.total = total;
            order.state = next;
            return reply;
        }
    }

    private static void checkPin(Account a, Object password) {
        if (a.pin == null) throw error(422, 200400, "no password set");
        if (a.failedPinAttempts >= 3) throw error(422, 200402, "too many wrong passwords; reset the password");
        if (!a.pin.equals(password)) {
            if (++a.failedPinAttempts >= 3) throw error(422, 200402, "too many wrong passwords; reset the password");
            throw error(422, 200401, "wrong password");
        }
        a.failedPinAttempts = 0;
    }

    /**
     * Takes credits from the referenced credits accounts (all of the account's if none match), earliest expiry first;
     * returns the credits accounts taken from.
     */
    private static List<CreditsAccount> deductCredits(Account a, long[] refs, long amount) {
        long now = System.currentTimeMillis(), available = 0;
        boolean referenced = false;
        for (long ref : refs) referenced |= a.creditsAccounts.containsKey(ref);
        List<CreditsAccount> usable = new ArrayList<>();
        for (CreditsAccount c : a.creditsAccounts.values()) {
            boolean chosen = !referenced || Arrays.stream(refs).anyMatch(ref -> ref == c.id);
            if (chosen && c.expiresAt > now && c.availableAmount > 0) {
                usable.add(c);
                available += c.availableAmount;
            }
        }
        if (available < amount) throw error(422, 521011, "insufficient credits: " + available + " < " + amount);
        usable.sort(Comparator.comparingLong(c -> c.expiresAt));
        List<CreditsAccount> taken = new ArrayList<>();
        for (CreditsAccount c : usable) {
            long take = Math.min(amount, c.availableAmount);
            c.availableAmount -= take;
            amount -= take;
            if (take > 0) taken.add(c);
        }
        return taken;
    }

    private static long creditPrice(Map<String, Object> product) {
        if ("CREDITS".equals(product.get("productType"))) return 0;
        String creditPrice = attribute(product, "CREDIT_PRICE"), zones = attribute(product, "ZONE_COUNT");
        if (creditPrice != null) return Long.parseLong(creditPrice);
        return "ZONE".equals(product.get("productType")) && zones != null && Long.parseLong(zones) > 1 ? Long.parseLong(zones) : 0;
    }

    private Reply orderState(Request req) {
        Account a = server.account(req.appInstanceId); // an order placed before the account was blocked stays readable
        synchronized (a) {
            Order order = order(a, segment(req, 2));
            if ("PROCESSING".equals(order.state) && a.blocked) {
                order.state = "FAILED";
                server.pushes().send(a, "OrderFailed", "orderId", order.id, "errorCode", "200403", "errorMessage",
                        "account is blocked");
            } else if ("PROCESSING".equals(order.state)) {
                complete(a, order);
            }
            return Reply.ok(map("state", order.state));
        }
    }

    private static Order order(Account a, long id) {
        Order order = a.orders.get(id);
        if (order == null) throw error(404, 302002, "no order " + id);
        return order;
    }

    /**
     * Delivers a paid order: credits products become credits accounts, everything else one ticket per item; the
     * account's devices are told.
     */
    private void complete(Account a, Order order) {
        long now = System.currentTimeMillis(), sequence = 0;
        for (Item item : order.items) {
            Map<String, Object> product = item.product;
            long validity = Long.parseLong((String) product.get("validityDuration"));
            if ("CREDITS".equals(product.get("productType"))) {
                CreditsAccount credits = a.addCredits(Long.parseLong(attribute(product, "CREDITS_AMOUNT")) * item.quantity,
                        now + validity * 1000);
                server.pushes().send(a, "CreditsAccountIssued", "id", credits.id);
                continue;
            }
            Map<String, String> attributes = new LinkedHashMap<>();
            if (attribute(product, "ZONE_COUNT") != null) attributes.put("ZONE_COUNT", attribute(product, "ZONE_COUNT"));
            if (item.attributes.get("START_ZONE") != null) attributes.put("START_ZONE", item.attributes.get("START_ZONE"));
            attributes.put("VALIDATION_CODE", "" + (char) ('A' + RANDOM.nextInt(26)) + (char) ('A' + RANDOM.nextInt(26))
                    + String.format("%02d", RANDOM.nextInt(100)));
            attributes.put("MSISDN", a.msisdn == null ? "" : a.msisdn);
            long id = Account.nextId();
            sequence = Account.nextSequenceNumber();
            a.tickets.put(id, new Account.Ticket(map("id", id, "accountRef", a.id, "orderRef", order.id,
                    "provider", product.get("provider"), "productType", product.get("productType"),
                    "createdAt", date(now), "activeAt", date(now), "expiresAt", date(now + validity * 1000),
                    "price", item.price, "validityDuration", validity, "sequenceNumber", sequence,
                    "state", "ISSUED", "externalTicketId", String.format("%012d", Math.abs(RANDOM.nextLong() % 1000000000000L)),
                    "attributes", attributeList(attributes),
                    "passengers", Collections.singletonList(map("type", product.get("passengerType"), "count", item.quantity)))));
        }
        order.state = "COMPLETED";
        server.pushes().send(a, "OrderCompleted", "orderId", order.id);
        if (sequence > 0) server.pushes().send(a, "TicketListUpdated", "ticketSequence", sequence);
    }

    // ---- tickets ----

    private Reply tickets(Request req) {
        Account a = account(req);
        long offset = queryLong(req, "sequenceNumberOffset"), max = 0;
        List<Object> newer = new ArrayList<>();
        synchronized (a) {
            for (Account.Ticket ticket : a.tickets.values()) {
                max = Math.max(max, ticket.sequenceNumber());
                if (ticket.sequenceNumber() > offset) newer.add(ticket.json);
            }
        }
        return Reply.ok(map("tickets", newer, "sequenceNumberOffset", max));
    }

    private Reply ticketViewed(Request req) {
        Account a = account(req);
        long id = segment(req, 2);
        synchronized (a) {
            Account.Ticket ticket = a.tickets.get(id);
            if (ticket == null) throw error(404, 701404, "no ticket " + id);
            ticket.viewedAt = System.currentTimeMillis();
            return Reply.ok(ticket.json);
        }
    }

    // ---- helpers ----

    static String date(long millis) { return RFC3339.format(Instant.ofEpochMilli(millis)); }

    private static BackendServer.Failure error(int status, int code, String message) {
        return fail(status, DOMAIN, code, message);
    }

    private static Map<String, Object> price(long price, long priceVat, String currency) {
        return map("price", price, "priceVat", priceVat, "currency", currency);
    }

    /** The id that is the n-th path segment from the end (1 = last). */
    private static long segment(Request req, int n) {
        String[] segments = req.path.split("/");
        try {
            return Long.parseLong(segments[segments.length - n]);
        } catch (NumberFormatException e) {
            throw fail(400, BackendServer.SSG, 400000, "bad id in " + req.path);
        }
    }

    private static long queryLong(Request req, String name) {
        for (String param : req.query == null ? new String[0] : req.query.split("&")) {
            String[] kv = param.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                try {
                    return Long.parseLong(kv[1]);
                } catch (NumberFormatException e) {
                    throw fail(400, BackendServer.SSG, 400000, "bad " + name);
                }
            }
        }
        return 0;
    }

    private static List<?> list(Object value) { return value instanceof List ? (List<?>) value : Collections.emptyList(); }

    /** [{"name":K,"value":V}] to a map. */
    private static Map<String, String> attributes(Object json) {
        Map<String, String> attributes = new LinkedHashMap<>();
        for (Object o : list(json)) {
            if (o instanceof Map && ((Map<?, ?>) o).get("name") != null) {
                Object value = ((Map<?, ?>) o).get("value");
                attributes.put(String.valueOf(((Map<?, ?>) o).get("name")), value == null ? null : String.valueOf(value));
            }
        }
        return attributes;
    }

    private static List<Object> attributeList(Map<String, String> attributes) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : attributes.entrySet()) list.add(map("name", e.getKey(), "value", e.getValue()));
        return list;
    }

    @SuppressWarnings("unchecked")
    private static String attribute(Map<String, Object> product, String name) {
        for (Map<String, Object> a : (List<Map<String, Object>>) product.get("attributes")) {
            if (name.equals(a.get("name"))) return (String) a.get("value");
        }
        return null;
    }

    private static String form(Object... keysAndValues) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(keysAndValues[i + 1]), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }
}
