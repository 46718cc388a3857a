/*
 * Lists the bottom navigation entries, each tied to a string resource for its label. The shared
 * finder turns a displayed label back into its entry. fromLabel resolves every entry's resource
 * through the given context and compares the text, so the lookup depends on that context's current
 * locale and resources.
 */
package com.ixvinix.myair.pollutant;

import android.content.Context;

import com.ixvinix.myair.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum BottomNavItem {
    OVERVIEW(R.string.navi_bottom_item_overview),
    REPORT(R.string.navi_bottom_item_report),
    MAP(R.string.navi_bottom_item_map),
    DEVICE(R.string.navi_bottom_item_device),
    SETTING(R.string.navi_bottom_item_more),
    FIRMWARE(R.string.fragment_ota);
    
    public static final Finder finder;
    /**
     * String resource id of the entry's label. It is the only per-constant data and is fixed at
     * construction.
     */
    private final int labelRes;
    public static final class Finder {
        private Finder() {
        }

        public Finder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Checks entries in declaration order and returns the first whose resolved label equals
         * str exactly. A null context or str throws before any lookup. If two resources resolved
         * to the same text, the earlier entry would win.
         */
        public final BottomNavItem fromLabel(Context context, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "id");
            BottomNavItem bottomNavItem = OVERVIEW;
            if (Intrinsics.areEqual(str, context.getString(bottomNavItem.getLabelRes()))) {
                return bottomNavItem;
            }
            BottomNavItem bottomNavItem2 = REPORT;
            if (Intrinsics.areEqual(str, context.getString(bottomNavItem2.getLabelRes()))) {
                return bottomNavItem2;
            }
            BottomNavItem bottomNavItem3 = MAP;
            if (Intrinsics.areEqual(str, context.getString(bottomNavItem3.getLabelRes()))) {
                return bottomNavItem3;
            }
            BottomNavItem bottomNavItem4 = DEVICE;
            if (Intrinsics.areEqual(str, context.getString(bottomNavItem4.getLabelRes()))) {
                return bottomNavItem4;
            }
            BottomNavItem bottomNavItem5 = SETTING;
            if (Intrinsics.areEqual(str, context.getString(bottomNavItem5.getLabelRes()))) {
                return bottomNavItem5;
            }
            BottomNavItem bottomNavItem6 = FIRMWARE;
            if (Intrinsics.areEqual(str, context.getString(bottomNavItem6.getLabelRes()))) {
                return bottomNavItem6;
            }
            // No match yields null rather than a default entry; this includes a label captured
            // under another locale.
            return null;
        }
    }

    static {
        finder = new Finder(null);
    }

    private BottomNavItem(int i) {
        this.labelRes = i;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}
