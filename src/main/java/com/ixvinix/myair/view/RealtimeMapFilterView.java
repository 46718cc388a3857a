/*
 * Builds the real-time map filter panel and shows or hides its options area on each toggle call.
 * The options come from a ViewStub that is inflated once and then kept in options. Each opening
 * refills two HorizontalChipGroups, one with the LocationFilter values and one with the DataSource
 * values. It checks the chips matching the passed place and source without reporting that first
 * check. A later check in either group calls onPicked with only the picked filter set and the
 * other argument null.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.ViewRealtimeMapFilterBinding;
import com.ixvinix.myair.pollutant.DataSource;
import com.ixvinix.myair.pollutant.LocationFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The real-time map's filter panel (fragment_real_time_map); its options container is a ViewStub
 * of view_realtime_map_filter.
 */
public final class RealtimeMapFilterView extends ConstraintLayout {
    private final ViewRealtimeMapFilterBinding binding;
    /** The inflated options (view_realtime_map_filter_options), null until first opened. */
    private View options;

    public RealtimeMapFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealtimeMapFilterView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is merge-rooted, so this view is its parent.
        binding = ViewRealtimeMapFilterBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Opens the place and source options with the stored filters checked, or closes them when
     * open. A picked option is handed to onPicked with the other filter null (left as stored).
     */
    public void toggle(LocationFilter place, DataSource source,
            Function2<? super LocationFilter, ? super DataSource, Unit> onPicked) {
        // An open panel is only hidden; its chips stay as they are until the next opening rebuilds
        // them.
        if (options != null && options.getVisibility() == VISIBLE) {
            options.setVisibility(GONE);
            return;
        }
        if (options == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused on
            // later openings.
            options = binding.viewStubFilterOptionsContainer.inflate();
        }
        options.setVisibility(VISIBLE);
        String[] placeNames = getResources().getStringArray(R.array.realtime_map_filter_places);
        List<HorizontalChipGroup.ChipItem> places = new ArrayList<>();
        for (LocationFilter filter : LocationFilter.values()) {
            // Labels are looked up by enum ordinal, so the string array must list the names in
            // LocationFilter.values() order; the third constant takes the third name, and the
            // source names below follow the same rule.
            places.add(new HorizontalChipGroup.ChipItem(filter.getFilterKey(), filter.getFilterKey(), placeNames[filter.ordinal()]));
        }
        ((HorizontalChipGroup) options.findViewById(R.id.chipGroupFilterPlace)).setItemsAndSelect(
                places, places.get(place.ordinal()), false, (checked, chip) -> {
                    // Only checks are passed on. The chip id holds the filter key, which fromKey
                    // maps back to its LocationFilter.
                    if (checked) onPicked.invoke(LocationFilter.finder.fromKey(chip.getId()), null);
                    return Unit.INSTANCE;
                }, null);
        String[] sourceNames = getResources().getStringArray(R.array.realtime_map_filter_sources);
        List<HorizontalChipGroup.ChipItem> sources = new ArrayList<>();
        for (DataSource filter : DataSource.values()) {
            sources.add(new HorizontalChipGroup.ChipItem(filter.getSourceKey(), filter.getSourceKey(), sourceNames[filter.ordinal()]));
        }
        ((HorizontalChipGroup) options.findViewById(R.id.chipGroupFilterSource)).setItemsAndSelect(
                sources, sources.get(source.ordinal()), false, (checked, chip) -> {
                    if (checked) onPicked.invoke(null, DataSource.finder.fromKey(chip.getId()));
                    return Unit.INSTANCE;
                }, null);
    }
}
