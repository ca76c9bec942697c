/*
 * Holds the four stop values and gives value semantics to any Stop. The constructor rejects null
 * fields; equals compares against any Stop through its accessors, and hashCode and toString are
 * built from the same four fields, so two stops with equal fields are equal and hash the same.
 */
package dk.velrilia.projects.dmm.traveltools.map.stop;

import com.google.android.gms.maps.model.LatLng;

abstract class BaseStop extends Stop {

  private final String name;
  private final String id;
  private final LatLng latLng;
  private final StopType type;

  BaseStop(
      String name,
      String id,
      LatLng latLng,
      StopType type) {
    // Each field is checked and assigned in turn, so the first null argument found is the one
    // named in the exception.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (latLng == null) {
      throw new NullPointerException("Null latLng");
    }
    this.latLng = latLng;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public LatLng latLng() {
    return latLng;
  }

  @Override
  public StopType type() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Stop, not just this class, by reading the other side through its accessors.
    if (o instanceof Stop) {
      Stop that = (Stop) o;
      return (this.name.equals(that.name()))
           && (this.id.equals(that.id()))
           && (this.latLng.equals(that.latLng()))
           && (this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field's hash is XOR-ed in and then multiplied by the same constant, so field order
    // affects the result; all four fields are non-null, so no null guard is needed.
    int h = 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= latLng.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Prints the four fields in constructor order inside a Stop{...} wrapper.
    return "Stop{"
         + "name=" + name + ", "
         + "id=" + id + ", "
         + "latLng=" + latLng + ", "
         + "type=" + type
        + "}";
  }

}
