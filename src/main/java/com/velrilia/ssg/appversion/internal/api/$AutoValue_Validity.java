/*
 * Immutable value holding a validity record's label, description, identifier, warning flag and
 * expiry date. It null-checks on construction and gives field-by-field equality, hashing and text
 * form. Subclasses add JSON support, and equality accepts any Validity by comparing through its
 * accessors.
 */
package com.velrilia.ssg.appversion.internal.api;

import java.util.Date;

abstract class $AutoValue_Validity extends Validity {

  private final String label;
  private final String description;
  private final String identifier;
  private final boolean warning;
  private final Date validTo;

  /**
   * Every reference field must be non-null. The first null found, checked in parameter order,
   * throws a NullPointerException naming it, and later fields are not reached. The boolean warning
   * needs no check.
   */
  $AutoValue_Validity(
      String label,
      String description,
      String identifier,
      boolean warning,
      Date validTo) {
    if (label == null) {
      throw new NullPointerException("Null label");
    }
    this.label = label;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (identifier == null) {
      throw new NullPointerException("Null identifier");
    }
    this.identifier = identifier;
    this.warning = warning;
    if (validTo == null) {
      throw new NullPointerException("Null validTo");
    }
    this.validTo = validTo;
  }

  @Override
  public String label() {
    return label;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String identifier() {
    return identifier;
  }

  @Override
  public boolean warning() {
    return warning;
  }

  @Override
  public Date validTo() {
    return validTo;
  }

  @Override
  public String toString() {
    return "Validity{"
        + "label=" + label + ", "
        + "description=" + description + ", "
        + "identifier=" + identifier + ", "
        + "warning=" + warning + ", "
        + "validTo=" + validTo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Validity, not just this class, by reading the other side through its accessors.
    // This side's fields are known non-null, so equals is called on them directly.
    if (o instanceof Validity) {
      Validity that = (Validity) o;
      return (this.label.equals(that.label()))
           && (this.description.equals(that.description()))
           && (this.identifier.equals(that.identifier()))
           && (this.warning == that.warning())
           && (this.validTo.equals(that.validTo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field folds in as h = (h * 1000003) ^ fieldHash, so field order matters. The boolean
    // uses 1231 or 1237, the values Boolean.hashCode gives for true and false.
    int h = 1;
    h *= 1000003;
    h ^= this.label.hashCode();
    h *= 1000003;
    h ^= this.description.hashCode();
    h *= 1000003;
    h ^= this.identifier.hashCode();
    h *= 1000003;
    h ^= this.warning ? 1231 : 1237;
    h *= 1000003;
    h ^= this.validTo.hashCode();
    return h;
  }

}
