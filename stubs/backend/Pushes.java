// Stand-in for the app's backend (SSG gateway + ticketing API) for tests and local runs; not the real service.
package backend;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.BackendServer.map;

/**
 * What the backend pushes through GCM to the registered devices (push tokens) of an account. Nothing is delivered:
 * each message is kept per push token as GCM hands it to the app, a bundle {payloadType, payload (a JSON object)}.
 */
public final class Pushes {
    private final BackendServer server;
    private final Map<String, List<Map<String, String>>> sent = new ConcurrentHashMap<>();
    private final Set<Long> reminded = ConcurrentHashMap.newKeySet();

    Pushes(BackendServer server) { this.server = server; }

    /** The messages pushed to a token, oldest first. */
    public List<Map<String, String>> sentTo(String pushToken) {
        List<Map<String, String>> messages = sent.get(pushToken);
        return messages == null ? Collections.<Map<String, String>>emptyList() : messages;
    }

    /** Pushes to every device of the account that registered a push token; payload as keys and values. */
    void send(Account account, String payloadType, Object... payload) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("payloadType", payloadType);
        message.put("payload", BackendServer.JSON.toJson(map(payload)));
        for (Map.Entry<String, String> device : server.pushTokens().entrySet()) {
            if (server.account(device.getKey()) == account) {
                sent.computeIfAbsent(device.getValue(), token -> new CopyOnWriteArrayList<>()).add(message);
            }
        }
    }

    /** An operator's message to every registered device: a notification that opens linkUrl. */
    public void broadcast(String title, String content, String linkUrl) {
        for (Account account : devicesAccounts()) {
            send(account, "urlToOpenInWebView", "title", title, "content", content, "linkUrl", linkUrl);
        }
    }

    /** The daily reminder: once per credits account with credits left that expires within the given time. */
    public void remindExpiringCredits(long withinMillis) {
        long now = System.currentTimeMillis();
        for (Account account : devicesAccounts()) {
            synchronized (account) {
                for (Account.CreditsAccount credits : account.creditsAccounts.values()) {
                    if (credits.availableAmount > 0 && credits.expiresAt > now && credits.expiresAt - now <= withinMillis
                            && reminded.add(credits.id)) {
                        send(account, "CreditsAccountSoonToExpire", "id", credits.id);
                    }
                }
            }
        }
    }

    /** The accounts that have a registered device. */
    private Set<Account> devicesAccounts() {
        Set<Account> accounts = new HashSet<>();
        for (String appInstanceId : server.pushTokens().keySet()) accounts.add(server.account(appInstanceId));
        return accounts;
    }
}
