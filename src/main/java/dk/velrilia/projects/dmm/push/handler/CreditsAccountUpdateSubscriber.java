/*
 * Subscribes at construction to the push envelope stream, using the transformer the registry
 * returns for CreditsAccountUpdate. An expiry update only shows a notification and emits nothing.
 * Any other update first forces a payment-method reload and then reaches this subscriber.
 * Completion and error are both logged at error level, since either one stops all further handling
 * by this instance.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.push.handler.event.CreditsAccountUpdate;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import timber.log.Timber;
import rx.Observable;

public class CreditsAccountUpdateSubscriber extends CommandSubscriber<CreditsAccountUpdate> {

    public CreditsAccountUpdateSubscriber(Observable<PushMessage> envelopes, final SchedulerProvider scheduler,
                                          final PaymentRepository paymentRepository, HandlerRegistry registry,
                                          final NotificationCenter notificationCenter) {
        // Because this runs in the constructor, the stream is live as soon as the object exists,
        // before any later setup on the instance.
        subscribe(envelopes, scheduler, paymentRepository, registry, notificationCenter);
    }

    private void subscribe(Observable<PushMessage> envelopes, final SchedulerProvider scheduler,
                           final PaymentRepository paymentRepository, HandlerRegistry registry,
                           final NotificationCenter notificationCenter) {
        envelopes
                .compose(registry.get(CreditsAccountUpdate.class))
                .flatMap(new rx.functions.Func1<CreditsAccountUpdate, Observable<CreditsAccountUpdate>>() {
                    @Override
                    public Observable<CreditsAccountUpdate> call(CreditsAccountUpdate update) {
                        // Expiry updates stop here: the notification is the whole reaction, and
                        // the empty Observable means the subscriber's onNext is not called for
                        // them.
                        if (update.type().equals(CreditsAccountUpdate.CreditsAccountUpdateType.EXPIRY)) {
                            notificationCenter.showCreditExpiryNotification();
                            return Observable.empty();
                        } else {
                            // reload payment methods before emitting the update
                            return paymentRepository
                                    .getPaymentMethods(true)
                                    .toCompletable()
                                    .subscribeOn(scheduler.backgroundScheduler())
                                    .onErrorComplete()
                                    .andThen(Observable.just(update));
                        }
                    }
                })
                .subscribeOn(scheduler.backgroundScheduler())
                .subscribe(this);
    }

    /**
     * Reaching either terminal event means this instance handles no further credits-account
     * pushes.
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
