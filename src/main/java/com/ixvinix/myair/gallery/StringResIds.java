/*
 * Public int constants named for a label string and a title string; their values are inlined
 * wherever they are read.
 */
package com.ixvinix.myair.gallery;

public final class StringResIds {
    public static final int labelText = 2131558404;
    public static final int titleText = 2131558403;
}
