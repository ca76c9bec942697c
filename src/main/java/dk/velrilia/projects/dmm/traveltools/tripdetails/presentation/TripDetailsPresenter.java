/*
 * Prepares the trip details screen. On attachView it records a screen-view event, reads the trip
 * from the view, hands its legs to the list and then fills the header and icon strip. The trip
 * read there is kept for isPurchasable, so purchase checks depend on the view having been attached
 * first.
 */
package dk.velrilia.projects.dmm.traveltools.tripdetails.presentation;

import android.app.Application;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.Trip;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.TripLeg;

public class TripDetailsPresenter extends WeakViewHolder<TripDetailsView> {

  private Trip trip;

  private Application application;

  private Tracker analytics;

  private final LocaleProvider clock;

  TripDetailsPresenter(final Application application, final Tracker analytics, final LocaleProvider clock) {
    this.application = application;
    this.analytics = analytics;
    this.clock = clock;
  }

  private void renderTrip(final TripDetailsView view) {

    // renderTrip needs at least one leg, because the start line uses the first leg's departure
    // time.
    view.showDuration(trip.getDuration());
    view.showCost(trip.getCost());

    // Reads as the departure time in the provider's locale, the localized route prefix, then the
    // start location.
    view.showStartLocation(DisplayFormatter.formatTime(trip.getLegs().get(0).getDeparture().getTime(), clock.getLocale()) + " " + application.getResources().getString(R.string.travel_tools_route_prefix) + " " + trip.getStartLocation());

    // Clearing first keeps a repeated attach from appending a second copy of the strip.
    view.clearLegs();

    // One icon and one label per leg, with a transfer marker between consecutive legs.
    for (int i = 0; i < trip.getLegs().size(); i++) {
      final TripLeg leg = trip.getLegs().get(i);

      view.addLegRow(leg.getLegType(), false, 10);
      // Walk legs show their duration instead of a name.
      view.addInfoRow(leg.getLegType().equals(TripLeg.LegType.WALK) ? DisplayFormatter.formatDurationBetween(leg.getDeparture().getTime(), leg.getArrival().getTime()) : leg.getName(), 10);
      // A transfer row, with a null type, goes only between legs. For example, 3 legs give 3 icon
      // rows, 3 info rows and 2 transfer rows, 8 views in all.
      if (i < trip.getLegs().size() - 1) {
        view.addLegRow(null, true, 10);
      }
    }
  }

  @Override
  public void attachView(final TripDetailsView view) {
    super.attachView(view);

    analytics.track("nav_travel_tools_trip_details");

    trip = view.getTrip();

    view.showTrip(trip);

    renderTrip(view);
  }

  public boolean isPurchasable() {
    // A product id of zero means there is no product to buy for this trip.
    return this.trip.getProductId() != 0L;
  }
}
