/*
 * Subscribes at construction to the push envelope stream, using the transformer the registry
 * returns for PaymentCardRegistered. For every event it forces a payment-method reload, then
 * passes the event on to this subscriber. Completion and error are logged at error level because
 * either one stops all further handling.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.push.handler.event.PaymentCardRegistered;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import timber.log.Timber;
import rx.Observable;

public class PaymentCardSubscriber extends CommandSubscriber<PaymentCardRegistered> {

    public PaymentCardSubscriber(Observable<PushMessage> envelopes, final SchedulerProvider scheduler,
                                          final PaymentRepository paymentRepository, HandlerRegistry registry) {
        // The subscription is live as soon as the constructor runs.
        subscribe(envelopes, scheduler, paymentRepository, registry);
    }

    private void subscribe(Observable<PushMessage> envelopes, final SchedulerProvider scheduler,
                           final PaymentRepository paymentRepository, HandlerRegistry registry) {
        envelopes
                .compose(registry.get(PaymentCardRegistered.class))
                .flatMap(new rx.functions.Func1<PaymentCardRegistered, Observable<PaymentCardRegistered>>() {
                    @Override
                    public Observable<PaymentCardRegistered> call(PaymentCardRegistered event) {
                        // reload payment methods before emitting the event
                        return paymentRepository
                                .getPaymentMethods(true)
                                .toCompletable()
                                .subscribeOn(scheduler.backgroundScheduler())
                                .onErrorComplete()
                                .andThen(Observable.just(event));
                    }
                })
                .subscribeOn(scheduler.backgroundScheduler())
                .subscribe(this);
    }

    /**
     * Reaching either terminal event means this instance handles no further card registrations.
     */
    @Override
    public void onCompleted() {
        Timber.e("PushedCreditsAccountUpdate subscription terminated");
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "PushedCreditsAccountUpdate subscription terminated");
    }
}
