package com.ixvinix.myair.di;

import android.app.Application;
import android.content.Context;
import android.location.Geocoder;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.bluetooth.service.BluetoothLeService_MembersInjector;
import com.ixvinix.myair.ActivityLifecycleCallback;
import com.ixvinix.myair.repository.ContextServiceFactory;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.chartdata.MainHistoryChartMapper;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.db.dao.LastUploadDateDao;
import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.db.dao.SysParameterLightDao;
import com.ixvinix.myair.di.provider.ApiServiceFactory;
import com.ixvinix.myair.di.provider.AppRepositoryFactory;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.provider.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.CameraActivityComponent;
import com.ixvinix.myair.di.provider.DatabaseFactory;
import com.ixvinix.myair.di.provider.DeveloperActivityComponent;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.provider.InterestedSpotActivityComponent;
import com.ixvinix.myair.di.provider.LauncherActivityComponent;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MainActivityComponent;
import com.ixvinix.myair.di.provider.MapActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.provider.NotificationActionReceiverComponent;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.provider.CacheDaoFactory;
import com.ixvinix.myair.di.provider.PolluterDisplayFactory;
import com.ixvinix.myair.di.provider.BleServiceFactory;
import com.ixvinix.myair.di.provider.DatabaseDaoFactory;
import com.ixvinix.myair.di.provider.CacheDaoFactory;
import com.ixvinix.myair.di.provider.ClientFactory;
import com.ixvinix.myair.di.provider.SessionFactory;
import com.ixvinix.myair.di.provider.DeviceDaoFactory;
import com.ixvinix.myair.di.provider.IoDispatcherFactory;
import com.ixvinix.myair.di.provider.ApiServiceFactory2;
import com.ixvinix.myair.di.provider.GeocoderFactory;
import com.ixvinix.myair.di.provider.HistoryDaoFactory;
import com.ixvinix.myair.di.provider.LastUploadDateDaoFactory;
import com.ixvinix.myair.di.provider.SettingsFactory;
import com.ixvinix.myair.di.provider.ReadStoreFactory;
import com.ixvinix.myair.di.provider.ConfigStoreFactory;
import com.ixvinix.myair.di.provider.PreferencesFactory;
import com.ixvinix.myair.di.provider.DefaultStoreFactory;
import com.ixvinix.myair.di.provider.StatusStoreFactory;
import com.ixvinix.myair.di.provider.AnalyticsClientFactory;
import com.ixvinix.myair.di.provider.LocationHelperFactory;
import com.ixvinix.myair.di.provider.NearByStationDaoFactory;
import com.ixvinix.myair.di.provider.AppConfigFactory;
import com.ixvinix.myair.di.provider.PhotoDaoFactory;
import com.ixvinix.myair.di.provider.AqiCheckerFactory;
import com.ixvinix.myair.di.provider.RecordDaoFactory;
import com.ixvinix.myair.di.provider.ProvideSettingDaoFactory;
import com.ixvinix.myair.di.provider.SpotDaoFactory;
import com.ixvinix.myair.di.provider.CoCheckerFactory;
import com.ixvinix.myair.di.provider.StorageFactory;
import com.ixvinix.myair.di.provider.CacheStoreFactory;
import com.ixvinix.myair.di.provider.LocalStoreFactory2;
import com.ixvinix.myair.di.provider.FeatureFactory;
import com.ixvinix.myair.di.provider.LocalStoreFactory;
import com.ixvinix.myair.di.provider.ContextStoreFactory;
import com.ixvinix.myair.di.provider.ProvidedFeatureStoreFactory;
import com.ixvinix.myair.di.provider.ProvidedRepositoryFactory;
import com.ixvinix.myair.di.provider.RepositoryFactory;
import com.ixvinix.myair.di.provider.ResourceProviderFactory;
import com.ixvinix.myair.repository.ServiceDaoFactory;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.di.provider.StartMeasureAirServiceComponent;
import com.ixvinix.myair.di.provider.StartPageActivityComponent;
import com.ixvinix.myair.di.provider.SyncMeasureDataServiceComponent;
import com.ixvinix.myair.di.provider.WebViewActivityComponent;
import com.ixvinix.myair.location.AqiFormatter;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.location.PolluterLightUtil;
import com.ixvinix.myair.location.DependencyFactory;
import com.ixvinix.myair.data.airquality.CheckerFactory;
import com.ixvinix.myair.data.airquality.LevelChecker;
import com.ixvinix.myair.data.airquality.TitleFormatter;
import com.ixvinix.myair.measure.AirMeasurer;
import com.ixvinix.myair.measure.MeasureTracker;
import com.ixvinix.myair.network.ApiCallAdapterFactoryProvider;
import com.ixvinix.myair.network.ApiLoggerProvider;
import com.ixvinix.myair.network.ApiLoggingInterceptorProvider;
import com.ixvinix.myair.network.GsonResponseConverterFactoryProvider;
import com.ixvinix.myair.network.InputStreamConverterFactoryProvider;
import com.ixvinix.myair.network.UserAgentInterceptorProvider;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.BleConnectionReceiverMembersInjector;
import com.ixvinix.myair.receiver.NotificationActionReceiver;
import com.ixvinix.myair.repository.BannerStoreFactory;
import com.ixvinix.myair.repository.AirStationRepo;
import com.ixvinix.myair.repository.ServiceDaoSettingsFactory;
import com.ixvinix.myair.repository.BannerInfoRepository;
import com.ixvinix.myair.repository.AirMapRepositoryFactory;
import com.ixvinix.myair.repository.GsonArgFactory;
import com.ixvinix.myair.repository.GsonArgFactory;
import com.ixvinix.myair.repository.LastUploadRepositoryImpl;
import com.ixvinix.myair.repository.AirDataRepositoryFactory;
import com.ixvinix.myair.repository.LocalRepository_Factory;
import com.ixvinix.myair.repository.MainHistoryRepositoryImpl;
import com.ixvinix.myair.repository.MainHistoryRepositoryImpl_Factory;
import com.ixvinix.myair.repository.NearByStationRepository;
import com.ixvinix.myair.repository.ServiceDaoFactory;
import com.ixvinix.myair.repository.PickedLocationRepository;
import com.ixvinix.myair.repository.ContextGsonFactory;
import com.ixvinix.myair.repository.StationListRepository;
import com.ixvinix.myair.repository.NearbyStationRepositoryFactory;
import com.ixvinix.myair.repository.ContextServiceFactory;
import com.ixvinix.myair.service.AllergyService;
import com.ixvinix.myair.service.ServiceFactory;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.FCMServiceMembersInjector;
import com.ixvinix.myair.service.MemberInfoService;
import com.ixvinix.myair.service.DataServiceFactory;
import com.ixvinix.myair.service.MyAirSuspendApiService;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.StartMeasureAirServiceMembersInjector;
import com.ixvinix.myair.service.SyncMeasureDataService;
import com.ixvinix.myair.service.SyncMeasureDataServiceMembersInjector;
import com.ixvinix.myair.service.UploadDataService;
import com.ixvinix.myair.service.SyncWorkerFactory;
import com.ixvinix.myair.viewmodel.MyRecordViewModel;
import com.ixvinix.myair.worker.LocationUpdateWorker;
import com.ixvinix.myair.worker.LocationUpdateWorkerCreator;
import com.ixvinix.myair.worker.LocationUpdateWorkerCreatorFactory;
import com.ixvinix.myair.worker.MeasureDataSyncWorker;
import com.ixvinix.myair.worker.MeasureDataSyncWorkerCreatorFactory;
import com.ixvinix.myair.worker.MeasureRecordUploadWorker;
import com.ixvinix.myair.worker.MeasureRecordUploadWorkerCreator;
import com.ixvinix.myair.worker.MeasureRecordUploadWorkerCreatorFactory;
import com.ixvinix.myair.worker.MyWorkerFactory;
import com.ixvinix.myair.worker.MyWorkerFactoryProvider;
import com.ixvinix.myair.worker.OutdoorAirQualityWorker;
import com.ixvinix.myair.worker.OutdoorAirQualityWorkerCreator;
import com.ixvinix.myair.worker.OutdoorAirQualityWorkerCreatorFactory;
import com.ixvinix.myair.worker.RecordSpecificLocationWorker;
import com.ixvinix.myair.worker.RecordSpecificLocationWorkerCreator;
import com.ixvinix.myair.worker.RecordSpecificLocationWorkerCreatorFactory;
import com.ixvinix.myair.worker.UpdatePickedLocAQWorker;
import com.ixvinix.myair.worker.UpdatePickedLocAQWorkerCreator;
import com.ixvinix.myair.worker.UpdatePickedLocAQWorkerCreator_Factory;
import com.ixvinix.myair.worker.UpdateSpecificQualityWorker;
import com.ixvinix.myair.worker.UpdateSpecificQualityWorkerCreator;
import com.ixvinix.myair.worker.UpdateSpecificQualityWorkerCreator_Factory;
import com.ixvinix.myair.worker.WorkerCreator;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

