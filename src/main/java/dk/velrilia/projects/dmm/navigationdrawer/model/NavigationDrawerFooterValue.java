/*
 * Immutable holder for four footer strings (title, help, call and version text), read through the
 * abstract NavigationDrawerFooter getters. The constructor rejects null for each field, so equals,
 * hashCode and toString use the fields without null checks. Equality and hashing cover all four
 * strings in declaration order.
 */
package dk.velrilia.projects.dmm.navigationdrawer.model;

final class NavigationDrawerFooterValue extends NavigationDrawerFooter {
  private final String footerTitle;
  private final String footerHelpUs;
  private final String footerCallUs;
  private final String footerVersion;

  NavigationDrawerFooterValue(
      String footerTitle,
      String footerHelpUs,
      String footerCallUs,
      String footerVersion) {
    // Each check runs before its own assignment, so a null in any argument throws a
    // NullPointerException naming that argument and no object is built.
    if (footerTitle == null) {
      throw new NullPointerException("Null footerTitle");
    }
    this.footerTitle = footerTitle;
    if (footerHelpUs == null) {
      throw new NullPointerException("Null footerHelpUs");
    }
    this.footerHelpUs = footerHelpUs;
    if (footerCallUs == null) {
      throw new NullPointerException("Null footerCallUs");
    }
    this.footerCallUs = footerCallUs;
    if (footerVersion == null) {
      throw new NullPointerException("Null footerVersion");
    }
    this.footerVersion = footerVersion;
  }

  @Override public String getFooterTitle() {
    return footerTitle;
  }

  @Override public String getFooterHelpUs() {
    return footerHelpUs;
  }

  @Override public String getFooterCallUs() {
    return footerCallUs;
  }

  @Override public String getFooterVersion() {
    return footerVersion;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any NavigationDrawerFooter through its getters, not just this class, so
    // another subclass holding the same four strings counts as equal.
    if (o instanceof NavigationDrawerFooter) {
      NavigationDrawerFooter that = (NavigationDrawerFooter) o;
      return (this.footerTitle.equals(that.getFooterTitle()))
           && (this.footerHelpUs.equals(that.getFooterHelpUs()))
           && (this.footerCallUs.equals(that.getFooterCallUs()))
           && (this.footerVersion.equals(that.getFooterVersion()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Each field is folded in by multiplying the running value by 1000003 and XOR-ing that field's
    // hash, so the result depends on field order and swapping two strings between fields usually
    // changes it.
    int h = 1;
    h *= 1000003;
    h ^= this.footerTitle.hashCode();
    h *= 1000003;
    h ^= this.footerHelpUs.hashCode();
    h *= 1000003;
    h ^= this.footerCallUs.hashCode();
    h *= 1000003;
    h ^= this.footerVersion.hashCode();
    return h;
  }

  @Override public String toString() {
    return "NavigationDrawerFooter{"
         + "footerTitle=" + footerTitle + ", "
         + "footerHelpUs=" + footerHelpUs + ", "
         + "footerCallUs=" + footerCallUs + ", "
         + "footerVersion=" + footerVersion
         + "}";
  }

}
