/*
 * Supplies MyRecordViewModel instances for injection from twelve dependencies, among them three
 * DAOs, a DataStore, a chart mapper, measurement services, a LastUploadDateRepository and a
 * CoroutineDispatcher. Providers are captured at construction and resolved only inside get(), with
 * one get() per provider per call, in the view model's parameter order. newInstance is the only
 * place here that calls the view model constructor, so get() and any caller with ready values
 * build objects the same way.
 */
package com.ixvinix.myair.viewmodel;

import android.content.Context;

import com.ixvinix.myair.chart.model.MainHistoryBarData;
import com.ixvinix.myair.chartdata.Mapper;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.db.entity.MainHistoryDetail;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.repository.LastUploadDateRepository;
import com.ixvinix.myair.service.BleMeasurementLoader;
import com.ixvinix.myair.service.MeasurementMerger;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoryChartFactory implements Factory<MyRecordViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<MyAirSuspendApiService> gpsServiceProvider;
    /**
     * mainHistoryDaoProvider yields a NearByStationDao, historyDaoProvider a HistoryDao and
     * detailDaoProvider a BleMeasurementDao, each in the slot the constructor expects for that
     * type.
     */
    private final Provider<NearByStationDao> mainHistoryDaoProvider;
    private final Provider<HistoryDao> historyDaoProvider;
    private final Provider<BleMeasurementDao> detailDaoProvider;
    private final Provider<DataStore> userProvider;
    /**
     * chartRepositoryProvider supplies a Mapper from a List of MainHistoryDetail to one
     * MainHistoryBarData. Its generic type must match the constructor parameter exactly.
     */
    private final Provider<Mapper<List<MainHistoryDetail>, MainHistoryBarData>> chartRepositoryProvider;
    /**
     * scanServiceProvider yields the MeasurementMerger, preferencesProvider the
     * LastUploadDateRepository and bluetoothServiceProvider the BleMeasurementLoader.
     */
    private final Provider<MeasurementMerger> scanServiceProvider;
    private final Provider<LocationService> settingsProvider;
    private final Provider<LastUploadDateRepository> preferencesProvider;
    private final Provider<BleMeasurementLoader> bluetoothServiceProvider;
    /**
     * Dispatcher of type CoroutineDispatcher is injected so the view model does not pick its own coroutine context.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public HistoryChartFactory(Provider<Context> contextProvider,
            Provider<MyAirSuspendApiService> gpsServiceProvider,
            Provider<NearByStationDao> mainHistoryDaoProvider,
            Provider<HistoryDao> historyDaoProvider, Provider<BleMeasurementDao> detailDaoProvider,
            Provider<DataStore> userProvider,
            Provider<Mapper<List<MainHistoryDetail>, MainHistoryBarData>> chartRepositoryProvider,
            Provider<MeasurementMerger> scanServiceProvider,
            Provider<LocationService> settingsProvider,
            Provider<LastUploadDateRepository> preferencesProvider,
            Provider<BleMeasurementLoader> bluetoothServiceProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.gpsServiceProvider = gpsServiceProvider;
        this.mainHistoryDaoProvider = mainHistoryDaoProvider;
        this.historyDaoProvider = historyDaoProvider;
        this.detailDaoProvider = detailDaoProvider;
        this.userProvider = userProvider;
        this.chartRepositoryProvider = chartRepositoryProvider;
        this.scanServiceProvider = scanServiceProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.bluetoothServiceProvider = bluetoothServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Takes the same twelve parameters, in the same order, as the constructor. Changing the view
     * model's dependencies means updating the fields, the constructor, create, newInstance and get
     * together.
     */
    public static HistoryChartFactory create(Provider<Context> contextProvider,
            Provider<MyAirSuspendApiService> gpsServiceProvider,
            Provider<NearByStationDao> mainHistoryDaoProvider,
            Provider<HistoryDao> historyDaoProvider, Provider<BleMeasurementDao> detailDaoProvider,
            Provider<DataStore> userProvider,
            Provider<Mapper<List<MainHistoryDetail>, MainHistoryBarData>> chartRepositoryProvider,
            Provider<MeasurementMerger> scanServiceProvider,
            Provider<LocationService> settingsProvider,
            Provider<LastUploadDateRepository> preferencesProvider,
            Provider<BleMeasurementLoader> bluetoothServiceProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new HistoryChartFactory(contextProvider, gpsServiceProvider, mainHistoryDaoProvider,
                historyDaoProvider, detailDaoProvider, userProvider, chartRepositoryProvider,
                scanServiceProvider, settingsProvider, preferencesProvider, bluetoothServiceProvider,
                dispatcherProvider);
    }

    /**
     * Returns a new MyRecordViewModel on every call and keeps no reference to it, so each caller
     * owns the object it receives.
     */
    public static MyRecordViewModel newInstance(Context context, MyAirSuspendApiService gpsService,
            NearByStationDao mainHistoryDao, HistoryDao historyDao, BleMeasurementDao detailDao,
            DataStore user,
            Mapper<List<MainHistoryDetail>, MainHistoryBarData> chartRepository,
            MeasurementMerger scanService, LocationService settings,
            LastUploadDateRepository preferences, BleMeasurementLoader bluetoothService,
            CoroutineDispatcher dispatcher) {
        return new MyRecordViewModel(context, gpsService, mainHistoryDao, historyDao, detailDao,
                user, chartRepository, scanService, settings, preferences, bluetoothService,
                dispatcher);
    }

    @Override
    public MyRecordViewModel get() {
        // Performs twelve provider lookups per call. The dispatcher is resolved last and becomes
        // the final constructor argument.
        return newInstance(contextProvider.get(), gpsServiceProvider.get(),
                mainHistoryDaoProvider.get(), historyDaoProvider.get(), detailDaoProvider.get(),
                userProvider.get(), chartRepositoryProvider.get(), scanServiceProvider.get(),
                settingsProvider.get(), preferencesProvider.get(), bluetoothServiceProvider.get(),
                dispatcherProvider.get());
    }
}
