/*
 * Pager adapter that shows one ticket per page. Each page gets its own Conductor router whose root
 * is a TicketDetailsController for that ticket's id. The page count follows the current list,
 * which setTickets replaces and then announces to the pager.
 */
package dk.velrilia.projects.dmm.ticket.details.pager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.ticket.details.presentation.TicketDetailsController;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailsPagerAdapter extends RouterPagerAdapter {

    private List<Ticket> tickets = new ArrayList<>();

    public TicketDetailsPagerAdapter(Controller controller) {
        super(controller);
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public void configureRouter(Router container, int position) {
        // A page's router may already have a root, for example after its state is restored.
        // Setting the root only when none exists avoids stacking a second details controller on
        // that page.
        if (!container.hasRootController()) {
            container.setRoot(RouterTransaction.with(new TicketDetailsController(tickets.get(position).id())));
        }
    }

    public void setTickets(List<Ticket> tickets) {
        // Null becomes an empty list, so getCount and getTickets never see null. A non-null list
        // is kept by reference.
        this.tickets = tickets == null ? new ArrayList<Ticket>() : tickets;
        notifyDataSetChanged();
    }

    public List<Ticket> getTickets() {
        return tickets;
    }
}
