/*
 * Two int tables are indexed by a DashboardView.Shape constant's ordinal and give back a small
 * case number for it. A static initializer fills them once, and any ordinal it never assigns reads
 * as 0.
 */
package com.ixvinix.myair.feature.dashboard;

// Ordinal lookup tables for switches over DashboardView.Shape.
public final class DashboardViewSwitchMap {
    public static final int[] $SwitchMap$com$ixvinix$myair$feature$dashboard$DashboardView$Shape = new int[DashboardView.Shape.values().length];
    public static final int[] $SwitchMap$com$ixvinix$myair$feature$dashboard$DashboardView$Shape$;

    static {
        DashboardView.Shape amoeba = DashboardView.Shape.AMOEBA;
        // The first table marks only AMOEBA, as 1, so every other shape looks up 0 and falls to
        // the default branch of a switch that uses it.
        $SwitchMap$com$ixvinix$myair$feature$dashboard$DashboardView$Shape[amoeba.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$feature$dashboard$DashboardView$Shape$ = new int[DashboardView.Shape.values().length];
        // Each shape gets its own number here; for example, OVAL.ordinal() looks up 2 and NONE
        // looks up 4.
        $SwitchMap$com$ixvinix$myair$feature$dashboard$DashboardView$Shape$[DashboardView.Shape.NORMAL.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$feature$dashboard$DashboardView$Shape$[DashboardView.Shape.OVAL.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$feature$dashboard$DashboardView$Shape$[amoeba.ordinal()] = 3;
        $SwitchMap$com$ixvinix$myair$feature$dashboard$DashboardView$Shape$[DashboardView.Shape.NONE.ordinal()] = 4;
    }
}
