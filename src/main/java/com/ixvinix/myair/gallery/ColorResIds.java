/*
 * Public int constants named for three colors; readers get the inlined values at compile time.
 */
package com.ixvinix.myair.gallery;

public final class ColorResIds {
    public static final int colorAccent = 2131099788;
    public static final int colorPrimary = 2131099786;
    public static final int colorSecondary = 2131099787;
}
