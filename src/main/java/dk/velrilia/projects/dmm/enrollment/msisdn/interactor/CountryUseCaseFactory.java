/*
 * Builds a PreselectCountryUseCase each time get is called. It constructs the use case with a
 * PhoneNumberService and a SchedulerProvider taken from providers, then runs members injection on
 * the new instance before returning it.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.interactor;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;

public final class CountryUseCaseFactory implements Factory {
    /**
     * Despite its name, this is a MembersInjector. It is applied to the already-constructed use
     * case rather than used to create it.
     */
    private final dagger.MembersInjector<PreselectCountryUseCase> useCaseProvider;
    private final javax.inject.Provider<PhoneNumberService> countryRepositoryProvider;
    /**
     * Supplies the SchedulerProvider passed to the Command superclass.
     */
    private final javax.inject.Provider<SchedulerProvider> requestProvider;

    public CountryUseCaseFactory(dagger.MembersInjector<PreselectCountryUseCase> useCaseProvider,
                                 javax.inject.Provider<PhoneNumberService> countryRepositoryProvider,
                                 javax.inject.Provider<SchedulerProvider> requestProvider) {
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert countryRepositoryProvider != null;
        this.countryRepositoryProvider = countryRepositoryProvider;
        assert requestProvider != null;
        this.requestProvider = requestProvider;
    }

    public static Factory<PreselectCountryUseCase> create(dagger.MembersInjector<PreselectCountryUseCase> useCaseProvider,
                                                      javax.inject.Provider<PhoneNumberService> countryRepositoryProvider,
                                                      javax.inject.Provider<SchedulerProvider> requestProvider) {
        return new CountryUseCaseFactory(useCaseProvider, countryRepositoryProvider, requestProvider);
    }

    @Override
    public PreselectCountryUseCase get()
    { return provideUseCase();
    }

    /**
     * Construction comes first, then injection, so constructor arguments are set before any
     * injected members. Each call yields a new instance with its own selectedCountry.
     */
    public PreselectCountryUseCase provideUseCase()
    { return MembersInjectors.injectMembers(useCaseProvider, new PreselectCountryUseCase(
            countryRepositoryProvider.get(),
            requestProvider.get()));
    }
}
