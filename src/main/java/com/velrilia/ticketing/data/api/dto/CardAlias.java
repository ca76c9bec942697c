/*
 * Public face of the card alias value: create and jsonAdapter both delegate to the concrete
 * subclass, and create throws NullPointerException for a null alias.
 */
package com.velrilia.ticketing.data.api.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class CardAlias {

  public static CardAlias create(String alias) {
    return new AutoValue_CardAlias(alias);
  }

  public static JsonAdapter<CardAlias> jsonAdapter(Moshi moshi) {
    return AutoValue_CardAlias.jsonAdapter(moshi);
  }

  public abstract String alias();
}
