/*
 * Supplies ViewPager2 pages, one per DashboardViewData, each inflated from
 * DashboardFragmentBinding. When the adapter is attached, it looks up the hosting ViewPager2 and
 * keeps it until detach, so getCurrentData can map the pager's current item back to its data. The
 * diff callback treats any two Nearby entries as the same page and matches other entries by
 * station id, so a changed entry rebinds its existing page instead of being removed and inserted.
 * Binding fills a two-line station label and sizes the dashboard view from the window width.
 */
package com.ixvinix.myair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.DashboardViewData;
import com.ixvinix.myair.binding.DashboardFragmentBinding;
import com.ixvinix.myair.feature.dashboard.DashboardView;
import com.ixvinix.myair.pollutant.SensorListMode;
import com.ixvinix.myair.ui.util.ContextExtensionsKt;
import com.ixvinix.myair.ui.util.SdkVersionKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardPagerAdapter extends ListAdapter<DashboardViewData,
    DashboardPagerAdapter.DashboardViewHolder> {

  /**
   * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView; null means
   * getCurrentData has no pager to read.
   */
  private ViewPager2 viewPager2;

  public DashboardPagerAdapter() {
    super(diffCallback);
  }

  private static final DiffUtil.ItemCallback<DashboardViewData> diffCallback =
      new DiffUtil.ItemCallback<DashboardViewData>() {
        // Same content
        @Override
        public boolean areContentsTheSame(DashboardViewData oldItem, DashboardViewData newItem) {
          // Relies on DashboardViewData's equals; a false result makes the page rebind with the
          // new data.
          return
              Intrinsics.areEqual(oldItem, newItem);
        }

        // Same item: both nearby, or the same station
        @Override
        public boolean areItemsTheSame(DashboardViewData oldItem, DashboardViewData newItem) {
          // Any two Nearby entries match whatever their station ids, so a new nearby station
          // counts as a content change of the same page.
          if (oldItem.getStationType() == SensorListMode.Nearby
              && newItem.getStationType() == SensorListMode.Nearby) {
            return true;
          }
          // Other entries are the same page only when station ids are equal; two null ids also
          // count as equal.
          return Intrinsics.areEqual(oldItem.getStationId(), newItem.getStationId());
        }
      };

  /**
   * ViewPager2 hosts the RecyclerView as its direct parent; attaching this adapter to a
   * RecyclerView with any other parent throws IllegalStateException.
   */
  private ViewPager2 findViewPager(RecyclerView recyclerView) {
    ViewParent viewParent = recyclerView.getParent();
    if (viewParent instanceof ViewPager2) {
      return (ViewPager2) viewParent;
    } else {
      throw new IllegalStateException("Expected ViewPager2 instance. Got: " + viewParent);
    }
  }

  // Detached from the RecyclerView
  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    // Dropped so getCurrentData returns null instead of reading a pager this adapter no longer
    // drives.
    this.viewPager2 = null;
  }

  /**
   * Returns the data of the page the pager is showing, or null when detached or when the pager's
   * index lies past the list end.
   */
  public final DashboardViewData getCurrentData() {
    DashboardViewData dashboardViewData = null;
    if (this.viewPager2 != null) {
      int currentItem = this.viewPager2.getCurrentItem();
      // Guards against a list that shrank: with 2 entries and current item 3, this returns null
      // instead of throwing.
      if (this.getItemCount() > currentItem) {
        dashboardViewData = this.getCurrentList().get(currentItem);
      }
    }
    return dashboardViewData;
  }

  @Override
  public long getItemId(int position) {
    // The id is the data's hashCode widened to long, so it changes whenever that hash changes; a
    // null entry gets -1.
    DashboardViewData dashboardViewData = this.getCurrentList().get(position);
    return dashboardViewData != null ? dashboardViewData.hashCode() : -1L;
  }

  @NonNull
  @Override
  public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    DashboardFragmentBinding vb = DashboardFragmentBinding.inflate(LayoutInflater.from(parent.getContext()),
            parent, false);
    return new DashboardViewHolder(vb);
  }

  @Override
  public void onBindViewHolder(DashboardViewHolder holder, int position) {
    DashboardViewData dashboardViewData = this.getCurrentList().get(position);
    holder.bind(dashboardViewData);
  }

  @Override
  public int getItemCount() {
    return this.getCurrentList().size();
  }

  // Attached to the RecyclerView
  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Resolved on every attach; throws if the parent is not a ViewPager2.
    this.viewPager2 = this.findViewPager(recyclerView);
  }

  public final class DashboardViewHolder extends RecyclerView.ViewHolder {

    private final DashboardFragmentBinding binding;

    public DashboardViewHolder(DashboardFragmentBinding viewBinding) {
      super(viewBinding.getRoot());
      this.binding = viewBinding;
    }

    public final void bind(DashboardViewData data) {
      Context context = itemView.getContext();
      // Margin and window width together fix the dashboard size further down.
      int margin = context.getResources().
              getDimensionPixelOffset(R.dimen.dashboard_view_margin_and_offset);
      int windowWidth = ContextExtensionsKt.getWindowBounds(itemView.getContext()).width();
      TextView firstLine = binding.stationNameView.getTvFirstLine();
      Context labelContext;
      int labelRes;
      // Chooses the first-line label from the station type; any other enum value throws
      // NoWhenBranchMatchedException.
      switch (data.getStationType()) {
        case Nearby:
          labelContext = itemView.getContext();
          labelRes = R.string.nearby_station;
          break;
        case Interested:
          labelContext = itemView.getContext();
          labelRes = R.string.interested_station;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      firstLine.setText(labelContext.getString(labelRes));
      TextView secondLine = binding.stationNameView.getTvSecondLine();
      // Second line falls back in order: the station name, then the text of errorMsgRes, then an
      // empty string.
      CharSequence stationName = data.getStationName();
      if (stationName == null) {
        Integer errorMsgRes = data.getErrorMsgRes();
        if (errorMsgRes != null) {
          int textRes = errorMsgRes.intValue();
          stationName = binding.getRoot().getContext().getText(textRes);
        } else {
          stationName = null;
        }
      }
      secondLine.setText(stationName == null ? "" : stationName);

      DashboardView dashboardView = binding.dashboardView;
      // The same value is used for width and height, so the view is square; for example, a 1080 px
      // window with a 60 px margin gives 1020 × 1020.
      int size = windowWidth - margin;
      // The last argument is true on API level N or higher.
      dashboardView.bind(data, size, size, SdkVersionKt.isAtLeastN());
    }
  }
}
