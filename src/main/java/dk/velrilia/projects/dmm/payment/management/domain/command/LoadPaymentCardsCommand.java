/*
 * Command that emits the payment cards held in the repository's cached payment methods,
 * subscribing on the scheduler given to the base command. createObservable turns each emitted
 * payment-methods value into its card list.
 */
package dk.velrilia.projects.dmm.payment.management.domain.command;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.data.entity.payment.Card;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads a list of cached payment cards
 */
public class LoadPaymentCardsCommand extends Command<List<Card>> {
    private final PaymentRepository ticketingService;

    public LoadPaymentCardsCommand(PaymentRepository ticketingService,
                                   SchedulerProvider subscribeOn) {
        super(subscribeOn);
        this.ticketingService = ticketingService;
    }

    @Override
    protected Observable<List<Card>> createObservable() {
        // Each payment-methods emission becomes one list emission; errors from the repository pass
        // through unchanged to the subscriber.
        return ticketingService.getCachedPaymentMethods().map(
                new Func1<PaymentMethods, List<Card>>() {
                    @Override
                    public List<Card> call(PaymentMethods paymentMethods) {
                        return paymentMethods.paymentCards();
                    }
                });
    }
}
