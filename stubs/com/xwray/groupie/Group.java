/*
 * Stand-in for Groupie 1.0's Group (com.xwray:groupie:1.0 is not served): a run of items in a GroupAdapter.
 */
package com.xwray.groupie;

public interface Group {

    int getItemCount();

    Item getItem(int position);

    /** Position of the item within this group, or -1. */
    int getPosition(Item item);

    void setGroupDataObserver(GroupDataObserver groupDataObserver);
}
