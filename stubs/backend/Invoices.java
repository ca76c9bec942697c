// Stand-in for the app's backend (SSG gateway + ticketing API) for tests and local runs; not the real service.
package backend;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.BackendServer.Reply;

import static backend.BackendServer.map;

/** The gateway's invoice endpoint: the invoice accounts of the caller's account (one once it has an invoice account). */
final class Invoices {
    private Invoices() {}

    static void install(BackendServer server) {
        Map<Account, Map<String, Object>> invoiceAccounts = new ConcurrentHashMap<>();
        server.route("GET", "/v1/api/payment/app/method/invoice", req -> {
            Account a = server.account(req.appInstanceId);
            synchronized (a) {
                return Reply.ok(!a.hasInvoiceAccount ? Collections.emptyList()
                        : Collections.singletonList(invoiceAccounts.computeIfAbsent(a, k -> map("id", Account.nextId(),
                        "accountRef", a.id, "extInvoiceAccountRef", "INV-" + a.id, "createdAt", Ticketing.date(System.currentTimeMillis())))));
            }
        });
    }
}
