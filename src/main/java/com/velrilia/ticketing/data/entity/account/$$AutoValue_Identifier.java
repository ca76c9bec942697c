/*
 * Holds the int and String behind every Identifier and gives them value semantics. Two Identifiers
 * are equal when their names match and their values are equal, with null equal only to null. The
 * JSON code in $AutoValue_Identifier and the Parcel code in AutoValue_Identifier read these fields
 * through the accessors.
 */
package com.velrilia.ticketing.data.entity.account;

import com.squareup.moshi.Json;

abstract class $$AutoValue_Identifier extends Identifier {

  private final int name;
  private final String value;

  $$AutoValue_Identifier(
      int name,
      String value) {
    this.name = name;
    this.value = value;
  }

  @Override
  @Json(name = "identifierType")
  public int name() {
    return name;
  }

  @Override
  @Json(name = "identifierValue")
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "Identifier{"
        + "name=" + name + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Identifier) {
      Identifier that = (Identifier) o;
      return (this.name == that.name())
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With name 2, the first steps give 1000003 ^ 2 = 1000001, and a null value contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= this.name;
    h *= 1000003;
    h ^= (value == null) ? 0 : this.value.hashCode();
    return h;
  }

}
