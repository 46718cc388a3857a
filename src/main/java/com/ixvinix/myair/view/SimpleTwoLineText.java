package com.ixvinix.myair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.binding.SimpleTwoLineBinding;

/**
 * An icon with two lines of text (a label above its value), e.g. the dashboard's current location
 * and last measurement.
 */
public final class SimpleTwoLineText extends ConstraintLayout {
    private final SimpleTwoLineBinding binding;

    /**
     * Layout inflation calls this two-argument constructor; it passes no default style attribute.
     */
    public SimpleTwoLineText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTwoLineText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is merge-rooted, so this view is its parent.
        binding = SimpleTwoLineBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * The getters hand out the bound views themselves, so callers set the icon and both lines
     * directly.
     */
    @NonNull
    public final ImageView getIvIcon() {
        return binding.ivIcon;
    }

    @NonNull
    public final TextView getTvFirstLine() {
        return binding.tvFirstLine;
    }

    @NonNull
    public final TextView getTvSecondLine() {
        return binding.tvSecondLine;
    }
}
