/*
 * Wires the app's dependency graph with Dagger. The outer component holds providers for the API
 * service, the database and its DAOs, the level checkers, the repositories and the builders of
 * per-activity, receiver and service subcomponents. The spot picker subcomponent's initialize
 * turns many of those outer providers into a chain of local factory providers, each built from
 * ones already assigned. Fragment injectors nested inside it copy members into a fragment when
 * inject is called, pulling values from both levels at that moment. The outer providers must be
 * assigned before initialize runs, and initialize must run before any fragment injection.
 */
package com.ixvinix.myair.di;

import android.content.Context;
import android.location.Geocoder;
import com.ixvinix.myair.activity.SpotPickerActivity;
import com.ixvinix.myair.activity.SpotPickerActivity_MembersInjector;
import com.ixvinix.myair.network.ApiCallAdapterFactory;
import com.ixvinix.myair.network.ApiLoggingInterceptor;
import com.ixvinix.myair.network.GsonResponseConverterFactory;
import com.ixvinix.myair.chart.ChartDataBuilder_Factory;
import com.ixvinix.myair.chart.ChartHelper_Factory;
import com.ixvinix.myair.chart.CompareChartMapper_Factory;
import com.ixvinix.myair.chart.ExcessMapMapper_Factory;
import com.ixvinix.myair.chart.MapChartHelper_Factory;
import com.ixvinix.myair.chart.RunChartMapper_Factory;
import com.ixvinix.myair.common.di.DeviceHelperModule_ProvideDeviceHelperFactory;
import com.ixvinix.myair.common.di.RepositoryModule_ProvideRepositoryFactory;
import com.ixvinix.myair.location.AqiFormatter;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.data.Session;
import com.ixvinix.myair.data.airquality.CheckerFactory;
import com.ixvinix.myair.data.airquality.LevelChecker;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.AlarmDao;
import com.ixvinix.myair.db.dao.AverageValueDao;
import com.ixvinix.myair.db.dao.BleDeviceInfoDao;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.CompareDao;
import com.ixvinix.myair.db.dao.DetectedDeviceDao;
import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.db.dao.LastUploadDateDao;
import com.ixvinix.myair.db.dao.ModelDetailDao;
import com.ixvinix.myair.db.dao.RunChartDao;
import com.ixvinix.myair.db.dao.SpecificLocationDao;
import com.ixvinix.myair.di.provider.BarChartFragmentInjector;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.provider.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.BleDeviceManager_Factory;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.CameraActivityComponent;
import com.ixvinix.myair.di.provider.ConfigFactory;
import com.ixvinix.myair.di.provider.DeveloperActivityComponent;
import com.ixvinix.myair.di.DeviceFragmentInjector;
import com.ixvinix.myair.di.provider.DeviceStoreImpl_Factory;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.provider.InformationFragmentInjector;
import com.ixvinix.myair.di.provider.InterestedSpotActivityComponent;
import com.ixvinix.myair.di.provider.IoDispatcherFactory;
import com.ixvinix.myair.di.provider.ListFragmentInjector;
import com.ixvinix.myair.di.provider.LocationFragmentInjector;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MainActivityComponent;
import com.ixvinix.myair.di.provider.MainFragmentInjector;
import com.ixvinix.myair.di.provider.MapActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.MyProfileFragmentInjector;
import com.ixvinix.myair.di.provider.NotificationActionReceiverComponent;
import com.ixvinix.myair.di.provider.NotificationSettingsFragmentInjector;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.provider.RealTimeMapFragmentInjector;
import com.ixvinix.myair.di.provider.ServiceFactory_Factory;
import com.ixvinix.myair.di.provider.SessionFactory;
import com.ixvinix.myair.di.provider.SettingsActivityComponent;
import com.ixvinix.myair.di.SettingsFragmentInjector;
import com.ixvinix.myair.di.provider.SettingsStoreImpl_Factory;
import com.ixvinix.myair.di.provider.SpotFragmentInjector;
import com.ixvinix.myair.di.provider.SpotListFragmentInjector;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.di.SpotPickerMapFragmentInjector;
import com.ixvinix.myair.di.provider.StartMeasureAirServiceInjector;
import com.ixvinix.myair.di.provider.StartPageActivityComponent;
import com.ixvinix.myair.di.provider.SyncMeasureDataServiceInjector;
import com.ixvinix.myair.di.provider.WebViewActivityComponent;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.BarChartFragment_MembersInjector;
import com.ixvinix.myair.fragment.InformationFragment;
import com.ixvinix.myair.fragment.InformationFragment_MembersInjector;
import com.ixvinix.myair.fragment.LocationPresenter_Factory;
import com.ixvinix.myair.fragment.MainHistoryPresenter_Factory;
import com.ixvinix.myair.fragment.NotificationSettingsFragment;
import com.ixvinix.myair.fragment.NotificationSettingsFragment_MembersInjector;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragment_MembersInjector;
import com.ixvinix.myair.fragment.SpotFragment;
import com.ixvinix.myair.fragment.SpotFragment_MembersInjector;
import com.ixvinix.myair.fragment.SpotListFragment;
import com.ixvinix.myair.fragment.SpotListFragment_MembersInjector;
import com.ixvinix.myair.map.layer.route.GeoMapPresenter_Factory;
import com.ixvinix.myair.map.layer.route.RouteLayerRenderer_Factory;
import com.ixvinix.myair.map.layer.route.RouteSettingsStore_Factory;
import com.ixvinix.myair.map.layer.route.SegmentMarkerManager_Factory;
import com.ixvinix.myair.map.layer.route.TransportColorManager_Factory;
import com.ixvinix.myair.map.layer.route.UserInputSettingsStore_Factory;
import com.ixvinix.myair.map.layer.stroke.StrokeStrategyImpl_Factory;
import com.ixvinix.myair.map.marker.MarkerBitmapRenderer_Factory;
import com.ixvinix.myair.map.marker.MarkerIconPainterManager_Factory;
import com.ixvinix.myair.map.marker.MarkerLabelPainter_Factory;
import com.ixvinix.myair.map.marker.MarkerPainterManager_Factory;
import com.ixvinix.myair.map.marker.MarkerTextPaint_Factory;
import com.ixvinix.myair.map.marker.SecondStorePainterManager_Factory;
import com.ixvinix.myair.map.marker.SpotPainterManager_Factory;
import com.ixvinix.myair.repository.AirMapRepository;
import com.ixvinix.myair.repository.AirStationRepository;
import com.ixvinix.myair.repository.LastUploadRepository;
import com.ixvinix.myair.repository.MapDataRepository;
import com.ixvinix.myair.repository.MemberRepository;
import com.ixvinix.myair.repository.NearbyStationRepository;
import com.ixvinix.myair.repository.PickedLocationRepository;
import com.ixvinix.myair.repository.SettingsRepository;
import com.ixvinix.myair.repository.StationRepository;
import com.ixvinix.myair.repository.WeatherRepository;
import com.ixvinix.myair.service.AllergyService;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.MemberInfoService;
import com.ixvinix.myair.service.MyAirSuspendApiService;
import com.ixvinix.myair.service.PickedLocationService;
import com.ixvinix.myair.viewmodel.AirMapViewModel_Factory;
import com.ixvinix.myair.viewmodel.ApiRepo_Factory;
import com.ixvinix.myair.viewmodel.CompareChart_Factory;
import com.ixvinix.myair.viewmodel.Config_Factory;
import com.ixvinix.myair.viewmodel.ContextService_Factory;
import com.ixvinix.myair.viewmodel.DetectedDeviceStorage_Factory;
import com.ixvinix.myair.viewmodel.DeviceStatus_Factory;
import com.ixvinix.myair.viewmodel.Device_Factory;
import com.ixvinix.myair.viewmodel.ExcessMap_Factory;
import com.ixvinix.myair.viewmodel.HistoryChart_Factory;
import com.ixvinix.myair.viewmodel.LocationPermissionDetector_Factory;
import com.ixvinix.myair.viewmodel.Profile_Factory;
import com.ixvinix.myair.viewmodel.Query_Factory;
import com.ixvinix.myair.viewmodel.Record_Factory;
import com.ixvinix.myair.viewmodel.RunChart_Factory;
import com.ixvinix.myair.viewmodel.SyncService_Factory;
import com.ixvinix.myair.viewmodel.Worker_Factory;
import com.ixvinix.myair.worker.LocationUpdateWorkerCreator;
import com.ixvinix.myair.worker.OutdoorAirQualityWorkerCreator;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// Application-wide dependency graph; also builds the per-activity subcomponents.
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Passed to most spot picker factories that reach the API: ApiRepo, SyncService, HistoryChart,
   * CompareChart, RunChart, Device, Profile, LocationPermissionDetector and MainHistoryPresenter.
   * Initialize only hands the provider on and never calls get() on it itself.
   */
  private Provider<MyAirSuspendApiService> apiServiceProvider;

  private Provider<MyAirDataBase> databaseProvider;

  private Provider<HistoryDao> historyDaoProvider;

  /**
   * Eight fields in this class share the LevelChecker type, so the type alone does not tell them
   * apart; code reaches a given checker only through its field.
   */
  private Provider<LevelChecker> whoLevelCheckerProvider;

  private Provider<LevelChecker> epaLevelCheckerProvider;

  private Provider<LevelChecker> aqiLevelCheckerProvider;

  private Provider<LevelChecker> caqiLevelCheckerProvider;

  /**
   * Handed unchanged to both the marker painter manager and the marker icon painter manager
   * factories, so both draw their formatter from this one provider.
   */
  private Provider<AqiFormatter> aqiFormatterProvider;

  private Provider<LevelChecker> windSpeedLevelCheckerProvider;

  /**
   * Within the spot picker graph, only the transport color manager factory takes this provider.
   */
  private Provider<NearbyStationRepository> nearbyStationRepositoryProvider;

  private Provider<LevelChecker> pm25LevelCheckerProvider;

  /**
   * Read by the spot picker graph only for the air map view model and the location presenter.
   */
  private Provider<AirStationRepository> airStationRepositoryProvider;

  private Provider<LevelChecker> co2LevelCheckerProvider;

  /**
   * The location presenter is the only spot picker factory that receives this provider.
   */
  private Provider<Geocoder> geocoderProvider;

  private Provider<LevelChecker> tvocLevelCheckerProvider;

  private Provider<CheckerFactory> checkerFactoryProvider;

  /**
   * The most widely shared outer provider: passed to more than a dozen spot picker factories. It
   * is also read with get() directly when bar chart and real time map fragments are injected.
   */
  private Provider<PollutantRepository> pollutantRepositoryProvider;

  /**
   * Used in the spot picker graph by the sync service and profile factories.
   */
  private Provider<MemberInfoService> memberInfoServiceProvider;

  private Provider<OutdoorAirQualityWorkerCreator> outdoorAirQualityWorkerCreatorProvider;

  /**
   * Feeds the ApiRepo, Record and HistoryChart factories in the spot picker graph.
   */
  private Provider<LastUploadDateDao> lastUploadDateDaoProvider;

  /**
   * The spot picker graph does not read this field. It builds its own session provider from the
   * context and gson providers, so changes here do not reach the spot picker charts.
   */
  private Provider<Session> appSessionProvider;

  /**
   * Taken by the device status, query, segment marker manager, geo map presenter and location
   * presenter factories.
   */
  private Provider<AirMapRepository> airMapRepositoryProvider;

  /**
   * Used by the HistoryChart and MainHistoryPresenter factories, which also share the specific
   * location DAO provider below.
   */
  private Provider<AlarmDao> alarmDaoProvider;

  private Provider<MemberRepository> memberRepositoryProvider;

  private Provider<SpecificLocationDao> specificLocationDaoProvider;

  /**
   * Passed to the sync service factory and also read with get() when a notification settings
   * fragment is injected.
   */
  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<LocationUpdateWorkerCreator> locationUpdateWorkerCreatorProvider;

  private Provider<CompareDao> compareDaoProvider;

  /**
   * Feeds SyncService, Worker, HistoryChart and LocationPresenter in the spot picker graph.
   */
  private Provider<LastUploadRepository> lastUploadRepositoryProvider;

  private Provider<AllergyService> allergyServiceProvider;

  /**
   * Held as a Provider, as the spot picker's fragment injector builders are. Those inner builder
   * providers create a new builder on each get().
   */
  private Provider<StartPageActivityComponent.Builder> startPageActivityComponentBuilderProvider;

  private Provider<PickedLocationRepository> pickedLocationRepositoryProvider;

  private Provider<MainActivityComponent.Builder> mainActivityComponentBuilderProvider;

  private Provider<WebViewActivityComponent.Builder> webViewActivityComponentBuilderProvider;

  private Provider<MapActivityComponent.Builder> mapActivityComponentBuilderProvider;

  /**
   * Read by the query factory and the route layer renderer factory.
   */
  private Provider<WeatherRepository> weatherRepositoryProvider;

  private Provider<CameraActivityComponent.Builder> cameraActivityComponentBuilderProvider;

  /**
   * Only the config factory in the spot picker graph takes this provider.
   */
  private Provider<PickedLocationService> pickedLocationServiceProvider;

  private Provider<PhotoActivityComponent.Builder> photoActivityComponentBuilderProvider;

  private Provider<DeveloperActivityComponent.Builder> developerActivityComponentBuilderProvider;

  private Provider<LocationPickerActivityComponent.Builder> locationPickerActivityComponentBuilderProvider;

  private Provider<InterestedSpotActivityComponent.Builder> interestedSpotActivityComponentBuilderProvider;

  private Provider<SettingsActivityComponent.Builder> settingsActivityComponentBuilderProvider;

  private Provider<MyProfileActivityComponent.Builder> myProfileActivityComponentBuilderProvider;

  private Provider<BleDeviceActivityComponent.Builder> bleDeviceActivityComponentBuilderProvider;

  private Provider<SpotPickerActivityComponent.Builder> spotPickerActivityComponentBuilderProvider;

  /**
   * Shared by eight spot picker factories, among them BleDeviceManager, SyncService, DeviceStatus,
   * Worker, Device, Profile, LocationPermissionDetector and ContextService.
   */
  private Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider;

  private Provider<BleConnectionReceiverComponent.Builder> bleConnectionReceiverComponentBuilderProvider;

  /**
   * Passed to the sync service, config, device and profile factories.
   */
  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<NotificationActionReceiverComponent.Builder> notificationActionReceiverComponentBuilderProvider;

  /**
   * Used by ExcessMap and RunChart, the two factories that also take an ExcessMapMapper.
   */
  private Provider<AverageValueDao> averageValueDaoProvider;

  private Provider<StartMeasureAirServiceInjector.Builder> startMeasureAirServiceInjectorBuilderProvider;

  private Provider<SyncMeasureDataServiceInjector.Builder> syncMeasureDataServiceInjectorBuilderProvider;

  /**
   * Feeds Record, MarkerBitmapRenderer, AirMapViewModel and LocationPresenter.
   */
  private Provider<StationRepository> stationRepositoryProvider;

  private Provider<FcmServiceComponent.Builder> fcmServiceComponentBuilderProvider;

  /**
   * Shared by CompareChart and Profile, which both also take the BLE device info DAO provider.
   */
  private Provider<BleMeasurementDao> bleMeasurementDaoProvider;

  private Provider<BluetoothLeServiceComponent.Builder> bluetoothLeServiceComponentBuilderProvider;

  private Provider<BleDeviceInfoDao> bleDeviceInfoDaoProvider;

  /**
   * Passed to many spot picker factories and read with get() when spot, real time map and
   * notification settings fragments are injected.
   */
  private Provider<LocationService> locationServiceProvider;

  private Provider<ModelDetailDao> modelDetailDaoProvider;

  /**
   * Read by most factories in the spot picker graph; several take nothing else, such as the device
   * store, settings store, compare chart mapper and chart data builder.
   */
  private Provider<Context> contextProvider;

  private Provider<RunChartDao> runChartDaoProvider;

  private Provider<ApiLoggingInterceptor> apiLoggingInterceptorProvider;

  /**
   * Its element type is given only as f.d.b.i.a. In the spot picker graph it feeds the profile,
   * detected device storage and location permission detector factories.
   */
  private Provider<f.d.b.i.a> bluetoothHelperProvider;

  private Provider<ApiCallAdapterFactory> apiCallAdapterFactoryProvider;

  private Provider<DetectedDeviceDao> detectedDeviceDaoProvider;

  /**
   * Its element type is given only as f.b.f.e_2. It feeds the sync service, session, route layer
   * renderer, geo map presenter, marker bitmap renderer and air map view model factories, and is
   * read with get() when a real time map fragment is injected.
   */
  private Provider<f.b.f.e_2> gsonProvider;

  private Provider<MapDataRepository> mapDataRepositoryProvider;

  private Provider<GsonResponseConverterFactory> responseConverterFactoryProvider;

  /**
   * Subcomponent for SpotPickerActivity. As a non-static inner class it reads every outer provider
   * through AppComponentImpl.this, and its own nested injector classes reach both levels the same
   * way.
   */
  private final class SpotPickerComponentImpl implements SpotPickerActivityComponent {

    /**
     * Assigns all of the subcomponent's providers in one pass: the fragment injector builder
     * providers first, then the factory providers in dependency order. The raw (Provider) casts in
     * this method compile with unchecked warnings, which this annotation suppresses. It also means
     * the compiler does not check those arguments' element types, so a wrongly typed provider
     * would not be caught at compile time.
     */
    @SuppressWarnings("unchecked")
    private void initialize(SpotPickerActivity activity) {
      // Each builder provider is an anonymous Provider whose get() returns a brand-new builder, so
      // no builder is shared between fragments. Being inner classes, the builders capture this
      // subcomponent and, through it, the outer component.
      this.mainFragmentInjectorBuilderProvider = new Provider<MainFragmentInjector.Builder>() {
        @Override
        public MainFragmentInjector.Builder get() {
          return new MainFragmentInjectorBuilder();
        }
      };
      this.locationFragmentInjectorBuilderProvider = new Provider<LocationFragmentInjector.Builder>() {
        @Override
        public LocationFragmentInjector.Builder get() {
          return new LocationFragmentInjectorBuilder();
        }
      };
      this.listFragmentInjectorBuilderProvider = new Provider<ListFragmentInjector.Builder>() {
        @Override
        public ListFragmentInjector.Builder get() {
          return new ListFragmentInjectorBuilder();
        }
      };
      this.deviceFragmentInjectorBuilderProvider = new Provider<DeviceFragmentInjector.Builder>() {
        @Override
        public DeviceFragmentInjector.Builder get() {
          return new DeviceFragmentInjectorBuilder();
        }
      };
      this.settingsFragmentInjectorBuilderProvider = new Provider<SettingsFragmentInjector.Builder>() {
        @Override
        public SettingsFragmentInjector.Builder get() {
          return new SettingsFragmentInjectorBuilder();
        }
      };
      this.myProfileFragmentInjectorBuilderProvider = new Provider<MyProfileFragmentInjector.Builder>() {
        @Override
        public MyProfileFragmentInjector.Builder get() {
          return new MyProfileFragmentInjectorBuilder();
        }
      };
      this.spotPickerMapFragmentInjectorBuilderProvider = new Provider<SpotPickerMapFragmentInjector.Builder>() {
        @Override
        public SpotPickerMapFragmentInjector.Builder get() {
          return new SpotPickerMapFragmentInjectorBuilder();
        }
      };
      this.notificationSettingsFragmentInjectorBuilderProvider = new Provider<NotificationSettingsFragmentInjector.Builder>() {
        @Override
        public NotificationSettingsFragmentInjector.Builder get() {
          return new NotificationSettingsFragmentInjectorBuilder();
        }
      };
      this.spotListFragmentInjectorBuilderProvider = new Provider<SpotListFragmentInjector.Builder>() {
        @Override
        public SpotListFragmentInjector.Builder get() {
          return new SpotListFragmentInjectorBuilder();
        }
      };
      this.informationFragmentInjectorBuilderProvider = new Provider<InformationFragmentInjector.Builder>() {
        @Override
        public InformationFragmentInjector.Builder get() {
          return new InformationFragmentInjectorBuilder();
        }
      };
      this.realTimeMapFragmentInjectorBuilderProvider = new Provider<RealTimeMapFragmentInjector.Builder>() {
        @Override
        public RealTimeMapFragmentInjector.Builder get() {
          return new RealTimeMapFragmentInjectorBuilder();
        }
      };
      this.spotFragmentInjectorBuilderProvider = new Provider<SpotFragmentInjector.Builder>() {
        @Override
        public SpotFragmentInjector.Builder get() {
          return new SpotFragmentInjectorBuilder();
        }
      };
      this.barChartFragmentInjectorBuilderProvider = new Provider<BarChartFragmentInjector.Builder>() {
        @Override
        public BarChartFragmentInjector.Builder get() {
          return new BarChartFragmentInjectorBuilder();
        }
      };
      // Each create call receives the current value of its arguments. A local provider used before
      // its own assignment would therefore be passed as null, which is why the statements below
      // keep dependencies above their users. Outer fields are read the same way, so the outer
      // graph must be assigned first.
      this.apiRepoProvider = ApiRepo_Factory.create(AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.lastUploadDateDaoProvider, AppComponentImpl.this.locationServiceProvider);
      // Must stay above the sync service assignment, which takes this provider together with the
      // device store and settings store providers.
      this.bleDeviceManagerProvider = BleDeviceManager_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.bleDeviceInfoServiceProvider);
      this.deviceStoreImplProvider = DeviceStoreImpl_Factory.create(AppComponentImpl.this.contextProvider);
      // The same settings store provider object goes to both the sync service and the location
      // permission detector factories.
      this.settingsStoreImplProvider = SettingsStoreImpl_Factory.create(AppComponentImpl.this.contextProvider);
      // Eleven inputs: eight outer providers (context, BLE device info, API, member info, settings
      // repository, last upload, notification helper, gson) plus the three local providers
      // assigned just above.
      this.syncServiceProvider = SyncService_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.bleDeviceInfoServiceProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.memberInfoServiceProvider, AppComponentImpl.this.settingsRepositoryProvider, AppComponentImpl.this.lastUploadRepositoryProvider,
          AppComponentImpl.this.notificationHelperProvider, bleDeviceManagerProvider, deviceStoreImplProvider, settingsStoreImplProvider, AppComponentImpl.this.gsonProvider);
      // Built from the context alone and consumed only by the device status factory on the next
      // line.
      this.deviceHelperProvider = DeviceHelperModule_ProvideDeviceHelperFactory.create(AppComponentImpl.this.contextProvider);
      this.deviceStatusProvider = DeviceStatus_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.airMapRepositoryProvider, AppComponentImpl.this.bleDeviceInfoServiceProvider, AppComponentImpl.this.locationServiceProvider, deviceHelperProvider, AppComponentImpl.this.pollutantRepositoryProvider);
      // This local session provider is passed to ExcessMap, HistoryChart, CompareChart and
      // RunChart, so all four receive the same provider object.
      this.sessionProvider = SessionFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.gsonProvider);
      // No-argument factories such as ExcessMapMapper, RepositoryModule and IoDispatcher are
      // created inline at each use rather than stored. Whether repeated create() calls yield one
      // object depends on those factories.
      this.excessMapProvider = ExcessMap_Factory.create(AppComponentImpl.this.contextProvider, sessionProvider, (Provider) ExcessMapMapper_Factory.create(), AppComponentImpl.this.locationServiceProvider,
          RepositoryModule_ProvideRepositoryFactory.create(), AppComponentImpl.this.averageValueDaoProvider, IoDispatcherFactory.create());
      // Config and Query each call ConfigFactory.create() on their own instead of sharing one
      // stored result.
      this.configProvider = Config_Factory.create(AppComponentImpl.this.locationServiceProvider, AppComponentImpl.this.settingsRepositoryProvider, ConfigFactory.create(), AppComponentImpl.this.pickedLocationServiceProvider);
      this.queryProvider = Query_Factory.create(AppComponentImpl.this.pickedLocationRepositoryProvider, AppComponentImpl.this.airMapRepositoryProvider, AppComponentImpl.this.weatherRepositoryProvider, AppComponentImpl.this.locationServiceProvider, ConfigFactory.create());
      this.recordProvider = Record_Factory.create(AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.lastUploadDateDaoProvider);
      this.workerProvider = Worker_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.bleDeviceInfoServiceProvider, AppComponentImpl.this.lastUploadRepositoryProvider, AppComponentImpl.this.locationServiceProvider, AppComponentImpl.this.pollutantRepositoryProvider);
      // Assigned before HistoryChart and MainHistoryPresenter, both of which take it through a raw
      // cast.
      this.chartHelperProvider = ChartHelper_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.pollutantRepositoryProvider);
      this.historyChartProvider = HistoryChart_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.lastUploadDateDaoProvider, AppComponentImpl.this.alarmDaoProvider, AppComponentImpl.this.specificLocationDaoProvider, sessionProvider, (Provider) chartHelperProvider,
          ServiceFactory_Factory.create(), AppComponentImpl.this.locationServiceProvider, AppComponentImpl.this.lastUploadRepositoryProvider, AppComponentImpl.this.allergyServiceProvider, IoDispatcherFactory.create());
      // Used only by the compare chart factory a few statements below.
      this.compareChartMapperProvider = CompareChartMapper_Factory.create(AppComponentImpl.this.contextProvider);
      this.compareChartProvider = CompareChart_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.bleMeasurementDaoProvider, AppComponentImpl.this.bleDeviceInfoDaoProvider, AppComponentImpl.this.modelDetailDaoProvider, sessionProvider, (Provider) compareChartMapperProvider,
          IoDispatcherFactory.create());
      // Consumed only by the run chart factory that follows.
      this.chartDataBuilderProvider = ChartDataBuilder_Factory.create(AppComponentImpl.this.contextProvider);
      // Takes a RunChartMapper, the chart data builder and an ExcessMapMapper. The last is the
      // same mapper factory type that ExcessMap receives.
      this.runChartProvider = RunChart_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.runChartDaoProvider, AppComponentImpl.this.averageValueDaoProvider, sessionProvider,
          (Provider) RunChartMapper_Factory.create(), (Provider) chartDataBuilderProvider, (Provider) ExcessMapMapper_Factory.create(),
          IoDispatcherFactory.create());
      this.deviceProvider = Device_Factory.create(AppComponentImpl.this.settingsRepositoryProvider, AppComponentImpl.this.bleDeviceInfoServiceProvider, AppComponentImpl.this.apiServiceProvider);
      // Draws seven outer providers, including both BLE DAOs and the provider typed f.d.b.i.a.
      this.profileProvider = Profile_Factory.create(AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.memberInfoServiceProvider, AppComponentImpl.this.settingsRepositoryProvider, AppComponentImpl.this.bluetoothHelperProvider, AppComponentImpl.this.bleDeviceInfoServiceProvider, AppComponentImpl.this.bleMeasurementDaoProvider,
          AppComponentImpl.this.bleDeviceInfoDaoProvider);
      this.detectedDeviceStorageProvider = DetectedDeviceStorage_Factory.create(AppComponentImpl.this.detectedDeviceDaoProvider, AppComponentImpl.this.bluetoothHelperProvider);
      this.locationPermissionDetectorProvider = LocationPermissionDetector_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.bleDeviceInfoServiceProvider, AppComponentImpl.this.bluetoothHelperProvider, settingsStoreImplProvider);
      this.contextServiceProvider = ContextService_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.bleDeviceInfoServiceProvider);
      // Built only from the repository module factory and consumed only by the route layer
      // renderer.
      this.strokeStrategyProvider = StrokeStrategyImpl_Factory.create(RepositoryModule_ProvideRepositoryFactory.create());
      // Feeds both the marker painter manager and the marker icon painter manager.
      this.spotPainterManagerProvider = SpotPainterManager_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.pollutantRepositoryProvider);
      // The assignment's value is cast to the concrete factory type and kept in a local. The
      // marker painter manager receives the local and the icon painter manager receives the field,
      // but both name the same object.
      SecondStorePainterManager_Factory secondStorePainterManagerFactory = (SecondStorePainterManager_Factory) (this.secondStorePainterManagerProvider = SecondStorePainterManager_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.pollutantRepositoryProvider));
      // MarkerTextPaint_Factory.create() is called separately for this painter manager, the icon
      // painter manager and the label painter.
      this.markerPainterManagerProvider = MarkerPainterManager_Factory.create((Provider) spotPainterManagerProvider, (Provider) secondStorePainterManagerFactory, (Provider) MarkerTextPaint_Factory.create(),
          AppComponentImpl.this.aqiFormatterProvider);
      this.markerIconPainterManagerProvider = MarkerIconPainterManager_Factory.create((Provider) spotPainterManagerProvider, (Provider) secondStorePainterManagerProvider, (Provider) MarkerTextPaint_Factory.create(),
          AppComponentImpl.this.aqiFormatterProvider);
      this.markerLabelPainterProvider = MarkerLabelPainter_Factory.create((Provider) MarkerTextPaint_Factory.create());
      // Both the route settings store and the user input settings store are built from the
      // location service provider alone.
      this.routeSettingsStoreProvider = RouteSettingsStore_Factory.create(AppComponentImpl.this.locationServiceProvider);
      this.userInputSettingsStoreProvider = UserInputSettingsStore_Factory.create(AppComponentImpl.this.locationServiceProvider);
      this.segmentMarkerManagerProvider = SegmentMarkerManager_Factory.create(AppComponentImpl.this.airMapRepositoryProvider, AppComponentImpl.this.pollutantRepositoryProvider);
      this.transportColorManagerProvider = TransportColorManager_Factory.create(AppComponentImpl.this.nearbyStationRepositoryProvider, AppComponentImpl.this.pollutantRepositoryProvider);
      // Twelve inputs. Eight are local providers (stroke strategy, both marker managers, label
      // painter, route settings, user input settings, segment marker, transport color), all
      // assigned above, so this statement must stay after them.
      this.routeLayerRendererProvider = RouteLayerRenderer_Factory.create(AppComponentImpl.this.contextProvider, (Provider) strokeStrategyProvider, AppComponentImpl.this.gsonProvider, (Provider) markerPainterManagerProvider, (Provider) markerIconPainterManagerProvider, (Provider) markerLabelPainterProvider,
          AppComponentImpl.this.weatherRepositoryProvider, (Provider) routeSettingsStoreProvider, (Provider) userInputSettingsStoreProvider, (Provider) segmentMarkerManagerProvider, (Provider) transportColorManagerProvider, AppComponentImpl.this.pollutantRepositoryProvider);
      this.geoMapPresenterProvider = GeoMapPresenter_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.gsonProvider, AppComponentImpl.this.airMapRepositoryProvider, RepositoryModule_ProvideRepositoryFactory.create(),
          AppComponentImpl.this.locationServiceProvider, AppComponentImpl.this.pollutantRepositoryProvider);
      // Reuses the two marker painter manager providers that the route layer renderer also holds.
      this.markerBitmapRendererProvider = MarkerBitmapRenderer_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.gsonProvider, (Provider) markerPainterManagerProvider, (Provider) markerIconPainterManagerProvider, AppComponentImpl.this.pollutantRepositoryProvider, AppComponentImpl.this.stationRepositoryProvider);
      // Shared by the air map view model and the location presenter.
      this.mapChartHelperProvider = MapChartHelper_Factory.create(AppComponentImpl.this.pollutantRepositoryProvider);
      // Depends on the route layer renderer, geo map presenter, marker bitmap renderer and map
      // chart helper, so it must stay after all four assignments.
      this.airMapViewModelProvider = AirMapViewModel_Factory.create(AppComponentImpl.this.locationServiceProvider, AppComponentImpl.this.mapDataRepositoryProvider, (Provider) routeLayerRendererProvider, AppComponentImpl.this.gsonProvider, (Provider) geoMapPresenterProvider, (Provider) markerBitmapRendererProvider,
          AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.airStationRepositoryProvider, AppComponentImpl.this.pollutantRepositoryProvider, (Provider) mapChartHelperProvider);
      // The only spot picker factory that takes the geocoder provider.
      this.locationPresenterProvider = LocationPresenter_Factory.create(AppComponentImpl.this.locationServiceProvider, AppComponentImpl.this.geocoderProvider, AppComponentImpl.this.lastUploadRepositoryProvider, AppComponentImpl.this.airMapRepositoryProvider, AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.airStationRepositoryProvider,
          AppComponentImpl.this.pollutantRepositoryProvider, (Provider) mapChartHelperProvider);
      // Shares most of HistoryChart's inputs (API, alarm DAO, specific location DAO,
      // ServiceFactory, chart helper, allergy service, IO dispatcher). It does not take the
      // context, the last upload date DAO, the session, the location service or the last upload
      // repository.
      this.mainHistoryPresenterProvider = MainHistoryPresenter_Factory.create(AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.alarmDaoProvider, AppComponentImpl.this.specificLocationDaoProvider, ServiceFactory_Factory.create(),
          (Provider) chartHelperProvider, AppComponentImpl.this.allergyServiceProvider, IoDispatcherFactory.create());
    }

    /**
     * Keeps no fields, so each inject call works only on the fragment handed to it.
     */
    private final class BarChartFragmentInjectorImpl implements BarChartFragmentInjector {
      private BarChartFragmentInjectorImpl(BarChartFragment fragment) {}

      /**
       * Fills members in a fixed sequence. First comes the Android injector that DaggerFragment
       * uses to inject its own children. Next is a view model factory the subcomponent builds
       * fresh for this call. Last is the pollutant repository fetched from the outer provider now.
       * The same fragment is returned.
       */
      private BarChartFragment injectBarChartFragment(BarChartFragment fragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, SpotPickerComponentImpl.this.androidInjector());
        BarChartFragment_MembersInjector.injectViewModelFactory(fragment, SpotPickerComponentImpl.this.createViewModelFactory());
        BarChartFragment_MembersInjector.injectPollutantRepository(fragment, AppComponentImpl.this.pollutantRepositoryProvider.get());
        return fragment;
      }

      /**
       * Discards the returned fragment, since injection changes the argument in place.
       */
      @Override
      public void inject(BarChartFragment fragment) {
        injectBarChartFragment(fragment);
      }
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException for a null fragment, so no injector
     * is ever created for null. The other builders below follow the same rule.
     */
    private final class BarChartFragmentInjectorBuilder implements BarChartFragmentInjector.Builder {
      @Override
      public BarChartFragmentInjector create(BarChartFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new BarChartFragmentInjectorImpl(fragment);
      }
    }

    private final class SpotFragmentInjectorImpl implements SpotFragmentInjector {
      private SpotFragmentInjectorImpl(SpotFragment fragment) {}

      /**
       * Beyond the two base members, it takes the location service from the outer provider and a
       * measure source from the outer component's createMeasureSource(), which runs once per
       * injection.
       */
      private SpotFragment injectSpotFragment(SpotFragment fragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, SpotPickerComponentImpl.this.androidInjector());
        SpotFragment_MembersInjector.injectViewModelFactory(fragment, SpotPickerComponentImpl.this.createViewModelFactory());
        SpotFragment_MembersInjector.injectLocationService(fragment, AppComponentImpl.this.locationServiceProvider.get());
        SpotFragment_MembersInjector.injectMeasureSource(fragment, AppComponentImpl.this.createMeasureSource());
        return fragment;
      }

      @Override
      public void inject(SpotFragment fragment) {
        injectSpotFragment(fragment);
      }
    }

    private final class SpotFragmentInjectorBuilder implements SpotFragmentInjector.Builder {
      @Override
      public SpotFragmentInjector create(SpotFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SpotFragmentInjectorImpl(fragment);
      }
    }

    private final class RealTimeMapFragmentInjectorImpl implements RealTimeMapFragmentInjector {
      private RealTimeMapFragmentInjectorImpl(RealTimeMapFragment fragment) {}

      /**
       * Sets seven members, drawing on both levels: a spot workflow from this subcomponent's
       * createSpotWorkflow() and a measure source from the outer component's
       * createMeasureSource(). Both are called anew for every fragment injected.
       */
      private RealTimeMapFragment injectRealTimeMapFragment(RealTimeMapFragment fragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, SpotPickerComponentImpl.this.androidInjector());
        RealTimeMapFragment_MembersInjector.injectViewModelFactory(fragment, SpotPickerComponentImpl.this.createViewModelFactory());
        RealTimeMapFragment_MembersInjector.injectLocationService(fragment, AppComponentImpl.this.locationServiceProvider.get());
        RealTimeMapFragment_MembersInjector.injectGson(fragment, AppComponentImpl.this.gsonProvider.get());
        RealTimeMapFragment_MembersInjector.injectSpotWorkflow(fragment, SpotPickerComponentImpl.this.createSpotWorkflow());
        RealTimeMapFragment_MembersInjector.injectPollutantRepository(fragment, AppComponentImpl.this.pollutantRepositoryProvider.get());
        RealTimeMapFragment_MembersInjector.injectMeasureSource(fragment, AppComponentImpl.this.createMeasureSource());
        return fragment;
      }

      @Override
      public void inject(RealTimeMapFragment fragment) {
        injectRealTimeMapFragment(fragment);
      }
    }

    private final class RealTimeMapFragmentInjectorBuilder implements RealTimeMapFragmentInjector.Builder {
      @Override
      public RealTimeMapFragmentInjector create(RealTimeMapFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new RealTimeMapFragmentInjectorImpl(fragment);
      }
    }

    private final class InformationFragmentInjectorImpl implements InformationFragmentInjector {
      private InformationFragmentInjectorImpl(InformationFragment fragment) {}

      /**
       * Receives only the two base members, the Android injector and a fresh view model factory.
       */
      private InformationFragment injectInformationFragment(InformationFragment fragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, SpotPickerComponentImpl.this.androidInjector());
        InformationFragment_MembersInjector.injectViewModelFactory(fragment, SpotPickerComponentImpl.this.createViewModelFactory());
        return fragment;
      }

      @Override
      public void inject(InformationFragment fragment) {
        injectInformationFragment(fragment);
      }
    }

    private final class InformationFragmentInjectorBuilder implements InformationFragmentInjector.Builder {
      @Override
      public InformationFragmentInjector create(InformationFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new InformationFragmentInjectorImpl(fragment);
      }
    }

    private final class SpotListFragmentInjectorImpl implements SpotListFragmentInjector {
      private SpotListFragmentInjectorImpl(SpotListFragment fragment) {}

      /**
       * Like the information fragment, only the Android injector and a new view model factory are
       * set.
       */
      private SpotListFragment injectSpotListFragment(SpotListFragment fragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, SpotPickerComponentImpl.this.androidInjector());
        SpotListFragment_MembersInjector.injectViewModelFactory(fragment, SpotPickerComponentImpl.this.createViewModelFactory());
        return fragment;
      }

      @Override
      public void inject(SpotListFragment fragment) {
        injectSpotListFragment(fragment);
      }
    }

    private final class SpotListFragmentInjectorBuilder implements SpotListFragmentInjector.Builder {
      @Override
      public SpotListFragmentInjector create(SpotListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SpotListFragmentInjectorImpl(fragment);
      }
    }

    private final class NotificationSettingsFragmentInjectorImpl implements NotificationSettingsFragmentInjector {
      private NotificationSettingsFragmentInjectorImpl(NotificationSettingsFragment fragment) {}

      /**
       * Adds the notification helper and the location service. Each is fetched with get() at
       * injection time, so the fragment keeps whichever instances the providers return at that
       * moment.
       */
      private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment fragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, SpotPickerComponentImpl.this.androidInjector());
        NotificationSettingsFragment_MembersInjector.injectViewModelFactory(fragment, SpotPickerComponentImpl.this.createViewModelFactory());
        NotificationSettingsFragment_MembersInjector.injectNotificationHelper(fragment, AppComponentImpl.this.notificationHelperProvider.get());
        NotificationSettingsFragment_MembersInjector.injectLocationService(fragment, AppComponentImpl.this.locationServiceProvider.get());
        return fragment;
      }

      @Override
      public void inject(NotificationSettingsFragment fragment) {
        injectNotificationSettingsFragment(fragment);
      }
    }

    private final class NotificationSettingsFragmentInjectorBuilder implements NotificationSettingsFragmentInjector.Builder {
      @Override
      public NotificationSettingsFragmentInjector create(NotificationSettingsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new NotificationSettingsFragmentInjectorImpl(fragment);
      }
    }
  }
}
