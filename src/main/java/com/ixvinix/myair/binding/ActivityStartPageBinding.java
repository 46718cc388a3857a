/*
 * Binds the activity_start_page view tree and exposes a login button, a product button, a loading
 * progress bar, a PmRowItemView and the LinearLayout root. inflate builds the tree from the layout
 * and passes its root to bind, which looks up each child by id in a fixed order. If any child is
 * absent, bind throws instead of returning, so every binding it produces holds four non-null child
 * views.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.ixvinix.myair.R;
import com.ixvinix.myair.view.PmRowItemView;

/**
 * Binding class for the layout
 * (@layout/activity_start_page).
 */
public final class ActivityStartPageBinding {
  /**
   * Same Button as loginButton under a second name; the constructor copies it from that parameter.
   */
  public final Button btnLogin;

  /**
   * Same PmRowItemView as rowItemView under a second name, assigned from the same constructor
   * argument.
   */
  public final PmRowItemView pmRowItemView;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button productButton;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final PmRowItemView rowItemView;

  private ActivityStartPageBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton,
      @NonNull Button productButton, @NonNull ContentLoadingProgressBar loadingProgressBar,
      @NonNull PmRowItemView rowItemView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.productButton = productButton;
    this.loadingProgressBar = loadingProgressBar;
    this.rowItemView = rowItemView;
    this.btnLogin = loginButton;
    this.pmRowItemView = rowItemView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root is returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // bind stops at the first failure. If both btnLogin and pbLoading are missing, the exception
      // names btnLogin only, because that lookup runs first.
      id = R.id.btnLogin;
      Button loginButton = (Button) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.btnProduct;
      Button productButton = (Button) rootView.findViewById(id);
      if (productButton == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      // The view found here must really be a ContentLoadingProgressBar. A different widget at this
      // id throws ClassCastException, not the missing-view error.
      ContentLoadingProgressBar loadingProgressBar = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.pmRowItemView;
      PmRowItemView rowItemView = (PmRowItemView) rootView.findViewById(id);
      if (rowItemView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new ActivityStartPageBinding((LinearLayout) rootView, loginButton, productButton,
          loadingProgressBar, rowItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
