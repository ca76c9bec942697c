/*
 * Abstract drawer row model with a title, a badge count and the NavigationItem it stands for;
 * create builds the value class, which rejects a null title or tag.
 */
package dk.velrilia.projects.dmm.navigationdrawer.model;

import dk.velrilia.projects.dmm.navigationdrawer.presentation.NavigationItem;

public abstract class NavigationDrawerItem {

    public abstract String getTitle();
    public abstract int getBadgeCount();
    public abstract NavigationItem getEnumTag();

    public static NavigationDrawerItem create(String title, int badgeCount, NavigationItem enumTag) {
        return new NavigationDrawerItemValue(title, badgeCount, enumTag);
    }
}
