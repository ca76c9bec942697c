/*
 * Represents a card scheme by a required name and an optional logo URL, with equality and hashing
 * over both; the constructor throws NullPointerException for a null name.
 */
package com.velrilia.ticketing.data.entity.payment;

abstract class $AutoValue_Scheme extends Scheme {

  private final String name;
  private final String logoUrl;

  $AutoValue_Scheme(
      String name,
      String logoUrl) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.logoUrl = logoUrl;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String logoUrl() {
    return logoUrl;
  }

  @Override
  public String toString() {
    return "Scheme{"
        + "name=" + name
        + ", logoUrl=" + logoUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Scheme) {
      Scheme that = (Scheme) o;
      // name is compared directly because the constructor guarantees it is non-null, whereas
      // logoUrl needs a null check.
      return (this.name.equals(that.name()))
          && ((this.logoUrl == null) ? (that.logoUrl() == null) : this.logoUrl.equals(that.logoUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= (logoUrl == null) ? 0 : logoUrl.hashCode();
    return h;
  }

}
