/*
 * Settings row that inflates a title and two action buttons into a ConstraintLayout and takes all
 * three labels from styled attributes. Constructors chain to the four-argument one, which inflates
 * the binding, reads AttrIds.TWO_BUTTON_SETTING_VIEW, applies the labels and recycles the
 * TypedArray. This view attaches no listeners to the buttons; callers reach them through the two
 * getters.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.AttrIds;
import com.ixvinix.myair.binding.SettingsTwoButtonsBinding;

public final class TwoButtonSettingView extends ConstraintLayout {
    private final SettingsTwoButtonsBinding binding;

    public TwoButtonSettingView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoButtonSettingView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TwoButtonSettingView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.binding = SettingsTwoButtonsBinding.inflate(LayoutInflater.from(context), this);

        //extract custom attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.TWO_BUTTON_SETTING_VIEW, defStyleAttr, defStyleRes);

        this.applyAttributes(ta);

        // Recycled only after applyAttributes has read every value.
        ta.recycle();
    }

    private void applyAttributes(TypedArray ta) {
        // Indices follow the attribute array: 2 is the title, 0 the first button and 1 the second.
        // Missing entries give null, shown as empty text.
        binding.tvSettingsTitle.setText(ta.getString(2));
        binding.btnSettingsAction1.setText(ta.getString(0));
        binding.btnSettingsAction2.setText(ta.getString(1));
    }

    public Button getBtnSettingsAction1() {
        return binding.btnSettingsAction1;
    }

    public Button getBtnSettingsAction2() {
        return binding.btnSettingsAction2;
    }
}
