/*
 * Stores the two flags and the attribute map of an AccountState and gives them value semantics, so
 * two states with the same flags and equal maps compare equal and hash alike. The map is kept as
 * passed, may be null, and is reported under the JSON name identifiers. AutoValue_AccountState
 * adds the Moshi adapter on top.
 */
package com.velrilia.ticketing.data.entity.account;

import com.squareup.moshi.Json;

import java.util.HashMap;

abstract class $AutoValue_AccountState extends AccountState {

  private final boolean hasPassword;
  private final boolean isBlocked;
  private final HashMap<Integer, String> accountAttributes;

  $AutoValue_AccountState(
      boolean hasPassword,
      boolean isBlocked,
      HashMap<Integer, String> accountAttributes) {
    this.hasPassword = hasPassword;
    this.isBlocked = isBlocked;
    this.accountAttributes = accountAttributes;
  }

  @Override
  public boolean hasPassword() {
    return hasPassword;
  }

  @Override
  public boolean isBlocked() {
    return isBlocked;
  }

  @Override
  @Json(name = "identifiers")
  public HashMap<Integer, String> accountAttributes() {
    return accountAttributes;
  }

  @Override
  public String toString() {
    return "AccountState{"
        + "hasPassword=" + hasPassword + ", "
        + "isBlocked=" + isBlocked + ", "
        + "accountAttributes=" + accountAttributes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccountState) {
      AccountState that = (AccountState) o;
      return (this.hasPassword == that.hasPassword())
           && (this.isBlocked == that.isBlocked())
           && ((this.accountAttributes == null) ? (that.accountAttributes() == null) : this.accountAttributes.equals(that.accountAttributes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so each flag adds a
    // fixed constant.
    h ^= this.hasPassword ? 1231 : 1237;
    h *= 1000003;
    h ^= this.isBlocked ? 1231 : 1237;
    h *= 1000003;
    // A null map contributes 0, which matches equals treating two null maps as equal.
    h ^= (accountAttributes == null) ? 0 : this.accountAttributes.hashCode();
    return h;
  }

}
