/*
 * Base RecyclerView adapter that owns a list of items and routes view creation and binding to two
 * abstract hooks. Subclasses read the list through getItem and replace it through setItems. The
 * item count always follows the list size.
 */
package com.tellabex.vmade.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; subclasses create and bind the item views.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final and private: the list object is never replaced, only cleared and refilled.
     */
    private final List<T> items = new ArrayList<>();

    public void setItems(List<T> newItems) {
        // Copies the elements, so later changes to the caller's list are not seen; newItems must
        // not be null, or addAll throws after the old items are already gone.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..getItemCount()-1.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    public abstract RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicItemView(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateBasicItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindBasicItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
