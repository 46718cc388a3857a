/*
 * Holds the three views of the pollutant ingredient layout once it has been merged into a parent
 * view. inflate adds the layout's children directly to that parent, then bind searches the parent
 * for them. If the parent already holds another view with one of these IDs, the lookup may return
 * that one instead. A missing view stops bind with a NullPointerException naming the absent ID.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvinix.myair.R;
import com.ixvinix.myair.library.view.GradientTextView;

/**
 * Binds view_pollution_ingredient, merged into PollutionIngredientView: the pollutant's title, its
 * value and the level bar. No root view is kept.
 */
public final class ViewPollutionIngredientBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final GradientTextView tvValue;

  @NonNull
  public final ImageView ivLightBar;

  private ViewPollutionIngredientBinding(@NonNull TextView tvTitle,
      @NonNull GradientTextView tvValue, @NonNull ImageView ivLightBar) {
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.ivLightBar = ivLightBar;
  }

  @NonNull
  public static ViewPollutionIngredientBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so the failure message can name it.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      GradientTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.ivLightBar;
      ImageView ivLightBar = rootView.findViewById(id);
      if (ivLightBar == null) {
        break missingId;
      }

      // The constructor is reached only after all three lookups found their views, so every field
      // is non-null.
      return new ViewPollutionIngredientBinding(tvTitle, tvValue, ivLightBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates into parent, which the merged views join, and binds on it. */
  @NonNull
  public static ViewPollutionIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly even though the parameter is @NonNull, because Kotlin or unchecked
    // callers can still pass null, and a merge layout cannot be inflated without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_pollution_ingredient, parent);
    // Binds on parent rather than on the result of inflate: with a parent given, inflate returns
    // the parent itself, and the merged children now live inside it.
    return bind(parent);
  }
}
