/*
 * Card for one pollutant: bindData writes a spannable title, a formatted value whose text size
 * shrinks as the string grows, and a color bar that appears only when the data has a color. The
 * arrow direction is read from XML once, at construction after the layout is inflated, and decides
 * whether the value text also gets a gradient.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.AttrIds;
import com.ixvinix.myair.bean.PollutionIngredientViewData;
import com.ixvinix.myair.binding.ViewPollutionIngredientBinding;
import com.ixvinix.myair.util.DensityExtKt;

public final class PollutionIngredientView extends ConstraintLayout {

    private ViewPollutionIngredientBinding binding;

    private ScrollDirection arrowDirection = ScrollDirection.DOWN;

    public PollutionIngredientView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PollutionIngredientView(
        @NonNull Context context,
        @Nullable AttributeSet attrs,
        int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initBinding(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
            attrs,
            AttrIds.POLLUTION_INGREDIENT_VIEW,
            0,
            0
        );

        try {
            final int ingredient = attributes.getInt(1, 1);

            // index 0 is the ordinal of the arrow direction
            final int direction = attributes.getInt(0, 0);

            // The attribute is used as an ordinal, so a value outside ScrollDirection's range
            // throws ArrayIndexOutOfBoundsException.
            arrowDirection = ScrollDirection.values()[direction];
        } finally {
            attributes.recycle();
        }
    }

    private void initBinding(AttributeSet attrs) {
        binding = ViewPollutionIngredientBinding.inflate(
            LayoutInflater.from(getContext()),
            this
        );

        readAttributes(attrs);
    }

    public final void bindData(@NonNull PollutionIngredientViewData data) {

        final String value = data.formatValue();

        final float valueTextSize;
        // Up to three characters get 28 dp, four get 25 dp and anything longer gets 22 dp; for
        // example "12.5" has length 4 and gets 25 dp, and "1234.5" gets 22 dp.
        switch (value.length()) {
            case 0:
            case 1:
            case 2:
            case 3:
                valueTextSize = DensityExtKt.dpToPx(28f);
                break;
            case 4:
                valueTextSize = DensityExtKt.dpToPx(25f);
                break;
            default: {
                valueTextSize = DensityExtKt.dpToPx(22f);
            }
        }

        // BufferType.SPANNABLE keeps any spans in the built title.
        binding.tvTitle.setText(data.buildTitle(), TextView.BufferType.SPANNABLE);

        binding.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);

        binding.tvValue.setText(value);

        // Only an UP arrow applies the gradient; other directions leave the value's colors
        // unchanged.
        if (arrowDirection == ScrollDirection.UP) {
            final Integer gradientColor = data.getColor();
            // Without a color both gradient colors are white, which gives plain white text.
            binding.tvValue.setGradientColors(
                gradientColor != null ? gradientColor : Color.WHITE,
                Color.WHITE
            );
        }

        final Integer barColor = data.getColor();
        // Visibility is set in both branches, so a view bound again with colorless data hides a
        // bar left from earlier data.
        if (barColor != null) {
            binding.ivLightBar.setColorFilter(barColor);
            binding.ivLightBar.setVisibility(VISIBLE);
        } else {
            binding.ivLightBar.setVisibility(GONE);
        }
    }

    /** bindData under the name PollutionIngredientAdapter calls it by. */
    public final void setData(@NonNull PollutionIngredientViewData data) {
        bindData(data);
    }
}
