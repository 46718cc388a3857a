/*
 * Wraps the realtime map info window layout, which is inflated straight into a parent and then
 * bound by searching that parent. bind requires two alert images, a summary row and three texts
 * for PM2.5 value, position and time. Only the images and the texts are exposed as fields. A
 * missing view throws naming its id, so a binding never holds nulls.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvinix.myair.R;

import java.util.Objects;

public final class ViewRealtimeMapInfoWindowBinding {
  public final ImageView ivAlert;

  public final ImageView ivAnimAlert;

  public final TextView tvPM25Value;

  public final TextView tvPosition;

  public final TextView tvTime;

  private ViewRealtimeMapInfoWindowBinding(View rootView, ImageView ivAlert,
      ImageView ivAnimAlert, LinearLayout llSummary,
      TextView tvPM25Value, TextView tvPosition, TextView tvTime) {
    this.ivAlert = ivAlert;
    this.ivAnimAlert = ivAnimAlert;
    this.tvPM25Value = tvPM25Value;
    this.tvPosition = tvPosition;
    this.tvTime = tvTime;
  }

  public static ViewRealtimeMapInfoWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is "parent", before
    // inflating.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this inflate attaches the content to it. bind below then searches
    // parent's subtree rather than a separate root.
    inflater.inflate(R.layout.view_real_tiem_map_info_window, parent);
    return bind(parent);
  }

  public static ViewRealtimeMapInfoWindowBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAlert;
      ImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivAnimAlert;
      ImageView ivAnimAlert = rootView.findViewById(id);
      if (ivAnimAlert == null) {
        break missingId;
      }

      // The summary row is checked here but exposed by no field.
      id = R.id.llSummary;
      LinearLayout llSummary = rootView.findViewById(id);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.tvPM25Value;
      TextView tvPM25Value = rootView.findViewById(id);
      if (tvPM25Value == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // No root field is kept, so callers reach the views only through the exposed fields.
      return new ViewRealtimeMapInfoWindowBinding(rootView, ivAlert, ivAnimAlert, llSummary,
          tvPM25Value, tvPosition, tvTime);
    }
    // If several views are missing, only the first in lookup order is reported, e.g. ivAlert ahead
    // of tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
