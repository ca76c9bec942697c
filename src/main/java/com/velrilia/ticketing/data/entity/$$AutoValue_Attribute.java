/*
 * Holds the name and value fields behind Attribute and gives it value-based equality, hashing and
 * a readable toString. The constructor rejects a null name but accepts a null value, so every
 * method below treats only value as nullable.
 */
package com.velrilia.ticketing.data.entity;

abstract class $$AutoValue_Attribute extends Attribute {

  private final String name;

  private final String value;

  $$AutoValue_Attribute(
      String name,
      String value) {
    // A null name fails here, at construction, so equals and hashCode can call methods on name
    // without a check.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.value = value;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "Attribute{"
        + "name=" + name + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Attribute) {
      Attribute that = (Attribute) o;
      // Any Attribute counts as equal, compared through its accessors. Values match when both are
      // null or equal strings.
      return this.name.equals(that.name())
          && (this.value == null ? that.value() == null : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash mixes name and then value with the multiplier, using 0 for a null value, so objects
    // that are equal always hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : this.value.hashCode();
    return h;
  }

}
