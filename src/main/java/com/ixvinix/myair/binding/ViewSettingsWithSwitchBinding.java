/*
 * Binds the switch setting view. inflate builds the view_settings_with_switch layout, attaches it
 * when asked, and passes the root to bind. bind finds the switch and the title text by id and
 * throws, naming the first one missing. Each view is exposed under two field names pointing to the
 * same object: switchSettings and settingsSwitch for the Switch, and tvSettingsTitle and titleText
 * for the TextView.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

public final class ViewSettingsWithSwitchBinding {
    public final TextView tvSettingsTitle;

    public final Switch switchSettings;

    public final Switch settingsSwitch;

    public final TextView titleText;

    /**
     * The ConstraintLayout parameter is not stored, but the cast in bind still requires the root
     * to be a ConstraintLayout.
     */
    private ViewSettingsWithSwitchBinding(ConstraintLayout constraintLayout, Switch switchR,
            TextView textView) {
        this.settingsSwitch = switchR;
        this.titleText = textView;
        // These alias assignments read fields set just above, so they must come after them for the
        // final fields to compile.
        this.tvSettingsTitle = titleText;
        this.switchSettings = settingsSwitch;
    }

    public static ViewSettingsWithSwitchBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the layout root that bind casts.
        View inflate = layoutInflater.inflate(R.layout.view_settings_with_switch, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ViewSettingsWithSwitchBinding bind(View view) {
        // i holds the id being looked up, so a null result leaves it naming the missing view for
        // the exception.
        int i = R.id.switchSettings;
        Switch switchR = (Switch) view.findViewById(R.id.switchSettings);
        if (switchR != null) {
            i = R.id.tvSettingsTitle;
            TextView textView = (TextView) view.findViewById(R.id.tvSettingsTitle);
            if (textView != null) {
                return new ViewSettingsWithSwitchBinding((ConstraintLayout) view, switchR, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
