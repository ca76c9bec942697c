/*
 * Stand-in for Groupie 1.0's GroupDataObserver (not served): how a group tells its parent (a NestedGroup or the
 * GroupAdapter) that its items changed. Positions are relative to the group that reports.
 */
package com.xwray.groupie;

public interface GroupDataObserver {

    void onItemRangeChanged(Group group, int positionStart, int itemCount);

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);

    void onItemMoved(Group group, int fromPosition, int toPosition);
}