public final class AppComponentImpl implements ApplicationComponent {
  private Provider<MyAirSuspendApiService> serviceProvider;
  private Provider<LevelChecker> aqiCacheB;
  private Provider<MyAirDataBase> database;
  private Provider<LevelChecker> aqiCacheC;
  private Provider<SysParameterLightDao> dataCacheProvider;
  private Provider<LevelChecker> aqiCacheD;
  private Provider<TitleFormatter> airQualityProviderA;
  private Provider<LevelChecker> aqiCacheE;
  private Provider<TitleFormatter> airQualityProviderB;
  private Provider<LevelChecker> aqiCacheF;
  private Provider<TitleFormatter> airQualityProviderC;
  private Provider<AqiFormatter> aqiFormatterProvider;
  private Provider<TitleFormatter> airQualityProviderD;
  private Provider<AqiFormatter> boundAqiFormatterProvider;
  private Provider<TitleFormatter> airQualityProviderE;
  private Provider<StationListRepository> stationListRepositoryProvider;
  private Provider<TitleFormatter> airQualityProviderF;
  private Provider<AirStationRepo> airStationRepoProvider;
  private Provider<TitleFormatter> airQualityProviderG;
  private Provider<Geocoder> geocoderProvider;
  private Provider<TitleFormatter> airQualityProviderH;
  private Provider<CheckerFactory> checkerFactoryProvider;
  private Provider<PollutantRepository> pollutantRepositoryProvider;
  private Provider<MemberInfoService> memberInfoServiceProvider;
  private Provider<LocationUpdateWorkerCreator> locationWorkerProvider;
  private Provider<NearByStationDao> nearByStationDaoProvider;
  private Provider<DataStore> preferenceProvider;
  private Provider<NearByStationRepository> nearByStationRepoProvider;
  private Provider<HistoryDao> historyDaoProvider;
  private Provider<MainHistoryRepositoryImpl> mainHistoryRepositoryProvider;
  private Provider<BleMeasurementDao> bleMeasurementDaoProvider;
  private Provider<NotificationHelper> mapPresenterProvider;
  private Provider<OutdoorAirQualityWorkerCreator> workerProvider;
  private Provider<LastUploadDateDao> lastUploadDateDaoProvider;
  private Provider<LastUploadRepositoryImpl> lastUploadRepositoryProvider;
  private Provider<UploadDataService> uploadDataServiceProvider;
  private Provider<MeasureRecordUploadWorkerCreator> measureUploadWorkerProvider;
  private Provider<LauncherActivityComponent.Factory> LauncherActivityProvider;
  private Provider<PickedLocationRepository> pickedLocationRepositoryProvider;
  private Provider<StartPageActivityComponent.Factory> StartPageActivityProvider;
  private Provider<PolluterLightUtil> polluterLightUtilProvider;
  private Provider<MainActivityComponent.Factory> MainActivityProvider;
  private Provider<UpdatePickedLocAQWorkerCreator> updatePickedLocWorkerProvider;
  private Provider<WebViewActivityComponent.Factory> WebViewActivityProvider;
  private Provider<GsonArgFactory> geoDataProvider;
  private Provider<MapActivityComponent.Factory> MapActivityProvider;
  private Provider<AllergyService> backgroundServiceProvider;
  private Provider<CameraActivityComponent.Factory> CameraActivityProvider;
  private Provider<UpdateSpecificQualityWorkerCreator> specificQualityWorkerProvider;
  private Provider<PhotoActivityComponent.Factory> PhotoActivityProvider;
  private Provider<RecordSpecificLocationWorkerCreator> specificLocationWorkerProvider;
  private Provider<DeveloperActivityComponent.Factory> DeveloperActivityProvider;
  private Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>>> workerFactoryMap;
  private Provider<LocationPickerActivityComponent.Factory> LocationPickerActivityProvider;
  private Provider<MyWorkerFactory> workerFactoryProvider;
  private Provider<InterestedSpotActivityComponent.Factory> InterestedSpotActivityProvider;
  private Provider<WorkerFactory> androidWorkerFactoryProvider;
  private Provider<MyProfileActivityComponent.Factory> MyProfileActivityProvider;
  private Provider<ActivityLifecycleCallback> appCacheProvider;
  private Provider<BleDeviceActivityComponent.Factory> BleDeviceActivityProvider;
  private Provider<Application.ActivityLifecycleCallbacks> activityCallbacksProvider;
  private Provider<SpotPickerActivityComponent.Factory> SpotPickerActivityProvider;
  private Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider;
  private Provider<BleConnectionReceiverComponent.Factory> BleConnectionReceiverProvider;
  private Provider<BannerInfoRepository> bannerProvider;
  private Provider<NotificationActionReceiverComponent.Factory> NotificationActionReceiverProvider;
  private Provider<StartMeasureAirServiceComponent.Factory> StartMeasureAirServiceProvider;

