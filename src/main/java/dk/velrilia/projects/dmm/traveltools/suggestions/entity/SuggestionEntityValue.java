/*
 * Immutable value base for SuggestionEntity. The constructor rejects null for every field, so
 * equals, hashCode and toString dereference the fields without checks. equals compares against any
 * SuggestionEntity through its getters, not only against this class.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.entity;

import dk.velrilia.projects.dmm.traveltools.map.model.Coordinates;

abstract class SuggestionEntityValue extends SuggestionEntity {

  private final String name;
  private final Coordinates coordinates;
  private final String type;

  SuggestionEntityValue(
      String name,
      Coordinates coordinates,
      String type) {
    // Checks run in field order, so when several arguments are null the message names the first; a
    // null name and a null type report "Null name".
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (coordinates == null) {
      throw new NullPointerException("Null coordinates");
    }
    this.coordinates = coordinates;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Coordinates getCoordinates() {
    return coordinates;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SuggestionEntity) {
      SuggestionEntity that = (SuggestionEntity) o;
      return (this.name.equals(that.getName()))
           && (this.coordinates.equals(that.getCoordinates()))
           && (this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies and then XORs once per field in a fixed order, and int overflow wraps silently.
    // After the first multiply h is 1000003, and a name whose hashCode is 1 makes it 1000003 ^ 1 =
    // 1000002 before the next multiply.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.coordinates.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SuggestionPointEntity{"
         + "name=" + name + ", "
         + "coordinates=" + coordinates + ", "
         + "type=" + type
        + "}";
  }
}
