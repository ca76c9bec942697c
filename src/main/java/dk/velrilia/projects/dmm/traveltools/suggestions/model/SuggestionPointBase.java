/*
 * Immutable value base for Suggestion holding a name, a LatLng and a type. Each is rejected when
 * null, so the value methods below never check for null. equals accepts any Suggestion whose
 * getters return equal values, and hashCode combines the same three fields.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.model;

import com.google.android.gms.maps.model.LatLng;

abstract class SuggestionPointBase extends Suggestion {

  private final String name;
  private final LatLng latLng;
  private final SuggestionType type;

  SuggestionPointBase(
      String name,
      LatLng latLng,
      SuggestionType type) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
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
  public String getName() {
    return name;
  }

  @Override
  public LatLng getLatLng() {
    return latLng;
  }

  @Override
  public SuggestionType getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Suggestion) {
      Suggestion that = (Suggestion) o;
      return (this.name.equals(that.getName()))
           && (this.latLng.equals(that.getLatLng()))
           && (this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-and-XOR scheme as the entity value. The type is an enum, so its
    // hashCode is identity-based and can differ between runs, and these hash values should not be
    // stored.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.latLng.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SuggestionPoint{"
         + "name=" + name + ", "
         + "latLng=" + latLng + ", "
         + "type=" + type
        + "}";
  }
}
