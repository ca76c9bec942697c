package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.push.handler.event.Notification;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import g.a.a_2;
import rx.f_2;

public class GeneralNotificationSubscriber extends CommandSubscriber<Notification> {

    public GeneralNotificationSubscriber(f_2<PushMessage> envelopes, final SchedulerProvider scheduler,
                                         HandlerRegistry registry, final NotificationCenter notificationCenter) {
        subscribe(envelopes, scheduler, registry, notificationCenter);
    }

    private void subscribe(f_2<PushMessage> envelopes, final SchedulerProvider scheduler,
                           HandlerRegistry registry, final NotificationCenter notificationCenter) {
        envelopes.a(registry.get(Notification.class))
                .b(new rx.c.b_2<Notification>() {
                    @Override
                    public void call(Notification notification) {
                        notificationCenter.showGenericNotification(notification.title(), notification.content(), notification.linkUrl());
                    }
                })
                .b(scheduler.backgroundScheduler())
                .b(this);
    }

    @Override
    public void onCompleted() {
        a_2.c("GeneralNotificationsSubscriber subscription terminated");
    }

    @Override
    public void onError(Throwable e) {
        a_2.b(e, "GeneralNotificationsSubscriber subscription terminated");
    }
}
