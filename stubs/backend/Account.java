// Stand-in for the app's backend (SSG gateway + ticketing API) for tests and local runs; not the real service.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import static backend.BackendServer.map;

/** A customer account of the ticketing backend, in memory; lock the account while changing it. */
public final class Account {
    private static final AtomicLong IDS = new AtomicLong(100000), SEQUENCE = new AtomicLong();

    public final long id = nextId();
    /** Set when linked to a phone number; identifier type 1. */
    public String msisdn;
    public String pin;
    public int failedPinAttempts;
    public boolean blocked, hasInvoiceAccount;
    public final Map<Long, Card> cards = new LinkedHashMap<>();
    public final Map<Long, CreditsAccount> creditsAccounts = new LinkedHashMap<>();
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    public final Map<Long, Ticket> tickets = new LinkedHashMap<>();

    Account() {
        long now = System.currentTimeMillis();
        addCredits(10, now + TimeUnit.DAYS.toMillis(365));
    }

    static long nextId() { return IDS.incrementAndGet(); }

    static long nextSequenceNumber() { return SEQUENCE.incrementAndGet(); }

    public synchronized List<Map<String, Object>> identifiers() {
        return msisdn == null ? Collections.<Map<String, Object>>emptyList()
                : Collections.singletonList(map("identifierType", 1, "identifierValue", msisdn));
    }

    /** Adds a registered payment card; scheme is a DIBS scheme code (VISA, MC, DK, ...). */
    public synchronized Card addCard(String alias, String scheme) {
        return addCard(alias, scheme, null);
    }

    /** Adds a registered payment card, masked from its number (first six and last four digits), or made up when null. */
    synchronized Card addCard(String alias, String scheme, String number) {
        String prefix = number != null ? number.substring(0, 6) : scheme.startsWith("MC") ? "545454" : scheme.startsWith("DK") ? "501912" : "457199";
        String last4 = number != null ? number.substring(number.length() - 4) : String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
        Card card = new Card(nextId(), alias, prefix + "XXXXXX" + last4, scheme);
        cards.put(card.id, card);
        return card;
    }

    public synchronized CreditsAccount addCredits(long amount, long expiresAt) {
        CreditsAccount credits = new CreditsAccount(nextId(), amount, System.currentTimeMillis(), expiresAt);
        creditsAccounts.put(credits.id, credits);
        return credits;
    }

    public static final class Card {
        public final long id;
        public final String integratorAlias, scheme;
        public String alias;

        Card(long id, String alias, String integratorAlias, String scheme) {
            this.id = id; this.alias = alias; this.integratorAlias = integratorAlias; this.scheme = scheme;
        }

        Map<String, Object> json() {
            return map("id", id, "alias", alias, "integratorAlias", integratorAlias, "scheme", map("name", scheme));
        }
    }

    public static final class CreditsAccount {
        public final long id, createdAt, expiresAt;
        public long availableAmount;

        CreditsAccount(long id, long availableAmount, long createdAt, long expiresAt) {
            this.id = id; this.availableAmount = availableAmount; this.createdAt = createdAt; this.expiresAt = expiresAt;
        }

        Map<String, Object> json() {
            return map("id", id, "availableAmount", availableAmount, "creditsUnit", "ZONE",
                    "createdAt", Ticketing.date(createdAt), "expiresAt", Ticketing.date(expiresAt));
        }
    }

    /** An order: OPEN, SUBMITTED (waiting for the card page), PROCESSING, COMPLETED or FAILED. */
    public static final class Order {
        public final long id = nextId();
        public volatile String state = "OPEN";
        public String paymentType;
        /** Total in minor units of DKK (card/invoice) or in credits. */
        public long total;
        public final List<Item> items = new ArrayList<>();
    }

    /** A checked-out order line; price is the ticket price for all passengers of the line. */
    public static final class Item {
        public final Map<String, Object> product;
        public final int quantity;
        public final Map<String, String> attributes;
        public final Map<String, Object> price;

        Item(Map<String, Object> product, int quantity, Map<String, String> attributes, Map<String, Object> price) {
            this.product = product; this.quantity = quantity; this.attributes = attributes; this.price = price;
        }
    }

    public static final class Ticket {
        public final Map<String, Object> json;
        public long viewedAt;

        Ticket(Map<String, Object> json) { this.json = json; }

        public long sequenceNumber() { return ((Number) json.get("sequenceNumber")).longValue(); }
    }

    /** A card registration page in progress (order null for a plain card registration). */
    public static final class Registration {
        public final String reference;
        public final Account account;
        public final Order order;

        Registration(String reference, Account account, Order order) {
            this.reference = reference; this.account = account; this.order = order;
        }
    }
}
