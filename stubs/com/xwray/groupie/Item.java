/*
 * Stand-in for Groupie 1.0's Item (not served): one row, drawn from a data-binding layout. Items without their own
 * getId() get distinct negative ids, as in Groupie.
 */
package com.xwray.groupie;

import android.databinding.ViewDataBinding;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Item<T extends ViewDataBinding> implements Group {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);

    private final long id = ID_COUNTER.decrementAndGet();
    private GroupDataObserver parentDataObserver;

    public abstract int getLayout();

    public abstract void bind(T viewBinding, int position);

    void bind(ViewHolder<T> holder, int position) {
        holder.item = this;
        bind(holder.binding, position);
        holder.binding.executePendingBindings();
    }

    public void unbind(ViewHolder<T> holder) {
        holder.item = null;
    }

    public long getId() {
        return id;
    }

    public void notifyChanged() {
        if (parentDataObserver != null) {
            parentDataObserver.onItemRangeChanged(this, 0, 1);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Item has one position; asked for " + position);
        }
        return this;
    }

    @Override
    public int getPosition(Item item) {
        return item == this ? 0 : -1;
    }

    @Override
    public void setGroupDataObserver(GroupDataObserver groupDataObserver) {
        this.parentDataObserver = groupDataObserver;
    }
}
