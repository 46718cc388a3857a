package com.ixvinix.myair.di;

import android.app.Application;
import android.content.Context;
import android.location.Geocoder;

import androidx.work.ListenableWorker;

import com.google.common.collect.ImmutableMap;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.bluetooth.service.BluetoothLeServiceInjector;
import com.ixvinix.myair.ActivityLifecycleCallback;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.CoreApplicationInjector;
import com.ixvinix.myair.activity.BleDeviceActivity;
import com.ixvinix.myair.activity.CameraActivity;
import com.ixvinix.myair.activity.DeveloperActivity;
import com.ixvinix.myair.activity.InterestedSpotActivity;
import com.ixvinix.myair.activity.LauncherActivity;
import com.ixvinix.myair.activity.LocationPickerActivity;
import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.activity.MapActivity;
import com.ixvinix.myair.activity.MyProfileActivity;
import com.ixvinix.myair.activity.PhotoActivity;
import com.ixvinix.myair.activity.SpotPickerActivity;
import com.ixvinix.myair.activity.StartPageActivity;
import com.ixvinix.myair.activity.WebViewActivity;
import com.ixvinix.myair.network.ApiCallAdapterFactory;
import com.ixvinix.myair.network.ApiLoggingInterceptor;
import com.ixvinix.myair.network.GsonResponseConverterFactory;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.InterestedSpotDao;
import com.ixvinix.myair.db.dao.LastUploadDateDao;
import com.ixvinix.myair.db.dao.ModelDetailDao;
import com.ixvinix.myair.db.dao.SysParameterLightDao;
import com.ixvinix.myair.di.provider.ProvidedRepositoryFactory;
import com.ixvinix.myair.di.provider.PolluterDisplayFactory;
import com.ixvinix.myair.di.provider.DefaultDispatcherFactory;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.provider.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.DatabaseDaoFactory;
import com.ixvinix.myair.di.provider.BleServiceFactory;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.CameraActivityComponent;
import com.ixvinix.myair.di.provider.ConfigFactory;
import com.ixvinix.myair.di.provider.DeveloperActivityComponent;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.provider.InterestedSpotActivityComponent;
import com.ixvinix.myair.di.provider.CacheDaoFactory;
import com.ixvinix.myair.di.provider.LastUploadDateDaoFactory;
import com.ixvinix.myair.di.provider.LauncherActivityComponent;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MainActivityComponent;
import com.ixvinix.myair.di.provider.MapActivityComponent;
import com.ixvinix.myair.di.provider.ModelDetailDaoFactory;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.provider.NotificationActionReceiverComponent;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.di.provider.StartMeasureAirServiceComponent;
import com.ixvinix.myair.di.provider.StartPageActivityComponent;
import com.ixvinix.myair.di.provider.SyncMeasureDataServiceComponent;
import com.ixvinix.myair.di.provider.DeviceDaoFactory;
import com.ixvinix.myair.di.provider.WebViewActivityComponent;
import com.ixvinix.myair.di.provider.AppRepositoryFactory;
import com.ixvinix.myair.location.AqiFormatter;
import com.ixvinix.myair.location.PolluterLightUtil;
import com.ixvinix.myair.data.airquality.CheckerFactory;
import com.ixvinix.myair.autodetect.BleMeasureController;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.di.BleConnectionReceiverInjector;
import com.ixvinix.myair.receiver.NotificationActionReceiver;
import com.ixvinix.myair.repository.AirMapRepository;
import com.ixvinix.myair.repository.InterestedSpotRepo;
import com.ixvinix.myair.repository.LastUploadRepository;
import com.ixvinix.myair.repository.NearbyStationRepository;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.MemberInfoService;
import com.ixvinix.myair.service.MyAirSuspendApiService;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.StartMeasureAirServiceInjector;
import com.ixvinix.myair.service.SyncMeasureDataService;
import com.ixvinix.myair.service.UploadDataService;
import com.ixvinix.myair.action.LoadCompatibleModelTask;
import com.ixvinix.myair.task.LoadSysParameterTask;
import com.ixvinix.myair.worker.MeasureRecordUploadWorkerCreator;
import com.ixvinix.myair.worker.MyWorkerFactory;
import com.ixvinix.myair.worker.RecordSpecificLocationWorkerCreator;
import com.ixvinix.myair.worker.UpdatePickedLocAQWorkerCreator;
import com.ixvinix.myair.worker.WorkerCreator;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AppComponentImpl implements ApplicationComponent {
  private final Context appContext;

  private Provider<MyAirSuspendApiService> serviceProvider;

  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderA;

  private Provider<MyAirDataBase> database;

  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderB;

  private Provider<com.ixvinix.myair.db.dao.SysParameterLightDao> dataCacheProvider;

  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderC;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheA;

  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderD;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheB;

  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderE;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheC;

  private Provider<AqiFormatter> airQualityProviderF;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheD;

  private Provider<AqiFormatter> airQualityProviderG;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheE;

  private Provider<NearbyStationRepository> airQualityProviderH;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheF;

  private Provider<com.ixvinix.myair.repository.AirStationRepo> airQualityProviderI;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheG;

  private Provider<Geocoder> geocoderProvider;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheH;

  private Provider<CheckerFactory> aqiCacheI;

  private Provider<com.ixvinix.myair.location.PollutantRepository> contextProvider;

  private Provider<com.ixvinix.myair.service.MemberInfoService> bleServiceProvider;

  private Provider<com.ixvinix.myair.worker.LocationUpdateWorkerCreator> locationWorkerProvider;

  private Provider<com.ixvinix.myair.db.dao.NearByStationDao> database2;

  private Provider<com.ixvinix.myair.location.DataStore> preferenceProvider;

  private Provider<com.ixvinix.myair.repository.NearByStationRepository> nearByStationRepositoryProvider;

  private Provider<com.ixvinix.myair.db.dao.HistoryDao> alarmDaoProvider;

  private Provider<com.ixvinix.myair.repository.MainHistoryRepositoryImpl> locationProvider;

  private Provider<com.ixvinix.myair.db.dao.BleMeasurementDao> specificLocationDaoProvider;

  private Provider<com.ixvinix.myair.location.NotificationHelper> mapPresenterProvider;

  private Provider<com.ixvinix.myair.worker.OutdoorAirQualityWorkerCreator> workerProvider;

  private Provider<com.ixvinix.myair.db.dao.LastUploadDateDao> historyDaoProvider;

  private Provider<com.ixvinix.myair.repository.LastUploadRepository> apiService;

  private Provider<com.ixvinix.myair.service.UploadDataService> chartPresenterProvider;

  private Provider<MeasureRecordUploadWorkerCreator> measureUploadWorkerProvider;

  private Provider<LauncherActivityComponent.Factory> LauncherActivityProvider;

  private Provider<com.ixvinix.myair.repository.PickedLocationRepository> cacheStore;

  private Provider<StartPageActivityComponent.Factory> StartPageActivityProvider;

  private Provider<PolluterLightUtil> settingsProvider;

  private Provider<MainActivityComponent.Factory> MainActivityProvider;

  private Provider<UpdatePickedLocAQWorkerCreator> updatePickedLocWorkerProvider;

  private Provider<WebViewActivityComponent.Factory> WebViewActivityProvider;

  private Provider<com.ixvinix.myair.repository.WeatherCloudClient> geoDataProvider;

  private Provider<com.ixvinix.myair.di.provider.MapActivityComponent.Factory> MapActivityProvider;

  private Provider<com.ixvinix.myair.service.AllergyService> backgroundServiceProvider;

  private Provider<CameraActivityComponent.Factory> CameraActivityProvider;

  private Provider<com.ixvinix.myair.worker.SpecificQualityWorkerFactory> specificQualityWorkerProvider;

  private Provider<PhotoActivityComponent.Factory> PhotoActivityProvider;

  private Provider<RecordSpecificLocationWorkerCreator> specificLocationWorkerProvider;

  private Provider<DeveloperActivityComponent.Factory> DeveloperActivityProvider;

  private Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>>> workerFactoryMap;

  private Provider<LocationPickerActivityComponent.Factory> LocationPickerActivityProvider;

  private Provider<MyWorkerFactory> workerFactoryProvider;

  private Provider<InterestedSpotActivityComponent.Factory> InterestedSpotActivityProvider;

  private Provider<androidx.work.WorkerFactory> androidWorkerFactoryProvider;

  private Provider<MyProfileActivityComponent.Factory> MyProfileActivityProvider;

  private Provider<ActivityLifecycleCallback> appCacheProvider;

  private Provider<BleDeviceActivityComponent.Factory> BleDeviceActivityProvider;

  private Provider<Application.ActivityLifecycleCallbacks> activityCallbacksProvider;

  private Provider<SpotPickerActivityComponent.Factory> SpotPickerActivityProvider;

  private Provider<com.ixvinix.myair.service.BleDeviceInfoService> bleProvider;

  private Provider<BleConnectionReceiverComponent.Factory> BleConnectionReceiverProvider;

  private Provider<com.ixvinix.myair.repository.BannerInfoRepository> bleSettingsProvider;

  private Provider<NotificationActionReceiverComponent.Factory> NotificationActionReceiverProvider;

  private Provider<com.ixvinix.myair.db.dao.AverageValueDao2> spotDao;

  private Provider<StartMeasureAirServiceComponent.Factory> StartMeasureAirServiceProvider;

  private Provider<com.ixvinix.myair.db.dao.InterestedSpotDao> interestedSpotDao;

  private Provider<SyncMeasureDataServiceComponent.Factory> SyncMeasureDataServiceProvider;

  private Provider<InterestedSpotRepo> interestedSpotRepo;

  private Provider<FcmServiceComponent.Factory> FcmServiceProvider;

  private Provider<com.ixvinix.myair.db.dao.AverageValueDao> DatabaseProvider;

  private Provider<com.ixvinix.myair.di.provider.BluetoothLeServiceComponent.Factory> BluetoothLeServiceProvider;

  private Provider<com.ixvinix.myair.db.dao.BleDeviceInfoDao> bleDeviceInfoDao;

  private Provider<com.ixvinix.myair.location.LocationService> settingsProvider2;

  private Provider<com.ixvinix.myair.db.dao.CompareDao> alarmProvider;

  private Provider<Context> appContext2;

  private Provider<com.ixvinix.myair.db.dao.RunChartDao> runChartDao;

  private Provider<ApiLoggingInterceptor> apiLoggingInterceptor;

  private Provider<app.bluetooth.BluetoothLeHelper> bluetoothLeHelper;

  private Provider<ApiCallAdapterFactory> apiCallAdapterFactory;

  private Provider<com.ixvinix.myair.db.dao.ModelDetailDao> modelDetailDao;

  private Provider<AirMapRepository> airMapRepository;

  private Provider<f.b.f.e_2> eventBusProvider;

  private Provider<GsonResponseConverterFactory> gsonResponseConverterFactory;

  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderZ;

  /**
   * The context is stored before the providers are set up, so any factory method that reads
   * appContext during or after initApplicationServices sees a non-null value.
   */
  private AppComponentImpl(Context appContextParam) {
    this.appContext = appContextParam;
    initApplicationServices(appContextParam);
  }

  /**
   * The Android injector is set first, so the application can dispatch injection before any of the
   * later fields are used. Each create* helper below builds a new object on each call. Only values
   * taken through a Provider field depend on that provider's own scoping.
   */
  private CoreApplication injectCoreApplication(CoreApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjector());
    // settingsProvider2 supplies the LocationService that the application holds as its app
    // repository. StartMeasureAirService's BleMeasureController gets the same provider.
    CoreApplicationInjector.injectAppRepository(instance, settingsProvider2.get());
    CoreApplicationInjector.injectPreferenceStore(instance, ConfigFactory.provideDefaults());
    // The sys-parameter task is passed in as the secondary component and the compatible-model task
    // as the primary one. Both run on the background dispatcher.
    CoreApplicationInjector.injectSecondaryComponent(instance, createMeasureManager());
    CoreApplicationInjector.injectPrimaryComponent(instance, createLocationManager());
    CoreApplicationInjector.injectWorkManager(instance, androidWorkerFactoryProvider.get());
    CoreApplicationInjector.injectLifecycleCallbacks(instance, activityCallbacksProvider.get());
    CoreApplicationInjector.injectUserSession(instance, createAppLifecycle());
    return instance;
  }

  /**
   * The only way to obtain the component is through this factory, because the constructor is
   * private.
   */
  public static ApplicationComponent.Factory builder() {
    return new AppComponentFactory();
  }

  private BleDeviceInfoService createLocationService() {
    return BleServiceFactory.provideBleService(appContext);
  }

  private BleMeasurementDao createSyncDataRepository() {
    return DatabaseDaoFactory.provideDao(database.get());
  }

  /**
   * A new dispatching injector is built on every call, with a freshly built key map each time.
   * Callers should not rely on getting back the same instance.
   */
  private DispatchingAndroidInjector<Object> androidInjector() {
    // The second map, for injectors keyed by class name strings, is left empty. Lookups therefore
    // go only through the class-keyed map. A class missing from that map makes injection fail at
    // runtime rather than at compile time.
    return DispatchingAndroidInjector_Factory.newInstance(createWorkerInjectors(), ImmutableMap.of());
  }

  private InterestedSpotDao createMeasureDao() {
    return CacheDaoFactory.provideDao(database.get());
  }

  private InterestedSpotRepo createMeasureRepository() {
    return new InterestedSpotRepo(createMeasureDao());
  }

  private LastUploadDateDao createSpotDao() {
    return LastUploadDateDaoFactory.provideDao(database.get());
  }

  /**
   * Each repository gets its own newly created LastUploadDateDao and BleMeasurementDao. All of
   * them are backed by whatever database.get() returns.
   */
  private LastUploadRepository createSpotRepository() {
    return new LastUploadRepository(serviceProvider.get(), createSpotDao(), createSyncDataRepository());
  }

  private LoadCompatibleModelTask createLocationManager() {
    // This needs the model-detail DAO and the API service. The caller injects the result into
    // CoreApplication as its primary component.
    return new LoadCompatibleModelTask(appContext, serviceProvider.get(), createLocationDao(), DefaultDispatcherFactory.provideBackgroundDispatcher());
  }

  private LoadSysParameterTask createMeasureManager() {
    // The same SysParameterLightDao factory also feeds createAppLifecycle. Each call still creates
    // its own DAO instance.
    return new LoadSysParameterTask(serviceProvider.get(), createSpotDaoProvider(), DefaultDispatcherFactory.provideBackgroundDispatcher(), contextProvider.get());
  }

  // Injector factories keyed by the Android class they inject
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createWorkerInjectors() {
    // Each key is the exact runtime class the dispatching injector looks up, so a subclass of one
    // of these activities or services finds no factory unless it gets its own entry.
    // ImmutableMap's builder throws at build() if a key is repeated, so each class may appear only
    // once. The expected size of 19 matches the 19 entries below; adding or removing one without
    // changing it only affects preallocation, not correctness. The raw Provider casts are needed
    // because each field holds a Provider of a specific factory type, which Java generics will not
    // widen to Provider<AndroidInjector.Factory<?>>.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(19).put(LauncherActivity.class, (Provider) LauncherActivityProvider)
        .put(StartPageActivity.class, (Provider) StartPageActivityProvider)
        .put(MainActivity.class, (Provider) MainActivityProvider)
        .put(WebViewActivity.class, (Provider) WebViewActivityProvider)
        .put(MapActivity.class, (Provider) MapActivityProvider)
        .put(CameraActivity.class, (Provider) CameraActivityProvider)
        .put(PhotoActivity.class, (Provider) PhotoActivityProvider)
        .put(DeveloperActivity.class, (Provider) DeveloperActivityProvider)
        .put(LocationPickerActivity.class, (Provider) LocationPickerActivityProvider)
        .put(InterestedSpotActivity.class, (Provider) InterestedSpotActivityProvider)
        .put(MyProfileActivity.class, (Provider) MyProfileActivityProvider)
        .put(BleDeviceActivity.class, (Provider) BleDeviceActivityProvider)
        .put(SpotPickerActivity.class, (Provider) SpotPickerActivityProvider)
        .put(BleConnectionReceiver.class, (Provider) BleConnectionReceiverProvider)
        .put(NotificationActionReceiver.class, (Provider) NotificationActionReceiverProvider)
        .put(StartMeasureAirService.class, (Provider) StartMeasureAirServiceProvider)
        .put(SyncMeasureDataService.class, (Provider) SyncMeasureDataServiceProvider)
        .put(FCMService.class, (Provider) FcmServiceProvider)
        .put(BluetoothLeService.class, (Provider) BluetoothLeServiceProvider)
        .build();
  }

  /**
   * The database is passed directly here rather than as a DAO.
   */
  private MemberInfoService createMeasureService() {
    return new MemberInfoService(appContext, serviceProvider.get(), database.get());
  }

  private ModelDetailDao createLocationDao() {
    return ModelDetailDaoFactory.provideDao(database.get());
  }

  private AqiFormatter createMeasureSource() {
    // The formatters are passed by position: Z first, then A through E. Reordering them changes
    // which formatter fills which slot, with no compile error, since all six share the
    // TitleFormatter type.
    return PolluterDisplayFactory.provideDisplayFromFormatters(airQualityProviderZ.get(), airQualityProviderA.get(), airQualityProviderB.get(), airQualityProviderC.get(), airQualityProviderD.get(), airQualityProviderE.get());
  }

  /**
   * This wraps a freshly built AqiFormatter, so each call produces a separate formatter chain.
   */
  private AqiFormatter createMeasureSourceWrapper() {
    return AppRepositoryFactory.provideAppRepository(createMeasureSource());
  }

  private PolluterLightUtil createAppLifecycle() {
    // This uses the shared CheckerFactory from aqiCacheI, so light levels are judged by the same
    // checkers as the rest of the app.
    return new PolluterLightUtil(appContext, createSpotDaoProvider(), aqiCacheI.get());
  }

  private SysParameterLightDao createSpotDaoProvider() {
    return DeviceDaoFactory.provideDao(database.get());
  }

  private UploadDataService createSyncService() {
    // The upload service and its LastUploadRepository each receive a separately created
    // BleMeasurementDao.
    return new UploadDataService(serviceProvider.get(), createSyncDataRepository(), createSpotRepository());
  }

  private static final class AppComponentFactory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(Context context) {
      // A null context fails here with a NullPointerException, before any provider is wired.
      Preconditions.checkNotNull(context);
      return new AppComponentImpl(context);
    }
  }

  private final class LauncherActivityInjectorFactory implements LauncherActivityComponent.Factory {
    @Override
    public LauncherActivityComponent create(LauncherActivity instance) {
      // Every factory here rejects a null instance with a NullPointerException before building the
      // subcomponent.
      Preconditions.checkNotNull(instance);
      return new LauncherActivityInjector(instance);
    }
  }

  private final class LauncherActivityInjector implements LauncherActivityComponent {
    /**
     * The activity argument is ignored; the dependencies are set only when inject is called.
     */
    private LauncherActivityInjector(LauncherActivity activity) {
    }

    private LauncherActivity injectLauncherActivity(LauncherActivity instance) {
      // Setting the Android injector first lets fragments inside the launcher activity be injected
      // through the application's dispatching map.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector());
      // This is the same eventBusProvider instance used by StartMeasureAirService and
      // BluetoothLeService.
      com.ixvinix.myair.activity.LauncherActivityInjector.injectDependency(instance, eventBusProvider.get());
      return instance;
    }

    @Override
    public void inject(LauncherActivity activity) {
      injectLauncherActivity(activity);
    }
  }

  private final class MainActivitySubcomponentBuilder implements MainActivityComponent.Factory {
    @Override
    public MainActivityComponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  private final class MapActivitySubcomponentBuilder implements MapActivityComponent.Factory {
    @Override
    public MapActivityComponent create(MapActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MapActivitySubcomponentImpl(instance);
    }
  }

  private final class DeveloperActivityBuilder implements DeveloperActivityComponent.Factory {
    @Override
    public DeveloperActivityComponent create(DeveloperActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DeveloperSubcomponentImpl(instance);
    }
  }

  private final class LocationPickerInjectorFactory implements LocationPickerActivityComponent.Factory {
    @Override
    public LocationPickerActivityComponent create(LocationPickerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LocationPickerSubcomponentImpl(instance);
    }
  }

  private final class InterestedSpotActivityComponentFactory implements InterestedSpotActivityComponent.Factory {
    @Override
    public InterestedSpotActivityComponent create(InterestedSpotActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InterestedSpotActivityComponentImpl(instance);
    }
  }

  private final class MyProfileActivityComponentFactory implements MyProfileActivityComponent.Factory {
    @Override
    public MyProfileActivityComponent create(MyProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MyProfileActivityComponentImpl(instance);
    }
  }

  private final class SpotPickerActivitySubcomponentBuilder implements SpotPickerActivityComponent.Factory {
    @Override
    public SpotPickerActivityComponent create(SpotPickerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SpotPickerComponentImpl(instance);
    }
  }

  private final class BleConnectionReceiverComponentImpl implements BleConnectionReceiverComponent {
    /**
     * The receiver argument is ignored; only the notification helper is set, and that happens in
     * inject.
     */
    private BleConnectionReceiverComponentImpl(BleConnectionReceiver receiver) {
    }

    private BleConnectionReceiver injectBleConnectionReceiver(BleConnectionReceiver instance) {
      BleConnectionReceiverInjector.injectMapPresenter(instance, mapPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BleConnectionReceiver receiver) {
      injectBleConnectionReceiver(receiver);
    }
  }

  private final class NotificationActionReceiverInjectorFactory implements NotificationActionReceiverComponent.Factory {
    @Override
    public NotificationActionReceiverComponent create(NotificationActionReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationActionReceiverComponentImpl(instance);
    }
  }

  private final class StartMeasureAirServiceSubcomponentImpl implements StartMeasureAirServiceComponent {
    private StartMeasureAirServiceSubcomponentImpl(StartMeasureAirService service) {
    }

    /**
     * A new BleMeasureController, with a new UploadDataService and BleDeviceInfoService, is built for every
     * injection. Two injected service instances therefore never share a measurer.
     */
    private BleMeasureController createAirMeasurer() {
      return ProvidedRepositoryFactory.provideRepository(appContext, createSyncService(), createLocationService(), settingsProvider2.get());
    }

    /**
     * The four setters are independent of each other. The order only matters if the injector
     * methods have side effects beyond assigning fields.
     */
    private StartMeasureAirService injectStartMeasureAirService(StartMeasureAirService instance) {
      StartMeasureAirServiceInjector.injectRepository(instance, eventBusProvider.get());
      StartMeasureAirServiceInjector.injectDispatcher(instance, createAirMeasurer());
      StartMeasureAirServiceInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
      StartMeasureAirServiceInjector.injectSettings(instance, contextProvider.get());
      return instance;
    }

    @Override
    public void inject(StartMeasureAirService service) {
      injectStartMeasureAirService(service);
    }
  }

  private final class BluetoothLeServiceInjectorFactory implements BluetoothLeServiceComponent.Factory {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService instance) {
      Preconditions.checkNotNull(instance);
      return new BluetoothServiceInjector(instance);
    }
  }

  private final class BluetoothServiceInjector implements BluetoothLeServiceComponent {
    /**
     * The service argument is ignored; injection sets only the event-bus dependency.
     */
    private BluetoothServiceInjector(BluetoothLeService service) {
    }

    private BluetoothLeService injectBluetoothLeService(BluetoothLeService instance) {
      BluetoothLeServiceInjector.injectDependency(instance, eventBusProvider.get());
      return instance;
    }

    @Override
    public void inject(BluetoothLeService instance) {
      injectBluetoothLeService(instance);
    }
  }
}
