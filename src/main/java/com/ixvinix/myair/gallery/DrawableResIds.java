/*
 * Holds one public int constant for a placeholder icon, inlined wherever it is read.
 */
package com.ixvinix.myair.gallery;

public final class DrawableResIds {
    public static final int placeholderIcon = 2131165341;
}
