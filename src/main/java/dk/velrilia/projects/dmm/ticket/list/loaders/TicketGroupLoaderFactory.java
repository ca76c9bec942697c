/*
 * Builds TicketGroupLoader for Dagger. Each get call takes a ticket source, a scheduler provider
 * and a clock from the providers, creates a new loader and runs members injection on it before
 * returning it. The create method is a static shortcut for the constructor.
 */
package dk.velrilia.projects.dmm.ticket.list.loaders;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.Clock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({"unchecked", "javadoc"})
public final class TicketGroupLoaderFactory implements Factory<TicketGroupLoader> {
    private final MembersInjector<TicketGroupLoader> injector;
    private final Provider<TicketListLoader> ticketsSourceProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<Clock> clockProvider;

    public TicketGroupLoaderFactory(
            MembersInjector<TicketGroupLoader> injector,
            Provider<TicketListLoader> ticketsSourceProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<Clock> clockProvider) {
        // These null checks apply only when Java assertions are enabled; a null provider would
        // otherwise fail in get.
        assert injector != null;
        this.injector = injector;
        assert ticketsSourceProvider != null;
        this.ticketsSourceProvider = ticketsSourceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
    }

    @Override
    public TicketGroupLoader get() {
        // Can reach the package-private constructor because this class is in the same package, and
        // it returns a new loader on each call.
        return MembersInjectors.injectMembers(injector, new TicketGroupLoader(ticketsSourceProvider.get(), schedulerProvider.get(), clockProvider.get()));
    }

    public static Factory<TicketGroupLoader> create(
            MembersInjector<TicketGroupLoader> injector,
            Provider<TicketListLoader> ticketsSourceProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<Clock> clockProvider) {
        return new TicketGroupLoaderFactory(injector, ticketsSourceProvider, schedulerProvider, clockProvider);
    }
}
