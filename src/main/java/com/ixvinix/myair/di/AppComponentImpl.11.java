/*
 * Wires the app's dependency graph. The outer component keeps one Provider field for each shared
 * service, DAO, repository, level checker and per-screen component builder, and an inner component
 * for MapActivity builds its own providers on top of them. initMapProviders creates provider
 * objects for view models, map tile sources, layer renderers and helpers. Each factory there
 * receives outer providers plus providers assigned earlier in the same method, so the order of the
 * assignments matters. Fragment builders return injectors, and each injector's inject call hands
 * its fragment the result of createInjector() and a view-model factory, then sets
 * fragment-specific members from shared providers.
 */
package com.ixvinix.myair.di;

import android.content.Context;
import android.location.Geocoder;
import com.ixvinix.myair.activity.MapActivity;
import com.ixvinix.myair.activity.MapActivityInjector;
import com.ixvinix.myair.bluetooth.BleCommandHelper;
import com.ixvinix.myair.bluetooth.BleGattClient;
import com.ixvinix.myair.bluetooth.BleScanner;
import com.ixvinix.myair.data.AppResources;
import com.ixvinix.myair.data.BleConnectionManager;
import com.ixvinix.myair.data.LocalStorage;
import com.ixvinix.myair.data.SettingsManager;
import com.ixvinix.myair.data.UserPreferences;
import com.ixvinix.myair.data.airquality.CheckerFactory;
import com.ixvinix.myair.data.airquality.LevelChecker;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.AverageValueDao;
import com.ixvinix.myair.db.dao.BleDeviceInfoDao;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.CompareDao;
import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.db.dao.InterestedSpotDao;
import com.ixvinix.myair.db.dao.LastUploadDateDao;
import com.ixvinix.myair.db.dao.ModelDetailDao;
import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.db.dao.RunChartDao;
import com.ixvinix.myair.db.dao.SysParameterLightDao;
import com.ixvinix.myair.di.module.AirQualityFragmentComponent;
import com.ixvinix.myair.di.BarChartFragmentComponent;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.module.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.BleDeviceManagerFactory;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.module.CameraActivityComponent;
import com.ixvinix.myair.di.module.ConfigFactory;
import com.ixvinix.myair.di.provider.DeveloperActivityComponent;
import com.ixvinix.myair.di.module.DeviceFragmentComponent;
import com.ixvinix.myair.di.module.DeviceListFragmentComponent;
import com.ixvinix.myair.di.provider.DeviceStoreFactory;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.module.ForecastFragmentComponent;
import com.ixvinix.myair.di.module.HistoryFragmentComponent;
import com.ixvinix.myair.di.module.InterestedSpotActivityComponent;
import com.ixvinix.myair.di.provider.IoDispatcherFactory;
import com.ixvinix.myair.di.provider.LauncherActivityComponent;
import com.ixvinix.myair.di.module.LocalStorageFactory;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MainActivityComponent;
import com.ixvinix.myair.di.module.MapActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.module.NearbyStationFragmentComponent;
import com.ixvinix.myair.di.module.NotificationActionReceiverComponent;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.module.ProfileFragmentComponent;
import com.ixvinix.myair.di.RealTimeMapFragmentComponent;
import com.ixvinix.myair.di.module.RouteFragmentComponent;
import com.ixvinix.myair.di.provider.SessionFactory;
import com.ixvinix.myair.di.SettingsFragmentComponent;
import com.ixvinix.myair.di.module.SettingsStoreFactory;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.di.module.StartMeasureAirServiceComponent;
import com.ixvinix.myair.di.provider.StartPageActivityComponent;
import com.ixvinix.myair.di.module.StationFragmentComponent;
import com.ixvinix.myair.di.module.SyncMeasureDataServiceComponent;
import com.ixvinix.myair.di.module.TrendFragmentComponent;
import com.ixvinix.myair.di.provider.WebViewActivityComponent;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.BarChartFragmentMembersInjector;
import com.ixvinix.myair.fragment.BleOTADownloadFragment;
import com.ixvinix.myair.fragment.BleOtaUpdateFragment;
import com.ixvinix.myair.fragment.BleSettingsFragment;
import com.ixvinix.myair.fragment.DashboardFragment;
import com.ixvinix.myair.fragment.DashboardFragmentInjector;
import com.ixvinix.myair.fragment.FactorySetters;
import com.ixvinix.myair.fragment.LifecycleSetters;
import com.ixvinix.myair.fragment.MapSearchHelper_Factory;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragmentSetters;
import com.ixvinix.myair.fragment.StationListHelper_Factory;
import com.ixvinix.myair.fragment.ViewModelFactorySetter;
import com.ixvinix.myair.helper.AqiFormatter_Factory;
import com.ixvinix.myair.helper.DataStore_Factory;
import com.ixvinix.myair.helper.DateFormatter_Factory;
import com.ixvinix.myair.helper.MapCameraHelper_Factory;
import com.ixvinix.myair.helper.NotificationHelper_Factory;
import com.ixvinix.myair.helper.UnitConverter_Factory;
import com.ixvinix.myair.map.layer.renderer.AqiLayerRenderer_Factory;
import com.ixvinix.myair.map.layer.renderer.ForecastLayerRenderer_Factory;
import com.ixvinix.myair.map.layer.renderer.LayerRendererManager_Factory;
import com.ixvinix.myair.map.layer.renderer.SpotLayerRenderer_Factory;
import com.ixvinix.myair.map.layer.renderer.StationLayerRenderer_Factory;
import com.ixvinix.myair.map.layer.renderer.WindLayerRenderer_Factory;
import com.ixvinix.myair.map.layer.style.LayerStyle_Factory;
import com.ixvinix.myair.map.tile.ContourTileSource_Factory;
import com.ixvinix.myair.map.tile.HeatmapTileSource_Factory;
import com.ixvinix.myair.map.tile.TileCache_Factory;
import com.ixvinix.myair.map.tile.TileDecoder_Factory;
import com.ixvinix.myair.map.tile.TileDownloader_Factory;
import com.ixvinix.myair.map.tile.TileOverlayManager_Factory;
import com.ixvinix.myair.map.tile.TileParser_Factory;
import com.ixvinix.myair.repository.AirMapRepository;
import com.ixvinix.myair.repository.AirStationRepo;
import com.ixvinix.myair.repository.BannerInfoRepository;
import com.ixvinix.myair.repository.GeocodeRepository;
import com.ixvinix.myair.repository.InterestedSpotRepo;
import com.ixvinix.myair.repository.LastUploadRepositoryImpl;
import com.ixvinix.myair.repository.MainHistoryRepositoryImpl;
import com.ixvinix.myair.repository.NearByStationRepository;
import com.ixvinix.myair.repository.PickedLocationRepository;
import com.ixvinix.myair.repository.WeatherCloudClient;
import com.ixvinix.myair.service.AllergyService;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.MemberInfoService;
import com.ixvinix.myair.service.MyAirSuspendApiService;
import com.ixvinix.myair.service.UploadDataService;
import com.ixvinix.myair.ui.util.ColorHelper_Factory;
import com.ixvinix.myair.ui.util.ResourceHelper_Factory;
import com.ixvinix.myair.viewmodel.AllergyViewModel_Factory;
import com.ixvinix.myair.viewmodel.AverageValueViewModel_Factory;
import com.ixvinix.myair.viewmodel.BleDeviceViewModel_Factory;
import com.ixvinix.myair.viewmodel.BleMeasurementViewModel_Factory;
import com.ixvinix.myair.viewmodel.BleScanViewModel_Factory;
import com.ixvinix.myair.viewmodel.BleSettingsViewModel_Factory;
import com.ixvinix.myair.viewmodel.CompareViewModel_Factory;
import com.ixvinix.myair.viewmodel.HistoryViewModel_Factory;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel_Factory;
import com.ixvinix.myair.viewmodel.MapViewModel_Factory;
import com.ixvinix.myair.viewmodel.MeasureViewModel_Factory;
import com.ixvinix.myair.viewmodel.MemberViewModel_Factory;
import com.ixvinix.myair.viewmodel.OtaViewModel_Factory;
import com.ixvinix.myair.viewmodel.RealTimeMapViewModel_Factory;
import com.ixvinix.myair.viewmodel.StationViewModel_Factory;
import com.ixvinix.myair.viewmodel.UploadViewModel_Factory;
import com.ixvinix.myair.viewmodel.WeatherViewModel_Factory;
import com.ixvinix.myair.worker.LocationUpdateWorkerCreator;
import com.ixvinix.myair.worker.OutdoorAirQualityWorkerCreator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements ApplicationComponent by holding each shared binding as a Provider rather than an
 * instance, so an object is only obtained when a consumer calls get(). Whether repeated get()
 * calls return the same object depends on the Provider stored in the field. The fields are not
 * final and are read later through AppComponentImpl.this, so they must be assigned before any
 * inner component uses them; a field that is still null is passed along as null.
 */
