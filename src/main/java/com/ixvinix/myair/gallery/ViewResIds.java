package com.ixvinix.myair.gallery;

/**
 * Fixed view ids; they must match the generated R values used in the layouts.
 */
public final class ViewResIds {
    public static final int viewFour = 2131230957;
    public static final int viewOne = 2131230859;
    public static final int viewThree = 2131230956;
    public static final int viewTwo = 2131230861;
}
