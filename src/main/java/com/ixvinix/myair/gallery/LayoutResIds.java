package com.ixvinix.myair.gallery;

/**
 * Fixed layout ids; they must match the generated R values or inflation loads the wrong layout.
 */
public final class LayoutResIds {
    public static final int layoutFour = 2131492981;
    public static final int layoutOne = 2131492956;
    public static final int layoutThree = 2131492980;
    public static final int layoutTwo = 2131492957;

    // The names the widget bindings use; public.xml pins these layouts to the values above.
    public static final int gridLayout = layoutOne;
    public static final int widgetDetail = layoutTwo;
    public static final int singleImage = layoutThree;
    public static final int styleItem = layoutFour;
}
