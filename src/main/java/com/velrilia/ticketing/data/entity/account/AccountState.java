/*
 * Defines the public face of an account state: two flags plus an Integer-to-String map stored
 * under the JSON name identifiers. create always returns AutoValue_AccountState, and jsonAdapter
 * gives Moshi the adapter from that class.
 */
package com.velrilia.ticketing.data.entity.account;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.HashMap;

public abstract class AccountState {

  public abstract boolean hasPassword();
  public abstract boolean isBlocked();

  @Json(name = "identifiers")
  public abstract HashMap<Integer, String> accountAttributes();

  public static AccountState create(
      boolean hasPassword,
      boolean isBlocked,
      HashMap<Integer, String> accountAttributes
  ) {
    return new AutoValue_AccountState(hasPassword, isBlocked, accountAttributes);
  }

  public static JsonAdapter<AccountState> jsonAdapter(Moshi moshi) {
    return new AutoValue_AccountState.MoshiJsonAdapter(moshi);
  }
}
