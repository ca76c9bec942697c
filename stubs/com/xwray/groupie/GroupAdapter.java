/*
 * Stand-in for Groupie 1.0's GroupAdapter (not served): a RecyclerView adapter over groups of items. The view type of
 * a row is its item's layout; rows are inflated and bound through data binding (DataBindingUtil.inflate).
 */
package com.xwray.groupie;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class GroupAdapter extends RecyclerView.Adapter<ViewHolder> implements GroupDataObserver {
    private final List<Group> groups = new ArrayList<>();

    public void add(Group group) {
        int start = getItemCount();
        group.setGroupDataObserver(this);
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    private Item getItem(int position) {
        int start = 0;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (position < start + size) {
                return group.getItem(position - start);
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + start + " items");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayout();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutResId, parent, false);
        // A layout without data binding fails here with an IllegalStateException that names the
        // layout; in Groupie the null binding reaches the ViewHolder constructor and fails there
        // with a NullPointerException.
        if (binding == null) {
            throw new IllegalStateException("Layout " + parent.getResources().getResourceName(layoutResId) + " has no data binding");
        }
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        getItem(position).bind(holder, position);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        if (holder.item != null) {
            holder.item.unbind(holder);
        }
    }

    private int getAdapterPosition(Group group) {
        int start = 0;
        for (Group current : groups) {
            if (current == group) {
                return start;
            }
            start += current.getItemCount();
        }
        throw new IllegalArgumentException("Not a group of this adapter: " + group);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount) {
        notifyItemRangeChanged(getAdapterPosition(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        notifyItemRangeInserted(getAdapterPosition(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(getAdapterPosition(group) + positionStart, itemCount);
    }

    @Override
    public void onItemMoved(Group group, int fromPosition, int toPosition) {
        int start = getAdapterPosition(group);
        notifyItemMoved(start + fromPosition, start + toPosition);
    }
}
