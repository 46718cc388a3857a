/*
 * Lists a string array as rows of a selection popup. Every row holder receives the same array, the
 * source view and the click callback. A tap can then report its position together with the array
 * and the view that opened the popup.
 */
package com.ixvinix.myair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.R;
import com.ixvinix.myair.ui.holder.SelectItemViewHolder;
import com.ixvinix.myair.callback2.ItemClickCallback;

public final class SelectItemAdapter extends RecyclerView.Adapter<SelectItemViewHolder> {
    private String[] items;
    private View srcView;
    private ItemClickCallback listener;
    public SelectItemAdapter(String[] list, View srcView, ItemClickCallback listener) {
        items = list;
        this.srcView = srcView;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SelectItemViewHolder holder, int position) {
        // The position is stored on the holder because its click handler reports it; binding a
        // recycled holder overwrites the old value.
        holder.setPosition(position);
        holder.getTextView().setText(items[position]);
    }

    @Override
    public SelectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Each row is inflated without attaching it, and the holder wires its own click listener
        // on creation.
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.view_select_item_pop_window, parent, false);
        return new SelectItemViewHolder(itemLayoutView, srcView, items, listener);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
