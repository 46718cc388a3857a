/*
 * Binds the one-button setting view. inflate adds the layout's views into a given parent, and bind
 * finds the action button and title text by id, throwing if either is missing. titleText and
 * tvSettingsTitle refer to the same TextView, and button and btnSettingsAction to the same Button.
 * The view passed to the constructor is not stored, so there is no root accessor.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvinix.myair.R;

import java.util.Objects;

public final class ViewSettingsWithOneButtonBinding {
    public final TextView tvSettingsTitle;

    public final Button btnSettingsAction;

    public final Button button;

    public final TextView titleText;

    private ViewSettingsWithOneButtonBinding(View view, Button button, TextView textView) {
        this.button = button;
        this.titleText = textView;
        // Reads titleText, which must already be assigned above, so this order is needed for the
        // final fields to compile.
        this.tvSettingsTitle = titleText;
        this.btnSettingsAction = this.button;
    }

    public static ViewSettingsWithOneButtonBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup) {
        // Checked first because the inflate below attaches into this parent and bind then searches
        // it.
        Objects.requireNonNull(viewGroup, "parent");
        // With a non-null parent, this two-argument inflate attaches the new views to viewGroup,
        // so its return value is not needed.
        layoutInflater.inflate(R.layout.view_settings_with_one_button, viewGroup);
        // bind searches from the parent down, so the ids must be unique among viewGroup's
        // descendants for the intended views to be bound.
        return bind(viewGroup);
    }

    public static ViewSettingsWithOneButtonBinding bind(View view) {
        int i = R.id.btnSettingsAction;
        Button button = (Button) view.findViewById(R.id.btnSettingsAction);
        if (button != null) {
            i = R.id.tvSettingsTitle;
            TextView textView = (TextView) view.findViewById(R.id.tvSettingsTitle);
            if (textView != null) {
                return new ViewSettingsWithOneButtonBinding(view, button, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
