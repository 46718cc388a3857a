/*
 * Settings row made of a title and one action button. The constructors inflate the row layout into
 * this ConstraintLayout, read two string attributes from XML and the given style, and put them on
 * the title and the button. The button is exposed so callers can attach click handling.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.AttrIds;
import com.ixvinix.myair.binding.ViewSettingsWithOneButtonBinding;

public final class OneButtonSettingView extends ConstraintLayout {
    private final ViewSettingsWithOneButtonBinding binding;

    public OneButtonSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneButtonSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public OneButtonSettingView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);

        binding = ViewSettingsWithOneButtonBinding.inflate(
                LayoutInflater.from(context),
                this
        );

        // Values come from the XML attributes first, then from defStyleAttr and defStyleRes.
        final TypedArray attributes = context.obtainStyledAttributes(
                attrs,
                AttrIds.ONE_BUTTON_SETTING_VIEW,
                defStyleAttr,
                defStyleRes
        );

        this.applyAttributes(attributes);

        // Recycling returns the TypedArray to the pool, so it must come after applyAttributes has
        // read both strings.
        attributes.recycle();
    }

    private void applyAttributes(@NonNull TypedArray attributes) {
        // index 1: title, index 0: button text
        binding.tvSettingsTitle.setText(attributes.getString(1));
        // A missing attribute yields null, which leaves the text empty.
        binding.btnSettingsAction.setText(attributes.getString(0));
    }

    @NonNull
    public Button getBtnSettingsAction() {
        return binding.btnSettingsAction;
    }

}
