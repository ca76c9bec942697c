/*
 * Posts Android system notifications for failed orders, newly active tickets, credit expiry and
 * free-form messages, all on one high-importance channel. Order and ticket IDs pushed from outside
 * pass through serialized publish relays into Rx pipelines, which the constructor subscribes once.
 * These pipelines wait up to a set number of minutes for a matching order status or for an issued,
 * active ticket. A separate pipeline watches the full ticket list and notifies only tickets that
 * turn active between two emissions. Notification IDs come from one counter shared by every kind,
 * and per-order and per-ticket maps reuse an ID so a repeat notification replaces the earlier one.
 */
package dk.velrilia.projects.dmm.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.LongSparseArray;
import android.util.Pair;

import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.SerializedRelay;
import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.TicketRepository;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.push.handler.event.OrderStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NotificationCenter {
    private final Application application;
    private final TicketRepository ticketRepository;
    private final Clock clock;
    /**
     * Stream of order status updates; each pushed order ID subscribes to it separately.
     */
    private final Observable<OrderStatus> orderRepository;
    /**
     * Supplies the locale used to format the expiry time in ticket notifications.
     */
    private final LocaleProvider dateFormatter;
    private final NotificationManager notificationManager;

    /**
     * A publish relay delivers only to subscribers present at the time of a push, so pushes are
     * seen only because the pipelines subscribe in the constructor. Wrapping it in SerializedRelay
     * lets pushOrderId and pushTicketId be called from different threads.
     */
    private final SerializedRelay<Long, Long> orderIdSubject = new SerializedRelay<>(PublishRelay.create());
    private final SerializedRelay<Long, Long> ticketIdSubject = new SerializedRelay<>(PublishRelay.create());

    /**
     * Maps a ticket ID to the notification ID it first received, so a later notification for that
     * ticket replaces the shown one instead of adding another. Nothing in this class removes
     * entries.
     */
    private LongSparseArray<Integer> ticketNotificationIds;
    /**
     * Same role as ticketNotificationIds, keyed by order ID.
     */
    private LongSparseArray<Integer> orderNotificationIds;
    /**
     * Shared by all four notification kinds. It is pre-incremented before use, so the first ID
     * handed out is 2.
     */
    private int notificationIdCounter = 1;

    // The default capacity of the sparse array.
    private static int INITIAL_CAPACITY = 5;

    // The number of minutes to wait for a status update before timing out.
    private static int TIMEOUT_MINUTES = 15;

    /**
     * Order matters here: the maps and notificationManager are assigned before the subscriptions
     * at the end, because emissions on the io scheduler can call the show methods, which read
     * them.
     */
    public NotificationCenter(Application application, TicketRepository ticketRepository, Clock clock, Observable<OrderStatus> orderRepository, LocaleProvider dateFormatter) {
        this.application = application;
        this.ticketRepository = ticketRepository;
        this.clock = clock;
        this.orderRepository = orderRepository;
        this.dateFormatter = dateFormatter;

        ticketNotificationIds = new LongSparseArray<>(INITIAL_CAPACITY);
        orderNotificationIds = new LongSparseArray<>(INITIAL_CAPACITY);

        notificationManager = (NotificationManager) this.application.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Below that, NotificationCompat ignores the channel ID
        // passed to each builder and the builders' setPriority takes effect instead. Creating a
        // channel whose ID already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create NotificationChannels for API 26 and above
            final String channelDescription = application.getString(R.string._x_common_notification_channel_desc);
            final NotificationChannel notificationChannel = new NotificationChannel("DOT_CHANNEL", application.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The counter restarts at 1 for each instance, so new IDs could match notifications still
        // shown from before. Clearing everything first keeps the ID maps consistent with what is
        // on screen.
        notificationManager.cancelAll();

        // Subscribe to order and ticket IDs.
        observeFailedOrders();
        // Each subscription starts immediately and lasts as long as this object. The returned
        // subscriptions are not kept, so none is unsubscribed here.
        observeTicketReminders();
        observeTicketsToShow();
    }

    /**
     * Reuses the order's earlier notification ID when one exists, so a second failure for the same
     * order updates the notification already shown. Title and text both come from string
     * resources.
     */
    private void showOrderFailedNotification(long orderId, String errorMessage, String errorCode) {
        Integer notificationId = orderNotificationIds.get(orderId);
        if (notificationId == null) {
            notificationId = ++notificationIdCounter;
        }

        String contentTitle = application.getString(R.string.notification_order_failed_title);
        String contentText = application.getString(R.string.notification_order_failed_description);

        final NotificationCompat.Builder notification = new NotificationCompat.Builder(application, "DOT_CHANNEL")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setSmallIcon(R.drawable.ic_fail)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setNumber(6) // Set the number used for the notification badge.
                ;
        final NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.bigText(contentText);
        notificationStyle.setBigContentTitle(contentTitle);
        notification.setStyle(notificationStyle);

        orderNotificationIds.put(orderId, notificationId);

        Intent intent = new Intent(application, MainActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("timeStamp", System.currentTimeMillis());
        // PendingIntents are matched by action and data, not by extras. A per-order action
        // therefore keeps each order's PendingIntent separate; under FLAG_UPDATE_CURRENT a shared
        // action would overwrite the orderId extra of an earlier notification. Example: orders 7
        // and 8 give actions order7 and order8, and so two PendingIntents under request code 1000.
        intent.setAction("order" + Long.toString(orderId));
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, notification.build());
    }

    /**
     * Same ID reuse as showOrderFailedNotification, keyed by ticket ID. The text combines the
     * ticket description with its expiry time, formatted in the LocaleProvider's locale.
     */
    private void showTicketNotification(Ticket ticket) {
        Integer notificationId = ticketNotificationIds.get(ticket.id());
        if (notificationId == null) {
            notificationId = ++notificationIdCounter;
        }

        String contentTitle = application.getString(R.string.notification_ticket_title);
        String contentText = application.getString(R.string.notification_ticket_description,
                DisplayFormatter.ticketDescription(ticket, application.getResources()),
                DisplayFormatter.formatDateTime(dateFormatter.getLocale(), ticket.expiresAt().getTime()));

        final NotificationCompat.Builder notification = new NotificationCompat.Builder(application, "DOT_CHANNEL")
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_STATUS)
                .setSmallIcon(R.drawable.ic_active_ticket)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setNumber(6) // Set the number used for the notification badge.
                ;
        final NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.bigText(contentText);
        notificationStyle.setBigContentTitle(contentTitle);
        notification.setStyle(notificationStyle);

        ticketNotificationIds.put(ticket.id(), notificationId);

        Intent intent = new Intent(application, MainActivity.class);
        Uri.Builder uriBuilder = new Uri.Builder();
        // A custom-scheme URI with path segments open, ticketList and ticketDetails and no
        // authority is set as the intent data; the ticket ID travels separately as the keyTicketId
        // extra.
        uriBuilder.scheme("dotapp").appendPath("open").appendPath("ticketList").appendPath("ticketDetails");
        intent.setData(uriBuilder.build());
        intent.putExtra("keyTicketId", ticket.id());
        intent.putExtra("timeStamp", System.currentTimeMillis());
        // A per-ticket action keeps PendingIntents apart, as for orders. Request code 1001 is also
        // used by the credit expiry notification, whose intent differs in action and data.
        intent.setAction("ticket" + Long.toString(ticket.id()));
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, notification.build());
    }

    /**
     * Observes the tickets and shows a notification for every ticket that has become active since the previous emission.
     */
    private void observeTicketsToShow() {
        // Each list from getTickets is filtered with the clock read at that emission. A ticket
        // that becomes active only because time passes is therefore noticed with the next list
        // emitted, not before.
        ticketRepository.getTickets()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

                // Filter and keep only the tickets that are currently active.
                .flatMap(new Func1<List<Ticket>, Observable<List<Ticket>>>() {
                    @Override
                    public Observable<List<Ticket>> call(List<Ticket> tickets) {
                        return Observable.from(tickets)
                                .filter(new Func1<Ticket, Boolean>() {
                                    @Override
                                    public Boolean call(Ticket ticket) {
                                        return ticket.state() == Ticket.State.ISSUED && ticket.isActive(clock.getNow());
                                    }
                                })
                                .toList();
                    }
                })

                // Transform to pair with the filtered (actual) list first and an empty list (_not_ actual).
                .map(new Func1<List<Ticket>, Pair<List<Ticket>, List<Ticket>>>() {
                    @Override
                    public Pair<List<Ticket>, List<Ticket>> call(List<Ticket> tickets) {
                        // The empty second list matters for the first emission. scan passes its
                        // first item through unchanged as the seed, so tickets already active when
                        // the stream starts are never notified.
                        return Pair.create(tickets, Collections.<Ticket>emptyList());
                    }
                })

                // Compare with the previous active list to determine which tickets are newly active and should be shown.
                .scan(new Func2<Pair<List<Ticket>, List<Ticket>>, Pair<List<Ticket>, List<Ticket>>, Pair<List<Ticket>, List<Ticket>>>() {
                    @Override
                    public Pair<List<Ticket>, List<Ticket>> call(Pair<List<Ticket>, List<Ticket>> lastEmission, Pair<List<Ticket>, List<Ticket>> nextEmission) {
                        // Keeps tickets active now that were not in the previous active list,
                        // using Ticket equality through removeAll. Example: previous [A, B] and
                        // now [B, C] gives toShow [C], and [B, C] becomes the list the next
                        // emission is compared with. A ticket that drops out and later becomes
                        // active again is shown again.
                        ArrayList<Ticket> ticketsToShow = new ArrayList<>(nextEmission.first);
                        ticketsToShow.removeAll(lastEmission.first);
                        return Pair.create(nextEmission.first, ticketsToShow);
                    }
                })

                // Emit all tickets to show
                .flatMap(new Func1<Pair<List<Ticket>, List<Ticket>>, Observable<Ticket>>() {
                    @Override
                    public Observable<Ticket> call(Pair<List<Ticket>, List<Ticket>> emission) {
                        // Flattens the newly active tickets into single emissions; an empty list
                        // emits nothing.
                        return Observable.from(emission.second);
                    }
                })

                .subscribe(new CommandSubscriber<Ticket>() {
                    @Override
                    public void onNext(Ticket ticket) {
                        showTicketNotification(ticket);
                    }
                });
    }

    /**
     * Waits for pushed ticket IDs and shows a notification once the ticket is issued and active.
     */
    private void observeTicketReminders() {
        ticketIdSubject
                .asObservable()
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Ticket>>() {
                    @Override
                    public Observable<Ticket> call(final Long ticketId) {
                        // Each pushed ID starts its own lookup, and flatMap merges them so several
                        // tickets can be watched at once. The timeout sees only tickets that
                        // passed the filter, so failing ones do not reset it. If none passes
                        // within TIMEOUT_MINUTES, the empty fallback ends the lookup without a
                        // notification, and take(1) ends it after the first match.
                        return ticketRepository.getTicket(ticketId)
                                .filter(new Func1<Ticket, Boolean>() {
                                    @Override
                                    public Boolean call(Ticket ticket) {
                                        return ticket.state() == Ticket.State.ISSUED && ticket.isActive(clock.getNow());
                                    }
                                })
                                .timeout(TIMEOUT_MINUTES, TimeUnit.MINUTES, Observable.<Ticket>empty())
                                .take(1);
                    }
                })
                .subscribe(new CommandSubscriber<Ticket>() {
                    @Override
                    public void onNext(Ticket ticket) {
                        showTicketNotification(ticket);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "NotificationCenter.subscribeToShowTickets failed.");
                    }
                });
    }

    /**
     * Waits for pushed order IDs and shows a notification when the order has failed.
     */
    private void observeFailedOrders() {
        orderIdSubject.asObservable()
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<OrderStatus>>() {
                    @Override
                    public Observable<OrderStatus> call(final Long orderId) {
                        // take(1) keeps only the first status seen for this order, and the outer
                        // filter tests for FAILED only after that. If the first matching status
                        // has another state, the watch ends and a later failure is not notified.
                        // If no matching status arrives within TIMEOUT_MINUTES, the empty fallback
                        // ends the watch silently.
                        return orderRepository
                                .filter(new Func1<OrderStatus, Boolean>() {
                                    @Override
                                    public Boolean call(OrderStatus orderStatus) {
                                        return orderId == orderStatus.orderId();
                                    }
                                })
                                .timeout(TIMEOUT_MINUTES, TimeUnit.MINUTES, Observable.<OrderStatus>empty())
                                .take(1);
                    }
                })
                .filter(new Func1<OrderStatus, Boolean>() {
                    @Override
                    public Boolean call(OrderStatus orderStatus) {
                        return orderStatus.state() == OrderStatus.OrderState.FAILED;
                    }
                })
                .subscribe(new CommandSubscriber<OrderStatus>() {
                    @Override
                    public void onNext(OrderStatus orderStatus) {
                        showOrderFailedNotification(orderStatus.orderId(), orderStatus.errorMessage(), orderStatus.errorCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in observeTicketReminders, an error ends the subscription, so order
                        // IDs pushed afterwards are no longer watched.
                        Timber.e(e, "NotificationCenter.subscribeToShowFailedOrders failed.");
                    }
                });
    }

	/**
	 * Always takes a fresh ID, so each call adds another notification rather than replacing the
	 * previous one. Tapping sends ACTION_VIEW for a fixed web address.
	 */
	public void showCreditExpiryNotification() {
        int notificationId = ++notificationIdCounter;

            String contentTitle = application.getString(R.string.notification_credit_expiry_title);
            String contentText = application.getString(R.string.notification_credit_expiry_description);

            final NotificationCompat.Builder notification = new NotificationCompat.Builder(application, "DOT_CHANNEL")
                    .setAutoCancel(true)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setContentTitle(contentTitle)
                    .setSmallIcon(R.drawable.ic_credit_expiry)
                    .setContentText(contentText)
                    .setNumber(6) // Set the number used for the notification badge.
                    ;
            final NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationStyle.bigText(contentText);
            notificationStyle.setBigContentTitle(contentTitle);
            notification.setStyle(notificationStyle);

            final Uri uri = Uri.parse("https://transit-info.example/klip_udloeb");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            PendingIntent pendingIntent = PendingIntent.getActivity(application, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setContentIntent(pendingIntent);
            notificationManager.notify(notificationId, notification.build());
    }

    /**
     * Watches the given order and shows a notification if it fails.
     */
    public void pushOrderId(long orderId) {
        // Returns at once, and the watch runs on the io scheduler. Pushing the same ID twice
        // starts two watches, but both use the order's mapped notification ID, so a second
        // notification replaces the first.
        orderIdSubject.call(orderId);
    }

    /**
     * Watches the given ticket and shows a notification once it is active.
     */
    public void pushTicketId(long ticketId) {
        // Returns at once. A duplicate ID starts a second lookup, whose notification replaces the
        // first through the shared ticket ID mapping.
        ticketIdSubject.call(ticketId);
    }

    /**
     * Each call gets a new ID, so generic notifications stack. A null webUrl attaches no tap
     * action. Otherwise tapping sends ACTION_VIEW for the parsed URL under request code 1002;
     * intents for different URLs differ in data, so each URL keeps its own PendingIntent.
     */
    public void showGenericNotification(final String title, final String message, final String webUrl) {
        final int notificationId = ++notificationIdCounter;
        final NotificationCompat.Builder notification =
                new NotificationCompat.Builder(application, "DOT_CHANNEL")
                        .setAutoCancel(true)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setContentTitle(title)
                        .setSmallIcon(R.drawable.ic_dot_logo)
                        .setContentText(message)
                        .setNumber(6); // Set the number used for the notification badge.
        final NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.bigText(message);
        notificationStyle.setBigContentTitle(title);
        notification.setStyle(notificationStyle);

        if(webUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            PendingIntent pendingIntent = PendingIntent.getActivity(application, 1002, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setContentIntent(pendingIntent);
        }

        notificationManager.notify(notificationId, notification.build());
    }
}
