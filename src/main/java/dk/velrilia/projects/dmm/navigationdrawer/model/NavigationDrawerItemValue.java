/*
 * Immutable value behind NavigationDrawerItem: title and enumTag must be non-null, while
 * badgeCount may be any int, including zero or negative. Equality and hashing cover all three
 * fields, so two rows that differ only in badge count are unequal.
 */
package dk.velrilia.projects.dmm.navigationdrawer.model;

import dk.velrilia.projects.dmm.navigationdrawer.presentation.NavigationItem;

final class NavigationDrawerItemValue extends NavigationDrawerItem {
  private final String title;
  private final int badgeCount;
  private final NavigationItem enumTag;

  NavigationDrawerItemValue(
      String title,
      int badgeCount,
      NavigationItem enumTag) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.badgeCount = badgeCount;
    if (enumTag == null) {
      throw new NullPointerException("Null enumTag");
    }
    this.enumTag = enumTag;
  }

  @Override public String getTitle() {
    return title;
  }

  @Override public int getBadgeCount() {
    return badgeCount;
  }

  @Override public NavigationItem getEnumTag() {
    return enumTag;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any NavigationDrawerItem subclass and compares through its getters.
    if (o instanceof NavigationDrawerItem) {
      NavigationDrawerItem that = (NavigationDrawerItem) o;
      return (this.title.equals(that.getTitle()))
           && (this.badgeCount == that.getBadgeCount())
           && (this.enumTag.equals(that.getEnumTag()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Uses the same multiply-by-1000003-then-XOR fold as the other models; badgeCount is XOR-ed in
    // directly, so a count of 0 leaves the value after the multiply unchanged.
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.badgeCount;
    h *= 1000003;
    h ^= this.enumTag.hashCode();
    return h;
  }

  @Override public String toString() {
    return "NavigationDrawerItem{"
         + "title=" + title + ", "
         + "badgeCount=" + badgeCount + ", "
         + "enumTag=" + enumTag
         + "}";
  }

}
