/*
 * Abstract header model holding one image resource id, built through create, which returns the
 * package-private value class.
 */
package dk.velrilia.projects.dmm.navigationdrawer.model;

public abstract class NavigationDrawerHeader {

    public abstract int getHeaderImageResId();

    public static NavigationDrawerHeader create(int headerImageResId) {
      return new NavigationDrawerHeaderValue(headerImageResId);
    }
}
