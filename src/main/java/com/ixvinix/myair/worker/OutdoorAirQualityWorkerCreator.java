/*
 * WorkerCreator for OutdoorAirQualityWorker that holds eight providers, for member info, station
 * data, main history, BLE measurements, measurement merging, location, notifications and
 * pollutants, and reads each one only when a worker is built. Building the creator touches none of
 * these dependencies.
 */
package com.ixvinix.myair.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.MainHistoryRepository;
import com.ixvinix.myair.repository.StationDataSource;
import com.ixvinix.myair.service.MeasurementMerger;
import com.ixvinix.myair.service.MemberInfoRepository;

import javax.inject.Provider;

public final class OutdoorAirQualityWorkerCreator implements WorkerCreator {
    /**
     * All eight fields are set once in the constructor and never reassigned; each is read exactly
     * once per createWorker call.
     */
    private final Provider<MemberInfoRepository> memberInfoRepositoryProvider;
    private final Provider<StationDataSource> stationDataSourceProvider;
    private final Provider<MainHistoryRepository> mainHistoryRepositoryProvider;
    private final Provider<BleMeasurementDao> bleMeasurementDaoProvider;
    private final Provider<MeasurementMerger> measurementMergerProvider;
    private final Provider<LocationService> locationServiceProvider;
    private final Provider<NotificationHelper> notificationHelperProvider;
    private final Provider<PollutantRepository> pollutantRepositoryProvider;

    /**
     * OutdoorAirQualityWorkerCreatorFactory passes its providers positionally in this order; since
     * all eight provider types differ, a mix-up fails to compile rather than swapping
     * dependencies.
     */
    public OutdoorAirQualityWorkerCreator(Provider<MemberInfoRepository> memberInfoRepositoryProvider, Provider<StationDataSource> stationDataSourceProvider, Provider<MainHistoryRepository> mainHistoryRepositoryProvider, Provider<BleMeasurementDao> bleMeasurementDaoProvider, Provider<MeasurementMerger> measurementMergerProvider, Provider<LocationService> locationServiceProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<PollutantRepository> pollutantRepositoryProvider) {
        this.memberInfoRepositoryProvider = memberInfoRepositoryProvider;
        this.stationDataSourceProvider = stationDataSourceProvider;
        this.mainHistoryRepositoryProvider = mainHistoryRepositoryProvider;
        this.bleMeasurementDaoProvider = bleMeasurementDaoProvider;
        this.measurementMergerProvider = measurementMergerProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.pollutantRepositoryProvider = pollutantRepositoryProvider;
    }

    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
        // Arguments are evaluated left to right, so if one provider throws, the later providers
        // are not read and no worker is built; in MyWorkerFactory such an exception is caught and
        // recorded.
        return new OutdoorAirQualityWorker(
                context,
                workerParameters,
                memberInfoRepositoryProvider.get(),
                stationDataSourceProvider.get(),
                mainHistoryRepositoryProvider.get(),
                bleMeasurementDaoProvider.get(),
                measurementMergerProvider.get(),
                locationServiceProvider.get(),
                notificationHelperProvider.get(),
                pollutantRepositoryProvider.get()
        );
    }
}
