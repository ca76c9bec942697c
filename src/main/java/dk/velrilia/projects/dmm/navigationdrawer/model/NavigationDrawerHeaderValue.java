/*
 * Value class behind NavigationDrawerHeader that compares, hashes and prints by the image resource
 * id alone.
 */
package dk.velrilia.projects.dmm.navigationdrawer.model;

final class NavigationDrawerHeaderValue extends NavigationDrawerHeader {
  private final int headerImageResId;

  NavigationDrawerHeaderValue(
      int headerImageResId) {
    this.headerImageResId = headerImageResId;
  }

  @Override public int getHeaderImageResId() {
    return headerImageResId;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NavigationDrawerHeader with the same id is equal, whatever its concrete class.
    if (o instanceof NavigationDrawerHeader) {
      NavigationDrawerHeader that = (NavigationDrawerHeader) o;
      return (this.headerImageResId == that.getHeaderImageResId());
    }
    return false;
  }

  @Override public int hashCode() {
    // Example: id 5 gives 1 * 1000003 = 1000003, then 1000003 XOR 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= this.headerImageResId;
    return h;
  }

  @Override public String toString() {
    return "NavigationDrawerHeader{"
         + "headerImageResId=" + headerImageResId
         + "}";
  }

}
