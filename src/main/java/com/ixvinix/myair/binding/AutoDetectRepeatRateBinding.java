/*
 * Binds the view_auto_detect_repeat_rate layout, whose root is a ScrollView, to one TextView field
 * per choice: five, fifteen, thirty, sixty, one hundred twenty and two hundred forty minutes, plus
 * a turn-off option. The inflate methods create the hierarchy and pass its root to bind. bind
 * checks each required id in turn and either returns the binding or throws for the first id it
 * cannot find.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvinix.myair.R;

public final class AutoDetectRepeatRateBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView fifteenMinText;

  @NonNull
  public final TextView fiveMinText;

  @NonNull
  public final TextView oneHundredTwentyMinText;

  @NonNull
  public final TextView sixtyMinText;

  @NonNull
  public final TextView thirtyMinText;

  @NonNull
  public final TextView turnOffText;

  @NonNull
  public final TextView twoHundredFortyMinText;

  /**
   * bind requires the container LinearLayout but the constructor does not store it, so callers
   * reach the options only through the seven TextView fields.
   */
  private AutoDetectRepeatRateBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llRepeatRateContainer, @NonNull TextView fifteenMinText,
      @NonNull TextView fiveMinText, @NonNull TextView oneHundredTwentyMinText,
      @NonNull TextView sixtyMinText, @NonNull TextView thirtyMinText,
      @NonNull TextView turnOffText, @NonNull TextView twoHundredFortyMinText) {
    this.rootView = rootView;
    this.fifteenMinText = fifteenMinText;
    this.fiveMinText = fiveMinText;
    this.oneHundredTwentyMinText = oneHundredTwentyMinText;
    this.sixtyMinText = sixtyMinText;
    this.thirtyMinText = thirtyMinText;
    this.turnOffText = turnOffText;
    this.twoHundredFortyMinText = twoHundredFortyMinText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDetectRepeatRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDetectRepeatRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's ScrollView itself instead of
    // parent, which is what bind casts. A true flag then attaches the view by hand and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_auto_detect_repeat_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDetectRepeatRateBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block to the throw below, with id left at the
    // failing value. Lookups stop at the first gap.
    missingId: {
      id = R.id.llRepeatRateContainer;
      LinearLayout llRepeatRateContainer = rootView.findViewById(id);
      if (llRepeatRateContainer == null) {
        break missingId;
      }

      id = R.id.tv_fifteen_min;
      TextView fifteenMinText = rootView.findViewById(id);
      if (fifteenMinText == null) {
        break missingId;
      }

      id = R.id.tv_five_min;
      TextView fiveMinText = rootView.findViewById(id);
      if (fiveMinText == null) {
        break missingId;
      }

      id = R.id.tv_one_hundred_twenty_min;
      TextView oneHundredTwentyMinText = rootView.findViewById(id);
      if (oneHundredTwentyMinText == null) {
        break missingId;
      }

      id = R.id.tv_sixty_min;
      TextView sixtyMinText = rootView.findViewById(id);
      if (sixtyMinText == null) {
        break missingId;
      }

      id = R.id.tv_thirty_min;
      TextView thirtyMinText = rootView.findViewById(id);
      if (thirtyMinText == null) {
        break missingId;
      }

      id = R.id.tv_turn_off;
      TextView turnOffText = rootView.findViewById(id);
      if (turnOffText == null) {
        break missingId;
      }

      id = R.id.tv_two_hundred_forty_min;
      TextView twoHundredFortyMinText = rootView.findViewById(id);
      if (twoHundredFortyMinText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a ScrollView.
      return new AutoDetectRepeatRateBinding((ScrollView) rootView, llRepeatRateContainer,
          fifteenMinText, fiveMinText, oneHundredTwentyMinText, sixtyMinText, thirtyMinText,
          turnOffText, twoHundredFortyMinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with the full resource name, so the message points at the
    // exact id that is absent from the inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
