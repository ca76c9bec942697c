package dk.velrilia.projects.dmm.enrollment.msisdn.interactor;

import a.b.c_2;
import a.b.e_2;

import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;

public final class CountryUseCaseFactory implements c_2 {
    private final a.b_2<PreselectCountryUseCase> useCaseProvider;
    private final javax.a.a_2<PhoneNumberService> countryRepositoryProvider;
    private final javax.a.a_2<SchedulerProvider> requestProvider;

    public CountryUseCaseFactory(a.b_2<PreselectCountryUseCase> useCaseProvider,
                                 javax.a.a_2<PhoneNumberService> countryRepositoryProvider,
                                 javax.a.a_2<SchedulerProvider> requestProvider) {
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert countryRepositoryProvider != null;
        this.countryRepositoryProvider = countryRepositoryProvider;
        assert requestProvider != null;
        this.requestProvider = requestProvider;
    }

    public static c_2<PreselectCountryUseCase> create(a.b_2<PreselectCountryUseCase> useCaseProvider,
                                                      javax.a.a_2<PhoneNumberService> countryRepositoryProvider,
                                                      javax.a.a_2<SchedulerProvider> requestProvider) {
        return new CountryUseCaseFactory(useCaseProvider, countryRepositoryProvider, requestProvider);
    }

    @Override
    public PreselectCountryUseCase a()
    { return provideUseCase();
    }

    public PreselectCountryUseCase provideUseCase()
    { return e_2.a(useCaseProvider, new PreselectCountryUseCase(
            countryRepositoryProvider.a(),
            requestProvider.a()));
    }
}
