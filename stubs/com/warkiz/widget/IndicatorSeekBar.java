// Stand-in for com.warkiz.widget.IndicatorSeekBar (IndicatorSeekBar library, not served by Maven Central);
// not the real view: a plain android SeekBar without the indicator bubble and tick marks. Only the
// constructors the layout inflater calls (fragment_ble_setting's seek_bar_danger_level).
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
