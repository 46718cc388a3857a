/*
 * Binds the view_simple_two_line_text layout into a required parent and exposes an icon and two
 * text lines. inflate attaches the content to parent and binds on parent. bind throws with the
 * resource name of the first id it cannot find among ivIcon, tvFirstLine and tvSecondLine.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvinix.myair.R;

public final class SimpleTwoLineBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFirstLine;

  @NonNull
  public final TextView tvSecondLine;

  /**
   * The rootView argument is not stored, so there is no getRoot.
   */
  private SimpleTwoLineBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvFirstLine, @NonNull TextView tvSecondLine) {
    this.ivIcon = ivIcon;
    this.tvFirstLine = tvFirstLine;
    this.tvSecondLine = tvSecondLine;
  }

  @NonNull
  public static SimpleTwoLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If ivIcon is found but tvFirstLine is not, the break leaves id as R.id.tvFirstLine, and
    // tvSecondLine is never searched.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvFirstLine;
      TextView tvFirstLine = rootView.findViewById(id);
      if (tvFirstLine == null) {
        break missingId;
      }

      id = R.id.tvSecondLine;
      TextView tvSecondLine = rootView.findViewById(id);
      if (tvSecondLine == null) {
        break missingId;
      }

      return new SimpleTwoLineBinding(rootView, ivIcon, tvFirstLine, tvSecondLine);
    }
    // Runs only after a break, so id is always the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimpleTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent, so this check throws
    // NullPointerException("parent") first.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_simple_two_line_text, parent);
    // Lookups start at parent because inflate attached the layout's content there instead of
    // returning a separate root.
    return bind(parent);
  }
}
