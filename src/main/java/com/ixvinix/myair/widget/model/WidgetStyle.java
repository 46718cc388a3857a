/*
 * A value pairing a display name with a style resource id. WidgetStyleAdapter shows the name and
 * tags the row with the id. equals and hashCode compare both fields, so two entries with the same
 * name and id are interchangeable.
 */
package com.ixvinix.myair.widget.model;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetStyle {

    private final String name;
    private final int styleRes;

    public final String getName() {
        return this.name;
    }

    public final int getStyleRes() {
        return this.styleRes;
    }

    public WidgetStyle(String name, int style) {
        // Throws NullPointerException for a null name, so name is never null afterwards.
        Intrinsics.checkNotNullParameter(name, "name");

        this.name = name;
        this.styleRes = style;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WidgetStyle) {
                WidgetStyle other = (WidgetStyle)obj;
                if (Intrinsics.areEqual(this.name, other.name) && this.styleRes == other.styleRes) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String name = this.name;
        int nameHash = name != null ? name.hashCode() : 0;
        // name.hashCode() * 31 + styleRes, wrapping on int overflow; a name hashing to 2 with
        // styleRes 5 gives 67.
        return nameHash * 31 + this.styleRes;
    }

    public String toString() {
        return "WidgetStyle(name=" + this.name + ", styleRes=" + this.styleRes + ")";
    }
}
