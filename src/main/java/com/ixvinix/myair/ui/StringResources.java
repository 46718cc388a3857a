/*
 * Eight constants that mirror R.string ids, so callers reach the user-property resources through
 * one class; they hold resource ids, not text, which still has to be resolved through a Context.
 */
package com.ixvinix.myair.ui;

import com.ixvinix.myair.R;

/**
 * String resource ids of the analytics user-property names and values.
 */
public final class StringResources {
    public static final int property_login_state = R.string.property_login_state;
    public static final int property_feature_state = R.string.property_feature_state;
    public static final int property_auto_detect_turn_off = R.string.property_auto_detect_turn_off;
    public static final int property_auto_detect_primary = R.string.property_auto_detect_primary;
    public static final int property_auto_detect_secondary = R.string.property_auto_detect_secondary;
    public static final int property_pairing_state = R.string.property_pairing_state;
    public static final int property_count = R.string.property_count;
    public static final int property_value = R.string.property_value;

    /**
     * The private constructor keeps this constants-only class from being instantiated elsewhere.
     */
    private StringResources() {
    }
}
