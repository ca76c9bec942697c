/*
 * Stand-in for Groupie 1.0's ViewHolder (not served): a RecyclerView holder around an item's data binding.
 */
package com.xwray.groupie;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class ViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final T binding;
    Item<T> item;

    public ViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
