package dk.velrilia.projects.dmm.common.prefs;

import com.c.a.a.d_2;
import com.c.a.a.e_2;

public class Preferences {

  private final e_2 prefs;

  public Preferences(e_2 prefs) {
    this.prefs = prefs;
  }

  public d_2<Boolean> isSignedIn() {
    return prefs.a("signedIn");
  }

  public d_2<Long> preferredPaymentCard() {
    return prefs.a("preferredPaymentCard", -1L);
  }

  public d_2<Boolean> neverShowKippekortWarning() {
    return prefs.a("neverShowKippekortWarning", false);
  }

  public d_2<String> msisdn() {
    return prefs.a("msisdn", (String) null);
  }
}
