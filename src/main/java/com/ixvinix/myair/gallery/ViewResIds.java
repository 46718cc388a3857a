package com.ixvinix.myair.gallery;

/**
 * Fixed view ids; they must match the generated R values used in the layouts.
 */
public final class ViewResIds {
    public static final int viewFour = 2131230957;
    public static final int viewOne = 2131230859;
    public static final int viewThree = 2131230956;
    public static final int viewTwo = 2131230861;

    // The names callers use; public.xml pins these drawables to the values above.
    public static final int ic_close = viewOne;
    public static final int ic_contrast_off = viewTwo;
    public static final int ic_contrast_on = viewThree;
    public static final int ic_delete = viewFour;
}
