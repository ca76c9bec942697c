package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.push.handler.event.CreditsAccountUpdate;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import g.a.a_2;
import rx.f_2;

public class CreditsAccountUpdateSubscriber extends CommandSubscriber<CreditsAccountUpdate> {

    public CreditsAccountUpdateSubscriber(f_2<PushMessage> envelopes, final SchedulerProvider scheduler,
                                          final PaymentRepository paymentRepository, HandlerRegistry registry,
                                          final NotificationCenter notificationCenter) {
        subscribe(envelopes, scheduler, paymentRepository, registry, notificationCenter);
    }

    private void subscribe(f_2<PushMessage> envelopes, final SchedulerProvider scheduler,
                           final PaymentRepository paymentRepository, HandlerRegistry registry,
                           final NotificationCenter notificationCenter) {
        envelopes
                .a(registry.get(CreditsAccountUpdate.class))
                .f(new rx.c.f_2<CreditsAccountUpdate, f_2<CreditsAccountUpdate>>() {
                    @Override
                    public f_2<CreditsAccountUpdate> call(CreditsAccountUpdate update) {
                        if (update.type().equals(CreditsAccountUpdate.CreditsAccountUpdateType.EXPIRY)) {
                            notificationCenter.showCreditExpiryNotification();
                            return f_2.d();
                        } else {
                            // reload payment methods before emitting the update
                            return paymentRepository
                                    .getPaymentMethods(true)
                                    .c()
                                    .b(scheduler.backgroundScheduler())
                                    .c()
                                    .b(f_2.a(update));
                        }
                    }
                })
                .b(scheduler.backgroundScheduler())
                .b(this);
    }

    @Override
    public void onCompleted() {
        a_2.c("PushedCreditsAccountUpdate subscription terminated");
    }

    @Override
    public void onError(Throwable e) {
        a_2.b(e, "PushedCreditsAccountUpdate subscription terminated");
    }
}
