/*
 * Wires the app's object graph for dependency injection. The outer component keeps one
 * `javax.inject.Provider` per binding: database and DAOs, repositories, formatters, checkers,
 * worker creators, and factories for per-screen child components. Its nested classes build child
 * components for one service or receiver. Each of those child components injects a single instance
 * by calling `get()` on the parent's providers at the moment `inject` runs, so the parent's fields
 * must be set before any child component is used. Factories reject a null target before building a
 * child component.
 */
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

/**
 * Root component behind `ApplicationComponent`. The inner classes are non-static, so they read
 * this object's provider fields directly rather than getting copies. Child components created here
 * therefore resolve every dependency through the same providers the rest of the app uses.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Provider of the suspend-style API service that the repositories and services below are built
   * on.
   */
  private Provider<MyAirSuspendApiService> serviceProvider;
  /**
   * The `LevelChecker` providers B to F are separate bindings of one type. Each is held in its own
   * field, and a consumer gets whichever field it is wired to, not a shared lookup by type.
   */
  private Provider<LevelChecker> aqiCacheB;
  /**
   * Room database provider that the DAO providers in this class draw from.
   */
  private Provider<MyAirDataBase> database;
  private Provider<LevelChecker> aqiCacheC;
  private Provider<SysParameterLightDao> dataCacheProvider;
  private Provider<LevelChecker> aqiCacheD;
  /**
   * The `TitleFormatter` providers A to H follow the same pattern as the level checkers: eight
   * distinct bindings of one type, kept apart by field.
   */
  private Provider<TitleFormatter> airQualityProviderA;
  private Provider<LevelChecker> aqiCacheE;
  private Provider<TitleFormatter> airQualityProviderB;
  private Provider<LevelChecker> aqiCacheF;
  private Provider<TitleFormatter> airQualityProviderC;
  /**
   * Two `AqiFormatter` providers exist. `boundAqiFormatterProvider` is a second binding of the
   * same type, not an alias of this field.
   */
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
  /**
   * Read when a `StartMeasureAirService` is injected, where its value is passed to
   * `injectSettings`.
   */
  private Provider<PollutantRepository> pollutantRepositoryProvider;
  private Provider<MemberInfoService> memberInfoServiceProvider;
  private Provider<LocationUpdateWorkerCreator> locationWorkerProvider;
  private Provider<NearByStationDao> nearByStationDaoProvider;
  /**
   * Provider of the `DataStore` preference store.
   */
  private Provider<DataStore> preferenceProvider;
  private Provider<NearByStationRepository> nearByStationRepoProvider;
  private Provider<HistoryDao> historyDaoProvider;
  private Provider<MainHistoryRepositoryImpl> mainHistoryRepositoryProvider;
  private Provider<BleMeasurementDao> bleMeasurementDaoProvider;
  /**
   * `NotificationHelper` provider, despite the field name. It is read by both the measure-service
   * injector and the BLE connection receiver injector, each calling `get()` at injection time.
   */
  private Provider<NotificationHelper> mapPresenterProvider;
  private Provider<OutdoorAirQualityWorkerCreator> workerProvider;
  private Provider<LastUploadDateDao> lastUploadDateDaoProvider;
  private Provider<LastUploadRepositoryImpl> lastUploadRepositoryProvider;
  private Provider<UploadDataService> uploadDataServiceProvider;
  private Provider<MeasureRecordUploadWorkerCreator> measureUploadWorkerProvider;
  /**
   * Each `*ActivityProvider` field yields the factory for one screen's child component. A screen
   * asks for that factory to build its own component, rather than this class holding screen
   * objects.
   */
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
  /**
   * Maps each `ListenableWorker` subclass to a provider of its `WorkerCreator`. A worker factory
   * can then look up the creator by the class WorkManager asks for and build that worker with
   * injected dependencies. A class with no entry has no creator here.
   */
  private Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>>> workerFactoryMap;
  private Provider<LocationPickerActivityComponent.Factory> LocationPickerActivityProvider;
  /**
   * Provider of the app's own worker factory type.
   */
  private Provider<MyWorkerFactory> workerFactoryProvider;
  private Provider<InterestedSpotActivityComponent.Factory> InterestedSpotActivityProvider;
  /**
   * Worker factory held under the library's `WorkerFactory` type, for code that takes the androidx
   * type rather than `MyWorkerFactory`.
   */
  private Provider<WorkerFactory> androidWorkerFactoryProvider;
  private Provider<MyProfileActivityComponent.Factory> MyProfileActivityProvider;
  /**
   * The lifecycle callback is kept twice: once as the app's `ActivityLifecycleCallback` type, and
   * once below as the framework `Application.ActivityLifecycleCallbacks` interface.
   */
  private Provider<ActivityLifecycleCallback> appCacheProvider;
  private Provider<BleDeviceActivityComponent.Factory> BleDeviceActivityProvider;
  private Provider<Application.ActivityLifecycleCallbacks> activityCallbacksProvider;
  private Provider<SpotPickerActivityComponent.Factory> SpotPickerActivityProvider;
  private Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider;
  private Provider<BleConnectionReceiverComponent.Factory> BleConnectionReceiverProvider;
  private Provider<BannerInfoRepository> bannerProvider;
  private Provider<NotificationActionReceiverComponent.Factory> NotificationActionReceiverProvider;
  /**
   * Factory provider for the child component that injects `StartMeasureAirService`.
   */
  private Provider<StartMeasureAirServiceComponent.Factory> StartMeasureAirServiceProvider;

  /**
   * Child component for one `BluetoothLeService`. The constructor takes the service only to match
   * the factory signature and keeps no reference to it, so one instance could serve any service
   * passed to `inject`.
   */
  private final class BluetoothServiceInjector
      implements BluetoothLeServiceComponent {
    private BluetoothServiceInjector(BluetoothLeService service) {
    }

    /**
     * Sets the event bus from the parent's provider and returns the same instance it was given, so
     * the call can be chained.
     */
    private BluetoothLeService injectBluetoothLeService(BluetoothLeService instance) {
      BluetoothLeService_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      return instance;
    }

    /**
     * Entry point the service calls on itself. The returned instance is discarded because
     * injection only mutates fields.
     */
    @Override
    public void inject(BluetoothLeService service) {
      injectBluetoothLeService(service);
    }
  }

  /**
   * Builds a `BluetoothLeService` child component. `Preconditions.checkNotNull` throws
   * `NullPointerException` on a null service, so a bad call fails here rather than later during
   * `inject`.
   */
  private final class BluetoothLeServiceInjectorFactory
      implements BluetoothLeServiceComponent.Factory {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService service) {
      Preconditions.checkNotNull(service);
      return new BluetoothServiceInjector(service);
    }
  }

  /**
   * Child component for `StartMeasureAirService`. Like the Bluetooth one, it ignores its
   * constructor argument and resolves everything from the parent at inject time.
   */
  private final class StartMeasureAirServiceSubcomponentImpl
      implements StartMeasureAirServiceComponent {
    private StartMeasureAirServiceSubcomponentImpl(StartMeasureAirService service) {
    }

    /**
     * Builds the `AirMeasurer` by calling `provideRepository` directly on each call, not through a
     * stored `Provider`. It passes the application context, the upload data service, the BLE
     * device info service and the current value of the location service provider. Each `inject`
     * therefore triggers a fresh `provideRepository` call.
     */
    private AirMeasurer createAirMeasurer() {
      return ProvidedRepositoryFactory.provideRepository(appContext, uploadDataService(), bleDeviceInfoService(),
          locationServiceProvider.get());
    }

    /**
     * Four independent setter calls, each pulling its value when `inject` runs. Swapping their
     * order changes only when each dependency is resolved, not what the service receives.
     */
    private StartMeasureAirService injectMeasureAirService(StartMeasureAirService instance) {
      // The event bus value goes in through `injectRepository`; the setter name and the provided
      // value are wired as shown.
      StartMeasureAirServiceMembersInjector.injectRepository(instance, eventBusProvider.get());
      // The measurer built above goes in through `injectDispatcher`.
      StartMeasureAirServiceMembersInjector.injectDispatcher(instance, createAirMeasurer());
      // The same `NotificationHelper` binding the BLE receiver gets.
      StartMeasureAirServiceMembersInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
      // The `PollutantRepository` fills the service's settings member.
      StartMeasureAirServiceMembersInjector.injectSettings(instance, pollutantRepositoryProvider.get());
      return instance;
    }

    /**
     * Called by the service on itself to receive its members. Nothing is returned to the caller.
     */
    @Override
    public void inject(StartMeasureAirService service) {
      injectMeasureAirService(service);
    }
  }

  /**
   * Factory for the notification-action receiver's child component. A null receiver throws
   * `NullPointerException` before the component is built.
   */
  private final class NotificationActionReceiverInjectorFactory
      implements NotificationActionReceiverComponent.Factory {
    @Override
    public NotificationActionReceiverComponent create(NotificationActionReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new NotificationActionReceiverComponentImpl(receiver);
    }
  }

  /**
   * Child component for `BleConnectionReceiver`. The receiver argument is accepted but not stored.
   */
  private final class BleConnectionReceiverInjector
      implements BleConnectionReceiverComponent {
    private BleConnectionReceiverInjector(BleConnectionReceiver receiver) {
    }

    /**
     * Only the notification helper is injected. It is taken from the parent provider at this call,
     * and the same instance is returned for chaining.
     */
    private BleConnectionReceiver injectReceiver(BleConnectionReceiver instance) {
      BleConnectionReceiverMembersInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
      return instance;
    }

    /**
     * Receiver-side entry point. It delegates to the injection helper and drops its result.
     */
    @Override
    public void inject(BleConnectionReceiver receiver) {
      injectReceiver(receiver);
    }
  }

  /**
   * Child component for the spot picker screen. Unlike the service components, it keeps providers
   * of its own instead of reading parent fields.
   */
  private final class SpotPickerComponentImpl implements SpotPickerActivityComponent {
    /**
     * View-model provider owned by this child component, so its lifetime follows the screen's
     * component rather than the app's.
     */
    private Provider<MyRecordViewModel> recordViewModelProvider;
    /**
     * Chart mapper provider, also scoped to this child component.
     */
    private Provider<MainHistoryChartMapper> chartMapperProvider;
  }
}
