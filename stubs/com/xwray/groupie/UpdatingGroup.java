/*
 * Stand-in for Groupie 1.0's UpdatingGroup (not served): a list of items that update() replaces, telling the adapter
 * only what changed (DiffUtil; the same item = same layout and id, the same content = equals).
 */
package com.xwray.groupie;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;

import java.util.ArrayList;
import java.util.List;

public class UpdatingGroup extends NestedGroup {
    private final List<Item> items = new ArrayList<>();

    public void update(List<? extends Item> newItems) {
        final List<Item> oldItems = new ArrayList<>(items);
        final List<Item> replacement = new ArrayList<Item>(newItems);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return replacement.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                Item oldItem = oldItems.get(oldPosition);
                Item newItem = replacement.get(newPosition);
                return oldItem.getLayout() == newItem.getLayout() && oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).equals(replacement.get(newPosition));
            }
        });
        for (Item item : items) {
            item.setGroupDataObserver(null);
        }
        items.clear();
        items.addAll(replacement);
        for (Item item : items) {
            item.setGroupDataObserver(this);
        }
        diff.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position, count);
            }
        });
    }

    @Override
    public Group getGroup(int position) {
        return items.get(position);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }
}
