/*
 * Builds RecordFragmentViewModel instances from nine dependencies: a Context, a
 * MyAirSuspendApiService, two DAOs, a DataStore, three Mappers and a CoroutineDispatcher. The
 * constructor and create only store the providers. get() resolves each provider per call and
 * passes the results through newInstance to the view model constructor in matching order. Two of
 * the mapper types line up, because one produces the RunChart that the other takes as input; the
 * third maps ExcessMapDetail rows to MarkerItem lists.
 */
package com.ixvinix.myair.viewmodel;

import android.content.Context;

import com.ixvinix.myair.chart.model.CombinedHistoryData;
import com.ixvinix.myair.chartdata.Mapper;
import com.ixvinix.myair.db.dao.AverageValueDao2;
import com.ixvinix.myair.db.dao.RunChartDao;
import com.ixvinix.myair.db.entity.ExcessMapDetail;
import com.ixvinix.myair.db.entity.RunChartDetail;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.map.MarkerItem;
import com.ixvinix.myair.service.MyAirSuspendApiService;
import com.ixvinix.myair.service.model.RunChart;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RunChartFactory implements Factory<RecordFragmentViewModel> {
    private final Provider<Context> contextProvider;
    /**
     * stationProvider yields the MyAirSuspendApiService and excessMapDaoProvider below yields an
     * AverageValueDao2.
     */
    private final Provider<MyAirSuspendApiService> stationProvider;
    private final Provider<RunChartDao> runChartDaoProvider;
    private final Provider<AverageValueDao2> excessMapDaoProvider;
    private final Provider<DataStore> userProvider;
    /**
     * The RunChart output of this mapper is the input type of the chartMapperProvider mapper, so
     * both must refer to the same RunChart class.
     */
    private final Provider<Mapper<List<RunChartDetail>, RunChart>> runChartMapperProvider;
    private final Provider<Mapper<RunChart, List<CombinedHistoryData>>> chartMapperProvider;
    private final Provider<Mapper<List<ExcessMapDetail>, List<MarkerItem>>> excessMapMapperProvider;
    /**
     * The CoroutineDispatcher is resolved like any other dependency and passed as the final
     * constructor argument.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public RunChartFactory(Provider<Context> contextProvider,
            Provider<MyAirSuspendApiService> stationProvider,
            Provider<RunChartDao> runChartDaoProvider,
            Provider<AverageValueDao2> excessMapDaoProvider, Provider<DataStore> userProvider,
            Provider<Mapper<List<RunChartDetail>, RunChart>> runChartMapperProvider,
            Provider<Mapper<RunChart, List<CombinedHistoryData>>> chartMapperProvider,
            Provider<Mapper<List<ExcessMapDetail>, List<MarkerItem>>> excessMapMapperProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.stationProvider = stationProvider;
        this.runChartDaoProvider = runChartDaoProvider;
        this.excessMapDaoProvider = excessMapDaoProvider;
        this.userProvider = userProvider;
        this.runChartMapperProvider = runChartMapperProvider;
        this.chartMapperProvider = chartMapperProvider;
        this.excessMapMapperProvider = excessMapMapperProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static RunChartFactory create(Provider<Context> contextProvider,
            Provider<MyAirSuspendApiService> stationProvider,
            Provider<RunChartDao> runChartDaoProvider,
            Provider<AverageValueDao2> excessMapDaoProvider, Provider<DataStore> userProvider,
            Provider<Mapper<List<RunChartDetail>, RunChart>> runChartMapperProvider,
            Provider<Mapper<RunChart, List<CombinedHistoryData>>> chartMapperProvider,
            Provider<Mapper<List<ExcessMapDetail>, List<MarkerItem>>> excessMapMapperProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new RunChartFactory(contextProvider, stationProvider, runChartDaoProvider,
                excessMapDaoProvider, userProvider, runChartMapperProvider, chartMapperProvider,
                excessMapMapperProvider, dispatcherProvider);
    }

    public static RecordFragmentViewModel newInstance(Context context, MyAirSuspendApiService station,
            RunChartDao runChartDao, AverageValueDao2 excessMapDao, DataStore user,
            Mapper<List<RunChartDetail>, RunChart> runChartMapper,
            Mapper<RunChart, List<CombinedHistoryData>> chartMapper,
            Mapper<List<ExcessMapDetail>, List<MarkerItem>> excessMapMapper, CoroutineDispatcher dispatcher) {
        // Always returns a new view model. The nine arguments go to the constructor in exactly the
        // order received.
        return new RecordFragmentViewModel(context, station, runChartDao, excessMapDao, user, runChartMapper, chartMapper, excessMapMapper, dispatcher);
    }

    @Override
    public RecordFragmentViewModel get() {
        // Performs nine provider lookups in parameter order on each call, and no result is cached
        // between calls.
        return newInstance(contextProvider.get(), stationProvider.get(), runChartDaoProvider.get(),
                excessMapDaoProvider.get(), userProvider.get(), runChartMapperProvider.get(),
                chartMapperProvider.get(), excessMapMapperProvider.get(), dispatcherProvider.get());
    }
}
