/*
 * Public face of the activation request: create and jsonAdapter delegate to the concrete subclass,
 * and the date accessor is package-private so code outside the package cannot read it back.
 */
package com.velrilia.ticketing.data.api.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Date;

public abstract class ActivateTicket {

  public static ActivateTicket create(Date activationDateAndTime) {
    return new AutoValue_ActivateTicket(activationDateAndTime);
  }

  public static JsonAdapter<ActivateTicket> jsonAdapter(Moshi moshi) {
    return AutoValue_ActivateTicket.jsonAdapter(moshi);
  }

  abstract Date activationDateAndTime();
}
