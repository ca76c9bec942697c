/*
 * Subscribes at construction to the push envelope stream, using the transformer the registry
 * returns for Notification. It shows each notification through NotificationCenter and then passes
 * it on to this subscriber. Completion and error are logged at error level because either one ends
 * all further handling.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.push.handler.event.Notification;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import timber.log.Timber;
import rx.Observable;

public class GeneralNotificationSubscriber extends CommandSubscriber<Notification> {

    public GeneralNotificationSubscriber(Observable<PushMessage> envelopes, final SchedulerProvider scheduler,
                                         HandlerRegistry registry, final NotificationCenter notificationCenter) {
        // Subscribing from the constructor makes the stream live as soon as the object is created.
        subscribe(envelopes, scheduler, registry, notificationCenter);
    }

    private void subscribe(Observable<PushMessage> envelopes, final SchedulerProvider scheduler,
                           HandlerRegistry registry, final NotificationCenter notificationCenter) {
        envelopes.compose(registry.get(Notification.class))
                .doOnNext(new rx.functions.Action1<Notification>() {
                    @Override
                    public void call(Notification notification) {
                        // doOnNext runs before this subscriber's onNext. An exception thrown here
                        // reaches onError instead, which ends the subscription for all later
                        // notifications.
                        notificationCenter.showGenericNotification(notification.title(), notification.content(), notification.linkUrl());
                    }
                })
                .subscribeOn(scheduler.backgroundScheduler())
                .subscribe(this);
    }

    @Override
    public void onCompleted() {
        Timber.e("GeneralNotificationsSubscriber subscription terminated");
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "GeneralNotificationsSubscriber subscription terminated");
    }
}
