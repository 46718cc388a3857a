/*
 * Binds an already-inflated location-info view whose root is a ConstraintLayout, exposing its name
 * field, delete button and three reading texts as typed final fields. bind looks up five ids in
 * order, stops at the first one absent and throws with its resource name. There is no inflate
 * method here, so callers inflate the layout themselves before calling bind.
 */
package com.ixvinix.myair.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

public final class ViewLocationInfoBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, so it contains all five bound children.
   */
  private final ConstraintLayout rootView;

  public final EditText etLocationInfoName;

  public final ImageButton ibLocationInfoDelete;

  public final TextView tvLocationInfoHumidity;

  public final TextView tvLocationInfoPm25;

  public final TextView tvLocationInfoTemperature;

  private ViewLocationInfoBinding(ConstraintLayout rootView,
      EditText etLocationInfoName, ImageButton ibLocationInfoDelete,
      TextView tvLocationInfoHumidity, TextView tvLocationInfoPm25,
      TextView tvLocationInfoTemperature) {
    this.rootView = rootView;
    this.etLocationInfoName = etLocationInfoName;
    this.ibLocationInfoDelete = ibLocationInfoDelete;
    this.tvLocationInfoHumidity = tvLocationInfoHumidity;
    this.tvLocationInfoPm25 = tvLocationInfoPm25;
    this.tvLocationInfoTemperature = tvLocationInfoTemperature;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewLocationInfoBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Field names drop the "View" segment of the ids; for example, etLocationInfoName is bound
      // from etViewLocationInfoName.
      id = R.id.etViewLocationInfoName;
      EditText etLocationInfoName = rootView.findViewById(id);
      if (etLocationInfoName == null) {
        break missingId;
      }

      id = R.id.ibViewLocationInfoDelete;
      ImageButton ibLocationInfoDelete = rootView.findViewById(id);
      if (ibLocationInfoDelete == null) {
        break missingId;
      }

      id = R.id.tvViewLocationInfoHumidity;
      TextView tvLocationInfoHumidity = rootView.findViewById(id);
      if (tvLocationInfoHumidity == null) {
        break missingId;
      }

      id = R.id.tvViewLocationInfoPm25;
      TextView tvLocationInfoPm25 = rootView.findViewById(id);
      if (tvLocationInfoPm25 == null) {
        break missingId;
      }

      id = R.id.tvViewLocationInfoTemperature;
      TextView tvLocationInfoTemperature = rootView.findViewById(id);
      if (tvLocationInfoTemperature == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a ConstraintLayout,
      // even after all five lookups succeeded.
      return new ViewLocationInfoBinding((ConstraintLayout) rootView, etLocationInfoName,
          ibLocationInfoDelete, tvLocationInfoHumidity, tvLocationInfoPm25,
          tvLocationInfoTemperature);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
