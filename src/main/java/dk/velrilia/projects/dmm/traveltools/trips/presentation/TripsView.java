/*
 * Contract the trips presenter uses to drive its screen: the presenter reads the destination to
 * plan for and hands over the trip list, while loading and error display come from the two
 * inherited interfaces.
 */
package dk.velrilia.projects.dmm.traveltools.trips.presentation;

import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.Trip;

import java.util.List;

interface TripsView extends BooleanCallback, ErrorView {

    Suggestion getDestination();

    void showTrips(List<Trip> trips);
}
