/*
 * Shows interested spots as reorderable rows and keeps a checked flag for each row. checkedStates
 * runs parallel to spots: replacing, removing and moving change both lists at the same index so
 * positions stay aligned. The PopupActionListener callbacks remove a row and report it to
 * SpotListener, move a row and vibrate, toggle a row's checked state, and report the whole list on
 * dismiss. Each row records whether a press began on its drag handle, and a long press starts the
 * ItemTouchHelper drag. Only onPositionChanged sets a flag to true, and it first clears every
 * other row, so at most one row is checked.
 */
package com.ixvinix.myair.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.R;
import com.ixvinix.myair.db.entity.InterestedSpot;
import com.ixvinix.myair.util.ContextExtKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter the interested spot list
 */
public final class SpotListAdapter
    extends RecyclerView.Adapter<SpotListAdapter.SpotViewHolder>
    implements PopupActionListener {

  /**
   * Context of the most recently bound row, used only for vibration in onRangeSelected; null until
   * the first bind.
   */
  private Context context;
  /**
   * Replaced by updateSpots when the structure changes; otherwise changed in place by removals and
   * moves.
   */
  private List<InterestedSpot> spots;
  private SpotListener listener;

  // Set when a touch starts on the drag handle
  private boolean dragEnabled;
  /**
   * Set through setTouchHelper; a long press starts a drag only once it is set.
   */
  private ItemTouchHelper touchHelper;

  // Keeps track of the checked items
  private List<Boolean> checkedStates = new ArrayList<Boolean>();

  public SpotListAdapter() {
    spots = new ArrayList<InterestedSpot>();
    // spots is empty here, so this leaves checkedStates empty.
    resetCheckedStates();
  }

  public final void setListener(@NotNull SpotListener listener) {
    this.listener = listener;
  }

  public final void setTouchHelper(@NotNull ItemTouchHelper touchHelper) {
    this.touchHelper = touchHelper;
  }

  /** With the setters, lets Kotlin callers use listener and touchHelper as properties. */
  public final SpotListener getListener() {
    return this.listener;
  }

  public final ItemTouchHelper getTouchHelper() {
    return this.touchHelper;
  }

  /**
   * Rebuilds checkedStates with one false entry per spot, so both lists have the same size.
   */
  private final void resetCheckedStates() {
    this.checkedStates.clear();
    int i = 0;
    for (InterestedSpot spot : this.spots) {
      this.checkedStates.add(i, false);
      ++i;
    }
  }

  /**
   * Structure counts as changed when the sizes differ or any position holds a different station
   * id; order matters, so [A,B] to [B,A] counts as changed.
   */
  public final void updateSpots(@NotNull List<InterestedSpot> newSpots) {
    boolean structureChanged;
    if (this.spots.size() != newSpots.size()) {
      structureChanged = true;
    } else {
      int index = 0;
      Iterator<InterestedSpot> iterator = this.spots.iterator();
      while (true) {
        if (!iterator.hasNext()) {
          structureChanged = false;
          break;
        }

        InterestedSpot item = iterator.next();
        if (!Intrinsics.areEqual(item.getStationId(), newSpots.get(index).getStationId())) {
          structureChanged = true;
          break;
        }

        ++index;
      }
    }
    if (structureChanged) {
      // Full replacement: keep the new list, reset all flags to false and redraw every row.
      this.spots = newSpots;
      this.resetCheckedStates();
      this.notifyDataSetChanged();
    } else {
      // Same ids in the same order: the existing spot objects stay and newSpots is not stored;
      // only the checked rows are unchecked and redrawn.
      int index = 0;
      Iterator<InterestedSpot> iterator = this.spots.iterator();

      while (iterator.hasNext()) {
        iterator.next();
        if (this.checkedStates.get(index)) {
          this.checkedStates.set(index, false);
          this.notifyItemChanged(index);
        }

        ++index;
      }
    }
  }

  @NotNull
  @Override
  public SpotViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(
            R.layout.spot_item_layout, parent, false);
    return new SpotViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NotNull SpotViewHolder holder, int position) {
    View layout = holder.itemView;
    TextView textView = (TextView) layout.findViewById(R.id.tv_spot_name);
    // Reads the holder's current adapter position, not the position argument.
    textView.setText(this.spots.get(holder.getAdapterPosition()).getDisplayName());
    // Remembers a context so onRangeSelected can vibrate.
    this.context = holder.getContext();
  }

  @Override
  public int getItemCount() {
    return this.spots.size();
  }

  @Override
  public void onItemRemoved(int position) {
    // Out-of-range positions, including -1, are ignored. The spot is read before removal so the
    // listener receives the removed object, and its flag is removed at the same index to keep both
    // lists aligned.
    if (position > -1 && position < this.spots.size()) {
      InterestedSpot spot = this.spots.get(position);
      this.spots.remove(position);
      this.notifyItemRemoved(position);
      this.checkedStates.remove(position);
      if (this.listener != null) {
        this.listener.onSpotRemoved(spot);
      }
    }
  }

  @Override
  public void onDismiss() {
    if (this.listener != null) {
      // Passes the adapter's own list, reflecting every removal and move made so far.
      this.listener.onSpotsChanged(this.spots);
    }
  }

  @Override
  public void onRangeSelected(int fromPosition, int toPosition) {
    // For example, spots [A,B,C] moved from 0 to 2 becomes [B,C] and then [B,C,A]; checkedStates
    // follows the same steps, and the moved row ends up unchecked.
    InterestedSpot spot = this.spots.get(fromPosition);
    this.spots.remove(fromPosition);
    this.spots.add(toPosition, spot);
    this.notifyItemMoved(fromPosition, toPosition);
    this.checkedStates.remove(fromPosition);
    this.checkedStates.add(toPosition, false);
    // No vibration until at least one row has been bound.
    if (this.context != null) {
      ContextExtKt.vibrateDevice(this.context);
    }
  }

  @Override
  public void onPositionChanged(int newPosition) {
    // Unchecks and redraws every checked row except newPosition before the toggle below.
    Iterator<Boolean> iterator = this.checkedStates.iterator();

    for (int i = 0; iterator.hasNext(); ++i) {
      boolean checked = iterator.next();
      if (i != newPosition && checked) {
        this.checkedStates.set(i, false);
        this.notifyItemChanged(i);
      }
    }

    // Toggle the checked state of the given position
    boolean checked = this.checkedStates.get(newPosition);
    if (checked) {
      this.checkedStates.set(newPosition, false);
      this.notifyItemChanged(newPosition);
    } else {
      this.checkedStates.set(newPosition, true);
    }
  }

  @Override
  public boolean isVisible() {
    // True only while the last ACTION_DOWN on a row fell inside that row's drag handle.
    return this.dragEnabled;
  }

  /**
   * Compares in screen coordinates by shifting the view's drawing rect by its on-screen location;
   * for a 48 × 48 handle at (900, 300), the rect spans 900–948 by 300–348, and the raw touch point
   * is tested against that.
   */
  private final boolean isPointInView(View view, int x, int y) {
    Rect rect = new Rect();
    int[] location = new int[2];
    view.getDrawingRect(rect);
    view.getLocationOnScreen(location);
    rect.offset(location[0], location[1]);
    return rect.contains(x, y);
  }

  /**
   * Unchecks and redraws only the rows that are checked.
   */
  public final void clearCheckedItems() {
    int i = 0;
    Iterator<Boolean> iterator = this.checkedStates.iterator();

    while (iterator.hasNext()) {
      boolean checked = iterator.next();
      if (checked) {
        this.checkedStates.set(i, false);
        this.notifyItemChanged(i);
      }

      ++i;
    }

  }

  public final class SpotViewHolder
      extends RecyclerView.ViewHolder
      implements View.OnTouchListener,
          GestureDetector.OnGestureListener {

    @Override
    public boolean onDown(@Nullable MotionEvent e) {
      return false;
    }

    @Override
    public void onShowPress(@Nullable MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(@Nullable MotionEvent e) {
      return true;
    }

    @Override
    public boolean onScroll(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float distanceX, float distanceY) {
      return false;
    }

    @Override
    public void onLongPress(@Nullable MotionEvent e) {
      // Drags this row only if a touch helper has been set.
      if (SpotListAdapter.this.touchHelper != null) {
        SpotListAdapter.this.touchHelper.startDrag(this);
      }

    }

    @Override
    public boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float velocityX, float velocityY) {
      return true;
    }

    public final Context getContext() {
      View view = this.itemView;
      return view.getContext();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(@Nullable View view, @Nullable MotionEvent event) {
      ImageView dragHandle = null;
      Integer actionId = event != null ? event.getAction() : null;
      // Action 0 is ACTION_DOWN: dragEnabled is recomputed as true only when the row has an
      // iv_drag view and the raw touch point lies inside it.
      if (actionId != null && actionId == 0) {
        if (view != null) {
          dragHandle = (ImageView) view.findViewById(R.id.iv_drag);
        }

        SpotListAdapter.this.dragEnabled = dragHandle != null && SpotListAdapter.this.isPointInView(dragHandle, (int) event.getRawX(), (int) event.getRawY());
      } else {
        // Action 1 is ACTION_UP, which is turned into a click on the row.
        if (actionId != null && actionId == 1) {
          if (view != null) {
            view.performClick();
          }
        }
      }

      // Returning true makes the row consume every touch event it receives.
      return true;
    }

    public SpotViewHolder(@NotNull View view) {
      super(view);

      // Routes the row's touch events to onTouch above.
      itemView.setOnTouchListener(this);

    }
  }

  /**
   * onSpotRemoved fires once per removed row; onSpotsChanged receives the full list when the popup
   * is dismissed.
   */
  public interface SpotListener {

    void onSpotRemoved(@NotNull InterestedSpot spot);

    void onSpotsChanged(@NotNull List<InterestedSpot> spot);
  }
}
