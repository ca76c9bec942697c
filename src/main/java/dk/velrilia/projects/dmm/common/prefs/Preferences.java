/*
 * Wraps RxSharedPreferences to hand out typed preference handles under fixed keys, each with the
 * default shown.
 */
package dk.velrilia.projects.dmm.common.prefs;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

public class Preferences {

  private final RxSharedPreferences prefs;

  public Preferences(RxSharedPreferences prefs) {
    this.prefs = prefs;
  }

  public Preference<Boolean> isSignedIn() {
    return prefs.getBoolean("signedIn");
  }

  public Preference<Long> preferredPaymentCard() {
    // -1 is returned when no card has been stored.
    return prefs.getLong("preferredPaymentCard", -1L);
  }

  public Preference<Boolean> neverShowKippekortWarning() {
    return prefs.getBoolean("neverShowKippekortWarning", false);
  }

  public Preference<String> msisdn() {
    // The default is null, so an unset msisdn reads as null.
    return prefs.getString("msisdn", (String) null);
  }
}
