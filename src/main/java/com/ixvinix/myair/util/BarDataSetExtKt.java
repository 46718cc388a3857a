/*
 * Runs every entry of a chart bar data set through a transform and keeps only the non-null
 * results. The results stay in entry order.
 */
package com.ixvinix.myair.util;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BarDataSetExtKt {
    public static final <R> List<R> mapNotNull(IBarDataSet iBarDataSet, Function1<? super Entry, ? extends R> function1) {
        Intrinsics.checkNotNullParameter(iBarDataSet, "$this$mapNotNull");
        Intrinsics.checkNotNullParameter(function1, "transform");
        List<R> list = CollectionsKt.createListBuilder();
        // Entries are read by index from 0 to getEntryCount() - 1, so the results keep data-set
        // order. An empty set gives an empty list.
        int entryCount = iBarDataSet.getEntryCount();
        for (int i = 0; i < entryCount; i++) {
            BarEntry entryForIndex = iBarDataSet.getEntryForIndex(i);
            // A null entry from the data set throws here and never reaches the transform.
            Intrinsics.checkNotNullExpressionValue(entryForIndex, "entry");
            R invoke = function1.invoke(entryForIndex);
            if (invoke != null) {
                list.add(invoke);
            }
        }
        // The list builder is sealed here, so the returned list is read-only.
        return CollectionsKt.build(list);
    }
}
