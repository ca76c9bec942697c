/*
 * Defines the stop model used on the map: four accessors, a factory that turns a response stop
 * into the parcelable form, and the stop type enum. The factory builds a position from the
 * response's latitude and longitude values and maps the type text to an enum constant, falling
 * back to UNKNOWN.
 */
package dk.velrilia.projects.dmm.traveltools.map.stop;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public abstract class Stop implements Parcelable {

  public abstract String name();

  public abstract String id();

  public abstract LatLng latLng();

  public abstract StopType type();

  public static Stop fromResponse(dk.velrilia.projects.dmm.traveltools.map.model.Stop stop) {
    // The BaseStop constructor rejects a null name, id or type, so a response missing any of these
    // fails here.
    return new ParcelableStop(
        stop.getName(),
        stop.getId(),
        new LatLng(Double.valueOf(stop.getCoordinates().getLat()),
            Double.valueOf(stop.getCoordinates().getLng())),
        StopType.fromCode(stop.getType())
    );
  }

  public enum StopType {
    STOP("STOP"),
    METRO("METRO"),
    STATION("STATION"),
    UNKNOWN("UNKNOWN");

    /**
     * Holds the same text as the constant's name; fromCode matches on the enum name, not on this
     * field.
     */
    private String code;

    StopType(String aCode) {
      this.code = aCode;
    }

    public String getCode() {
      return code;
    }

    /**
     * Exact, case-sensitive match: "METRO" gives METRO, while "metro", null or any unlisted text
     * gives UNKNOWN.
     */
    public static StopType fromCode(String aCode) {
      for (StopType type : StopType.values()) {
        if (type.name().equals(aCode)) {
          return type;
        }
      }

      return UNKNOWN;
    }
  }

}
