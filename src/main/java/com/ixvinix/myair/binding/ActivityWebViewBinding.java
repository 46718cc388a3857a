/*
 * Ties the views of the activity_web_view layout to typed fields so callers skip repeated lookups.
 * A caller either inflates the layout through one of the two inflate methods or hands an already
 * inflated root to bind. Both paths end in bind, which looks up each required id in a fixed order
 * and either builds the binding or throws, naming the first missing id. The resulting object only
 * holds references, so its fields are the same view instances that sit in the hierarchy.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

public final class ActivityWebViewBinding {
  /**
   * Second name for the next button: the constructor assigns it the same ImageView as nextButton,
   * so a change made through either field reaches one view. The same holds for imageAppPrevious,
   * pbWebView and textAppWebViewTitle.
   */
  public final ImageView imageAppNext;

  public final ImageView imageAppPrevious;

  public final ProgressBar pbWebView;

  public final TextView textAppWebViewTitle;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  /**
   * The two barriers, the toolbar and the web view arrive here but are not kept in any field. They
   * matter only because bind refuses to build without them.
   */
  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierWebViewTop, @NonNull ImageView closeButton,
      @NonNull ImageView nextButton, @NonNull ImageView previousButton,
      @NonNull ImageView shareButton, @NonNull ProgressBar progressBar,
      @NonNull TextView titleView, @NonNull Toolbar toolbarAppWebView,
      @NonNull Barrier toolbarBarrierLeftBtn, @NonNull WebView webViewApp) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.shareButton = shareButton;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.imageAppNext = nextButton;
    this.imageAppPrevious = previousButton;
    this.pbWebView = progressBar;
    this.textAppWebViewTitle = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs in order to cast it; parent is still used for layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return. The id variable
    // still holds the id that failed, so the message below names it. Lookups run in the listed
    // order, so only the first missing view is reported.
    missingId: {
      id = R.id.barrier_web_view_top;
      Barrier barrierWebViewTop = rootView.findViewById(id);
      if (barrierWebViewTop == null) {
        break missingId;
      }

      id = R.id.image_app_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_app_next;
      ImageView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.image_app_previous;
      ImageView previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.image_app_share;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.pbWebView;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_app_web_view_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar_app_web_view;
      Toolbar toolbarAppWebView = rootView.findViewById(id);
      if (toolbarAppWebView == null) {
        break missingId;
      }

      id = R.id.toolbar_barrier_left_btn;
      Barrier toolbarBarrierLeftBtn = rootView.findViewById(id);
      if (toolbarBarrierLeftBtn == null) {
        break missingId;
      }

      id = R.id.web_view_app;
      WebView webViewApp = rootView.findViewById(id);
      if (webViewApp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException after all lookups pass.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, barrierWebViewTop, closeButton,
          nextButton, previousButton, shareButton, progressBar, titleView, toolbarAppWebView,
          toolbarBarrierLeftBtn, webViewApp);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
