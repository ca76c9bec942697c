/*
 * Command that loads card registration details and turns them into RegistrationParams.
 * buildObservable requests the registration info from the payment repository. It lifts the
 * response through the operator that yields the CardRegistrationInfo body the next step expects.
 * It then maps that body's attributes together with the current locale.
 */
package dk.velrilia.projects.dmm.payment.registration.data.loader;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.retrofit2.adapter.rxjava.OperatorMapSsgResponseToBodyOrError;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.data.api.dto.CardRegistrationInfo;

import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;

import rx.Observable;
import rx.functions.Func1;

public class CardRegistrationLoader extends Command<RegistrationParams> {

    private final PaymentRepository api;
    private final LocaleProvider localeProvider;

    public CardRegistrationLoader(PaymentRepository api,
                                  SchedulerProvider schedulerProvider,
                                  LocaleProvider localeProvider) {
        super(schedulerProvider);
        this.api = api;
        this.localeProvider = localeProvider;
    }

    @Override
    protected Observable<RegistrationParams> buildObservable() {
        // This only builds the chain, and the locale is read when each body is mapped rather than
        // when the loader is constructed.
        return api.getRegistrationInfo().lift(OperatorMapSsgResponseToBodyOrError.instance()).map(new Func1<CardRegistrationInfo, RegistrationParams>() {
            @Override
            public RegistrationParams call(CardRegistrationInfo cardRegistrationInfo) {
                return RegistrationParams.create(cardRegistrationInfo.attributes(), localeProvider.getLocale());
            }
        });
    }
}
