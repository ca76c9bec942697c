/*
 * Public face of the password-change request; its accessors are package-private, so only code in
 * this package can read them.
 */
package com.velrilia.ticketing.data.api.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class ChangePassword {

  abstract String oldPassword();

  abstract String newPassword();

  /**
   * Builds a request with no old password, whereas change supplies both. Either way, a null
   * newPassword throws NullPointerException.
   */
  public static ChangePassword create(String newPassword) {
    return new AutoValue_ChangePassword(null, newPassword);
  }

  public static ChangePassword change(String oldPassword, String newPassword) {
    return new AutoValue_ChangePassword(oldPassword, newPassword);
  }

  public static JsonAdapter<ChangePassword> jsonAdapter(Moshi moshi) {
    return AutoValue_ChangePassword.jsonAdapter(moshi);
  }
}
