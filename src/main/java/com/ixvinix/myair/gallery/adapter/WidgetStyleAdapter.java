/*
 * Shows a list of WidgetStyle entries as rows of gradient text, colouring each row by its distance
 * from positionOffset so that the row at the offset stands out. The caller supplies the list, the
 * offset and an optional click listener through setters. Rows read these values only when they are
 * bound again. onBindViewHolder hands the position to the holder, which picks two colours and then
 * writes the style's name and resource id into the row. A click reports the row's root view and
 * its current adapter position to the listener.
 */
package com.ixvinix.myair.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.library.view.GradientTextView;
import com.ixvinix.myair.gallery.ColorResIds;
import com.ixvinix.myair.widget.binding.StyleItemBinding;
import com.ixvinix.myair.widget.model.WidgetStyle;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetStyleAdapter extends RecyclerView.Adapter<WidgetStyleAdapter.StyleViewHolder> {

    private Context context;

    /**
     * Centre position for colouring: bindPosition subtracts it from each row's position, so with
     * offset 5 the row at 4 gets distance -1.
     */
    private int positionOffset;

    /**
     * Stays null until setItems is called; a null list gives zero rows and makes bindItem skip
     * binding.
     */
    private List<WidgetStyle> items;

    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public WidgetStyleAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Throws NullPointerException at once if the framework passes a null parent.
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view to itself; attaching here
        // as well would add it twice.
        StyleItemBinding vb = StyleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Throws NullPointerException with this text if inflate returned null.
        Intrinsics.checkNotNullExpressionValue(vb, "LayoutWidgetStyleListIte\u2026.context), parent, false)");
        return new StyleViewHolder(vb);
    }

    public final int getPositionOffset() {
        return positionOffset;
    }

    public final void setPositionOffset(int positionOffset) {
        this.positionOffset = positionOffset;
    }

    public final OnItemClickListener getClickListener() {
        return clickListener;
    }

    public final void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final List<WidgetStyle> getItems() {
        return items;
    }

    public final void setItems(List<WidgetStyle> items) {
        this.items = items;
    }

    public int getItemCount() {
        List<WidgetStyle> list = items;
        // With no list set, the RecyclerView shows nothing.
        return list != null ? list.size() : 0;
    }

    public void onBindViewHolder(@NonNull StyleViewHolder holder, int position) {
        // The holder does all the work, so the colour rule lives in one place.
        holder.bindPosition(position);
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder {

        private final StyleItemBinding binding;

        public StyleViewHolder(StyleItemBinding vb) {
            super(vb.getRoot());
            Intrinsics.checkNotNullParameter(vb, "vb");
            this.binding = vb;

            // Set once per holder. The position is looked up at click time, so a holder reused for
            // another row reports that row's position.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // NO_POSITION means the holder no longer maps to an adapter row, for example
                    // during a removal, so the click is dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Read at click time, so a listener set after rows were created still
                        // receives clicks.
                        OnItemClickListener listener = getClickListener();
                        if (listener != null) {
                            Intrinsics.checkNotNullExpressionValue(it, "it");
                            listener.onItemClick(it, getAdapterPosition());
                        }
                    }
                }
            });
        }

        /**
         * Fills one row with already chosen colours. list.get throws IndexOutOfBoundsException if
         * position is past the end of the current list.
         */
        private void bindItem(int position, @ColorInt int startColor, @ColorInt int endColor) {
            List<WidgetStyle> list = WidgetStyleAdapter.this.getItems();
            if (list == null) return;
            WidgetStyle item = list.get(position);
            LinearLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "vb.root");
            // The root is the view passed to onItemClick, so the listener can read the clicked
            // style's resource id from its tag.
            root.setTag(item.getStyleRes());

            GradientTextView gradientTextView = binding.gradientTextView;
            gradientTextView.setGradientColors(startColor, endColor);
            gradientTextView.setText(item.getName());
        }

        // The gradient depends on the distance to the offset position; items more than two away are solid secondary.
        public void bindPosition(int position) {
            @ColorInt int startColor;
            @ColorInt int endColor;
            // Example with offset 3: position 1 gives -2 (secondary to primary), 3 gives 0 (solid
            // accent), 5 gives 2 (primary to secondary), and 8 gives 5, which falls to default.
            switch (position - getPositionOffset()) {
                case -2: {
                    startColor = ContextCompat.getColor(context, ColorResIds.colorSecondary);
                    endColor = ContextCompat.getColor(context, ColorResIds.colorPrimary);
                    break;
                }
                case -1: {
                    startColor = ContextCompat.getColor(context, ColorResIds.colorPrimary);
                    endColor = ContextCompat.getColor(context, ColorResIds.colorAccent);
                    break;
                }
                case 0: {
                    startColor = ContextCompat.getColor(context, ColorResIds.colorAccent);
                    endColor = ContextCompat.getColor(context, ColorResIds.colorAccent);
                    break;
                }
                case 1: {
                    startColor = ContextCompat.getColor(context, ColorResIds.colorAccent);
                    endColor = ContextCompat.getColor(context, ColorResIds.colorPrimary);
                    break;
                }
                case 2: {
                    startColor = ContextCompat.getColor(context, ColorResIds.colorPrimary);
                    endColor = ContextCompat.getColor(context, ColorResIds.colorSecondary);
                    break;
                }
                // Also covers distances below -2, so both sides far from the offset look the same.
                default:
                    startColor = ContextCompat.getColor(context, ColorResIds.colorSecondary);
                    endColor = startColor;
                    break;
            }

            bindItem(position, startColor, endColor);
        }

    }

}
