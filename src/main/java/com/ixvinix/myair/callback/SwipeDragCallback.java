/*
 * Drives swipe and drag on a RecyclerView through ItemTouchHelper and forwards each event to a
 * PopupActionListener. A swipe toward the end (flag 32) is drawn no wider than a fifth of the
 * screen, revealing an optional colored strip with an icon; a touch down inside that strip reports
 * a removal by layout position. Long-press drag up or down is allowed only while the listener
 * reports visible, and each move reports the source and target positions. Optional color resources
 * repaint the row when a drag starts and when the interaction ends, and clearView removes the
 * touch listener that onChildDraw installs.
 */
package com.ixvinix.myair.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.adapter.PopupActionListener;
import com.ixvinix.myair.ui.util.ContextExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeDragCallback extends ItemTouchHelper.Callback {
    /**
     * Receives every swipe, drag, move and removal event.
     */
    private final PopupActionListener adapter;
    /**
     * Drawable resource drawn inside the revealed strip.
     */
    private final int iconRes;
    /**
     * Optional color resource ids; a null value skips the matching repaint. leftSwipeColor fills
     * the strip, selectedColor is applied in clearView, and clearColor is applied when a drag
     * starts.
     */
    private final Integer leftSwipeColor;
    private final Integer selectedColor;
    private final Integer clearColor;

    /**
     * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap. A drawable without
     * an intrinsic size reports -1, and createBitmap throws for that width or height.
     */
    private final Bitmap loadIcon(Context context, int i) {
        Drawable d = ContextCompat.getDrawable(context, i);
        Intrinsics.checkNotNull(d);
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        super.onSelectedChanged(viewHolder, i);
        // State 2 is ItemTouchHelper.ACTION_STATE_DRAG, so the dragged row is painted with
        // clearColor.
        if (i == 2) {
            Integer num = this.clearColor;
            if (num != null) {
                int intValue = num.intValue();
                if (viewHolder != null) {
                    View view = viewHolder.itemView;
                    if (view != null) {
                        Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
                        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), intValue));
                    }
                }
            }
        } else if (i == 0) {
            // State 0 is ACTION_STATE_IDLE, reached after a swipe or drag ends.
            this.adapter.onDismiss();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row has already left the
        // adapter.
        this.adapter.onPositionChanged(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        // Drops the strip's touch listener so that taps after the interaction no longer report
        // removals.
        recyclerView.setOnTouchListener(null);
        Integer num = this.selectedColor;
        if (num != null) {
            int intValue = num.intValue();
            View view = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), intValue));
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Drag directions are UP|DOWN (1|2=3) only while the listener is visible, and 0 otherwise
        // disables drag; the swipe direction is END (32).
        return ItemTouchHelper.Callback.makeMovementFlags(this.adapter.isVisible() ? 3 : 0, 32);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A row counts as swiped once it has moved 20% of its width.
        return 0.2f;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * Called for every frame of a swipe or drag. f is the horizontal offset, i the action state
     * and z whether the user is still touching. It paints the strip and icon under a swiping row,
     * then draws the row itself with the offset capped at the strip width.
     */
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f1, int i, boolean z) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Paint paint = new Paint();
        RectF rectF = null;

        View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "viewHolder.itemView.context");
        Bitmap loadIcon = this.loadIcon(context, this.iconRes);
        View view_4 = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view_4, "viewHolder.itemView");
        float bottom = (float) view_4.getBottom();
        View view_5 = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view_5, "viewHolder.itemView");
        float itemHeight = bottom - ((float) view_5.getTop());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        View view_6 = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view_6, "viewHolder.itemView");
        Context context_7 = view_6.getContext();
        Intrinsics.checkNotNullExpressionValue(context_7, "viewHolder.itemView.context");
        ContextExtensionsKt.getWindowManager(context_7).getDefaultDisplay().getMetrics(displayMetrics);
        // The strip is a fifth of the display width, for example 1080 px / 5 = 216 px.
        int iconAreaWidth = displayMetrics.widthPixels / 5;
        try {
            // State 1 is ACTION_STATE_SWIPE; drag frames skip the strip and icon.
            if (i == 1) {
                Integer num = this.leftSwipeColor;
                if (num != null) {
                    int intValue = num.intValue();
                    View view5 = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view5, "viewHolder.itemView");
                    paint.setColor(ContextCompat.getColor(view5.getContext(), intValue));
                    View view6 = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view6, "viewHolder.itemView");
                    float left = (float) view6.getLeft();
                    View view7 = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view7, "viewHolder.itemView");
                    float top2 = (float) view7.getTop();
                    View view8 = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view8, "viewHolder.itemView");
                    // The strip runs from the row's left edge to the absolute x position
                    // iconAreaWidth.
                    rectF = new RectF(left, top2, (float) iconAreaWidth, (float) view8.getBottom());
                    canvas.drawRect(rectF, paint);
                }
                if (loadIcon != null) {
                    View view9 = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view9, "viewHolder.itemView");
                    // Centers the icon in the strip and row: with the left edge at 0, a 216 px
                    // strip and a 48 px icon, x = (216-48)/2 = 84; with a 150 px row, y = top +
                    // (150-48)/2 = top + 51.
                    float left2 = ((float) view9.getLeft()) + ((((float) iconAreaWidth) - ((float) loadIcon.getWidth())) / 2.0f);
                    View view10 = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view10, "viewHolder.itemView");
                    float top3 = ((float) view10.getTop()) + ((itemHeight - ((float) loadIcon.getHeight())) / 2.0f);
                    rectF = new RectF(left2, top3, ((float) loadIcon.getWidth()) + left2, ((float) loadIcon.getHeight()) + top3);
                    canvas.drawBitmap(loadIcon, null, rectF, paint);
                    // A touch down inside the revealed icon area is passed on to the adapter.
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View touchedView, MotionEvent event) {
                            Intrinsics.checkNotNullExpressionValue(event, "event");
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                float x = event.getX();
                                float y = event.getY();
                                View itemView = viewHolder.itemView;
                                Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
                                // The hit box uses the strip width and the row height taken when
                                // this frame was drawn.
                                if (x >= itemView.getLeft() && x <= itemView.getLeft() + iconAreaWidth
                                        && y >= itemView.getTop() && y <= itemView.getTop() + itemHeight) {
                                    SwipeDragCallback.this.adapter.onItemRemoved(viewHolder.getLayoutPosition());
                                }
                            }
                            // Returning false leaves the touch to the RecyclerView's own handling.
                            return false;
                        }
                    });
                }
            }
        } catch (Exception e) {
            // A failure while drawing is printed, and the frame still goes on to draw the row.
            e.printStackTrace();
        }
        // Keeps the row from sliding past the strip; an offset of 400 with a 216 px strip is drawn
        // at 216.
        if (f >= ((float) iconAreaWidth)) {
            f = (float) iconAreaWidth;
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f1, i, z);
        // While the row is held fully open, each frame lowers its elevation by 1 until it reaches
        // 0.
        if (f == ((float) iconAreaWidth) && z) {
            View view12 = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view12, "viewHolder.itemView");
            if (((double) view12.getElevation()) > 0.0d) {
                View view13 = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view13, "viewHolder.itemView");
                view13.setElevation(view13.getElevation() - 1.0f);
            }
        }
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning true tells ItemTouchHelper that the move was accepted.
        this.adapter.onRangeSelected(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * i is the icon resource; num, num2 and num3 are the strip, clearView and drag-start colors.
     */
    public SwipeDragCallback(PopupActionListener popupActionListener, int i, Integer num, Integer num2, Integer num3) {
        Intrinsics.checkNotNullParameter(popupActionListener, "adapter");
        this.adapter = popupActionListener;
        this.iconRes = i;
        this.leftSwipeColor = num;
        this.selectedColor = num2;
        this.clearColor = num3;
    }
}
