/*
 * Command that emits whether the account has any invoices, but only once payment methods have been
 * fetched. It maps each invoice response to true or false, then for that flag requests payment
 * methods and re-emits the flag for each payment-methods value. HTTP errors become an
 * SsgHttpException that ends the stream.
 */
package dk.velrilia.projects.dmm.settings.loaders;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.reactive.command.Command;
import com.velrilia.ssg.retrofit2.SsgHttpException;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import dk.velrilia.projects.dmm.common.network.api.AccountApi;
import dk.velrilia.projects.dmm.common.model.DotInvoiceAccount;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SettingsRepository extends Command<Boolean> {

    private final AccountApi accountApi;
    private final PaymentRepository paymentRepository;

    public SettingsRepository(AccountApi accountApi, PaymentRepository paymentRepository, SchedulerProvider schedulers) {
        super(schedulers);
        this.accountApi = accountApi;
        this.paymentRepository = paymentRepository;
    }

    // Emits whether the account has invoices, once the payment methods have been loaded
    @Override
    protected Observable<Boolean> buildObservable() {
        return accountApi.getInvoices()
                         .switchMap(new Func1<SsgResponse<List<DotInvoiceAccount>>, Observable<? extends Boolean>>() {
                             @Override
                             public Observable<? extends Boolean> call(SsgResponse<List<DotInvoiceAccount>> response) {
                                 // Checked before the body is read; an HTTP error ends the stream
                                 // with an SsgHttpException wrapping the whole response.
                                 if (response.isHttpError()) {
                                     return Observable.error(new SsgHttpException(response));
                                 }

                                 // Zero invoices give false, and any non-empty list, such as one
                                 // with a single invoice, gives true.
                                 if (((List) response.response().body()).isEmpty()) {
                                     return Observable.just(false);
                                 }

                                 return Observable.just(true);
                             }
                         })
                         .switchMap(new Func1<Boolean, Observable<? extends Boolean>>() {
                             @Override
                             public Observable<? extends Boolean> call(final Boolean hasInvoices) {

                                 // The payment methods themselves are discarded; this step only
                                 // delays the flag until the request emits. If the request emits
                                 // nothing, the flag never goes out, and a request error ends the
                                 // stream.
                                 return paymentRepository.getPaymentMethods(true)
                                                         .map(new Func1<PaymentMethods, Boolean>() {
                                                             @Override
                                                             public Boolean call(PaymentMethods paymentMethods) {
                                                                 // The flag captured from the outer call is returned
                                                                 // unchanged for every payment-methods value.
                                                                 return hasInvoices;
                                                             }
                                                         });
                             }
                         });
    }
}
