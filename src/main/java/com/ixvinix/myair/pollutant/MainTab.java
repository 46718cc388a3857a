/*
 * Defines the main tab set: nine constants, each carrying the string resource of its title, plus a
 * finder that maps a title as shown on screen back to its tab. The mapping resolves each resource
 * with the caller's context and compares plain text. It therefore only works for text produced
 * under the same locale.
 */
package com.ixvinix.myair.pollutant;

import android.content.Context;

import com.ixvinix.myair.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum MainTab {
    OVERVIEW(R.string.tab_overview),
    LIFE(R.string.tab_life),
    MYRECORD(R.string.tab_recent),
    TREND(R.string.tab_trend),
    REALTIMEMAP(R.string.tab_realtime_map),
    DEVICE(R.string.tab_device),
    PROFILE(R.string.tab_profile),
    ABOUT(R.string.tab_about),
    OTA(R.string.tab_ota);
    
    public static final Finder finder;
    /**
     * Resource id resolved by fromLabel and exposed through getLabelRes; it is final and set once
     * per constant.
     */
    private final int labelRes;
    public static final class Finder {
        private Finder() {
        }

        public Finder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Walks the nine tabs in declaration order, calling getString once per tab until one
         * matches, so a miss costs nine resource lookups. The comparison is exact: a trimmed or
         * differently cased title does not match.
         */
        public final MainTab fromLabel(Context context, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "id");
            MainTab mainTab = OVERVIEW;
            if (Intrinsics.areEqual(str, context.getString(mainTab.getLabelRes()))) {
                return mainTab;
            }
            MainTab mainTab2 = LIFE;
            if (Intrinsics.areEqual(str, context.getString(mainTab2.getLabelRes()))) {
                return mainTab2;
            }
            MainTab mainTab3 = MYRECORD;
            if (Intrinsics.areEqual(str, context.getString(mainTab3.getLabelRes()))) {
                return mainTab3;
            }
            MainTab mainTab4 = TREND;
            if (Intrinsics.areEqual(str, context.getString(mainTab4.getLabelRes()))) {
                return mainTab4;
            }
            MainTab mainTab5 = REALTIMEMAP;
            if (Intrinsics.areEqual(str, context.getString(mainTab5.getLabelRes()))) {
                return mainTab5;
            }
            MainTab mainTab6 = DEVICE;
            if (Intrinsics.areEqual(str, context.getString(mainTab6.getLabelRes()))) {
                return mainTab6;
            }
            MainTab mainTab7 = PROFILE;
            if (Intrinsics.areEqual(str, context.getString(mainTab7.getLabelRes()))) {
                return mainTab7;
            }
            MainTab mainTab8 = ABOUT;
            if (Intrinsics.areEqual(str, context.getString(mainTab8.getLabelRes()))) {
                return mainTab8;
            }
            MainTab mainTab9 = OTA;
            if (Intrinsics.areEqual(str, context.getString(mainTab9.getLabelRes()))) {
                return mainTab9;
            }
            // Callers must handle null; for example, a title read back after a language switch
            // matches no tab.
            return null;
        }
    }

    static {
        finder = new Finder(null);
    }

    private MainTab(int i) {
        this.labelRes = i;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}
