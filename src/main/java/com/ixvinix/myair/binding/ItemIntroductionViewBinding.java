/*
 * Binds the item_introduction_view view tree. It checks that a barrier, a more-detail button, a
 * product image and a description text exist under a ConstraintLayout root. inflate builds the
 * views and bind finds them, but the finished binding exposes only the detail button. Callers that
 * need the root must keep the View they inflated or bound.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

/**
 * Binding class for the layout
 * (@layout/item_introduction_view).
 */
public final class ItemIntroductionViewBinding {
  /**
   * The only view this binding exposes. It is non-null because bind returns only after finding it.
   */
  @NonNull
  public final Button detailButton;

  private ItemIntroductionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierOtherInfo, @NonNull Button detailButton,
      @NonNull ImageView productImage, @NonNull TextView productDesc) {
    this.detailButton = detailButton;
  }

  @NonNull
  public static ItemIntroductionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the root gets layout params, but not attached by the inflater.
    // The addView below attaches it when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_introduction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroductionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A constraint Barrier has an id like any view, so bind requires it too. If it is absent,
      // bind stops before the button is searched.
      id = R.id.barrierOtherInfo;
      Barrier barrierOtherInfo = (Barrier) rootView.findViewById(id);
      if (barrierOtherInfo == null) {
        break missingId;
      }

      id = R.id.btnIntroMoreDetail;
      Button detailButton = (Button) rootView.findViewById(id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.ivIntroProduct;
      ImageView productImage = (ImageView) rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.tvIntroProductDesc;
      TextView productDesc = (TextView) rootView.findViewById(id);
      if (productDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after all four lookups, so a missing child is
      // reported before a root of the wrong type.
      return new ItemIntroductionViewBinding((ConstraintLayout) rootView, barrierOtherInfo,
          detailButton, productImage, productDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** inflate under the name IntroductionView calls it by. */
  @NonNull
  public static ItemIntroductionViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pure delegation: the binding and any exception are exactly those of inflate.
    return inflate(inflater, parent, attachToParent);
  }
}
