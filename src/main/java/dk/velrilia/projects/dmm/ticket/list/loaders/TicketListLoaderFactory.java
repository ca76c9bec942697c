/*
 * Builds TicketListLoader for Dagger. Each get call takes a repository, a scheduler provider and a
 * loading policy from the providers and returns a newly constructed loader with members injection
 * applied. No instance is shared between calls.
 */
package dk.velrilia.projects.dmm.ticket.list.loaders;

import com.velrilia.common.core.command.LoadingPolicy;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({"unchecked", "javadoc"})
public final class TicketListLoaderFactory implements Factory<TicketListLoader> {
    private final MembersInjector<TicketListLoader> injector;
    private final Provider<TicketRepository> ticketServiceProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<LoadingPolicy> loadingPolicyProvider;

    public TicketListLoaderFactory(
            MembersInjector<TicketListLoader> injector,
            Provider<TicketRepository> ticketServiceProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<LoadingPolicy> loadingPolicyProvider) {
        // These null checks apply only when Java assertions are enabled.
        assert injector != null;
        this.injector = injector;
        assert ticketServiceProvider != null;
        this.ticketServiceProvider = ticketServiceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert loadingPolicyProvider != null;
        this.loadingPolicyProvider = loadingPolicyProvider;
    }

    @Override
    public TicketListLoader get() {
        // Argument order follows the constructor: repository, scheduler provider, loading policy.
        return MembersInjectors.injectMembers(injector, new TicketListLoader(ticketServiceProvider.get(), schedulerProvider.get(), loadingPolicyProvider.get()));
    }

    public static Factory<TicketListLoader> create(
            MembersInjector<TicketListLoader> injector,
            Provider<TicketRepository> ticketServiceProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<LoadingPolicy> loadingPolicyProvider) {
        return new TicketListLoaderFactory(injector, ticketServiceProvider, schedulerProvider, loadingPolicyProvider);
    }
}
