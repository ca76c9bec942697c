/*
 * Value object holding non-null lat and lng strings; equality and hash depend only on those two
 * strings.
 */
package dk.velrilia.projects.dmm.traveltools.map.model;

abstract class CoordinatesEntity extends Coordinates {

  CoordinatesEntity (
      String lat,
      String lng) {
    // A missing field fails construction, which is how JSON lacking lat or lng gets rejected.
    if (lat == null) {
      throw new NullPointerException("Null lat");
    }
    this.lat = lat;
    if (lng == null) {
      throw new NullPointerException("Null lng");
    }
    this.lng = lng;
  }

  private final String lat;

  @Override public String getLat() {
    return lat;
  }

  private final String lng;

  @Override public String getLng() {
    return lng;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so it equals any Coordinates with the same strings, not only
    // this subclass.
    if (o instanceof Coordinates) {
      Coordinates that = (Coordinates) o;
      return (this.lat.equals(that.getLat()))
           && (this.lng.equals(that.getLng()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies then XORs for each field; int overflow wraps, which does no harm to hashing.
    int h = 1;
    h *= 1000003;
    h ^= lat.hashCode();
    h *= 1000003;
    h ^= lng.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CoordinatesEntity{"
         + "lat=" + lat + ", "
         + "lng=" + lng
        + "}";
  }

}