public final class AppComponentImpl implements ApplicationComponent {
    /**
     * Network API provider. initMapProviders passes it to the history, BLE device, station, BLE
     * measurement, average-value, member, upload and OTA view-model factories and to the station
     * list helper.
     */
    private Provider<MyAirSuspendApiService> apiServiceProvider;
    private Provider<MyAirDataBase> dataBaseProvider;
    private Provider<SysParameterLightDao> sysParameterLightDaoProvider;
    /**
     * The eight LevelChecker fields, from pm25LevelCheckerProvider to aqiLevelCheckerProvider,
     * share one type and are told apart only by field. The compiler cannot catch two of them being
     * assigned the wrong way round.
     */
    private Provider<LevelChecker> pm25LevelCheckerProvider;
    private Provider<LevelChecker> pm10LevelCheckerProvider;
    private Provider<LevelChecker> co2LevelCheckerProvider;
    private Provider<LevelChecker> tvocLevelCheckerProvider;
    private Provider<UserPreferences> userPreferencesProvider;
    private Provider<LevelChecker> hchoLevelCheckerProvider;
    private Provider<InterestedSpotRepo> interestedSpotRepoProvider;
    private Provider<LevelChecker> temperatureLevelCheckerProvider;
    private Provider<GeocodeRepository> geocodeRepositoryProvider;
    private Provider<LevelChecker> humidityLevelCheckerProvider;
    private Provider<Geocoder> geocoderProvider;
    private Provider<LevelChecker> aqiLevelCheckerProvider;
    private Provider<CheckerFactory> checkerFactoryProvider;
    /**
     * Holds AppResources, not a Context. In initMapProviders it goes to the measure, BLE settings,
     * AQI formatter, tile cache, tile downloader, station, spot and forecast renderer, layer
     * manager, tile overlay manager, camera helper, real-time map and map search factories.
     */
    private Provider<AppResources> contextProvider;
    private Provider<MemberInfoService> memberInfoServiceProvider;
    private Provider<LocationUpdateWorkerCreator> locationUpdateWorkerCreatorProvider;
    private Provider<HistoryDao> historyDaoProvider;
    private Provider<LocalStorage> localStorageProvider;
    private Provider<AirStationRepo> airStationRepoProvider;
    private Provider<NearByStationDao> nearByStationDaoProvider;
    private Provider<NearByStationRepository> nearByStationRepositoryProvider;
    private Provider<CompareDao> compareDaoProvider;
    private Provider<BleConnectionManager> bleConnectionManagerProvider;
    private Provider<OutdoorAirQualityWorkerCreator> outdoorAirQualityWorkerCreatorProvider;
    private Provider<ModelDetailDao> modelDetailDaoProvider;
    private Provider<LastUploadRepositoryImpl> lastUploadRepositoryProvider;
    private Provider<UploadDataService> uploadDataServiceProvider;
    /**
     * Builder providers for activity, service and receiver components are interleaved with the
     * data providers. Each one yields the Builder type declared by the matching component.
     */
    private Provider<LauncherActivityComponent.Builder> launcherActivityBuilderProvider;
    private Provider<WeatherCloudClient> weatherCloudClientProvider;
    private Provider<StartPageActivityComponent.Builder> startPageActivityBuilderProvider;
    private Provider<MainActivityComponent.Builder> mainActivityBuilderProvider;
    private Provider<WebViewActivityComponent.Builder> webViewActivityBuilderProvider;
    private Provider<BannerInfoRepository> bannerInfoRepositoryProvider;
    private Provider<MapActivityComponent.Builder> mapActivityBuilderProvider;
    private Provider<AllergyService> allergyServiceProvider;
    private Provider<BleDeviceActivityComponent.Builder> bleDeviceActivityBuilderProvider;
    private Provider<CameraActivityComponent.Builder> cameraActivityBuilderProvider;
    private Provider<DeveloperActivityComponent.Builder> developerActivityBuilderProvider;
    private Provider<PhotoActivityComponent.Builder> photoActivityBuilderProvider;
    private Provider<LocationPickerActivityComponent.Builder> locationPickerActivityBuilderProvider;
    private Provider<InterestedSpotActivityComponent.Builder> interestedSpotActivityBuilderProvider;
    private Provider<MyProfileActivityComponent.Builder> myProfileActivityBuilderProvider;
    private Provider<SpotPickerActivityComponent.Builder> spotPickerActivityBuilderProvider;
    /**
     * BleDeviceInfoService provider, fed to the session, BLE device, measure, BLE settings,
     * member, upload, OTA and BLE scan factories in initMapProviders.
     */
    private Provider<BleDeviceInfoService> bleServiceProvider;
    private Provider<BleConnectionReceiverComponent.Builder> bleConnectionReceiverBuilderProvider;
    private Provider<MainHistoryRepositoryImpl> mainHistoryRepositoryProvider;
    private Provider<StartMeasureAirServiceComponent.Builder> startMeasureAirServiceBuilderProvider;
    private Provider<LastUploadDateDao> lastUploadDateDaoProvider;
    private Provider<SyncMeasureDataServiceComponent.Builder> syncMeasureDataServiceBuilderProvider;
    private Provider<FcmServiceComponent.Builder> fcmServiceBuilderProvider;
    private Provider<AirMapRepository> airMapRepositoryProvider;
    private Provider<BluetoothLeServiceComponent.Builder> bluetoothLeServiceBuilderProvider;
    private Provider<BleDeviceInfoDao> bleDeviceInfoDaoProvider;
    private Provider<NotificationActionReceiverComponent.Builder> notificationActionReceiverBuilderProvider;
    private Provider<BleMeasurementDao> bleMeasurementDaoProvider;
    /**
     * SettingsManager provider. Many map-side factories take it, and three fragment injectors pass
     * its current value straight into a fragment member: StationFragmentInjector,
     * RealTimeMapFragmentInjector and TrendFragmentInjector.
     */
    private Provider<SettingsManager> settingsProvider2;
    private Provider<RunChartDao> runChartDaoProvider;
    /**
     * Android Context provider. It is the first argument to many factories in initMapProviders,
     * including the session, settings store, BLE device manager, map local storage, tile cache and
     * tile downloader.
     */
    private Provider<Context> appContext2;
    private Provider<AverageValueDao> averageValueDaoProvider;
    private Provider<BleScanner> bleScannerProvider;
    /**
     * Passed to the upload, interested-spot and OTA view-model factories in initMapProviders.
     */
    private Provider<f.d.b.i.a> analyticsProvider;
    private Provider<BleGattClient> bleGattClientProvider;
    private Provider<InterestedSpotDao> interestedSpotDaoProvider;
    /**
     * Passed to the BLE device view model, map local storage, layer renderer manager, forecast
     * renderer, tile overlay manager and real-time map view model. Its value is also set on
     * RealTimeMapFragment through setMapRenderer.
     */
    private Provider<f.b.f.e_2> eventBusProvider;
    private Provider<PickedLocationRepository> pickedLocationRepositoryProvider;
    private Provider<BleCommandHelper> bleCommandHelperProvider;

