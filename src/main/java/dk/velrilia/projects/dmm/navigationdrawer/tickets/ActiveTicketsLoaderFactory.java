/*
 * Dagger factory for ActiveTicketsLoader. It keeps a members injector and three providers. Each
 * get asks every provider for a value and passes the values to the loader's constructor in
 * repository, scheduler and clock order. It then runs members injection on the new loader. create
 * is a static shortcut for the constructor.
 */
package dk.velrilia.projects.dmm.navigationdrawer.tickets;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.Clock;

import dk.velrilia.projects.dmm.ticket.list.loaders.TicketListLoader;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveTicketsLoaderFactory implements Factory {

    private final MembersInjector<ActiveTicketsLoader> membersInjector;
    private final Provider<TicketListLoader> repositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<Clock> clockProvider;

    public ActiveTicketsLoaderFactory(
            MembersInjector<ActiveTicketsLoader> membersInjector,
            Provider<TicketListLoader> repositoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<Clock> clockProvider) {
        // These asserts check only when the JVM runs with assertions enabled; otherwise a null
        // argument goes unnoticed until get uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
    }

    // bridge of get() left by the decompiler
    public Object a() {
        return get();
    }

    public ActiveTicketsLoader get() {
        // Every call builds a new loader; the factory itself caches nothing.
        return MembersInjectors.injectMembers(membersInjector,
                new ActiveTicketsLoader(repositoryProvider.get(), schedulerProvider.get(), clockProvider.get()));
    }

    /**
     * Returns the concrete factory typed as Factory<ActiveTicketsLoader>.
     */
    public static Factory<ActiveTicketsLoader> create(
            MembersInjector<ActiveTicketsLoader> membersInjector,
            Provider<TicketListLoader> repositoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<Clock> clockProvider) {
        return new ActiveTicketsLoaderFactory(
                membersInjector, repositoryProvider, schedulerProvider, clockProvider);
    }

}
