/*
 * Renders each leg of a trip as one RecyclerView row. setLegs stores the list and refreshes,
 * getItemCount sizes it, and onCreateViewHolder and onBindViewHolder hand off to
 * createLegViewHolder and bindLeg. Each row shows the leg's title, transport icon, duration,
 * departure time and destination, plus a route marker chosen from the row's position. The list is
 * stored as given rather than copied, and the LocaleProvider passed in formats times on every
 * bind.
 */
package dk.velrilia.projects.dmm.traveltools.tripdetails.presentation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.traveltools.TravelIcons;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.TripLeg;

import java.util.List;

class TripDetailsAdapter extends RecyclerView.Adapter {

  /**
   * Null until setLegs is called; getItemCount then reports zero, so no rows are bound.
   */
  private List<TripLeg> legs;
  private final LocaleProvider clock;

  /**
   * Starts with no legs; the list arrives later through setLegs.
   */
  TripDetailsAdapter(LocaleProvider clock) {
    this(null, clock);
  }

  private TripDetailsAdapter(List<TripLeg> legs, LocaleProvider clock) {
    this.legs = legs;
    this.clock = clock;
  }

  @Override
  public int getItemCount() {
    if (legs == null) {
      return 0;
    } else {
      return this.legs.size();
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return createLegViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // The cast holds because createLegViewHolder is the only place this adapter creates holders.
    bindLeg((LegViewHolder) holder, position);
  }

  public void bindLeg(final LegViewHolder holder, final int position) {
    final Context context = holder.itemView.getContext();
    final TripLeg leg = legs.get(position);

    // Walk legs get a fixed localized title; every other leg type shows the leg's own name.
    if (leg.getLegType().equals(TripLeg.LegType.WALK)) {
      holder.titleView.setText(context.getString(R.string.travel_tools_leg_type_walk));
    } else {
      holder.titleView.setText(leg.getName());
    }

    // The icon and its accessibility description both come from the leg type through TravelIcons.
    holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, TravelIcons.getIconRes(leg.getLegType())));
    holder.iconView.setContentDescription(context.getResources().getString(TravelIcons.getDescriptionRes(leg.getLegType())));

    // Duration spans departure to arrival time; the time view shows only the departure time,
    // formatted for the provider's locale.
    holder.durationView.setText(DisplayFormatter.formatDurationBetween(leg.getDeparture().getTime(), leg.getArrival().getTime()));
    holder.timeView.setText(DisplayFormatter.formatTime(leg.getDeparture().getTime(), clock.getLocale()));

    // Reads as the localized prefix, a space, then the arrival stop's name.
    final String destinationText = context.getString(R.string.travel_tools_destination_prefix) + " " + leg.getArrival().getName();
    holder.descriptionView.setText(destinationText);

    final Resources resources = context.getResources();
    Drawable statusDrawable;
    int imageDescription;

    // The route marker depends on the row's position within the trip.
    if (position == 0) {
      statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_travel_tools_route_start);
      imageDescription = R.string.travel_tools_image_description_route_start;
    } else if (position == legs.size() - 2) {
      statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_travel_tools_route_leg);
      imageDescription = R.string.travel_tools_image_description_route_leg;
    } else if (position == legs.size() - 1) {
      statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_travel_tools_route_end);
      imageDescription = R.string.travel_tools_image_description_route_end;
    } else {
      statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_travel_tools_route_middle);
      imageDescription = R.string.travel_tools_image_description_route_middle;
    }

    final String contentDescription = resources.getString(imageDescription);

    holder.journeyStatusIconView.setImageDrawable(statusDrawable);
    holder.journeyStatusIconView.setContentDescription(contentDescription);
  }

  public void setLegs(List<TripLeg> legs) {
    this.legs = legs;
    // Every row is refreshed, since no finer change information is available.
    notifyDataSetChanged();
  }

  public LegViewHolder createLegViewHolder(ViewGroup parent, int viewType) {
    // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while the
    // parent still supplies its layout params.
    final View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_travel_tools_trip_details, parent, false);

    return new LegViewHolder(itemView);
  }

  /**
   * Looks up the row's child views once, so later binds do not search the layout again.
   */
  class LegViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    TextView descriptionView;
    TextView durationView;
    TextView timeView;
    ImageView iconView;
    ImageView journeyStatusIconView;

    LegViewHolder(View itemView) {
      super(itemView);

      this.titleView = (TextView) itemView.findViewById(R.id.title);
      this.descriptionView = (TextView) itemView.findViewById(R.id.description);
      this.durationView = (TextView) itemView.findViewById(R.id.duration);
      this.timeView = (TextView) itemView.findViewById(R.id.time);
      this.iconView = (ImageView) itemView.findViewById(R.id.icon);
      this.journeyStatusIconView = (ImageView) itemView.findViewById(R.id.journey_status_icon);
    }
  }
}
