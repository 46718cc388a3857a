/*
 * Dagger factory that builds a BarChartFragmentViewModel from seven Providers:
 * MyAirSuspendApiService, HistoryDao, BleMeasurementDao, MeasurementMerger, a mapper from a list
 * of MainHistoryDetail to MainHistoryBarData, BleMeasurementLoader and a CoroutineDispatcher. The
 * constructor and create only store the Providers. get resolves each one once and passes the
 * results to newInstance, which can also be called directly with ready instances.
 */
package com.ixvinix.myair.fragment;

import com.ixvinix.myair.chartdata.Mapper;
import com.ixvinix.myair.chart.model.MainHistoryBarData;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.db.entity.MainHistoryDetail;
import com.ixvinix.myair.service.BleMeasurementLoader;
import com.ixvinix.myair.service.MeasurementMerger;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Field names do not match their types; for example, preferenceProvider supplies the
 * BleMeasurementDao and scannerProvider the MeasurementMerger. The generic types decide what each
 * one provides.
 */
public final class MainHistoryPresenterFactory implements Factory<BarChartFragmentViewModel> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<HistoryDao> databaseProvider;
    private final Provider<BleMeasurementLoader> deviceServiceProvider;
    private final Provider<Mapper<List<MainHistoryDetail>, MainHistoryBarData>> historyRepositoryProvider;
    private final Provider<BleMeasurementDao> preferenceProvider;
    private final Provider<MeasurementMerger> scannerProvider;
    private final Provider<MyAirSuspendApiService> serviceProvider;

    /**
     * The parameter order, from the API service to the dispatcher, is the same in create,
     * newInstance and the view model constructor; change all of them together.
     */
    public MainHistoryPresenterFactory(Provider<MyAirSuspendApiService> serviceProvider,
                                       Provider<HistoryDao> databaseProvider,
                                       Provider<BleMeasurementDao> preferenceProvider,
                                       Provider<MeasurementMerger> scannerProvider,
                                       Provider<Mapper<List<MainHistoryDetail>, MainHistoryBarData>> historyRepositoryProvider,
                                       Provider<BleMeasurementLoader> deviceServiceProvider,
                                       Provider<CoroutineDispatcher> dispatcherProvider) {
        this.serviceProvider = serviceProvider;
        this.databaseProvider = databaseProvider;
        this.preferenceProvider = preferenceProvider;
        this.scannerProvider = scannerProvider;
        this.historyRepositoryProvider = historyRepositoryProvider;
        this.deviceServiceProvider = deviceServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Only wraps the constructor; no Provider is called here.
     */
    public static MainHistoryPresenterFactory create(Provider<MyAirSuspendApiService> serviceProvider,
                                                     Provider<HistoryDao> databaseProvider,
                                                     Provider<BleMeasurementDao> preferenceProvider,
                                                     Provider<MeasurementMerger> scannerProvider,
                                                     Provider<Mapper<List<MainHistoryDetail>, MainHistoryBarData>> historyRepositoryProvider,
                                                     Provider<BleMeasurementLoader> deviceServiceProvider,
                                                     Provider<CoroutineDispatcher> dispatcherProvider) {
        return new MainHistoryPresenterFactory(serviceProvider, databaseProvider, preferenceProvider, scannerProvider, historyRepositoryProvider, deviceServiceProvider, dispatcherProvider);
    }

    /**
     * Passes its arguments through unchanged, with the dispatcher last, to the view model
     * constructor.
     */
    public static BarChartFragmentViewModel newInstance(MyAirSuspendApiService myAirSuspendApiService, HistoryDao historyDao, BleMeasurementDao bleMeasurementDao, MeasurementMerger measurementMerger, Mapper<List<MainHistoryDetail>, MainHistoryBarData> mapper, BleMeasurementLoader bleMeasurementLoader, CoroutineDispatcher dispatcher) {
        return new BarChartFragmentViewModel(myAirSuspendApiService, historyDao, bleMeasurementDao, measurementMerger, mapper, bleMeasurementLoader, dispatcher);
    }

    @Override
    public BarChartFragmentViewModel get() {
        // Every call resolves all seven Providers again and returns a new view model, so shared
        // instances come only from how the Providers are scoped.
        return newInstance(this.serviceProvider.get(), this.databaseProvider.get(), this.preferenceProvider.get(), this.scannerProvider.get(), this.historyRepositoryProvider.get(), this.deviceServiceProvider.get(), this.dispatcherProvider.get());
    }
}
