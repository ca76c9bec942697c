/*
 * Produces a new UserStateLoader on each request, pulling every dependency fresh from its Provider
 * at that moment. create builds the factory, and get delegates to createLoader. Because the
 * loader's constructor starts its ticket-purge subscription, every call to get starts another such
 * subscription.
 */
package dk.velrilia.projects.dmm.common.account;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.AccountRepository;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.TicketRepository;

import dagger.internal.Factory;

import dk.velrilia.projects.dmm.common.prefs.Preferences;

import javax.inject.Provider;

/**
 * A factory for creating UserStateLoader objects.
 */
public final class UserStateLoaderFactory implements Factory<UserStateLoader>
{
    private final Provider<TicketRepository> ticketingProvider;
    private final Provider<Preferences> settingsProvider;
    private final Provider<AccountRepository> accountStoreProvider;
    private final Provider<PaymentRepository> paymentStoreProvider;
    private final Provider<SchedulerProvider> schedulersProvider;

    public UserStateLoaderFactory(Provider<TicketRepository> ticketingProvider, Provider<Preferences> settingsProvider, Provider<AccountRepository> accountStoreProvider, Provider<PaymentRepository> paymentStoreProvider, Provider<SchedulerProvider> schedulersProvider)
    {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // is stored and fails later, when createLoader calls get on it.
        assert ticketingProvider != null;

        this.ticketingProvider = ticketingProvider;
        assert settingsProvider != null;

        this.settingsProvider = settingsProvider;
        assert accountStoreProvider != null;

        this.accountStoreProvider = accountStoreProvider;
        assert paymentStoreProvider != null;

        this.paymentStoreProvider = paymentStoreProvider;
        assert schedulersProvider != null;

        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Static entry point that can be used instead of the constructor; it goes through the same
     * checks.
     */
    public static Factory<UserStateLoader> create(
            Provider<TicketRepository> ticketingProvider,
            Provider<Preferences> settingsProvider,
            Provider<AccountRepository> accountStoreProvider,
            Provider<PaymentRepository> paymentStoreProvider,
            Provider<SchedulerProvider> schedulersProvider)
    {
        return new UserStateLoaderFactory(ticketingProvider, settingsProvider, accountStoreProvider,
                paymentStoreProvider, schedulersProvider);
    }

    @Override
    public UserStateLoader get() {
        return createLoader();
    }

    public UserStateLoader createLoader()
    {
        // Providers are queried in constructor-argument order, and whether each returns a shared
        // or a new instance is up to that provider.
        return new UserStateLoader(
                ticketingProvider.get(),
                settingsProvider.get(),
                accountStoreProvider.get(),
                paymentStoreProvider.get(),
                schedulersProvider.get());
    }
}
