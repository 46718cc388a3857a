/*
 * Names three kinds of saved place, each with a fixed display label, and lets the finder recover a
 * constant from its enum name.
 */
package com.ixvinix.myair.pollutant;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PlaceType {
    HOME("住家"),
    WORK("工作"),
    MY_LOCATION("目前位置");
    
    public static final Finder finder;
    /**
     * Literal text set per constant, not a string resource, so it does not change with the device
     * locale.
     */
    private final String label;
    public static final class Finder {
        private Finder() {
        }

        public Finder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Matches constant names such as "WORK", not the labels. The comparison is case-sensitive,
         * and null or any other string returns null.
         */
        public final PlaceType fromName(String str) {
            PlaceType placeType = HOME;
            if (Intrinsics.areEqual(str, placeType.name())) {
                return placeType;
            }
            PlaceType placeType2 = WORK;
            if (Intrinsics.areEqual(str, placeType2.name())) {
                return placeType2;
            }
            PlaceType placeType3 = MY_LOCATION;
            if (Intrinsics.areEqual(str, placeType3.name())) {
                return placeType3;
            }
            return null;
        }
    }

    static {
        finder = new Finder(null);
    }

    private PlaceType(String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }
}
