package dk.velrilia.projects.dmm.navigationdrawer.tickets;

import com.velrilia.common.core.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.ticket.list.loaders.TicketListLoader;

import java.util.List;

import rx.c.g_2;
import rx.f_2;

public class ActiveTicketsLoader extends Command<List<Ticket>> {

    private final TicketListLoader repository;
    private final Clock clock;

    ActiveTicketsLoader(TicketListLoader repository,
                        SchedulerProvider schedulerProvider,
                        Clock clock) {
        super(schedulerProvider);
        this.repository = repository;
        this.clock = clock;
    }

    // Keeps the issued tickets that are active now, sorted by creation time
    @Override
    protected f_2<List<Ticket>> buildObservable() {
        return repository.load()
                .c(new rx.c.f_2<List<Ticket>, f_2<List<Ticket>>>() {
                    @Override
                    public f_2<List<Ticket>> call(List<Ticket> tickets) {
                        return f_2.a(tickets)
                                .e(new rx.c.f_2<Ticket, Boolean>() {
                                    @Override
                                    public Boolean call(Ticket ticket) {
                                        return ticket.state() == Ticket.State.ISSUED && ticket.isActive(clock.getNow());
                                    }
                                })
                                .c(new g_2<Ticket, Ticket, Integer>() {
                                    @Override
                                    public Integer a(Ticket lhs, Ticket rhs) {
                                        return lhs.createdAt().compareTo(rhs.createdAt());
                                    }
                                });
                    }
                });
    }

}
