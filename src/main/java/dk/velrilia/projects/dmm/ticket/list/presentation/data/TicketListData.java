package dk.velrilia.projects.dmm.ticket.list.presentation.data;

import com.a.a.a.b_2;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import java.util.ArrayList;
import java.util.List;

public class TicketListData implements b_2<Ticket> {

    private final boolean more;

    private final ArrayList<Ticket> tickets;

    public TicketListData(boolean more, ArrayList<Ticket> tickets) {
        this.more = more;
        this.tickets = tickets;
    }

    @Override
    public List a() {
        return getTickets();
    }

    @Override
    public boolean b() {
        return true;
    }

    public boolean isMore() {
        return more;
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }
}
