package dk.velrilia.projects.dmm.navigationdrawer.tickets;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.Clock;

import dk.velrilia.projects.dmm.ticket.list.loaders.TicketListLoader;

import a.b.c_2;
import a.b.e_2;
import a.b_2;

import javax.a.a_2;

public final class ActiveTicketsLoaderFactory implements c_2 {

    private final b_2<ActiveTicketsLoader> membersInjector;
    private final a_2<TicketListLoader> repositoryProvider;
    private final a_2<SchedulerProvider> schedulerProvider;
    private final a_2<Clock> clockProvider;

    public ActiveTicketsLoaderFactory(
            b_2<ActiveTicketsLoader> membersInjector,
            a_2<TicketListLoader> repositoryProvider,
            a_2<SchedulerProvider> schedulerProvider,
            a_2<Clock> clockProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object a() {
        return get();
    }

    public ActiveTicketsLoader get() {
        return e_2.a(membersInjector,
                new ActiveTicketsLoader(repositoryProvider.a(), schedulerProvider.a(), clockProvider.a()));
    }

    public static c_2<ActiveTicketsLoader> create(
            b_2<ActiveTicketsLoader> membersInjector,
            a_2<TicketListLoader> repositoryProvider,
            a_2<SchedulerProvider> schedulerProvider,
            a_2<Clock> clockProvider) {
        return new ActiveTicketsLoaderFactory(
                membersInjector, repositoryProvider, schedulerProvider, clockProvider);
    }

}
