/*
 * Value holder behind FareType with one required name. Two FareTypes are equal exactly when their
 * names are equal.
 */
package com.velrilia.ticketing.data.entity.product;

abstract class $AutoValue_FareType extends FareType {

  private final String name;

  $AutoValue_FareType(
      String name) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "FareType{"
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FareType) {
      FareType that = (FareType) o;
      return (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 XOR the name's hash; for the name "A" (hash 65) it is 999938.
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    return h;
  }

}
