/*
 * RecyclerView adapter that shows one row per trip and passes a tapped row's trip to
 * TripsController.openTrip. setTrips replaces the list and redraws every row; until it is called,
 * the adapter reports no items. Each bind rebuilds the row's strip of legs from scratch and fills
 * in the duration and zone count.
 */
package dk.velrilia.projects.dmm.traveltools.trips.presentation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.traveltools.TravelIcons;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.Trip;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.TripLeg;

import java.util.List;

class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.TripViewHolder> {

    private final TripsController controller;
    /**
     * Held by reference, not copied, and null until setTrips runs.
     */
    private List<Trip> trips;

    TripsAdapter(TripsController controller) {
        this.controller = controller;
    }

    @Override
    public int getItemCount() {
        return trips == null ? 0 : trips.size();
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_travel_tools_trip, parent, false);
        return new TripViewHolder(view);
    }

    // Same summary as the trip details header: one icon and one label per leg, a transfer marker between legs
    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final Trip trip = trips.get(position);
        final List<TripLeg> legs = trip.getLegs();

        // Rows are recycled, so views from the previous trip must be removed or the strip would
        // keep growing.
        holder.legsLayout.removeAllViews();
        // For n legs this adds 2n views plus n - 1 markers, e.g. 3 legs give 8 views.
        for (int i = 0; i < legs.size(); i++) {
            final TripLeg leg = legs.get(i);
            holder.legsLayout.addView(TravelIcons.createIcon(context, leg.getLegType(), false, 10));
            // A walk has no name, so its label is the time between departure and arrival instead.
            holder.legsLayout.addView(TravelIcons.createTextView(context, leg.getLegType().equals(TripLeg.LegType.WALK)
                    ? DisplayFormatter.formatDurationBetween(leg.getDeparture().getTime(), leg.getArrival().getTime())
                    : leg.getName(), 10));
            if (i < legs.size() - 1) {
                holder.legsLayout.addView(TravelIcons.createIcon(context, null, true, 10));
            }
        }
        holder.durationView.setText(trip.getDuration());
        // The zone count string is passed as the format argument of the zones text.
        holder.costView.setText(context.getString(R.string.product_list_item_zones, trip.getCost()));
    }

    void setTrips(List<Trip> trips) {
        this.trips = trips;
        notifyDataSetChanged();
    }

    class TripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final LinearLayout legsLayout;
        final TextView durationView;
        final TextView costView;

        TripViewHolder(View itemView) {
            super(itemView);
            legsLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            durationView = (TextView) itemView.findViewById(R.id.duration);
            costView = (TextView) itemView.findViewById(R.id.cost);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder can be clicked while its position is pending or after it has been removed.
            // NO_POSITION is ignored to avoid an index error, and otherwise the trip is looked up
            // in the current list at click time.
            if (position == RecyclerView.NO_POSITION) return;
            controller.openTrip(trips.get(position));
        }
    }
}
