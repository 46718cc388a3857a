/*
 * Binds the pollution_ingredient_container layout, a ConstraintLayout root around one
 * PollutionIngredientView, and exposes both. inflate and its alias inflateAndAttach build the tree
 * and call bind, while getRoot and its alias getRootView return the stored root. bind fails with a
 * NullPointerException naming pollutionIngredientView when that view is absent.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.view.PollutionIngredientView;

/**
 * Binding class for the layout
 * (@layout/pollution_ingredient_container).
 */
public final class PollutionIngredientContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PollutionIngredientView ingredientView;

  private PollutionIngredientContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PollutionIngredientView ingredientView) {
    this.rootView = rootView;
    this.ingredientView = ingredientView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollutionIngredientContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pollution_ingredient_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollutionIngredientContainerBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pollutionIngredientView;
      // The cast requires a PollutionIngredientView at this id. Another type throws
      // ClassCastException rather than the missing-id error.
      PollutionIngredientView ingredientView = (PollutionIngredientView) rootView.findViewById(id);
      if (ingredientView == null) {
        break missingId;
      }

      // Casting the root after the lookup means a missing child is reported before a wrong root
      // type.
      return new PollutionIngredientContainerBinding((ConstraintLayout) rootView, ingredientView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** inflate under the name PollutionIngredientAdapter calls it by. */
  @NonNull
  public static PollutionIngredientContainerBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Same arguments, same result and same exceptions as inflate.
    return inflate(inflater, parent, attachToParent);
  }

  /** getRoot under the name PollutionIngredientAdapter calls it by. */
  @NonNull
  public ConstraintLayout getRootView() {
    // Returns the same instance as getRoot on every call. This class is not a View, so the name
    // does not override View.getRootView.
    return getRoot();
  }
}
