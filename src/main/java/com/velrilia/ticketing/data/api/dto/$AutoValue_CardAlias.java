/*
 * Immutable holder for one non-null alias string, with value equality against any CardAlias and a
 * hash derived from the alias.
 */
package com.velrilia.ticketing.data.api.dto;

abstract class $AutoValue_CardAlias extends CardAlias {

  private final String alias;

  $AutoValue_CardAlias(
      String alias) {
    if (alias == null) {
      throw new NullPointerException("Null alias");
    }
    this.alias = alias;
  }

  @Override
  public String alias() {
    return alias;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CardAlias) {
      CardAlias that = (CardAlias) o;
      return (this.alias.equals(that.alias()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // For alias "a", whose hashCode is 97, this yields 1000003 ^ 97 = 999970.
    h *= 1000003;
    h ^= this.alias.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CardAlias{"
        + "alias=" + alias
        + "}";
  }

}
