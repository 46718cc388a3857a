/*
 * Binds the horizontal chip group layout, whose root is a BounceHorizontalScrollView holding a
 * ChipGroup between two Space views. bind finds the chip group and both spaces by id and uses the
 * root itself as scrollView. inflate creates the layout and passes its root to bind.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.ChipGroup;
import com.ixvinix.myair.R;
import com.ixvinix.myair.view.BounceHorizontalScrollView;

public final class HorizontalChipGroupBinding {
    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final BounceHorizontalScrollView scrollView;

    @NonNull
    public final Space spaceEnd;

    @NonNull
    public final Space spaceStart;

    /**
     * The root reaches callers through scrollView, which bind sets to the same object as rootView.
     */
    private HorizontalChipGroupBinding(@NonNull BounceHorizontalScrollView rootView,
            @NonNull ChipGroup chipGroup, @NonNull BounceHorizontalScrollView scrollView,
            @NonNull Space spaceEnd, @NonNull Space spaceStart) {
        this.chipGroup = chipGroup;
        this.scrollView = scrollView;
        this.spaceEnd = spaceEnd;
        this.spaceStart = spaceStart;
    }

    @NonNull
    public static HorizontalChipGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params unless attachToParent is true; in that case parent
        // must be non-null.
        View root = inflater.inflate(R.layout.view_horizontal_chip_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalChipGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The first absent view among chipGroup, spaceEnd and spaceStart leaves the block with its
        // id; for example, a layout lacking both spaces reports spaceEnd.
        missingId: {
            id = R.id.chipGroup;
            ChipGroup chipGroup = rootView.findViewById(id);
            if (chipGroup == null) {
                break missingId;
            }

            // This cast runs before the space lookups, so a root of another type throws
            // ClassCastException even when a space is also missing.
            BounceHorizontalScrollView scrollView = (BounceHorizontalScrollView) rootView;

            id = R.id.spaceEnd;
            Space spaceEnd = rootView.findViewById(id);
            if (spaceEnd == null) {
                break missingId;
            }

            id = R.id.spaceStart;
            Space spaceStart = rootView.findViewById(id);
            if (spaceStart == null) {
                break missingId;
            }

            return new HorizontalChipGroupBinding((BounceHorizontalScrollView) rootView, chipGroup,
                    scrollView, spaceEnd, spaceStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