  /**
   * Creates the providers of the application-wide bindings.
   */
  @SuppressWarnings("unchecked")
  private void initApplicationServices(Context applicationContextParam) {
    // Each subcomponent provider below returns a new, stateless factory or builder on every get(),
    // so callers never share one between activities, receivers or services.
    this.LauncherActivityProvider = new Provider<LauncherActivityComponent.Factory>() {
      @Override
      public LauncherActivityComponent.Factory get() {
        return new LauncherActivityInjectorFactory();
      }
    };
    this.StartPageActivityProvider = new Provider<StartPageActivityComponent.Factory>() {
      @Override
      public StartPageActivityComponent.Factory get() {
        return new StartPageSubcomponentFactory();
      }
    };
    this.MainActivityProvider = new Provider<MainActivityComponent.Factory>() {
      @Override
      public MainActivityComponent.Factory get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.WebViewActivityProvider = new Provider<WebViewActivityComponent.Factory>() {
      @Override
      public WebViewActivityComponent.Factory get() {
        return new WebViewSubcomponentFactory();
      }
    };
    this.MapActivityProvider = new Provider<MapActivityComponent.Factory>() {
      @Override
      public MapActivityComponent.Factory get() {
        return new MapActivitySubcomponentBuilder();
      }
    };
    this.CameraActivityProvider = new Provider<CameraActivityComponent.Factory>() {
      @Override
      public CameraActivityComponent.Factory get() {
        return new CameraActivitySubcomponentBuilder();
      }
    };
    this.PhotoActivityProvider = new Provider<PhotoActivityComponent.Factory>() {
      @Override
      public PhotoActivityComponent.Factory get() {
        return new PhotoActivityBuilder();
      }
    };
    this.DeveloperActivityProvider = new Provider<DeveloperActivityComponent.Factory>() {
      @Override
      public DeveloperActivityComponent.Factory get() {
        return new DeveloperActivityBuilder();
      }
    };
    this.LocationPickerActivityProvider = new Provider<LocationPickerActivityComponent.Factory>() {
      @Override
      public LocationPickerActivityComponent.Factory get() {
        return new LocationPickerInjectorFactory();
      }
    };
    this.InterestedSpotActivityProvider = new Provider<InterestedSpotActivityComponent.Factory>() {
      @Override
      public InterestedSpotActivityComponent.Factory get() {
        return new InterestedSpotActivityComponentFactory();
      }
    };
    this.MyProfileActivityProvider = new Provider<MyProfileActivityComponent.Factory>() {
      @Override
      public MyProfileActivityComponent.Factory get() {
        return new MyProfileActivityComponentFactory();
      }
    };
    this.BleDeviceActivityProvider = new Provider<BleDeviceActivityComponent.Factory>() {
      @Override
      public BleDeviceActivityComponent.Factory get() {
        return new BleActivityInjectorFactory();
      }
    };
    this.SpotPickerActivityProvider = new Provider<SpotPickerActivityComponent.Factory>() {
      @Override
      public SpotPickerActivityComponent.Factory get() {
        return new SpotPickerActivitySubcomponentBuilder();
      }
    };
    this.BleConnectionReceiverProvider = new Provider<BleConnectionReceiverComponent.Factory>() {
      @Override
      public BleConnectionReceiverComponent.Factory get() {
        return new BleConnectionReceiverInjectorFactory();
      }
    };
    this.NotificationActionReceiverProvider = new Provider<NotificationActionReceiverComponent.Factory>() {
      @Override
      public NotificationActionReceiverComponent.Factory get() {
        return new NotificationActionReceiverInjectorFactory();
      }
    };
    this.StartMeasureAirServiceProvider = new Provider<StartMeasureAirServiceComponent.Factory>() {
      @Override
      public StartMeasureAirServiceComponent.Factory get() {
        return new StartMeasureAirServiceComponentBuilder();
      }
    };
    this.SyncMeasureDataServiceProvider = new Provider<SyncMeasureDataServiceComponent.Factory>() {
      @Override
      public SyncMeasureDataServiceComponent.Factory get() {
        return new SyncMeasureDataServiceInjectorFactory();
      }
    };
    this.FcmServiceProvider = new Provider<FcmServiceComponent.Factory>() {
      @Override
      public FcmServiceComponent.Factory get() {
        return new FcmServiceComponentBuilder();
      }
    };
    this.BluetoothLeServiceProvider = new Provider<BluetoothLeServiceComponent.Factory>() {
      @Override
      public BluetoothLeServiceComponent.Factory get() {
        return new BluetoothLeServiceInjectorFactory();
      }
    };
    // DoubleCheck.provider memoizes the first value it creates, so every binding wrapped in it is
    // one shared instance for the whole component. Bindings passed as the raw factory create a new
    // instance on each get().
    this.locationServiceProvider = DoubleCheck.provider(LocationHelperFactory.create());
    // The application context is bound as a fixed instance, and nearly every binding below reads
    // it. It must be assigned before any factory that takes appContext2 is created, because
    // factories keep the Provider reference they receive.
    this.appContext2 = InstanceFactory.create(applicationContextParam);
    // The logger provider is cast to a raw Provider to satisfy the factory's parameter type. The
    // interceptor and call adapter factories are not memoized, so they are rebuilt each time the
    // API service is built. Because the API service is itself memoized, that happens only once.
    this.apiLoggingInterceptorProvider = ApiLoggingInterceptorProvider.create((Provider) ApiLoggerProvider.getInstance());
    this.callAdapterFactoryProvider = ApiCallAdapterFactoryProvider.create(appContext2, (Provider) ApiLoggerProvider.getInstance());
    // The event bus provider is assigned inline here, which makes this the first place it exists.
    // Everything later that takes eventBusProvider depends on this statement running first,
    // including the data store, the repositories, the location helper and the service injectors.
    this.gsonConverterFactoryProvider = GsonResponseConverterFactoryProvider.create(
        this.eventBusProvider = DoubleCheck.provider(ApiServiceFactory2.create()));
    // The API service is a single shared instance. All repositories, the member info service and
    // AppLifecycle receive this same memoized provider, so they share one client and its
    // interceptors.
    this.serviceProvider = DoubleCheck.provider(
        ApiServiceFactory.create(
            appContext2,
            UserAgentInterceptorProvider.getInstance(),
            apiLoggingInterceptorProvider,
            callAdapterFactoryProvider,
            gsonConverterFactoryProvider,
            InputStreamConverterFactoryProvider.getInstance()));
    // The database provider is memoized and assigned inline while the system parameter DAO is
    // being built. Every DAO factory below takes this same provider, so all DAOs come from one
    // database instance.
    this.dataCacheProvider = DeviceDaoFactory.create(
        this.database = DoubleCheck.provider(DatabaseFactory.create(appContext2)));
    // The eight level checkers, A through H, each resolve to one shared instance, wired by the
    // checker each factory returns in the registry's order: aqi, co, pm25, pm10, no2, so2, o3, other.
    this.airQualityProviderA = DoubleCheck.provider(AqiCheckerFactory.create(appContext2));
    this.airQualityProviderB = DoubleCheck.provider(CoCheckerFactory.create(appContext2));
    this.airQualityProviderC = DoubleCheck.provider(StorageFactory.create(appContext2));
    this.airQualityProviderD = DoubleCheck.provider(CacheStoreFactory.create(appContext2));
    this.airQualityProviderE = DoubleCheck.provider(LocalStoreFactory2.create(appContext2));
    this.airQualityProviderF = DoubleCheck.provider(FeatureFactory.create(appContext2));
    this.airQualityProviderG = DoubleCheck.provider(LocalStoreFactory.create(appContext2));
    // The H checker is also stored in a raw local so that it can be passed as the last argument
    // below.
    Provider titleFormatterProvider = this.airQualityProviderH =
        DoubleCheck.provider(ContextStoreFactory.create(appContext2));
    // The checker factory takes the eight checkers by position. Reordering the arguments would
    // silently swap which checker fills each slot, because all of them have the same type.
    Provider checkerFactory = this.checkerFactoryProvider = DoubleCheck.provider(
        RepositoryFactory.create(
            airQualityProviderA,
            airQualityProviderB,
            airQualityProviderC,
            airQualityProviderD,
            airQualityProviderE,
            airQualityProviderF,
            airQualityProviderG,
            titleFormatterProvider));
    // The pollutant repository is a shared instance built from the system parameter DAO and the
    // shared checker factory. The measurement service also gets this one instance as its settings.
    this.pollutantRepositoryProvider = DoubleCheck.provider(
        ClientFactory.create(appContext2, dataCacheProvider, checkerFactory));
    // The member info service provider is created inline and assigned here. The
    // OutdoorAirQualityWorker creator below reuses it, so this line must stay ahead of that one.
    this.locationWorkerProvider = LocationUpdateWorkerCreatorFactory.create(
        this.memberInfoServiceProvider = DataServiceFactory.create(appContext2, serviceProvider, database),
        locationServiceProvider);
    this.nearByStationDaoProvider = NearByStationDaoFactory.create(database);
    // The cast relies on SessionFactory.create returning that concrete class. The same
    // unmemoized factory is later reused for the user repository, so each consumer gets its own
    // DataStore.
    SessionFactory dataStoreFactory = (SessionFactory) (this.preferenceProvider =
        SessionFactory.create(appContext2, eventBusProvider));
    this.nearByStationRepoProvider = ServiceDaoFactory.create(serviceProvider, nearByStationDaoProvider,
        dataStoreFactory);
    // The history DAO factory is kept as its concrete type so it can be handed straight to the
    // main history repository factory.
    HistoryDaoFactory historyDaoFactory = (HistoryDaoFactory) (this.historyDaoProvider =
        HistoryDaoFactory.create(database));
    this.mainHistoryRepositoryProvider = MainHistoryRepositoryImpl_Factory.create(serviceProvider, historyDaoFactory);
    this.bleMeasurementDaoProvider = DatabaseDaoFactory.create(database);
    // This provider is named mapPresenterProvider but holds the shared NotificationHelper. The FCM
    // service, the BLE receiver, the measurement services and several workers all receive this
    // same instance.
    this.mapPresenterProvider = DoubleCheck.provider(AppConfigFactory.create());
    // The dispatcher comes from a fresh, unmemoized factory. Each worker creator built here
    // therefore gets its own dispatcher provider. The raw casts are needed because the
    // repositories are bound by concrete class.
    this.workerProvider = OutdoorAirQualityWorkerCreatorFactory.create(
        (Provider) memberInfoServiceProvider,
        (Provider) nearByStationRepoProvider,
        (Provider) mainHistoryRepositoryProvider,
        bleMeasurementDaoProvider,
        IoDispatcherFactory.create(),
        locationServiceProvider,
        mapPresenterProvider,
        pollutantRepositoryProvider);
    // The last upload repository depends on both the last upload date DAO and the BLE measurement
    // DAO. The upload data service then wraps that repository, and both measurement services use
    // it.
    LastUploadDateDaoFactory lastUploadDateDaoFactory =
        (LastUploadDateDaoFactory) (this.lastUploadDateDaoProvider = LastUploadDateDaoFactory.create(database));
    AirDataRepositoryFactory lastUploadRepositoryFactory =
        (AirDataRepositoryFactory) (this.lastUploadRepositoryProvider =
            AirDataRepositoryFactory.create(serviceProvider, lastUploadDateDaoFactory, bleMeasurementDaoProvider));
    // The upload data service provider is created inline and stored on the component. The
    // subcomponents call uploadDataService(), which is expected to draw from it.
    this.measureUploadWorkerProvider = MeasureRecordUploadWorkerCreatorFactory.create(
        this.uploadDataServiceProvider = SyncWorkerFactory.create(serviceProvider, bleMeasurementDaoProvider,
            (Provider) lastUploadRepositoryFactory));
    this.pickedLocationRepositoryProvider = ContextGsonFactory.create(appContext2, eventBusProvider);
    // The cast again relies on the concrete return type of the factory. The polluter light util
    // shares the checker factory with the pollutant repository, so both rank levels with the same
    // formatters.
    DependencyFactory polluterLightUtilFactory = (DependencyFactory) (this.polluterLightUtilProvider =
        DependencyFactory.create(appContext2, dataCacheProvider, checkerFactoryProvider));
    this.updatePickedLocWorkerProvider = UpdatePickedLocAQWorkerCreator_Factory.create(locationServiceProvider,
        (Provider) nearByStationRepoProvider, mapPresenterProvider, (Provider) pickedLocationRepositoryProvider,
        polluterLightUtilFactory);
    // Despite its field name, geoDataProvider holds a GsonArgFactory provider. It is built from
    // the event bus and passed only to the allergy service.
    this.geoDataProvider = GsonArgFactory.create(eventBusProvider);
    // The allergy service provider is created inline. The next statement reuses it for the
    // RecordSpecificLocationWorker creator, so the two statements must stay in this order.
    // LocalRepository gets a fresh, argument-free factory.
    this.specificQualityWorkerProvider = UpdateSpecificQualityWorkerCreator_Factory.create(
        this.backgroundServiceProvider = ServiceFactory.create(
            appContext2,
            (Provider) pickedLocationRepositoryProvider,
            (Provider) LocalRepository_Factory.create(),
            (Provider) nearByStationRepoProvider,
            mapPresenterProvider,
            (Provider) geoDataProvider,
            pollutantRepositoryProvider,
            eventBusProvider));
    this.specificLocationWorkerProvider = RecordSpecificLocationWorkerCreatorFactory.create(locationServiceProvider,
        (Provider) backgroundServiceProvider);
    // Maps each worker class to the provider of its creator.
    MapProviderFactory.Builder workerCreators = MapProviderFactory.builder(7);
    // The keys must be the exact worker classes that MyWorkerFactory is asked to create. A worker
    // class with no entry here cannot be looked up in this map.
    workerCreators.put(LocationUpdateWorker.class, locationWorkerProvider);
    workerCreators.put(OutdoorAirQualityWorker.class, workerProvider);
    workerCreators.put(MeasureRecordUploadWorker.class, measureUploadWorkerProvider);
    // The MeasureDataSyncWorker creator needs no dependencies, so its factory is created directly
    // rather than kept in a field.
    workerCreators.put(MeasureDataSyncWorker.class, MeasureDataSyncWorkerCreatorFactory.getInstance());
    workerCreators.put(UpdatePickedLocAQWorker.class, updatePickedLocWorkerProvider);
    workerCreators.put(UpdateSpecificQualityWorker.class, specificQualityWorkerProvider);
    workerCreators.put(RecordSpecificLocationWorker.class, specificLocationWorkerProvider);
    // The map is built once and stored. MyWorkerFactory is then exposed both as its own type and,
    // through a raw cast, as a single shared WorkManager WorkerFactory.
    this.androidWorkerFactoryProvider = DoubleCheck.provider((Provider) (this.workerFactoryProvider =
        MyWorkerFactoryProvider.create(this.workerFactoryMap = workerCreators.build())));
    // AppLifecycle is registered as the application's ActivityLifecycleCallbacks. Wrapping it in
    // DoubleCheck makes sure the same callback object is used everywhere.
    this.activityCallbacksProvider = DoubleCheck.provider((Provider) (this.appCacheProvider =
        com.ixvinix.myair.ContextServiceFactory.create(appContext2, serviceProvider)));
    this.bleDeviceInfoServiceProvider = BleServiceFactory.create(appContext2);
    this.bannerProvider = AirMapRepositoryFactory.create(serviceProvider, eventBusProvider);
    this.recordDaoProvider = RecordDaoFactory.create(database);
    // The air station DAO provider is assigned inline here. The AirStationRepo factory at the end
    // of this method reads the same field, so this line must run first.
    this.airStationDataRepositoryProvider = BannerStoreFactory.create(
        this.airStationDaoProvider = CacheDaoFactory.create(database));
    this.spotDaoProvider = SpotDaoFactory.create(database);
    this.photoDaoProvider = PhotoDaoFactory.create(database);
    this.cacheDaoProvider = CacheDaoFactory.create(database);
    this.deviceDaoProvider = DeviceDaoFactory.create(database);
    this.locationHelperProvider = DoubleCheck.provider(AnalyticsClientFactory.create(appContext2, eventBusProvider));
    this.settingDaoProvider = ProvideSettingDaoFactory.create(database);
    this.userRepositoryProvider = ContextServiceFactory.create(appContext2, serviceProvider, preferenceProvider);
    // The six title formatters A through F are shared instances, wired by the formatter each
    // factory returns in the AQI formatter's order: pm25, pm10, o3, so2, no2, other.
    this.aqiCacheA = DoubleCheck.provider(SettingsFactory.create());
    this.aqiCacheB = DoubleCheck.provider(ReadStoreFactory.create());
    this.aqiCacheC = DoubleCheck.provider(ConfigStoreFactory.create());
    this.aqiCacheD = DoubleCheck.provider(PreferencesFactory.create());
    this.aqiCacheE = DoubleCheck.provider(DefaultStoreFactory.create());
    Provider levelCheckerProvider = this.aqiCacheF = DoubleCheck.provider(StatusStoreFactory.create());
    // AppRepositoryFactory wraps the unmemoized AQI formatter factory, so each request for the
    // bound formatter can build a new AqiFormatter over the shared checkers.
    this.boundAqiFormatterProvider = AppRepositoryFactory.create(
        this.aqiFormatterProvider = PolluterDisplayFactory.create(aqiCacheA, aqiCacheB, aqiCacheC, aqiCacheD,
            aqiCacheE, levelCheckerProvider));
    this.stationListRepositoryProvider = NearbyStationRepositoryFactory.create(eventBusProvider);
    this.airStationRepoProvider = ServiceDaoSettingsFactory.create(serviceProvider, nearByStationDaoProvider,
        airStationDaoProvider);
    this.geocoderProvider = GeocoderFactory.create(appContext2);
  }

  /**
   * Application startup injects the application's members through injectCoreApplication. All
   * providers must already be initialized by initApplicationServices before this runs.
   */
  @Override
  public void inject(CoreApplication app) {
    injectCoreApplication(app);
  }

  /**
   * The service passed to the constructor is not stored. Injection uses only the component's
   * shared providers.
   */
  private final class BluetoothServiceInjector
      implements BluetoothLeServiceComponent {
    private BluetoothServiceInjector(BluetoothLeService service) {
    }

    private BluetoothLeService injectBluetoothLeService(BluetoothLeService instance) {
      // The shared event bus comes from a memoized provider, so every BluetoothLeService instance
      // receives the same bus.
      BluetoothLeService_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      return instance;
    }

    @Override
    public void inject(BluetoothLeService service) {
      injectBluetoothLeService(service);
    }
  }

  private final class BluetoothLeServiceInjectorFactory
      implements BluetoothLeServiceComponent.Factory {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService service) {
      // A null service fails here with a NullPointerException before any injector is created.
      Preconditions.checkNotNull(service);
      return new BluetoothServiceInjector(service);
    }
  }

