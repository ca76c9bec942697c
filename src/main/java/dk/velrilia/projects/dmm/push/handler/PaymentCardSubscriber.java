package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.push.handler.event.PaymentCardRegistered;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import g.a.a_2;
import rx.f_2;

public class PaymentCardSubscriber extends CommandSubscriber<PaymentCardRegistered> {

    public PaymentCardSubscriber(f_2<PushMessage> envelopes, final SchedulerProvider scheduler,
                                          final PaymentRepository paymentRepository, HandlerRegistry registry) {
        subscribe(envelopes, scheduler, paymentRepository, registry);
    }

    private void subscribe(f_2<PushMessage> envelopes, final SchedulerProvider scheduler,
                           final PaymentRepository paymentRepository, HandlerRegistry registry) {
        envelopes
                .a(registry.get(PaymentCardRegistered.class))
                .f(new rx.c.f_2<PaymentCardRegistered, f_2<PaymentCardRegistered>>() {
                    @Override
                    public f_2<PaymentCardRegistered> call(PaymentCardRegistered event) {
                        // reload payment methods before emitting the event
                        return paymentRepository
                                .getPaymentMethods(true)
                                .c()
                                .b(scheduler.backgroundScheduler())
                                .c()
                                .b(f_2.a(event));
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
