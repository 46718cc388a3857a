/*
 * Builds RealTimeMapFragmentViewModel instances for dependency injection from ten dependency
 * providers. The constructor or the static create stores the providers, and each get() call asks
 * every provider for one value and passes the values to newInstance, which calls the view model
 * constructor. newInstance can also be called directly with ready values, which skips the
 * providers. The factory keeps no state besides the ten final provider references, which are set
 * once and never reassigned.
 */
package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.chart.model.StationHistoryBarData;
import com.ixvinix.myair.chartdata.HistoryChartMapper;
import com.ixvinix.myair.chartdata.Mapper;
import com.ixvinix.myair.feature.marker.MarkerLayer;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.map.layer.MapOverlayController;
import com.ixvinix.myair.map.layer.RouteContributeRepository;
import com.ixvinix.myair.repository.AirMapApi;
import com.ixvinix.myair.repository.InterestedSpotRepository;
import com.ixvinix.myair.repository.StationAirDataSource;
import com.ixvinix.myair.service.model.AirMapInfo;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Implementing Dagger's Factory fixes the type that get() returns, so callers receive view models
 * only through get() or the static newInstance.
 */
public final class AirMapViewModelFactory implements Factory<RealTimeMapFragmentViewModel> {
    /**
     * Each provider is tied to a constructor slot by position and type, not by its field name:
     * settingsProvider yields the LocationService, stationProvider the AirMapApi and
     * detectorProvider the RouteContributeRepository.
     */
    private final Provider<LocationService> settingsProvider;
    private final Provider<AirMapApi> stationProvider;
    private final Provider<RouteContributeRepository> detectorProvider;
    /**
     * com.google.gson.Gson is passed through unchanged in fourth position.
     */
    private final Provider<com.google.gson.Gson> analyticsProvider;
    private final Provider<MapOverlayController> mapDataProvider;
    private final Provider<MarkerLayer<AirMapInfo>> airMapProvider;
    /**
     * repositoryProvider yields the InterestedSpotRepository, alertProvider the
     * StationAirDataSource and stateProvider the PollutantRepository.
     */
    private final Provider<InterestedSpotRepository> repositoryProvider;
    private final Provider<StationAirDataSource> alertProvider;
    private final Provider<PollutantRepository> stateProvider;
    /**
     * This mapper converts HistoryChartMapper.HistoryChartData into StationHistoryBarData, and its
     * full generic type must match the view model constructor parameter or newInstance does not
     * compile.
     */
    private final Provider<Mapper<HistoryChartMapper.HistoryChartData, StationHistoryBarData>> chartProvider;

    public AirMapViewModelFactory(Provider<LocationService> settingsProvider,
            Provider<AirMapApi> stationProvider,
            Provider<RouteContributeRepository> detectorProvider,
            Provider<com.google.gson.Gson> analyticsProvider,
            Provider<MapOverlayController> mapDataProvider,
            Provider<MarkerLayer<AirMapInfo>> airMapProvider,
            Provider<InterestedSpotRepository> repositoryProvider,
            Provider<StationAirDataSource> alertProvider,
            Provider<PollutantRepository> stateProvider,
            Provider<Mapper<HistoryChartMapper.HistoryChartData, StationHistoryBarData>> chartProvider) {
        this.settingsProvider = settingsProvider;
        this.stationProvider = stationProvider;
        this.detectorProvider = detectorProvider;
        this.analyticsProvider = analyticsProvider;
        this.mapDataProvider = mapDataProvider;
        this.airMapProvider = airMapProvider;
        this.repositoryProvider = repositoryProvider;
        this.alertProvider = alertProvider;
        this.stateProvider = stateProvider;
        this.chartProvider = chartProvider;
    }

    /**
     * Only wraps the constructor and checks nothing. A null provider passed here shows up later,
     * as a NullPointerException inside get().
     */
    public static AirMapViewModelFactory create(Provider<LocationService> settingsProvider,
            Provider<AirMapApi> stationProvider,
            Provider<RouteContributeRepository> detectorProvider,
            Provider<com.google.gson.Gson> analyticsProvider,
            Provider<MapOverlayController> mapDataProvider,
            Provider<MarkerLayer<AirMapInfo>> airMapProvider,
            Provider<InterestedSpotRepository> repositoryProvider,
            Provider<StationAirDataSource> alertProvider,
            Provider<PollutantRepository> stateProvider,
            Provider<Mapper<HistoryChartMapper.HistoryChartData, StationHistoryBarData>> chartProvider) {
        return new AirMapViewModelFactory(settingsProvider, stationProvider, detectorProvider,
                analyticsProvider, mapDataProvider, airMapProvider, repositoryProvider,
                alertProvider, stateProvider, chartProvider);
    }

    /**
     * Returns a new view model on every call and keeps no reference to it. The ten arguments reach
     * the constructor in the order they are received.
     */
    public static RealTimeMapFragmentViewModel newInstance(LocationService settings,
            AirMapApi station,
            RouteContributeRepository detector,
            com.google.gson.Gson analytics,
            MapOverlayController mapData,
            MarkerLayer<AirMapInfo> airMap,
            InterestedSpotRepository repository,
            StationAirDataSource alert,
            PollutantRepository state,
            Mapper<HistoryChartMapper.HistoryChartData, StationHistoryBarData> chart) {
        return new RealTimeMapFragmentViewModel(settings, station, detector, analytics, mapData,
                airMap, repository, alert, state, chart);
    }

    @Override
    public RealTimeMapFragmentViewModel get() {
        // All ten providers are read left to right on every call, because Java evaluates arguments
        // in order. If one provider throws, the later providers are not asked and no view model is
        // built.
        return newInstance(settingsProvider.get(), stationProvider.get(), detectorProvider.get(),
                analyticsProvider.get(), mapDataProvider.get(), airMapProvider.get(),
                repositoryProvider.get(), alertProvider.get(), stateProvider.get(),
                chartProvider.get());
    }
}
