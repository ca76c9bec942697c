/*
 * Immutable wrapper around a single Validity that rejects null on construction and delegates
 * equality, hashing and text form to it.
 */
package com.velrilia.ssg.appversion.internal.api;

abstract class $AutoValue_ValidityResponse extends ValidityResponse {

  private final Validity validity;

  $AutoValue_ValidityResponse(
      Validity validity) {
    if (validity == null) {
      throw new NullPointerException("Null validity");
    }
    this.validity = validity;
  }

  @Override
  public Validity validity() {
    return validity;
  }

  @Override
  public String toString() {
    return "ValidityResponse{"
        + "validity=" + validity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ValidityResponse) {
      ValidityResponse that = (ValidityResponse) o;
      return (this.validity.equals(that.validity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With one field the hash is (1 * 1000003) ^ validity.hashCode(), so equal validities give
    // equal responses.
    h ^= this.validity.hashCode();
    return h;
  }

}
