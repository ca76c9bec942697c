/*
 * Immutable stop record whose four fields must all be non-null. equals and hashCode cover all
 * four, so two stops match only when name, id, coordinates and type are all equal.
 */
package dk.velrilia.projects.dmm.traveltools.map.model;

abstract class StopEntity extends Stop {

  StopEntity (
      String name,
      String id,
      Coordinates coordinates,
      String type) {
    // Checks run in field order, so when several fields are missing the message names the first,
    // e.g. with id and type both null it reports "Null id".
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (coordinates == null) {
      throw new NullPointerException("Null coordinates");
    }
    this.coordinates = coordinates;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  private final String name;

  @Override public String getName() {
    return name;
  }

  private final String id;

  @Override public String getId() {
    return id;
  }

  private final Coordinates coordinates;

  @Override public Coordinates getCoordinates() {
    return coordinates;
  }

  private final String type;

  @Override public String getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Stop, reading the other side through its getters; coordinates are compared with
    // their own equals.
    if (o instanceof Stop) {
      Stop that = (Stop) o;
      return (this.name.equals(that.getName()))
           && (this.id.equals(that.getId()))
           && (this.coordinates.equals(that.getCoordinates()))
           && (this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as CoordinatesEntity, multiplying by 1000003 and XORing, applied to four fields
    // in declaration order; reordering the fields changes the hash values.
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= coordinates.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "StopEntity{"
         + "name=" + name + ", "
         + "id=" + id + ", "
         + "coordinates=" + coordinates + ", "
         + "type=" + type
        + "}";
  }

}
