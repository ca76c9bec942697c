/*
 * Lists what TripDetailsPresenter can ask of the trip details screen: supply the trip, show the
 * header texts, feed legs to the list, and rebuild the icon strip with clearLegs followed by the
 * add calls.
 */
package dk.velrilia.projects.dmm.traveltools.tripdetails.presentation;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.Trip;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.TripLeg;

interface TripDetailsView extends ErrorView {

  Trip getTrip();

  void clearLegs();

  void showTrip(final Trip trip);

  /**
   * Transfer rows pass a null leg type with singleRow set to true.
   */
  void addLegRow(TripLeg.LegType legType, boolean singleRow, int paddingTop);

  void addInfoRow(String infoText, int paddingTop);

  void showDuration(final String duration);

  void showCost(final String cost);

  void showStartLocation(final String startLocation);
}
