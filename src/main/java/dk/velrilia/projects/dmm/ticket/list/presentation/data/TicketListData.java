/*
 * Holds a batch of tickets plus a flag for whether more exist, and exposes the tickets as the
 * children of one expandable group that starts opened.
 */
package dk.velrilia.projects.dmm.ticket.list.presentation.data;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import java.util.ArrayList;
import java.util.List;

public class TicketListData implements Parent<Ticket> {

    private final boolean more;

    private final ArrayList<Ticket> tickets;

    public TicketListData(boolean more, ArrayList<Ticket> tickets) {
        this.more = more;
        this.tickets = tickets;
    }

    @Override
    public List getChildList() {
        // Returns the stored list itself, so changes made to it later show up in the group's
        // children.
        return getTickets();
    }

    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }

    public boolean isMore() {
        return more;
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }
}
