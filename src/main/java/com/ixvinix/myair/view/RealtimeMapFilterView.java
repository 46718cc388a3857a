package com.ixvinix.myair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.binding.ViewRealtimeMapFilterBinding;

/**
 * The real-time map's filter panel (fragment_real_time_map); its options container is a ViewStub
 * of view_realtime_map_filter.
 */
public final class RealtimeMapFilterView extends ConstraintLayout {
    private final ViewRealtimeMapFilterBinding binding;

    public RealtimeMapFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealtimeMapFilterView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is merge-rooted, so this view is its parent.
        binding = ViewRealtimeMapFilterBinding.inflate(LayoutInflater.from(context), this);
    }
}
