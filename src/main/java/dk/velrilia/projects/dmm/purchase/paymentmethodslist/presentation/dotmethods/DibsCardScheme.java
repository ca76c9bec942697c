/*
 * Maps payment-method card-scheme codes to a drawable and a display label. fromCode turns a code
 * string into a constant, and UNKNOWN catches anything unmatched.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods;

import dk.velrilia.projects.dmm.R;

public enum DibsCardScheme {

  /**
   * Each code must stay unique, because fromCode returns the first match in declaration order.
   * Several schemes share one drawable; for example, VISA_SE and VISA both use ic_visa.
   */
  DANKORT("DK", R.drawable.ic_dk, "Dankort"),
  VISA_DANKORT("VISA_DK", R.drawable.ic_dk, "VISA/Dankort"),
  VISA_SE("VISA_SE", R.drawable.ic_visa, "VISA (SE)"),
  VISA("VISA", R.drawable.ic_visa, "VISA"),
  VISA_ELECTRON("VISA_EL", R.drawable.ic_visa_electron, "VISA Electron"),
  MASTERCARD("MC", R.drawable.ic_mastercard, "Mastercard"),
  MASTERCARD_DK("MC_DK", R.drawable.ic_mastercard, "Mastercard (DK)"),
  MASTERCARD_SE("MC_SE", R.drawable.ic_mastercard, "Mastercard (SE)"),
  JCB("JCB", R.drawable.ic_jcb, "JCB"),
  MAESTRO_DK("MTRO_DK", R.drawable.ic_maestro, "Maestro (DK)"),
  MAESTRO("MTRO", R.drawable.ic_maestro, "Maestro"),
  UNKNOWN("UNKNOWN", R.drawable.ic_nocard, "?");

  private final String code;
  private final int resourceId;
  private final String label;

  DibsCardScheme(String code, int resourceId, String label) {
    this.code = code;
    this.resourceId = resourceId;
    this.label = label;
  }

  /**
   * Scans every constant with code.equals(argument), so matching is case-sensitive and a null
   * argument yields UNKNOWN. For example, "MC_SE" gives MASTERCARD_SE, while "mc_se" falls through
   * to UNKNOWN.
   */
  public static DibsCardScheme fromCode(String code) {
    for (DibsCardScheme scheme : DibsCardScheme.values()) {
      if (scheme.code.equals(code)) {
        return scheme;
      }
    }

    // default / fall-back value
    return UNKNOWN;
  }

  public String getLabel() {
    return label;
  }

  public int getResourceId() {
    return resourceId;
  }

}
