/*
 * Settings row that inflates a title and a Switch into a ConstraintLayout and takes the title text
 * from a styled attribute. Constructors chain to the four-argument one, which inflates the
 * binding, reads AttrIds.SWITCH_SETTING_VIEW, applies the title and then recycles the TypedArray.
 * Callers reach the switch through getSwitchSettings.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.AttrIds;
import com.ixvinix.myair.binding.ViewSettingsWithSwitchBinding;

public final class SwitchSettingView extends ConstraintLayout {
    private final ViewSettingsWithSwitchBinding binding;

    public SwitchSettingView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchSettingView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SwitchSettingView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.binding = ViewSettingsWithSwitchBinding.inflate(LayoutInflater.from(context), this, true);

        //extract custom attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.SWITCH_SETTING_VIEW, defStyleAttr, defStyleRes);

        applyTitle(ta);

        // Recycled only after applyTitle has read from it.
        ta.recycle();
    }

    private void applyTitle(TypedArray ta) {
        // Index 0 holds the title; a missing attribute gives null, which TextView shows as empty.
        binding.tvSettingsTitle.setText(ta.getString(0));
    }

    /**
     * The switch is exposed directly, and this view attaches no listener to it.
     */
    public Switch getSwitchSettings() {
        return binding.switchSettings;
    }
}
