/*
 * Immutable pair of an optional reference string and a required attribute map. Equals, hashCode
 * and toString treat reference as nullable and attributes as always present.
 */
package com.velrilia.ticketing.data.api.dto;

import java.util.HashMap;

abstract class $AutoValue_CardRegistrationInfo extends CardRegistrationInfo {

  private final String reference;
  private final HashMap<String, String> attributes;

  $AutoValue_CardRegistrationInfo(
      String reference,
      HashMap<String, String> attributes) {
    // Only attributes is checked, so a null reference is stored as is.
    this.reference = reference;
    if (attributes == null) {
      throw new NullPointerException("Null attributes");
    }
    this.attributes = attributes;
  }

  @Override
  public String reference() {
    return reference;
  }

  @Override
  public HashMap<String, String> attributes() {
    return attributes;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CardRegistrationInfo) {
      CardRegistrationInfo that = (CardRegistrationInfo) o;
      return ((reference == null) ? (that.reference() == null) : reference.equals(that.reference()))
          && (this.attributes.equals(that.attributes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null reference contributes 0. The running value is then multiplied by 1000003 again before
    // the attributes hash is XORed in, so field order affects the result, and int overflow simply
    // wraps.
    h ^= (reference == null) ? 0 : this.reference.hashCode();
    h *= 1000003;
    h ^= this.attributes.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CardRegistrationInfo{"
        + "reference=" + reference + ", "
        + "attributes=" + attributes
        + "}";
  }

}
