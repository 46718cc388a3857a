/*
 * Dagger factory for OutdoorAirQualityWorkerCreator that stores eight providers and hands the
 * provider objects themselves to each creator it builds. Because only providers move through here,
 * no repository, DAO, merger, location service, notification helper or pollutant repository is
 * obtained by the factory; they are fetched later, one set per worker, inside the creator's
 * createWorker.
 */
package com.ixvinix.myair.worker;

import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.MainHistoryRepository;
import com.ixvinix.myair.repository.StationDataSource;
import com.ixvinix.myair.service.MeasurementMerger;
import com.ixvinix.myair.service.MemberInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutdoorAirQualityWorkerCreatorFactory implements Factory<OutdoorAirQualityWorkerCreator> {
    /**
     * Same eight provider fields as the creator, kept in the same order so they can be passed
     * straight through.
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
     * Stores the providers without checks; a null one is passed through unchanged to every
     * creator.
     */
    public OutdoorAirQualityWorkerCreatorFactory(Provider<MemberInfoRepository> memberInfoRepositoryProvider, Provider<StationDataSource> stationDataSourceProvider, Provider<MainHistoryRepository> mainHistoryRepositoryProvider, Provider<BleMeasurementDao> bleMeasurementDaoProvider, Provider<MeasurementMerger> measurementMergerProvider, Provider<LocationService> locationServiceProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<PollutantRepository> pollutantRepositoryProvider) {
        this.memberInfoRepositoryProvider = memberInfoRepositoryProvider;
        this.stationDataSourceProvider = stationDataSourceProvider;
        this.mainHistoryRepositoryProvider = mainHistoryRepositoryProvider;
        this.bleMeasurementDaoProvider = bleMeasurementDaoProvider;
        this.measurementMergerProvider = measurementMergerProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.pollutantRepositoryProvider = pollutantRepositoryProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same
     * positional order.
     */
    public static OutdoorAirQualityWorkerCreatorFactory create(
            Provider<MemberInfoRepository> memberInfoRepositoryProvider,
            Provider<StationDataSource> stationDataSourceProvider,
            Provider<MainHistoryRepository> mainHistoryRepositoryProvider,
            Provider<BleMeasurementDao> bleMeasurementDaoProvider,
            Provider<MeasurementMerger> measurementMergerProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<NotificationHelper> notificationHelperProvider,
            Provider<PollutantRepository> pollutantRepositoryProvider
    ) {
        // Returns a new factory on every call; nothing is cached.
        return new OutdoorAirQualityWorkerCreatorFactory(
                memberInfoRepositoryProvider, stationDataSourceProvider,
                mainHistoryRepositoryProvider, bleMeasurementDaoProvider,
                measurementMergerProvider, locationServiceProvider,
                notificationHelperProvider, pollutantRepositoryProvider
        );
    }

    /**
     * Builds a creator from providers a caller already has; get delegates here with the stored
     * fields.
     */
    public static OutdoorAirQualityWorkerCreator newInstance(
            Provider<MemberInfoRepository> memberInfoRepositoryProvider,
            Provider<StationDataSource> stationDataSourceProvider,
            Provider<MainHistoryRepository> mainHistoryRepositoryProvider,
            Provider<BleMeasurementDao> bleMeasurementDaoProvider,
            Provider<MeasurementMerger> measurementMergerProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<NotificationHelper> notificationHelperProvider,
            Provider<PollutantRepository> pollutantRepositoryProvider
    ) {
        // Arguments go through positionally; since all eight provider types differ, a reordering
        // here fails to compile rather than mixing dependencies.
        return new OutdoorAirQualityWorkerCreator(
                memberInfoRepositoryProvider, stationDataSourceProvider,
                mainHistoryRepositoryProvider, bleMeasurementDaoProvider,
                measurementMergerProvider, locationServiceProvider,
                notificationHelperProvider, pollutantRepositoryProvider
        );
    }

    @Override
    public OutdoorAirQualityWorkerCreator get() {
        // Each get builds a new creator, yet every creator shares these same provider objects, so
        // what each worker receives depends on the providers' own scoping, not on how many
        // creators exist.
        return newInstance(
                memberInfoRepositoryProvider, stationDataSourceProvider,
                mainHistoryRepositoryProvider, bleMeasurementDaoProvider,
                measurementMergerProvider, locationServiceProvider,
                notificationHelperProvider, pollutantRepositoryProvider
        );
    }
}
