/*
 * Public type for a typed identifier, an int name and a String value keyed as identifierType and
 * identifierValue in JSON. create and jsonAdapter hand out the Parcelable AutoValue_Identifier and
 * its Moshi adapter.
 */
package com.velrilia.ticketing.data.entity.account;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Identifier implements Parcelable {

  @Json(name = "identifierType")
  public abstract int name();
  @Json(name = "identifierValue")
  public abstract String value();

  public static Identifier create(int name, String value) {
    return new AutoValue_Identifier(name, value);
  }

  public static JsonAdapter<Identifier> jsonAdapter(Moshi moshi) {
    return new $AutoValue_Identifier.MoshiJsonAdapter(moshi);
  }
}