  private final class FcmServiceInjector implements FcmServiceComponent {
    private FcmServiceInjector(FCMService service) {
    }

    private FCMService injectFcmService(FCMService instance) {
      FCMServiceMembersInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(FCMService service) {
      injectFcmService(service);
    }
  }

  private final class FcmServiceComponentBuilder
      implements FcmServiceComponent.Factory {
    @Override
    public FcmServiceComponent create(FCMService service) {
      Preconditions.checkNotNull(service);
      return new FcmServiceInjector(service);
    }
  }

  private final class SyncMeasureDataServiceComponentImpl
      implements SyncMeasureDataServiceComponent {
    private SyncMeasureDataServiceComponentImpl(SyncMeasureDataService service) {
    }

    /**
     * A new MeasureTracker is built on every injection, from the application context and a fresh
     * resource provider.
     */
    private MeasureTracker createMeasureTracker() {
      return ProvidedFeatureStoreFactory.provideFeatureStore(appContext, ResourceProviderFactory.provideResourceProvider());
    }

    /**
     * The injector method names do not match the values they receive. Following the calls: the
     * event bus goes into the repository slot, the tracker into the dispatcher slot, the BLE info
     * service into the job scheduler slot and the upload service into the loader slot.
     */
    private SyncMeasureDataService injectService(SyncMeasureDataService instance) {
      SyncMeasureDataServiceMembersInjector.injectRepository(instance, eventBusProvider.get());
      SyncMeasureDataServiceMembersInjector.injectDispatcher(instance, createMeasureTracker());
      SyncMeasureDataServiceMembersInjector.injectJobScheduler(instance, bleDeviceInfoService());
      SyncMeasureDataServiceMembersInjector.injectLoader(instance, uploadDataService());
      SyncMeasureDataServiceMembersInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SyncMeasureDataService service) {
      injectService(service);
    }
  }

