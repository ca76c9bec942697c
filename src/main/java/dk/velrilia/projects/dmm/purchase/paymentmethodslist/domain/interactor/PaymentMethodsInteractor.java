/*
 * Command that loads payment methods from PaymentRepository and maps each emission to picker rows
 * through PaymentMethodItemFactory. The forceRefresh flag is read when buildObservable runs, so
 * setForceRefresh must be called before the observable is built. Scheduling is left to the Command
 * base class with the injected SchedulerProvider.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import dk.velrilia.projects.dmm.purchase.paymentmethodslist.data.mapper.PaymentMethodItemFactory;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PaymentMethodsInteractor extends Command<List<DotPaymentMethod>> {
    private final PaymentRepository repository;
    private final PaymentMethodItemFactory itemFactory;

    /**
     * Defaults to false. The value persists between builds until setForceRefresh changes it, so
     * one forced refresh carries over to later builds.
     */
    private boolean forceRefresh = false;

    PaymentMethodsInteractor(
            PaymentRepository repository,
            PaymentMethodItemFactory itemFactory,
            SchedulerProvider schedulerProvider
    ) {
        super(schedulerProvider);
        this.repository = repository;
        this.itemFactory = itemFactory;
    }

    @Override
    public Observable<List<DotPaymentMethod>> buildObservable() {
        // Each PaymentMethods emission becomes a freshly built row list; repository errors pass
        // through unchanged.
        return repository.getPaymentMethods(forceRefresh)
                .map(new Func1<PaymentMethods, List<DotPaymentMethod>>() {
                    @Override
                    public List<DotPaymentMethod> call(PaymentMethods paymentMethods) {
                        return itemFactory.createItems(paymentMethods);
                    }
                });
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
