package dk.velrilia.projects.dmm.settings.loaders;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.domain.interactor.Command;
import com.velrilia.ssg.retrofit2.SsgHttpException;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import dk.velrilia.projects.dmm.common.network.api.AccountApi;
import dk.velrilia.projects.dmm.common.model.DotInvoiceAccount;

import java.util.List;

import rx.f_2;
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
    protected f_2<Boolean> buildObservable() {
        return accountApi.getInvoices()
                         .o(new Func1<SsgResponse<List<DotInvoiceAccount>>, f_2<? extends Boolean>>() {
                             @Override
                             public f_2<? extends Boolean> call(SsgResponse<List<DotInvoiceAccount>> response) {
                                 if (response.isHttpError()) {
                                     return f_2.a(new SsgHttpException(response));
                                 }

                                 if (((List) response.response().d()).isEmpty()) {
                                     return f_2.a(false);
                                 }

                                 return f_2.a(true);
                             }
                         })
                         .o(new Func1<Boolean, f_2<? extends Boolean>>() {
                             @Override
                             public f_2<? extends Boolean> call(final Boolean hasInvoices) {

                                 return paymentRepository.getPaymentMethods(true)
                                                         .i(new Func1<PaymentMethods, Boolean>() {
                                                             @Override
                                                             public Boolean call(PaymentMethods paymentMethods) {
                                                                 return hasInvoices;
                                                             }
                                                         });
                             }
                         });
    }
}
