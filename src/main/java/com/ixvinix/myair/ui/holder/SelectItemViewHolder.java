/*
 * Holds one row of the selection popup, with its text view as the click target. A tap reports the
 * stored position, the view that opened the popup and the full item array to the callback.
 */
package com.ixvinix.myair.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.R;
import com.ixvinix.myair.callback2.ItemClickCallback;

public final class SelectItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    /**
     * Boxed, and null until setPosition is called; a tap before the first bind passes null to
     * onItemClick.
     */
    private Integer position;
    private String[] selectItems;
    private TextView textView;
    private ItemClickCallback listener;
    private View srcView;

    public SelectItemViewHolder(View view, View srcView, String[] selectItems, ItemClickCallback popWindowItemListener) {
        super(view);
        this.srcView = srcView;
        this.selectItems = selectItems;
        listener = popWindowItemListener;
        View findViewById = view.findViewById(R.id.text_view);
        textView = (TextView) findViewById;
        // The listener sits on the text view rather than the row root, so taps on the row outside
        // the text are not reported.
        textView.setOnClickListener(this);
    }

    public final TextView getTextView() {
        return textView;
    }

    public final void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.text_view) {
            listener.onItemClick(this.position, srcView, this.selectItems);
        }
    }
}
