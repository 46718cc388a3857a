/*
 * Shows a string list as a drop-down popup anchored to a view. The defaults bridge fills in offset
 * and gravity from a bit mask, then showListPopup inflates a RecyclerView layout, binds the items,
 * anchor and click listener through SelectItemAdapter and shows the window at the anchor.
 */
package com.ixvinix.myair.location;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.R;
import com.ixvinix.myair.adapter.SelectItemAdapter;
import com.ixvinix.myair.callback2.ItemClickCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PopupMenuHelper {
  public static final PopupMenuHelper INSTANCE;

  public static PopupWindow showListPopupWithDefaults$default(PopupMenuHelper helper, Context context,
      String[] array, View anchorView, Point offset, int gravity, ItemClickCallback listener, int mask,
      Object unused) {
    // Bit 8 replaces offset with (0, 0) and bit 16 replaces gravity with a fixed default; other
    // bits leave the arguments as passed, so a mask of 24 uses both defaults.
    if ((mask & 8) != 0) {
      offset = new Point(0, 0);
    }

    if ((mask & 16) != 0) {
      gravity = 8388659;
    }

    return helper.showListPopup(context, array, anchorView, offset, gravity, listener);
  }

  public final PopupWindow showListPopup(Context context, String[] array, View anchorView,
      Point offset, int gravity, ItemClickCallback listener) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(array, "array");
    Intrinsics.checkNotNullParameter(anchorView, "anchorView");
    Intrinsics.checkNotNullParameter(offset, "offset");
    Intrinsics.checkNotNullParameter(listener, "listener");
    View contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_window, null, false);
    RecyclerView rvPopView = contentView.findViewById(R.id.rv_pop_window);
    Intrinsics.checkNotNullExpressionValue(rvPopView, "rvPopView");
    // Orientation 1 is vertical, with reverse layout off.
    rvPopView.setLayoutManager(new LinearLayoutManager(context, 1, false));
    rvPopView.setAdapter(new SelectItemAdapter(array, anchorView, listener));
    // -2 is WRAP_CONTENT for width and height, so the popup sizes to the list; true makes the
    // window focusable.
    PopupWindow popupWindow = new PopupWindow(contentView, -2, -2, true);
    popupWindow.showAsDropDown(anchorView, offset.x, offset.y, gravity);
    // The window is returned so the caller can dismiss it, for example from the click listener.
    return popupWindow;
  }

  private PopupMenuHelper() {}

  static {
    PopupMenuHelper instance = new PopupMenuHelper();
    INSTANCE = instance;
  }
}
