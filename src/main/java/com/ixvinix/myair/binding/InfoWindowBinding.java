/*
 * Binds an info window subtree that is already in a view hierarchy. There is no inflate method, so
 * a caller hands bind a view, such as the one ActivityMapBinding finds at R.id.infoWindowView.
 * bind requires six children and exposes the three value and time text views under two names each.
 */
package com.ixvinix.myair.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

public final class InfoWindowBinding {
  /**
   * Alias of averageValue; both are set from the view at R.id.tv_average_value_info_window_set.
   */
  public final TextView tvAverageValueInfoWindowSet;

  public final TextView tvHighestTimeInfoWindowSet;

  public final TextView tvHighestValueInfoWindowSet;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averageValue;

  @NonNull
  public final TextView highestTime;

  @NonNull
  public final TextView highestValue;

  private InfoWindowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvAverageTimeInfoWindowSet, @NonNull TextView averageValue,
      @NonNull TextView highestTime, @NonNull TextView highestValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.averageValue = averageValue;
    this.highestTime = highestTime;
    this.highestValue = highestValue;
    this.tvAverageValueInfoWindowSet = averageValue;
    this.tvHighestTimeInfoWindowSet = highestTime;
    this.tvHighestValueInfoWindowSet = highestValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches rootView and its descendants, so views with the same IDs elsewhere in a larger
   * hierarchy are not reached unless they sit under this view.
   */
  @NonNull
  public static InfoWindowBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The average-time view must exist for bind to succeed, though no field keeps it.
      id = R.id.tv_average_time_info_window_set;
      TextView tvAverageTimeInfoWindowSet = rootView.findViewById(id);
      if (tvAverageTimeInfoWindowSet == null) {
        break missingId;
      }

      id = R.id.tv_average_value_info_window_set;
      TextView averageValue = rootView.findViewById(id);
      if (averageValue == null) {
        break missingId;
      }

      id = R.id.tv_highest_time_info_window_set;
      TextView highestTime = rootView.findViewById(id);
      if (highestTime == null) {
        break missingId;
      }

      id = R.id.tv_highest_value_info_window_set;
      TextView highestValue = rootView.findViewById(id);
      if (highestValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The passed view must itself be a ConstraintLayout; the cast happens only after all six
      // lookups pass.
      return new InfoWindowBinding((ConstraintLayout) rootView, divider,
          tvAverageTimeInfoWindowSet, averageValue, highestTime, highestValue, tvTitle);
    }
    // For example, a missing tvTitle leaves id at R.id.tvTitle, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
