/*
 * Binds the item_sys_light view tree: a LinearLayout root that holds an icon image, a suggestion
 * text and a circle view, and exposes those three children. inflate creates the views from the
 * layout and passes the root to bind. bind throws with the missing id's name if any child is
 * absent and otherwise returns a binding whose fields are all non-null.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvinix.myair.R;

/**
 * Binding class for the layout
 * (@layout/item_sys_light).
 */
public final class ItemSysLightBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView suggestion;

  /**
   * Plain View, because bind fetches view_circle without a cast.
   */
  @NonNull
  public final View viewCircle;

  private ItemSysLightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout sysLightLayout, @NonNull TextView suggestion,
      @NonNull View viewCircle) {
    this.ivIcon = ivIcon;
    this.suggestion = suggestion;
    this.viewCircle = viewCircle;
  }

  @NonNull
  public static ItemSysLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sys_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSysLightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root cast sits between lookups. A missing iv_icon is reported first, while a root that
      // is not a LinearLayout, with iv_icon present, throws ClassCastException before suggestion
      // is checked.
      LinearLayout sysLightLayout = (LinearLayout) rootView;

      id = R.id.suggestion;
      TextView suggestion = (TextView) rootView.findViewById(id);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = rootView.findViewById(id);
      if (viewCircle == null) {
        break missingId;
      }

      // The root is passed twice because the constructor takes it both as the root and as the
      // layout itself.
      return new ItemSysLightBinding(sysLightLayout, ivIcon, sysLightLayout, suggestion,
          viewCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
