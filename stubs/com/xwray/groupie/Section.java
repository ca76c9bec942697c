/*
 * Stand-in for Groupie 1.0's Section (not served): an optional header group followed by child groups.
 */
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

public class Section extends NestedGroup {
    private final Group header;
    private final List<Group> children = new ArrayList<>();

    public Section() {
        this(null);
    }

    public Section(Group header) {
        this.header = header;
        if (header != null) {
            header.setGroupDataObserver(this);
        }
    }

    public void add(Group group) {
        int start = getItemCount();
        group.setGroupDataObserver(this);
        children.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    @Override
    public Group getGroup(int position) {
        if (header != null) {
            if (position == 0) {
                return header;
            }
            position--;
        }
        return children.get(position);
    }

    @Override
    public int getGroupCount() {
        return children.size() + (header != null ? 1 : 0);
    }
}
