/*
 * Groups flat RunChartDetail rows into a RunChart holding one CycleType per granularity. Each row
 * is copied into a TrendChartData with its average, lower, upper and date unchanged, then appended
 * to the DAY, WEEK or MONTH list, so rows keep their input order within each list. The result
 * always has three CycleTypes, in the order DAY, WEEK, MONTH, including empty ones.
 */
package com.ixvinix.myair.chartdata;

import com.ixvinix.myair.db.entity.RunChartDetail;
import com.ixvinix.myair.service.model.CycleType;
import com.ixvinix.myair.service.model.RunChart;
import com.ixvinix.myair.service.model.TrendChartData;
import com.ixvinix.myair.viewmodel.RecordFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RunChartMapper implements Mapper<List<RunChartDetail>, RunChart> {
    @Override
    public RunChart map(List<RunChartDetail> list) {
        RunChart runChart;
        // A null list gives null, while an empty list still gives three empty CycleTypes.
        if (list != null) {
            CycleType cycleType = new CycleType();
            CycleType cycleType2 = new CycleType();
            CycleType cycleType3 = new CycleType();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            for (Object obj : list) {
                TrendChartData trendChartData = new TrendChartData();
                trendChartData.setAverage(((RunChartDetail) obj).getAverage());
                trendChartData.setLower(((RunChartDetail) obj).getLower());
                trendChartData.setUpper(((RunChartDetail) obj).getUpper());
                trendChartData.setDate(((RunChartDetail) obj).getDate());
                // The cycle type must equal the granularity name exactly, case included; rows with
                // any other or a null cycle type are dropped. ChartDataBuilder, by contrast,
                // matches names ignoring case.
                if (Intrinsics.areEqual(((RunChartDetail) obj).getCycleType(), RecordFragmentViewModel.Granularity.DAY.name())) {
                    arrayList.add(trendChartData);
                } else if (Intrinsics.areEqual(((RunChartDetail) obj).getCycleType(), RecordFragmentViewModel.Granularity.WEEK.name())) {
                    arrayList2.add(trendChartData);
                } else if (Intrinsics.areEqual(((RunChartDetail) obj).getCycleType(), RecordFragmentViewModel.Granularity.MONTH.name())) {
                    arrayList3.add(trendChartData);
                }
            }
            cycleType.setCycleType(RecordFragmentViewModel.Granularity.DAY.name());
            cycleType2.setCycleType(RecordFragmentViewModel.Granularity.WEEK.name());
            cycleType3.setCycleType(RecordFragmentViewModel.Granularity.MONTH.name());
            cycleType.setDataList(arrayList);
            cycleType2.setDataList(arrayList2);
            cycleType3.setDataList(arrayList3);
            arrayList4.add(cycleType);
            arrayList4.add(cycleType2);
            arrayList4.add(cycleType3);
            runChart = new RunChart();
            runChart.setData(arrayList4);
        } else {
            runChart = null;
        }
        return runChart;
    }
}
