/*
 * Dagger factory that builds a DashboardFragmentViewModel from eight Providers: LocationService,
 * Geocoder, LastUploadDateRepository, StationDataSource, InterestedSpotRepository,
 * StationAirDataSource, PollutantRepository and a mapper from HistoryChartData to
 * StationHistoryBarData. The constructor and create only store the Providers, and nothing is
 * resolved until get. get calls every Provider once and passes the results to newInstance.
 * newInstance can also be called with ready instances and no Providers at all.
 */
package com.ixvinix.myair.fragment;

import android.location.Geocoder;

import com.ixvinix.myair.chart.model.StationHistoryBarData;
import com.ixvinix.myair.chartdata.HistoryChartMapper.HistoryChartData;
import com.ixvinix.myair.chartdata.Mapper;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.InterestedSpotRepository;
import com.ixvinix.myair.repository.LastUploadDateRepository;
import com.ixvinix.myair.repository.StationAirDataSource;
import com.ixvinix.myair.repository.StationDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Field names do not match what the fields hold; for example, settingsProvider supplies the
 * LocationService and userProvider the StationAirDataSource. Go by the generic types.
 */
public final class LocationPresenterFactory implements Factory<DashboardFragmentViewModel> {
    private final Provider<Mapper<HistoryChartData, StationHistoryBarData>> chartProvider;
    private final Provider<StationDataSource> addressProvider;
    private final Provider<Geocoder> geocoderProvider;
    private final Provider<InterestedSpotRepository> placeProvider;
    private final Provider<PollutantRepository> prefsProvider;
    private final Provider<LastUploadDateRepository> locationProvider;
    private final Provider<StationAirDataSource> userProvider;
    private final Provider<LocationService> settingsProvider;

    /**
     * The parameter order, LocationService first and the mapper last, is the same in create,
     * newInstance and the view model constructor; keep all of them in step when adding a
     * dependency.
     */
    public LocationPresenterFactory(Provider<LocationService> settingsProvider,
                                    Provider<Geocoder> geocoderProvider,
                                    Provider<LastUploadDateRepository> locationProvider,
                                    Provider<StationDataSource> addressProvider,
                                    Provider<InterestedSpotRepository> placeProvider,
                                    Provider<StationAirDataSource> userProvider,
                                    Provider<PollutantRepository> prefsProvider,
                                    Provider<Mapper<HistoryChartData, StationHistoryBarData>> chartProvider) {
        this.settingsProvider = settingsProvider;
        this.geocoderProvider = geocoderProvider;
        this.locationProvider = locationProvider;
        this.addressProvider = addressProvider;
        this.placeProvider = placeProvider;
        this.userProvider = userProvider;
        this.prefsProvider = prefsProvider;
        this.chartProvider = chartProvider;
    }

    /**
     * Only wraps the constructor and resolves no Provider.
     */
    public static LocationPresenterFactory create(Provider<LocationService> settingsProvider,
                                                  Provider<Geocoder> geocoderProvider,
                                                  Provider<LastUploadDateRepository> locationProvider,
                                                  Provider<StationDataSource> addressProvider,
                                                  Provider<InterestedSpotRepository> placeProvider,
                                                  Provider<StationAirDataSource> userProvider,
                                                  Provider<PollutantRepository> prefsProvider,
                                                  Provider<Mapper<HistoryChartData, StationHistoryBarData>> chartProvider) {
        return new LocationPresenterFactory(settingsProvider, geocoderProvider, locationProvider, addressProvider, placeProvider, userProvider, prefsProvider, chartProvider);
    }

    /**
     * Passes its arguments through unchanged to the view model constructor.
     */
    public static DashboardFragmentViewModel newInstance(LocationService locationService, Geocoder geocoder, LastUploadDateRepository lastUploadDateRepository, StationDataSource stationDataSource, InterestedSpotRepository interestedSpotRepository, StationAirDataSource stationAirDataSource, PollutantRepository pollutantRepository, Mapper<HistoryChartData, StationHistoryBarData> mapper) {
        return new DashboardFragmentViewModel(locationService, geocoder, lastUploadDateRepository, stationDataSource, interestedSpotRepository, stationAirDataSource, pollutantRepository, mapper);
    }

    @Override
    public DashboardFragmentViewModel get() {
        // Each call asks every Provider again and returns a new view model. Whether the
        // dependencies are shared between view models depends on how each Provider is scoped.
        return newInstance(this.settingsProvider.get(), this.geocoderProvider.get(), this.locationProvider.get(), this.addressProvider.get(), this.placeProvider.get(), this.userProvider.get(), this.prefsProvider.get(), this.chartProvider.get());
    }
}
