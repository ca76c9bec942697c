/*
 * Stores a credits account's id, available amount, unit and two dates as final fields, and gives
 * CreditsAccount value equality, hashing and a readable toString. creditsUnit and createdAt must
 * be non-null, and the constructor throws NullPointerException otherwise. expiresAt may be null
 * and is handled with null checks.
 */
package com.velrilia.ticketing.data.entity.payment;

import java.util.Date;

abstract class $AutoValue_CreditsAccount extends CreditsAccount {

  private final long id;
  private final long availableAmount;
  private final String creditsUnit;
  private final Date createdAt;
  private final Date expiresAt;

  $AutoValue_CreditsAccount(
      long id,
      long availableAmount,
      String creditsUnit,
      Date createdAt,
      Date expiresAt) {
    this.id = id;
    this.availableAmount = availableAmount;
    if (creditsUnit == null) {
      throw new NullPointerException("Null creditsUnit");
    }
    this.creditsUnit = creditsUnit;
    // createdAt is required, while a null expiresAt is accepted and stored as is.
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    this.expiresAt = expiresAt;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public long availableAmount() {
    return availableAmount;
  }

  @Override
  public String creditsUnit() {
    return creditsUnit;
  }

  @Override
  public Date createdAt() {
    return createdAt;
  }

  @Override
  public Date expiresAt() {
    return expiresAt;
  }

  @Override
  public String toString() {
    return "CreditsAccount{"
        + "id=" + id
        + ", availableAmount=" + availableAmount
        + ", creditsUnit=" + creditsUnit
        + ", createdAt=" + createdAt
        + ", expiresAt=" + expiresAt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CreditsAccount) {
      CreditsAccount that = (CreditsAccount) o;
      // Dates are compared with Date.equals, so two accounts match only if both timestamps agree
      // to the millisecond.
      return (this.id == that.id())
          && (this.availableAmount == that.availableAmount())
          && (this.creditsUnit.equals(that.creditsUnit()))
          && (this.createdAt.equals(that.createdAt()))
          && ((this.expiresAt == null) ? (that.expiresAt() == null) : this.expiresAt.equals(that.expiresAt()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    // The long is folded into the int hash by XORing its upper 32 bits with the full value; the
    // compound assignment narrows the result to int implicitly.
    h ^= (availableAmount >>> 32) ^ availableAmount;
    h *= 1000003;
    h ^= creditsUnit.hashCode();
    h *= 1000003;
    h ^= createdAt.hashCode();
    h *= 1000003;
    h ^= (expiresAt == null) ? 0 : expiresAt.hashCode();
    return h;
  }

}
