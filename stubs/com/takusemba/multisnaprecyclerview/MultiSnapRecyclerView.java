// Stand-in for com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView (not served by Maven Central); not
// the real view: a RecyclerView that reports, when scrolling settles, the adapter position of the child
// nearest the centre; smoothScrollToPosition reports the asked position.
package com.takusemba.multisnaprecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Once scrolling stops, reports the adapter position of the child whose centre lies nearest the
 * view's horizontal centre, but never moves items into a snapped place as the library's view does.
 */
public class MultiSnapRecyclerView extends RecyclerView {
    private OnSnapListener listener;

    public MultiSnapRecyclerView(Context context) {
        this(context, null);
    }

    public MultiSnapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSnapListener(OnSnapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && listener != null) {
            int center = getWidth() / 2;
            View best = null;
            int bestDistance = Integer.MAX_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int d = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = child;
                }
            }
            if (best != null) {
                int position = getChildAdapterPosition(best);
                if (position != NO_POSITION) listener.onSnapped(position);
            }
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        if (listener != null) listener.onSnapped(position);
    }
}
