/*
 * Public int constants named for three buttons; Java inlines their values wherever they are read.
 */
package com.ixvinix.myair.gallery;

public final class ButtonResIds {
    public static final int buttonOne = 2131361804;
    public static final int buttonThree = 2131361806;
    public static final int buttonTwo = 2131361805;
}
