/*
 * Wraps the map filter layout, which is always inflated into a given parent. bind then searches
 * from that parent for the container and the ViewStub that holds the filter options. Only the
 * ViewStub is exposed, so callers can inflate the options later. A missing id throws instead of
 * producing a partial binding.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

import java.util.Objects;

public final class ViewRealtimeMapFilterBinding {
  public final ViewStub viewStubFilterOptionsContainer;

  private ViewRealtimeMapFilterBinding(View rootView,
      ConstraintLayout clContainer,
      ViewStub viewStubFilterOptionsContainer) {
    this.viewStubFilterOptionsContainer = viewStubFilterOptionsContainer;
  }

  public static ViewRealtimeMapFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to parent, which is why bind is given parent.
    // Lookups therefore run over parent's whole subtree.
    inflater.inflate(R.layout.view_realtime_map_filter, parent);
    return bind(parent);
  }

  public static ViewRealtimeMapFilterBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.viewStubFilterOptionsContainer;
      ViewStub viewStubFilterOptionsContainer = rootView.findViewById(id);
      if (viewStubFilterOptionsContainer == null) {
        break missingId;
      }

      // Reports clContainer first if both ids are missing, since the search stops at the first
      // gap.
      return new ViewRealtimeMapFilterBinding(rootView, clContainer,
          viewStubFilterOptionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
