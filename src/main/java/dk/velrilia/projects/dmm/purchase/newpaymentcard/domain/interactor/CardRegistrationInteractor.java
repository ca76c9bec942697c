/*
 * Turns an order id and a PlaceOrder request into registration parameters for a new payment card.
 * Callers set both values through init and then run the command. buildObservable checks them and
 * asks the order repository to place the order with a new payment method. It then unwraps the
 * response body or error with OperatorMapSsgResponseToBodyOrError and maps the returned
 * CardRegistrationInfo to RegistrationParams using the current locale.
 */
package dk.velrilia.projects.dmm.purchase.newpaymentcard.domain.interactor;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.retrofit2.adapter.rxjava.OperatorMapSsgResponseToBodyOrError;
import com.velrilia.ticketing.OrderRepository;
import com.velrilia.ticketing.data.api.dto.CardRegistrationInfo;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;

import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.checks.Preconditions;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;

import rx.Observable;

public class CardRegistrationInteractor extends Command<RegistrationParams> {
    private final OrderRepository ticketingApi;
    private final LocaleProvider sessionProvider;
    /**
     * The value -1 marks that init has not been called yet, and buildObservable rejects it.
     */
    private long orderId = -1;
    private PlaceOrder placeOrder;

    public CardRegistrationInteractor(OrderRepository ticketingApi, SchedulerProvider scheduler,
                                      LocaleProvider sessionProvider) {
        super(scheduler);
        this.ticketingApi = ticketingApi;
        this.sessionProvider = sessionProvider;
    }

    public void init(long orderId, PlaceOrder placeOrder) {
        this.orderId = orderId;
        this.placeOrder = placeOrder;
    }

    @Override
    protected Observable<RegistrationParams> buildObservable() {
        // These checks run when the observable is built, so calling execute before init fails
        // before any request is sent.
        if (orderId == -1) {
            throw new IllegalArgumentException("Must set orderId. Did you call init()?");
        }
        Preconditions.checkNotNull(placeOrder, "Must set placeOrder. Did you call init()?");
        return ticketingApi.placeOrderWithNewPaymentMethod(orderId, placeOrder)
                .lift(OperatorMapSsgResponseToBodyOrError.instance())
                .map(new rx.functions.Func1<CardRegistrationInfo, RegistrationParams>() {
                    @Override
                    public RegistrationParams call(CardRegistrationInfo info) {
                        return RegistrationParams.create(info.attributes(), sessionProvider.getLocale());
                    }
                });
    }
}
