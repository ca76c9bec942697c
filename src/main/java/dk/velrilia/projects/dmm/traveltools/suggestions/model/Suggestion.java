/*
 * Parcelable model of a search suggestion shown on the map, built either from a Stop or from a
 * decoded SuggestionEntity. Both factories produce a SuggestionPoint and map the source's type
 * string to a SuggestionType.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.model;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import dk.velrilia.projects.dmm.traveltools.map.stop.Stop;
import dk.velrilia.projects.dmm.traveltools.suggestions.entity.SuggestionEntity;

public abstract class Suggestion implements Parcelable {

  public static Suggestion fromStop(Stop stop) {
    return new SuggestionPoint(stop.name(), stop.latLng(),
            SuggestionType.fromName(stop.type().getCode()));
  }

  public static Suggestion fromEntity(SuggestionEntity suggestion) {
    // Latitude and longitude each pass through Double.valueOf to build the LatLng.
    return new SuggestionPoint(suggestion.getName(), new LatLng(Double.valueOf(suggestion.getCoordinates().getLat()),
            Double.valueOf(suggestion.getCoordinates().getLng())),
            SuggestionType.fromName(suggestion.getType()));
  }

  public abstract String getName();
  public abstract LatLng getLatLng();
  public abstract SuggestionType getType();

  public enum SuggestionType {
    /**
     * Each label is the same text as its constant's name.
     */
    STOP("STOP"), POI("POI"), ADR("ADR"), STATION("STATION"), UNKNOWN("UNKNOWN"), METRO("METRO");

    private String label;

    SuggestionType(String label) {
      this.label = label;
    }

    // Falls back to UNKNOWN for names that match no constant
    public static SuggestionType fromName(String type) {
      // Matching uses name() and is case-sensitive, so "POI" gives POI while "poi" or null gives
      // UNKNOWN.
      for (SuggestionType suggestionType : values()) {
        if (suggestionType.name().equals(type)) {
          return suggestionType;
        }
      }
      return UNKNOWN;
    }
  }
}
