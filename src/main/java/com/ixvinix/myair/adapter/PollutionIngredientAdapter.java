/*
 * Shows pollution ingredient view data in a RecyclerView through ListAdapter, which diffs each
 * submitted list against the previous one using the nested callback. onCreateViewHolder inflates a
 * row from a container binding. onBindViewHolder takes the item at the position and hands it to
 * that row's ingredient view.
 */
package com.ixvinix.myair.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.bean.PollutionIngredientViewData;
import com.ixvinix.myair.binding.PollutionIngredientContainerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PollutionIngredientAdapter extends ListAdapter<PollutionIngredientViewData, PollutionIngredientAdapter.PollutionIngredientViewHolder> {
    public PollutionIngredientAdapter() {
        super(new PollutionIngredientDiffCallback());
    }

    @Override
    public void onBindViewHolder(PollutionIngredientViewHolder holder, int position) {
        PollutionIngredientViewData data = getItem(position);
        holder.bind(data);
    }

    @Override
    public PollutionIngredientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, which adds the view to the
        // parent itself.
        PollutionIngredientContainerBinding binding = PollutionIngredientContainerBinding.inflateAndAttach(LayoutInflater.from(parent.getContext()), parent, false);
        return new PollutionIngredientViewHolder(binding);
    }

    public final class PollutionIngredientViewHolder extends RecyclerView.ViewHolder {
        private final PollutionIngredientContainerBinding binding;

        public PollutionIngredientViewHolder(PollutionIngredientContainerBinding vb) {
            super(vb.getRootView());
            binding = vb;
        }

        public final void bind(PollutionIngredientViewData data) {
            binding.ingredientView.setData(data);
        }
    }

    public static final class PollutionIngredientDiffCallback extends DiffUtil.ItemCallback<PollutionIngredientViewData> {
        @Override
        public boolean areContentsTheSame(PollutionIngredientViewData oldItem, PollutionIngredientViewData newItem) {
            // Content equality relies on the item's equals; when it returns false for the same
            // item, that row is bound again with the new data.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(PollutionIngredientViewData oldItem, PollutionIngredientViewData newItem) {
            // Rows count as the same item when their pollution ids match under null-safe equality.
            // A new reading for the same pollutant is therefore treated as an update of that row,
            // not as a removal plus an insertion.
            return Intrinsics.areEqual(oldItem.getPollutionId(), newItem.getPollutionId());
        }
    }
}
