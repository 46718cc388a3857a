/*
 * Binds an already inflated view tree: a LinearLayout root holding ivRefresh and tvRefresh. It
 * exposes the root and the refresh image. There is no inflate here, so callers create the views
 * elsewhere and pass the root to bind. bind throws with the name of the first id it cannot find.
 */
package com.ixvinix.myair.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvinix.myair.R;

public final class RefreshViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshImage;

  private RefreshViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView refreshImage,
      @NonNull LinearLayout refreshContainer, @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.refreshImage = refreshImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivRefresh;
      ImageView refreshImage = (ImageView) rootView.findViewById(id);
      if (refreshImage == null) {
        break missingId;
      }

      // The root is cast after ivRefresh is found, so a missing image is reported before a wrong
      // root type.
      LinearLayout refreshContainer = (LinearLayout) rootView;

      id = R.id.tvRefresh;
      TextView refreshText = (TextView) rootView.findViewById(id);
      if (refreshText == null) {
        break missingId;
      }

      // The root is passed both as the root and as the container.
      return new RefreshViewBinding(refreshContainer, refreshImage, refreshContainer,
          refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