  private final class SyncMeasureDataServiceInjectorFactory
      implements SyncMeasureDataServiceComponent.Factory {
    @Override
    public SyncMeasureDataServiceComponent create(SyncMeasureDataService service) {
      Preconditions.checkNotNull(service);
      return new SyncMeasureDataServiceComponentImpl(service);
    }
  }

  private final class StartMeasureAirServiceSubcomponentImpl
      implements StartMeasureAirServiceComponent {
    private StartMeasureAirServiceSubcomponentImpl(StartMeasureAirService service) {
    }

    /**
     * Each injection builds a new AirMeasurer. It shares the memoized location service but gets
     * the upload and BLE services from their own accessors.
     */
    private AirMeasurer createAirMeasurer() {
      return ProvidedRepositoryFactory.provideRepository(appContext, uploadDataService(), bleDeviceInfoService(),
          locationServiceProvider.get());
    }

    private StartMeasureAirService injectMeasureAirService(StartMeasureAirService instance) {
      StartMeasureAirServiceMembersInjector.injectRepository(instance, eventBusProvider.get());
      StartMeasureAirServiceMembersInjector.injectDispatcher(instance, createAirMeasurer());
      StartMeasureAirServiceMembersInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
      // The shared pollutant repository is injected as the service's settings. It is the same
      // instance that backs the checker-based lookups elsewhere.
      StartMeasureAirServiceMembersInjector.injectSettings(instance, pollutantRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(StartMeasureAirService service) {
      injectMeasureAirService(service);
    }
  }

  private final class StartMeasureAirServiceComponentBuilder
      implements StartMeasureAirServiceComponent.Factory {
    @Override
    public StartMeasureAirServiceComponent create(StartMeasureAirService service) {
      Preconditions.checkNotNull(service);
      return new StartMeasureAirServiceSubcomponentImpl(service);
    }
  }

  private final class NotificationActionReceiverComponentImpl
      implements NotificationActionReceiverComponent {
    private NotificationActionReceiverComponentImpl(NotificationActionReceiver receiver) {
    }

    /**
     * This receiver has no bindings to inject, so the method does nothing.
     */
    @Override
    public void inject(NotificationActionReceiver receiver) {
    }
  }

  private final class NotificationActionReceiverInjectorFactory
      implements NotificationActionReceiverComponent.Factory {
    @Override
    public NotificationActionReceiverComponent create(NotificationActionReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new NotificationActionReceiverComponentImpl(receiver);
    }
  }

  private final class BleConnectionReceiverInjector
      implements BleConnectionReceiverComponent {
    private BleConnectionReceiverInjector(BleConnectionReceiver receiver) {
    }

    private BleConnectionReceiver injectReceiver(BleConnectionReceiver instance) {
      BleConnectionReceiverMembersInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BleConnectionReceiver receiver) {
      injectReceiver(receiver);
    }
  }

  private final class BleConnectionReceiverInjectorFactory
      implements BleConnectionReceiverComponent.Factory {
    @Override
    public BleConnectionReceiverComponent create(BleConnectionReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new BleConnectionReceiverInjector(receiver);
    }
  }

  /**
   * These providers are declared but not assigned anywhere in this class.
   */
  private final class SpotPickerComponentImpl implements SpotPickerActivityComponent {
    private Provider<MyRecordViewModel> recordViewModelProvider;
    private Provider<MainHistoryChartMapper> chartMapperProvider;
  }
}
