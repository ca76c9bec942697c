/*
 * Public face of card registration data. create forwards both arguments to the concrete subclass,
 * which accepts a null reference but throws NullPointerException for null attributes, and
 * jsonAdapter returns that subclass's Moshi adapter.
 */
package com.velrilia.ticketing.data.api.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.HashMap;

public abstract class CardRegistrationInfo {

  public static CardRegistrationInfo create(String reference, HashMap<String, String> attributes) {
    return new AutoValue_CardRegistrationInfo(reference, attributes);
  }

  public static JsonAdapter<CardRegistrationInfo> jsonAdapter(Moshi moshi) {
    return AutoValue_CardRegistrationInfo.jsonAdapter(moshi);
  }

  public abstract String reference();

  public abstract HashMap<String, String> attributes();
}