    /** MapActivity **/
    private final class MapActivityComponentImpl implements MapActivityComponent {

        // Creates the providers used by the map screen and its fragments.
        private void initMapProviders(MapActivity mapActivity) {
            // Each fragment builder provider is an anonymous Provider whose get() constructs a new
            // builder on every call, so nothing is cached. The builders are inner classes, which
            // is how the injectors they create reach this component's providers and helper
            // methods.
            airQualityFragmentInjectorFactoryProvider = new Provider<AirQualityFragmentComponent.Builder>() {
                @Override
                public AirQualityFragmentComponent.Builder get() {
                    return new AirQualityFragmentInjectorFactory();
                }
            };
            deviceListFragmentInjectorFactoryProvider = new Provider<DeviceListFragmentComponent.Builder>() {
                @Override
                public DeviceListFragmentComponent.Builder get() {
                    return new DeviceListFragmentInjectorFactory();
                }
            };
            profileFragmentInjectorFactoryProvider = new Provider<ProfileFragmentComponent.Builder>() {
                @Override
                public ProfileFragmentComponent.Builder get() {
                    return new ProfileFragmentInjectorFactory();
                }
            };
            nearbyStationFragmentInjectorFactoryProvider = new Provider<NearbyStationFragmentComponent.Builder>() {
                @Override
                public NearbyStationFragmentComponent.Builder get() {
                    return new NearbyStationFragmentInjectorFactory();
                }
            };
            historyFragmentInjectorFactoryProvider = new Provider<HistoryFragmentComponent.Builder>() {
                @Override
                public HistoryFragmentComponent.Builder get() {
                    return new HistoryFragmentInjectorFactory();
                }
            };
            settingsFragmentInjectorFactoryProvider = new Provider<SettingsFragmentComponent.Builder>() {
                @Override
                public SettingsFragmentComponent.Builder get() {
                    return new SettingsFragmentInjectorFactory();
                }
            };
            deviceFragmentInjectorFactoryProvider = new Provider<DeviceFragmentComponent.Builder>() {
                @Override
                public DeviceFragmentComponent.Builder get() {
                    return new DeviceFragmentInjectorFactory();
                }
            };
            // The trend builder creates injectors for BleSettingsFragment, as
            // TrendFragmentInjectorFactory shows.
            trendFragmentInjectorFactoryProvider = new Provider<TrendFragmentComponent.Builder>() {
                @Override
                public TrendFragmentComponent.Builder get() {
                    return new TrendFragmentInjectorFactory();
                }
            };
            // The forecast builder creates injectors for BleOTADownloadFragment.
            forecastFragmentInjectorFactoryProvider = new Provider<ForecastFragmentComponent.Builder>() {
                @Override
                public ForecastFragmentComponent.Builder get() {
                    return new ForecastFragmentInjectorFactory();
                }
            };
            // The route builder creates injectors for BleOtaUpdateFragment.
            routeFragmentInjectorFactoryProvider = new Provider<RouteFragmentComponent.Builder>() {
                @Override
                public RouteFragmentComponent.Builder get() {
                    return new RouteFragmentInjectorFactory();
                }
            };
            realTimeMapFragmentInjectorFactoryProvider = new Provider<RealTimeMapFragmentComponent.Builder>() {
                @Override
                public RealTimeMapFragmentComponent.Builder get() {
                    return new RealTimeMapFragmentInjectorFactory();
                }
            };
            // The station builder creates injectors for DashboardFragment.
            stationFragmentInjectorFactoryProvider = new Provider<StationFragmentComponent.Builder>() {
                @Override
                public StationFragmentComponent.Builder get() {
                    return new StationFragmentInjectorFactory();
                }
            };
            barChartFragmentInjectorFactoryProvider = new Provider<BarChartFragmentComponent.Builder>() {
                @Override
                public BarChartFragmentComponent.Builder get() {
                    return new BarChartFragmentInjectorFactory();
                }
            };
            // Every factory below receives Provider objects, not values, so no view model is built
            // here. Each argument is read from its field at the moment of the call, though, so a
            // field that is still null at that point reaches the factory as null.
            historyViewModelProvider = HistoryViewModel_Factory.create(AppComponentImpl.this.apiServiceProvider,
                    AppComponentImpl.this.historyDaoProvider, AppComponentImpl.this.settingsProvider2);
            // sessionProvider, settingsStoreProvider and bleDeviceManagerProvider must be assigned
            // before the BLE device factory below reads them. If these lines were moved after it,
            // that factory would get null for all three.
            sessionProvider = SessionFactory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.bleServiceProvider);
            settingsStoreProvider = SettingsStoreFactory.create(AppComponentImpl.this.appContext2);
            bleDeviceManagerProvider = BleDeviceManagerFactory.create(AppComponentImpl.this.appContext2);
            // Combines eleven providers: eight from the outer component, counting
            // eventBusProvider, and the three created just above.
            bleDeviceViewModelProvider = BleDeviceViewModel_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.bleServiceProvider, AppComponentImpl.this.apiServiceProvider,
                    AppComponentImpl.this.memberInfoServiceProvider, AppComponentImpl.this.mainHistoryRepositoryProvider,
                    AppComponentImpl.this.lastUploadRepositoryProvider, AppComponentImpl.this.bleConnectionManagerProvider,
                    sessionProvider, settingsStoreProvider, bleDeviceManagerProvider,
                    AppComponentImpl.this.eventBusProvider);
            // Within this method it is read only by the measure factory on the next line, so it
            // must stay above that line.
            resourceHelperProvider = ResourceHelper_Factory.create(AppComponentImpl.this.appContext2);
            measureViewModelProvider = MeasureViewModel_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.airStationRepoProvider, AppComponentImpl.this.bleServiceProvider,
                    AppComponentImpl.this.settingsProvider2, resourceHelperProvider,
                    AppComponentImpl.this.contextProvider);
            // Built from Context and eventBusProvider. The same provider object is then reused by
            // the map, station, BLE measurement and average-value factories, so all four must come
            // after this line.
            mapLocalStorageProvider = LocalStorageFactory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.eventBusProvider);
            // DateFormatter_Factory.create(), ColorHelper_Factory.create() and
            // ConfigFactory.create() are called inline at each use instead of being stored in a
            // field. Whether those repeated calls yield the same object depends on those
            // factories. The raw (Provider) cast passes the argument without a generic type check.
            mapViewModelProvider = MapViewModel_Factory.create(AppComponentImpl.this.appContext2,
                    mapLocalStorageProvider, (Provider) DateFormatter_Factory.create(),
                    AppComponentImpl.this.settingsProvider2, ColorHelper_Factory.create(),
                    AppComponentImpl.this.lastUploadDateDaoProvider, ConfigFactory.create());
            // DeviceStoreFactory.create() is also called inline here and again in the weather
            // factory.
            allergyViewModelProvider = AllergyViewModel_Factory.create(AppComponentImpl.this.settingsProvider2,
                    AppComponentImpl.this.mainHistoryRepositoryProvider, DeviceStoreFactory.create(),
                    AppComponentImpl.this.allergyServiceProvider);
            weatherViewModelProvider = WeatherViewModel_Factory.create(AppComponentImpl.this.weatherCloudClientProvider,
                    AppComponentImpl.this.airStationRepoProvider, AppComponentImpl.this.bannerInfoRepositoryProvider,
                    AppComponentImpl.this.settingsProvider2, DeviceStoreFactory.create());
            compareViewModelProvider = CompareViewModel_Factory.create(AppComponentImpl.this.airMapRepositoryProvider,
                    AppComponentImpl.this.historyDaoProvider);
            bleSettingsViewModelProvider = BleSettingsViewModel_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.bleServiceProvider, AppComponentImpl.this.lastUploadRepositoryProvider,
                    AppComponentImpl.this.settingsProvider2, AppComponentImpl.this.contextProvider);
            // aqiFormatterProvider is shared by the station view model and by the station list
            // helper at the end of the method, so it must be assigned before both.
            aqiFormatterProvider = AqiFormatter_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.contextProvider);
            // Takes twelve inputs. IoDispatcherFactory.create() and ConfigFactory.create() are
            // made inline, and aqiFormatterProvider passes through a raw cast.
            stationViewModelProvider = StationViewModel_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.historyDaoProvider,
                    AppComponentImpl.this.nearByStationDaoProvider, AppComponentImpl.this.compareDaoProvider,
                    mapLocalStorageProvider, (Provider) aqiFormatterProvider, IoDispatcherFactory.create(),
                    AppComponentImpl.this.settingsProvider2, AppComponentImpl.this.lastUploadRepositoryProvider,
                    AppComponentImpl.this.uploadDataServiceProvider, ConfigFactory.create());
            // Read only by the BLE measurement factory on the next line.
            notificationHelperProvider = NotificationHelper_Factory.create(AppComponentImpl.this.appContext2);
            bleMeasurementViewModelProvider = BleMeasurementViewModel_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.bleDeviceInfoDaoProvider,
                    AppComponentImpl.this.bleMeasurementDaoProvider, AppComponentImpl.this.runChartDaoProvider,
                    mapLocalStorageProvider, (Provider) notificationHelperProvider, ConfigFactory.create());
            // Read only by the average-value factory on the next line.
            dataStoreProvider = DataStore_Factory.create(AppComponentImpl.this.appContext2);
            // Takes nine providers, three of them through raw casts: the unit converter,
            // dataStoreProvider and the date formatter.
            averageValueViewModelProvider = AverageValueViewModel_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.averageValueDaoProvider,
                    AppComponentImpl.this.lastUploadDateDaoProvider, mapLocalStorageProvider,
                    (Provider) UnitConverter_Factory.create(), (Provider) dataStoreProvider,
                    (Provider) DateFormatter_Factory.create(), ConfigFactory.create());
            // The member, upload and interested-spot factories use only outer providers, so their
            // place in this sequence has no ordering constraint.
            memberViewModelProvider = MemberViewModel_Factory.create(AppComponentImpl.this.mainHistoryRepositoryProvider,
                    AppComponentImpl.this.bleServiceProvider, AppComponentImpl.this.apiServiceProvider);
            uploadViewModelProvider = UploadViewModel_Factory.create(AppComponentImpl.this.apiServiceProvider,
                    AppComponentImpl.this.memberInfoServiceProvider, AppComponentImpl.this.mainHistoryRepositoryProvider,
                    AppComponentImpl.this.analyticsProvider, AppComponentImpl.this.bleServiceProvider,
                    AppComponentImpl.this.bleDeviceInfoDaoProvider, AppComponentImpl.this.bleMeasurementDaoProvider);
            interestedSpotViewModelProvider = InterestedSpotViewModel_Factory.create(
                    AppComponentImpl.this.interestedSpotDaoProvider, AppComponentImpl.this.analyticsProvider);
            // Reuses bleDeviceManagerProvider from above, so the OTA and BLE device view models
            // receive the same provider object.
            otaViewModelProvider = OtaViewModel_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.bleServiceProvider,
                    AppComponentImpl.this.analyticsProvider, bleDeviceManagerProvider);
            bleScanViewModelProvider = BleScanViewModel_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.bleServiceProvider);
            // The map section starts here. layerStyle, tileCache and tileDownloader depend on
            // nothing else built in this method, while the later tile sources, renderers and
            // managers build on them.
            layerStyleProvider = LayerStyle_Factory.create(ColorHelper_Factory.create());
            tileCacheProvider = TileCache_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.contextProvider);
            tileDownloaderProvider = TileDownloader_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.contextProvider);
            // The heatmap and contour sources each take the cache, the downloader, a fresh
            // TileParser_Factory.create() and userPreferencesProvider. tileCacheProvider and
            // tileDownloaderProvider must therefore be assigned above both lines.
            heatmapTileSourceProvider = HeatmapTileSource_Factory.create((Provider) tileCacheProvider,
                    (Provider) tileDownloaderProvider, (Provider) TileParser_Factory.create(),
                    AppComponentImpl.this.userPreferencesProvider);
            contourTileSourceProvider = ContourTileSource_Factory.create((Provider) tileCacheProvider,
                    (Provider) tileDownloaderProvider, (Provider) TileParser_Factory.create(),
                    AppComponentImpl.this.userPreferencesProvider);
            // Gets its own TileParser_Factory.create() call rather than sharing one with the tile
            // sources.
            tileDecoderProvider = TileDecoder_Factory.create((Provider) TileParser_Factory.create());
            // The AQI and wind renderers depend only on settings. The station and spot renderers
            // take their repository plus AppResources.
            aqiLayerRendererProvider = AqiLayerRenderer_Factory.create(AppComponentImpl.this.settingsProvider2);
            windLayerRendererProvider = WindLayerRenderer_Factory.create(AppComponentImpl.this.settingsProvider2);
            stationLayerRendererProvider = StationLayerRenderer_Factory.create(AppComponentImpl.this.airStationRepoProvider,
                    AppComponentImpl.this.contextProvider);
            spotLayerRendererProvider = SpotLayerRenderer_Factory.create(AppComponentImpl.this.interestedSpotRepoProvider,
                    AppComponentImpl.this.contextProvider);
            // Takes twelve providers, so it must come after every method-local provider it reads:
            // layerStyle, both tile sources, tileDecoder and the four layer renderers. If any of
            // these is moved below this line, the manager receives null for it.
            layerRendererManagerProvider = LayerRendererManager_Factory.create(AppComponentImpl.this.appContext2,
                    (Provider) layerStyleProvider, AppComponentImpl.this.eventBusProvider,
                    (Provider) heatmapTileSourceProvider, (Provider) contourTileSourceProvider,
                    (Provider) tileDecoderProvider, AppComponentImpl.this.bannerInfoRepositoryProvider,
                    (Provider) aqiLayerRendererProvider, (Provider) windLayerRendererProvider,
                    (Provider) stationLayerRendererProvider, (Provider) spotLayerRendererProvider,
                    AppComponentImpl.this.contextProvider);
            // The forecast renderer is not handed to the layer manager; it goes separately to the
            // real-time map view model below.
            forecastLayerRendererProvider = ForecastLayerRenderer_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.eventBusProvider, AppComponentImpl.this.airStationRepoProvider,
                    ColorHelper_Factory.create(), AppComponentImpl.this.settingsProvider2,
                    AppComponentImpl.this.contextProvider);
            // Reuses the heatmap and contour source providers that the layer manager also holds.
            tileOverlayManagerProvider = TileOverlayManager_Factory.create(AppComponentImpl.this.appContext2,
                    AppComponentImpl.this.eventBusProvider, (Provider) heatmapTileSourceProvider,
                    (Provider) contourTileSourceProvider, AppComponentImpl.this.contextProvider,
                    AppComponentImpl.this.airMapRepositoryProvider);
            // Shared by the real-time map view model and the map search helper, so it must be
            // assigned before both.
            mapCameraHelperProvider = MapCameraHelper_Factory.create(AppComponentImpl.this.contextProvider);
            // Takes ten providers. Four are built in this method (the layer manager, forecast
            // renderer, tile overlay manager and camera helper), so this line must stay after all
            // of them.
            realTimeMapViewModelProvider = RealTimeMapViewModel_Factory.create(AppComponentImpl.this.settingsProvider2,
                    AppComponentImpl.this.pickedLocationRepositoryProvider, (Provider) layerRendererManagerProvider,
                    AppComponentImpl.this.eventBusProvider, (Provider) forecastLayerRendererProvider,
                    (Provider) tileOverlayManagerProvider, AppComponentImpl.this.airMapRepositoryProvider,
                    AppComponentImpl.this.geocodeRepositoryProvider, AppComponentImpl.this.contextProvider,
                    (Provider) mapCameraHelperProvider);
            // Shares settings, the air-map and geocode repositories, AppResources and the camera
            // helper with the real-time map view model. It also takes the Geocoder, the
            // last-upload repository and the air-station repository.
            mapSearchHelperProvider = MapSearchHelper_Factory.create(AppComponentImpl.this.settingsProvider2,
                    AppComponentImpl.this.geocoderProvider, AppComponentImpl.this.lastUploadRepositoryProvider,
                    AppComponentImpl.this.airStationRepoProvider, AppComponentImpl.this.airMapRepositoryProvider,
                    AppComponentImpl.this.geocodeRepositoryProvider, AppComponentImpl.this.contextProvider,
                    (Provider) mapCameraHelperProvider);
            // Takes the same API, nearby-station DAO, compare DAO, IO dispatcher, AQI formatter,
            // upload service and config inputs as the station view model. It omits the Context,
            // history DAO, map-local storage, settings and last-upload repository.
            stationListHelperProvider = StationListHelper_Factory.create(AppComponentImpl.this.apiServiceProvider,
                    AppComponentImpl.this.nearByStationDaoProvider, AppComponentImpl.this.compareDaoProvider,
                    IoDispatcherFactory.create(), (Provider) aqiFormatterProvider,
                    AppComponentImpl.this.uploadDataServiceProvider, ConfigFactory.create());
        }

        /** BarChartFragment **/
        private final class BarChartFragmentInjector implements BarChartFragmentComponent {
            /**
             * The constructor stores nothing, so each inject call acts only on the fragment passed
             * to it.
             */
            private BarChartFragmentInjector(BarChartFragment instance) {
                super();
            }

            /**
             * Sets members in a fixed order. First it passes the fragment and createInjector() to
             * h.a.j.e_2.a, then it sets the result of createViewModelFactory(), then the current
             * contextProvider value through injectSettings. It returns the same instance.
             */
            private BarChartFragment injectBarChartFragment(BarChartFragment instance) {
                h.a.j.e_2.a(instance, createInjector());
                BarChartFragmentMembersInjector.injectViewModelFactory(
                        instance, createViewModelFactory());
                BarChartFragmentMembersInjector.injectSettings(instance,
                        contextProvider.get());
                return instance;
            }

            /**
             * Ignores the returned instance because the members are set on the fragment in place.
             */
            @Override
            public void inject(BarChartFragment fragment) {
                injectBarChartFragment(fragment);
            }
        }

        /** BarChartFragment **/
        private final class BarChartFragmentInjectorFactory implements
                BarChartFragmentComponent.Builder {
            /**
             * Preconditions.checkNotNull throws NullPointerException for a null fragment, so no
             * injector is created in that case.
             */
            @Override
            public BarChartFragmentComponent create(BarChartFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new BarChartFragmentInjector(fragment);
            }
        }

        /** DashboardFragment **/
        private final class StationFragmentInjector implements StationFragmentComponent {
            /**
             * Injects DashboardFragment; both this injector and its builder's create take that
             * type.
             */
            private StationFragmentInjector(DashboardFragment instance) {
                super();
            }

            /**
             * After the shared first two steps, it passes the SettingsManager from
             * settingsProvider2 to injectDataSource and the result of getProfileRepository() to
             * injectMetricsSource. Both values are fetched at injection time.
             */
            private DashboardFragment injectStationFragment(DashboardFragment instance) {
                h.a.j.e_2.a(instance, createInjector());
                DashboardFragmentInjector.injectViewModelFactory(instance,
                        createViewModelFactory());
                DashboardFragmentInjector.injectDataSource(instance, settingsProvider2.get());
                DashboardFragmentInjector.injectMetricsSource(instance, getProfileRepository());
                return instance;
            }

            @Override
            public void inject(DashboardFragment fragment) {
                injectStationFragment(fragment);
            }
        }

        /** DashboardFragment **/
        private final class StationFragmentInjectorFactory implements
                StationFragmentComponent.Builder {
            @Override
            public StationFragmentComponent create(DashboardFragment fragment) {
                // Same null check as the other builders: a null fragment throws before any
                // injector exists.
                Preconditions.checkNotNull(fragment);
                return new StationFragmentInjector(fragment);
            }
        }

        /** RealTimeMapFragment **/
        private final class RealTimeMapFragmentInjector implements RealTimeMapFragmentComponent {
            private RealTimeMapFragmentInjector(RealTimeMapFragment instance) {
                super();

            }

            /**
             * After the createInjector step, six setters run: the view-model factory, the
             * SettingsManager via setMapPresenter, the eventBusProvider value via setMapRenderer,
             * createChartHelper() via setMapSettings, the contextProvider value via
             * setMapController, and getProfileRepository() via setMapViewModel. Every get() runs
             * during this call, so these providers must be ready by then.
             */
            private RealTimeMapFragment injectRealTimeMapFragment(RealTimeMapFragment instance) {
                h.a.j.e_2.a(instance, createInjector());
                RealTimeMapFragmentSetters.setViewModelFactory(instance, createViewModelFactory());
                RealTimeMapFragmentSetters.setMapPresenter(instance, settingsProvider2.get());
                RealTimeMapFragmentSetters.setMapRenderer(instance, eventBusProvider.get());
                RealTimeMapFragmentSetters.setMapSettings(instance, createChartHelper());
                RealTimeMapFragmentSetters.setMapController(instance, contextProvider.get());
                RealTimeMapFragmentSetters
                        .setMapViewModel(instance, getProfileRepository());
                return instance;
            }

            @Override
            public void inject(RealTimeMapFragment fragment) {
                injectRealTimeMapFragment(fragment);
            }
        }

        /** RealTimeMapFragment **/
        private final class RealTimeMapFragmentInjectorFactory implements
                RealTimeMapFragmentComponent.Builder {
            @Override
            public RealTimeMapFragmentComponent create(RealTimeMapFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new RealTimeMapFragmentInjector(fragment);
            }
        }

        /** BleOtaUpdateFragment **/
        private final class RouteFragmentInjector implements RouteFragmentComponent {
            /**
             * Injects BleOtaUpdateFragment and, like the other injectors, keeps no reference to
             * it.
             */
            private RouteFragmentInjector(BleOtaUpdateFragment instance) {
                super();
            }

            /**
             * Runs only the createInjector step and sets a view-model factory through
             * FactorySetters.setFactory; no provider values are read.
             */
            private BleOtaUpdateFragment injectRouteFragment(BleOtaUpdateFragment instance) {
                h.a.j.e_2.a(instance, createInjector());
                FactorySetters.setFactory(instance, createViewModelFactory());
                return instance;
            }

            @Override
            public void inject(BleOtaUpdateFragment fragment) {
                injectRouteFragment(fragment);
            }
        }

        /** BleOtaUpdateFragment **/
        private final class RouteFragmentInjectorFactory implements
                RouteFragmentComponent.Builder {
            @Override
            public RouteFragmentComponent create(BleOtaUpdateFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new RouteFragmentInjector(fragment);
            }
        }

        /** BleOTADownloadFragment **/
        private final class ForecastFragmentInjectorFactory implements
                ForecastFragmentComponent.Builder {
            /**
             * Builds injectors for BleOTADownloadFragment. It is declared before
             * ForecastFragmentInjector, which is allowed because member order does not matter for
             * Java inner classes.
             */
            @Override
            public ForecastFragmentComponent create(BleOTADownloadFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ForecastFragmentInjector(fragment);
            }
        }

        /** BleOTADownloadFragment **/
        private final class ForecastFragmentInjector implements ForecastFragmentComponent {
            private ForecastFragmentInjector(BleOTADownloadFragment instance) {
                super();
            }

            /**
             * Same two steps as the BleOtaUpdateFragment injector, but it uses
             * ViewModelFactorySetter.injectViewModelFactory as the setter.
             */
            private BleOTADownloadFragment injectForecastFragment(BleOTADownloadFragment instance) {
                h.a.j.e_2.a(instance, createInjector());
                ViewModelFactorySetter.injectViewModelFactory(instance, createViewModelFactory());
                return instance;
            }

            @Override
            public void inject(BleOTADownloadFragment fragment) {
                injectForecastFragment(fragment);
            }
        }

        /** BleSettingsFragment **/
        private final class TrendFragmentInjectorFactory implements
                TrendFragmentComponent.Builder {
            /**
             * Builds injectors for BleSettingsFragment after the usual null check.
             */
            @Override
            public TrendFragmentComponent create(BleSettingsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new TrendFragmentInjector(fragment);
            }
        }

        /** BleSettingsFragment **/
        private final class TrendFragmentInjector implements TrendFragmentComponent {
            private TrendFragmentInjector(BleSettingsFragment instance) {
                super();
            }

            /**
             * After the createInjector step it sets the view-model factory via setFactoryOwner,
             * the BleConnectionManager from bleConnectionManagerProvider via setController, and
             * the SettingsManager via setRenderer. Both get() calls run at injection time, so both
             * outer providers must already be assigned.
             */
            private BleSettingsFragment injectTrendFragment(BleSettingsFragment instance) {
                h.a.j.e_2.a(instance, createInjector());
                LifecycleSetters.setFactoryOwner(instance, createViewModelFactory());
                LifecycleSetters.setController(instance, bleConnectionManagerProvider.get());
                LifecycleSetters.setRenderer(instance, settingsProvider2.get());
                return instance;
            }

            /**
             * Ignores the returned instance because the members are set on the fragment in place.
             */
            @Override
            public void inject(BleSettingsFragment fragment) {
                injectTrendFragment(fragment);
            }
        }
    }
}
