/*
 * Builds and holds the app's whole dependency graph out of Dagger providers. The constructor wires
 * every application-level provider once, and the DoubleCheck-wrapped ones then hand out a single
 * instance for the life of the component. CoreApplication is injected through inject, which also
 * installs a DispatchingAndroidInjector. That injector's class-keyed map sends each activity,
 * receiver and service to a factory that makes a short-lived subcomponent for it. Most activity
 * subcomponents extend MyProfileActivityComponentImpl, so each one rebuilds its view-model
 * providers, fragment injector factories and map-layer providers on top of the shared application
 * providers. PhotoActivity has its own small graph for its two fragments, and a worker-class map
 * feeds the WorkManager factory.
 */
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
import com.ixvinix.myair.repository.LastUploadRepositoryImpl;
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
import com.ixvinix.myair.db.dao.ExcessDaysDao;
import com.ixvinix.myair.di.provider.BleOtaUpdateFragmentInjector;
import com.ixvinix.myair.di.provider.RepositoryFactory;
import com.ixvinix.myair.service.ServiceFactory;
import com.ixvinix.myair.repository.ContextServiceFactory;
import androidx.lifecycle.ViewModelProvider;
import com.ixvinix.myair.repository.AirDataRepositoryFactory;
import com.ixvinix.myair.feature.marker.AirMapMarkerController;
import com.ixvinix.myair.repository.AirMapRepositoryFactory;
import com.ixvinix.myair.viewmodel.AirMapViewModelFactory;
import com.ixvinix.myair.repository.AllergyRepositoryFactory;
import com.ixvinix.myair.service.AllergyService;
import com.ixvinix.myair.di.provider.AnalyticsClientFactory;
import com.ixvinix.myair.network.ApiCallAdapterFactoryProvider;
import com.ixvinix.myair.network.ApiLoggerProvider;
import com.ixvinix.myair.network.ApiLoggingInterceptorProvider;
import com.ixvinix.myair.viewmodel.ApiRepoFactory;
import com.ixvinix.myair.di.provider.ApiServiceFactory;
import com.ixvinix.myair.di.provider.ApiServiceFactory2;
import com.ixvinix.myair.di.provider.AppConfigFactory;
import com.ixvinix.myair.di.provider.AqiCheckerFactory;
import com.ixvinix.myair.autodetect.AutoDetectController;
import com.ixvinix.myair.repository.BannerStoreFactory;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.BarChartFragmentViewModel;
import com.ixvinix.myair.autodetect.BleCommandHandler;
import com.ixvinix.myair.di.provider.BleDeviceManagerFactory;
import com.ixvinix.myair.fragment.BleOTADownloadFragment;
import com.ixvinix.myair.viewmodel.BleOtaViewModel;
import com.ixvinix.myair.viewmodel.BleSearchViewModel;
import com.ixvinix.myair.viewmodel.BleSettingsFragmentViewModel;
import com.ixvinix.myair.di.provider.CacheStoreFactory;
import com.ixvinix.myair.viewmodel.CameraActivityViewModel;
import com.ixvinix.myair.chartdata.ChartDataBuilder;
import com.ixvinix.myair.chartdata.ChartDataBuilderFactory;
import com.ixvinix.myair.chartdata.ChartHelperFactory;
import com.ixvinix.myair.feature.marker.CircleMarkerDrawer;
import com.ixvinix.myair.di.provider.ClientFactory;
import com.ixvinix.myair.callback.ClusterInfoWindow;
import com.ixvinix.myair.di.provider.CoCheckerFactory;
import com.ixvinix.myair.map.layer.ColorProviderFactory;
import com.ixvinix.myair.viewmodel.CompareChartFactory;
import com.ixvinix.myair.chartdata.CompareChartMapper;
import com.ixvinix.myair.chartdata.CompareChartMapperFactory;
import com.ixvinix.myair.di.provider.ConfigStoreFactory;
import com.ixvinix.myair.imageeditor2.ContextAndServicesFactory;
import com.ixvinix.myair.imageeditor2.ContextFactory;
import com.ixvinix.myair.repository.ContextGsonFactory;
import com.ixvinix.myair.di.provider.ContextStoreFactory;
import dagger.android.support.DaggerFragment_MembersInjector;
import com.ixvinix.myair.di.provider.DaoProviderFactory;
import com.ixvinix.myair.fragment.DashboardFragment;
import com.ixvinix.myair.fragment.DashboardFragmentViewModel;
import com.ixvinix.myair.service.DataServiceFactory;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.di.provider.DatabaseFactory;
import com.ixvinix.myair.ui.util2.DefaultImageFileFactory;
import com.ixvinix.myair.di.provider.DefaultStoreFactory;
import com.ixvinix.myair.location.DependencyFactory;
import com.ixvinix.myair.viewmodel.DetectorFactory;
import com.ixvinix.myair.activity.DeveloperActivityInjector;
import com.ixvinix.myair.viewmodel.DeveloperActivityViewModel;
import com.ixvinix.myair.viewmodel.DeviceFactory;
import com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector;
import com.ixvinix.myair.viewmodel.DeviceStatusFactory;
import com.ixvinix.myair.di.provider.DeviceStoreFactory;
import dagger.internal.DoubleCheck;
import com.ixvinix.myair.imageeditor.EditorFieldInjector;
import com.ixvinix.myair.di.provider.EditorViewFactory;
import com.ixvinix.myair.autodetect.EnableBleNotificationHandler;
import com.ixvinix.myair.viewmodel.ExcessMapFactory;
import com.ixvinix.myair.chartdata.ExcessMapMapperFactory;
import com.ixvinix.myair.service.FCMServiceMembersInjector;
import com.ixvinix.myair.fragment.FactorySetters;
import com.ixvinix.myair.di.provider.FeatureFactory;
import com.ixvinix.myair.di.provider.FilterViewFactory;
import com.ixvinix.myair.map.layer.FirebasePolylineGenerator;
import com.ixvinix.myair.fragment.FragmentSetters;
import com.ixvinix.myair.imageeditor.GalleryFragment;
import com.ixvinix.myair.di.provider.GalleryFragmentComponent;
import com.ixvinix.myair.imageeditor2.GalleryViewModel;
import com.ixvinix.myair.di.provider.GeocoderFactory;
import com.ixvinix.myair.repository.GsonArgFactory;
import com.ixvinix.myair.network.GsonResponseConverterFactoryProvider;
import com.ixvinix.myair.viewmodel.HistoryChartFactory;
import com.ixvinix.myair.chartdata.HistoryChartMapper;
import com.ixvinix.myair.chartdata.HistoryChartMapperFactory;
import com.ixvinix.myair.di.provider.HistoryDaoFactory;
import com.ixvinix.myair.imageeditor.ImageEditorFragment;
import com.ixvinix.myair.di.provider.ImageEditorFragmentComponent;
import com.ixvinix.myair.imageeditor2.ImageEditorViewModel;
import com.ixvinix.myair.feature.marker.ImageMarkerDrawer;
import com.ixvinix.myair.ui.util2.ImageWriter;
import com.ixvinix.myair.network.InputStreamConverterFactoryProvider;
import dagger.internal.InstanceFactory;
import com.ixvinix.myair.activity.InterestedSpotActivityInjector;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel;
import com.ixvinix.myair.di.provider.IoDispatcherFactory;
import com.ixvinix.myair.bicyclepath.KmlHelper;
import com.ixvinix.myair.feature.marker.LabelTextPaint;
import com.ixvinix.myair.feature.marker.LabelTextPaintFactory;
import com.ixvinix.myair.fragment.LifeDetailFragment;
import com.ixvinix.myair.viewmodel.LifeFragmentViewModel;
import com.ixvinix.myair.fragment.LifecycleSetters;
import com.ixvinix.myair.di.provider.LocalStoreFactory;
import com.ixvinix.myair.di.provider.LocalStoreFactory2;
import com.ixvinix.myair.viewmodel.LocationFactory;
import com.ixvinix.myair.di.provider.LocationFragmentMembersInjector;
import com.ixvinix.myair.di.provider.LocationHelperFactory;
import com.ixvinix.myair.activity.LocationPickerActivityInjector;
import com.ixvinix.myair.fragment.LocationPresenterFactory;
import com.ixvinix.myair.worker.LocationUpdateWorker;
import com.ixvinix.myair.worker.LocationUpdateWorkerCreatorFactory;
import com.ixvinix.myair.chartdata.MainHistoryChartMapper;
import com.ixvinix.myair.fragment.MainHistoryPresenterFactory;
import com.ixvinix.myair.activity.MapActivityInjector;
import dagger.internal.MapProviderFactory;
import com.ixvinix.myair.viewmodel.MapViewModel;
import com.ixvinix.myair.feature.marker.MarkerIconFactory;
import com.ixvinix.myair.worker.MeasureDataSyncWorker;
import com.ixvinix.myair.worker.MeasureDataSyncWorkerCreatorFactory;
import com.ixvinix.myair.worker.MeasureRecordUploadWorker;
import com.ixvinix.myair.worker.MeasureRecordUploadWorkerCreatorFactory;
import com.ixvinix.myair.service.MeasurementMerger;
import com.ixvinix.myair.viewmodel.MeasuringFragmentViewModel;
import com.ixvinix.myair.viewmodel2.MultiViewModelFactory;
import com.ixvinix.myair.map.layer.MyAirPolylineGenerator;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.MyProfileFragmentInjector;
import com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector;
import com.ixvinix.myair.viewmodel.MyProfileViewModel;
import com.ixvinix.myair.fragment.MyRecordFragment;
import com.ixvinix.myair.worker.MyWorkerFactoryProvider;
import com.ixvinix.myair.di.provider.NearByStationDaoFactory;
import com.ixvinix.myair.repository.NearbyStationRepositoryFactory;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.ui.util2.OrientationSensor;
import com.ixvinix.myair.fragment.OtherInfoFragment;
import com.ixvinix.myair.fragment.OtherInfoFragmentInjector;
import com.ixvinix.myair.viewmodel.OtherInfoFragmentViewModel;
import com.ixvinix.myair.worker.OutdoorAirQualityWorkerCreatorFactory;
import com.ixvinix.myair.map.layer.OverlayPresenterFactory;
import com.ixvinix.myair.map.layer.PM25Route;
import com.ixvinix.myair.feature.marker.PaintTriadFactory;
import com.ixvinix.myair.di.provider.PhotoDaoFactory;
import com.ixvinix.myair.feature.marker.PollutionBitmapDrawer;
import com.ixvinix.myair.fragment.PollutionMeasureFragment;
import com.ixvinix.myair.feature.marker.PollutionPaint;
import com.ixvinix.myair.feature.marker.PollutionPaintFactory;
import com.ixvinix.myair.di.provider.PreferencesFactory;
import com.ixvinix.myair.viewmodel.ProfileFactory;
import com.ixvinix.myair.di.provider.ProvidedFeatureStoreFactory;
import com.ixvinix.myair.viewmodel.QueryFactory;
import com.ixvinix.myair.di.provider.ReadStoreFactory;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.di.provider.RealTimeMapFragmentInjector;
import com.ixvinix.myair.fragment.RealTimeMapFragmentSetters;
import com.ixvinix.myair.viewmodel.RealTimeMapFragmentViewModel;
import com.ixvinix.myair.di.provider.RecordDaoFactory;
import com.ixvinix.myair.viewmodel.RecordFactory;
import com.ixvinix.myair.fragment.RecordFragment;
import com.ixvinix.myair.viewmodel.RecordFragmentViewModel;
import com.ixvinix.myair.worker.RecordSpecificLocationWorkerCreatorFactory;
import com.ixvinix.myair.di.provider.ResourceProviderFactory;
import com.ixvinix.myair.map.layer.RouteCheckPointFinder;
import com.ixvinix.myair.map.layer.RouteContributeCheckPointFinder;
import com.ixvinix.myair.bicyclepath.RouteDataSourceFactory;
import com.ixvinix.myair.map.layer.RouteLayerFactory;
import com.ixvinix.myair.di.provider.RunChartDaoFactory;
import com.ixvinix.myair.viewmodel.RunChartFactory;
import com.ixvinix.myair.chartdata.RunChartMapperFactory;
import com.ixvinix.myair.fragment.SecondaryFragmentSetters;
import com.ixvinix.myair.feature.marker.SecondaryPaintTriadFactory;
import com.ixvinix.myair.map.layer.SegmentMarkerFactory;
import com.ixvinix.myair.repository.ServiceDaoFactory;
import com.ixvinix.myair.repository.ServiceDaoSettingsFactory;
import com.ixvinix.myair.di.provider.SessionFactory;
import com.ixvinix.myair.di.provider.SettingsFactory;
import com.ixvinix.myair.di.provider.SettingsFragmentMembersInjector;
import com.ixvinix.myair.feature.marker.SinglePaintFactory;
import com.ixvinix.myair.di.provider.SpotDaoFactory;
import com.ixvinix.myair.activity.SpotPickerActivityInjector;
import com.ixvinix.myair.feature.marker.SquareMarkerDrawer;
import com.ixvinix.myair.feature.marker.SquareMarkerPaint;
import com.ixvinix.myair.feature.marker.SquareMarkerPaintFactory;
import com.ixvinix.myair.activity.StartPageActivityInjector;
import com.ixvinix.myair.viewmodel.StartPageViewModel;
import com.ixvinix.myair.di.provider.StatusStoreFactory;
import com.ixvinix.myair.di.provider.StorageFactory;
import com.ixvinix.myair.autodetect.SyncMeasureAirDataHandler;
import com.ixvinix.myair.service.SyncMeasureDataServiceInjector;
import com.ixvinix.myair.viewmodel.SyncServiceFactory;
import com.ixvinix.myair.service.SyncWorkerFactory;
import com.ixvinix.myair.worker.UpdatePickedLocAQWorkerCreatorFactory;
import com.ixvinix.myair.worker.UpdateSpecificQualityWorkerCreatorFactory;
import com.ixvinix.myair.network.UserAgentInterceptorProvider;
import com.ixvinix.myair.map.layer.UserSettingsFactory;
import androidx.lifecycle.ViewModel;
import com.ixvinix.myair.fragment.ViewModelFactorySetter;
import com.ixvinix.myair.viewmodel2.ViewModelFactory_Factory;
import com.ixvinix.myair.imageeditor.ViewModelFieldInjector;
import com.ixvinix.myair.fragment.ViewModelSetters;
import com.ixvinix.myair.activity.WebViewActivityInjector;
import com.ixvinix.myair.viewmodel.WebViewModel;
import com.ixvinix.myair.viewmodel.WebViewModelFactory;
import com.ixvinix.myair.viewmodel.WorkerFactory;
import com.ixvinix.myair.fragment.BleDeviceSearchFragment;
import com.ixvinix.myair.fragment.BleSettingsFragment;
import com.ixvinix.myair.fragment.BleOtaUpdateFragment;
import com.ixvinix.myair.viewmodel.LocationPickerViewModel;
import com.ixvinix.myair.viewmodel.MainActivityViewModel;
import com.ixvinix.myair.viewmodel.MyRecordViewModel;
import com.ixvinix.myair.worker.OutdoorAirQualityWorker;
import com.ixvinix.myair.worker.RecordSpecificLocationWorker;
import com.ixvinix.myair.worker.UpdatePickedLocAQWorker;
import com.ixvinix.myair.worker.UpdateSpecificQualityWorker;
import com.ixvinix.myair.worker.UpdateSpecificQualityWorkerCreator;
import com.ixvinix.myair.map.layer.MapOverlayController;
import com.ixvinix.myair.activity.MainActivityInjector;
import com.ixvinix.myair.activity.CameraActivityInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The only implementation of ApplicationComponent, and it can only be made through builder()
 * because its constructor is private. Its outer provider fields are assigned in
 * initApplicationServices and nowhere else, so the inner subcomponents can read them at any time
 * after construction. Objects held by DoubleCheck providers live exactly as long as this
 * component, so two components built by two create calls share none of them.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * The raw application context. It is passed straight into objects built outside the provider
   * graph, such as the create helpers, ClusterInfoWindow, the marker paints and GalleryViewModel.
   * appContext2 wraps the same context for the factories that expect a provider.
   */
  private final Context appContext;

  /**
   * Memoized API service built from the interceptors, the call adapter and the converters wired
   * just before it. Nearly every repository, view-model provider and create helper takes it, so
   * they all use this one instance.
   */
  private Provider<MyAirSuspendApiService> serviceProvider;

  /**
   * One of six TitleFormatter providers, together with Z and B through E, all wrapped in
   * DoubleCheck. Every AqiFormatter built by PolluterDisplayFactory, through a field or through
   * createMeasureSource, therefore reuses the same six formatter objects.
   */
  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderA;

  /**
   * Memoized database. Every DAO provider and DAO helper in this class reads its DAO from this one
   * instance, so all of them work against the same database object.
   */
  private Provider<MyAirDataBase> database;

  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderB;

  /**
   * SysParameterLightDao provider over the shared database. It is not memoized itself. It feeds
   * the PollutantRepository and PolluterLightUtil factories, while createSpotDaoProvider gets its
   * DAO through the static provideDao call.
   */
  private Provider<com.ixvinix.myair.db.dao.SysParameterLightDao> dataCacheProvider;

  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderC;

  /**
   * LevelChecker providers A through H are each wrapped in DoubleCheck and passed by position into
   * aqiCacheI. The checker factory and everything that reads it therefore see the same eight
   * checker objects.
   */
  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheA;

  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderD;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheB;

  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderE;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheC;

  /**
   * Unmemoized AqiFormatter provider over the six shared title formatters. It is not consumed
   * directly: airQualityProviderG wraps it through AppRepositoryFactory.
   */
  private Provider<AqiFormatter> airQualityProviderF;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheD;

  /**
   * AqiFormatter provider that passes F's result through AppRepositoryFactory, the same path
   * createMeasureSourceWrapper takes by hand. The paint triad factories in the activity
   * subcomponents take it.
   */
  private Provider<AqiFormatter> airQualityProviderG;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheE;

  /**
   * NearbyStationRepository provider built from the shared Gson alone. The map screen's color
   * provider in the activity subcomponents reads it.
   */
  private Provider<NearbyStationRepository> airQualityProviderH;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheF;

  /**
   * AirStationRepo provider over the API service, the nearby-station DAO and the interested-spot
   * DAO. The real-time map and dashboard view-model providers take it.
   */
  private Provider<com.ixvinix.myair.repository.AirStationRepo> airQualityProviderI;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheG;

  /**
   * Unmemoized Geocoder provider over the application context.
   */
  private Provider<Geocoder> geocoderProvider;

  private Provider<com.ixvinix.myair.data.airquality.LevelChecker> aqiCacheH;

  /**
   * Memoized CheckerFactory assembled from the eight level checkers. The PollutantRepository
   * provider, the PolluterLightUtil provider and createAppLifecycle all read it, so they share one
   * checker factory.
   */
  private Provider<CheckerFactory> aqiCacheI;

  /**
   * Memoized PollutantRepository built from the context, the SysParameterLightDao provider and the
   * checker factory. It is the most widely shared object in the graph: the services, activities,
   * fragments, the measure task and many map-layer providers all take this instance.
   */
  private Provider<com.ixvinix.myair.location.PollutantRepository> contextProvider;

  /**
   * MemberInfoService provider from DataServiceFactory over the context, the API service and the
   * database. The location and outdoor worker creators and two view-model providers read it, while
   * createMeasureService builds separate instances with new.
   */
  private Provider<com.ixvinix.myair.service.MemberInfoService> bleServiceProvider;

  /**
   * Creator provider for LocationUpdateWorker, registered in the worker map under that class.
   */
  private Provider<com.ixvinix.myair.worker.LocationUpdateWorkerCreator> locationWorkerProvider;

  /**
   * Nearby-station DAO provider over the shared database. Repositories and view models in several
   * places take it.
   */
  private Provider<com.ixvinix.myair.db.dao.NearByStationDao> database2;

  /**
   * Unmemoized DataStore provider from SessionFactory. It backs the nearby-station repository and
   * the AirMapRepository provider.
   */
  private Provider<com.ixvinix.myair.location.DataStore> preferenceProvider;

  /**
   * Nearby-station repository provider that combines the API service, the nearby-station DAO and
   * the DataStore factory. The workers, the allergy service and several view models read it
   * through raw casts.
   */
  private Provider<com.ixvinix.myair.repository.NearByStationRepository> nearByStationRepositoryProvider;

  /**
   * HistoryDao provider. The main-history repository and the history and bar-chart view models
   * read it.
   */
  private Provider<com.ixvinix.myair.db.dao.HistoryDao> alarmDaoProvider;

  /**
   * MainHistoryRepositoryImpl provider. It is passed to the outdoor air-quality worker creator.
   */
  private Provider<com.ixvinix.myair.repository.MainHistoryRepositoryImpl> locationProvider;

  /**
   * BleMeasurementDao provider. The upload service, the last-upload repository and the history
   * view models take it, while createSyncDataRepository gets its DAO from the database directly.
   */
  private Provider<com.ixvinix.myair.db.dao.BleMeasurementDao> specificLocationDaoProvider;

  /**
   * Memoized NotificationHelper. The services, BleConnectionReceiver, MainActivity,
   * BleSettingsFragment and several worker creators share this one instance.
   */
  private Provider<com.ixvinix.myair.location.NotificationHelper> mapPresenterProvider;

  /**
   * Creator provider for OutdoorAirQualityWorker, registered in the worker map.
   */
  private Provider<com.ixvinix.myair.worker.OutdoorAirQualityWorkerCreator> workerProvider;

  /**
   * LastUploadDateDao provider. The constructor also reads it through a typed local to build the
   * last-upload repository provider.
   */
  private Provider<com.ixvinix.myair.db.dao.LastUploadDateDao> historyDaoProvider;

  /**
   * LastUploadRepositoryImpl provider. The upload service provider, the MainActivity, measuring
   * and history view-model providers take it.
   */
  private Provider<com.ixvinix.myair.repository.LastUploadRepositoryImpl> apiService;

  /**
   * UploadDataService provider from SyncWorkerFactory. It feeds the measure-record upload worker
   * creator and two chart view models. The services and MainActivity get separate instances from
   * createSyncService instead.
   */
  private Provider<com.ixvinix.myair.service.UploadDataService> chartPresenterProvider;

  /**
   * Creator provider for MeasureRecordUploadWorker, registered in the worker map.
   */
  private Provider<MeasureRecordUploadWorkerCreator> measureUploadWorkerProvider;

  /**
   * Providers of injector factories for activities, receivers and services. Each get builds a new
   * factory, and each factory's create builds a new subcomponent, so nothing is kept between two
   * injections of the same class.
   */
  private Provider<LauncherActivityComponent.Factory> LauncherActivityProvider;

  /**
   * PickedLocationRepository provider built from the context and Gson. The picked-location worker
   * creator, the allergy service and the location picker view model use it.
   */
  private Provider<com.ixvinix.myair.repository.PickedLocationRepository> cacheStore;

  private Provider<StartPageActivityComponent.Factory> StartPageActivityProvider;

  /**
   * PolluterLightUtil provider from DependencyFactory, consumed by the picked-location worker
   * creator. createAppLifecycle builds the application's own instance with new.
   */
  private Provider<PolluterLightUtil> settingsProvider;

  private Provider<MainActivityComponent.Factory> MainActivityProvider;

  /**
   * Creator provider for UpdatePickedLocAQWorker, registered in the worker map.
   */
  private Provider<UpdatePickedLocAQWorkerCreator> updatePickedLocWorkerProvider;

  private Provider<WebViewActivityComponent.Factory> WebViewActivityProvider;

  /**
   * WeatherCloudClient provider built over Gson. The allergy service, the location picker view
   * model and the route layer take it.
   */
  private Provider<com.ixvinix.myair.repository.WeatherCloudClient> geoDataProvider;

  private Provider<com.ixvinix.myair.di.provider.MapActivityComponent.Factory> MapActivityProvider;

  /**
   * AllergyService provider with eight inputs. The specific-quality and specific-location worker
   * creators and the developer view model all read this same provider.
   */
  private Provider<com.ixvinix.myair.service.AllergyService> backgroundServiceProvider;

  private Provider<CameraActivityComponent.Factory> CameraActivityProvider;

  /**
   * Creator provider for UpdateSpecificQualityWorker.
   */
  private Provider<UpdateSpecificQualityWorkerCreator> specificQualityWorkerProvider;

  private Provider<PhotoActivityComponent.Factory> PhotoActivityProvider;

  /**
   * Creator provider for RecordSpecificLocationWorker.
   */
  private Provider<RecordSpecificLocationWorkerCreator> specificLocationWorkerProvider;

  private Provider<DeveloperActivityComponent.Factory> DeveloperActivityProvider;

  /**
   * Provider of the map from worker class to creator provider, built from the seven entries
   * registered in the constructor. MyWorkerFactory is created over it.
   */
  private Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>>> workerFactoryMap;

  private Provider<LocationPickerActivityComponent.Factory> LocationPickerActivityProvider;

  /**
   * MyWorkerFactory provider over the worker map. It is not memoized by itself.
   */
  private Provider<MyWorkerFactory> workerFactoryProvider;

  private Provider<InterestedSpotActivityComponent.Factory> InterestedSpotActivityProvider;

  /**
   * The same MyWorkerFactory provider, typed as androidx WorkerFactory and wrapped in DoubleCheck,
   * so the application receives one factory instance.
   */
  private Provider<androidx.work.WorkerFactory> androidWorkerFactoryProvider;

  private Provider<MyProfileActivityComponent.Factory> MyProfileActivityProvider;

  /**
   * ActivityLifecycleCallback provider built from the context and the API service.
   */
  private Provider<ActivityLifecycleCallback> appCacheProvider;

  private Provider<BleDeviceActivityComponent.Factory> BleDeviceActivityProvider;

  /**
   * Memoized view of appCacheProvider as Application.ActivityLifecycleCallbacks, injected once
   * into the application.
   */
  private Provider<Application.ActivityLifecycleCallbacks> activityCallbacksProvider;

  private Provider<SpotPickerActivityComponent.Factory> SpotPickerActivityProvider;

  /**
   * BleDeviceInfoService provider. Several BLE-related view models take it, while the services use
   * createLocationService instead.
   */
  private Provider<com.ixvinix.myair.service.BleDeviceInfoService> bleProvider;

  private Provider<BleConnectionReceiverComponent.Factory> BleConnectionReceiverProvider;

  /**
   * BannerInfoRepository provider over the API service and Gson. The MainActivity, developer,
   * other-info and profile view models read it.
   */
  private Provider<com.ixvinix.myair.repository.BannerInfoRepository> bleSettingsProvider;

  private Provider<NotificationActionReceiverComponent.Factory> NotificationActionReceiverProvider;

  /**
   * AverageValueDao2 provider from PhotoDaoFactory. The map and run-chart view models take it.
   */
  private Provider<com.ixvinix.myair.db.dao.AverageValueDao2> spotDao;

  private Provider<StartMeasureAirServiceComponent.Factory> StartMeasureAirServiceProvider;

  /**
   * InterestedSpotDao provider. It backs interestedSpotRepo and the AirStationRepo provider.
   */
  private Provider<com.ixvinix.myair.db.dao.InterestedSpotDao> interestedSpotDao;

  private Provider<SyncMeasureDataServiceComponent.Factory> SyncMeasureDataServiceProvider;

  /**
   * InterestedSpotRepo provider shared by the interested-spot, marker, real-time map and dashboard
   * view models. SpotPickerActivity gets a separately built repo from createMeasureRepository.
   */
  private Provider<InterestedSpotRepo> interestedSpotRepo;

  private Provider<FcmServiceComponent.Factory> FcmServiceProvider;

  /**
   * AverageValueDao provider, read by the compare-chart and profile view models.
   */
  private Provider<com.ixvinix.myair.db.dao.AverageValueDao> DatabaseProvider;

  private Provider<com.ixvinix.myair.di.provider.BluetoothLeServiceComponent.Factory> BluetoothLeServiceProvider;

  private Provider<com.ixvinix.myair.db.dao.BleDeviceInfoDao> bleDeviceInfoDao;

  /**
   * Memoized LocationService and the most widely passed provider in the graph. Worker creators,
   * view models and map layers receive the provider itself, while activities and fragments receive
   * its value at injection time.
   */
  private Provider<com.ixvinix.myair.location.LocationService> settingsProvider2;

  /**
   * CompareDao provider for the compare-chart view model.
   */
  private Provider<com.ixvinix.myair.db.dao.CompareDao> alarmProvider;

  /**
   * Provider wrapping the application context with InstanceFactory, so that factories expecting a
   * provider can take the context.
   */
  private Provider<Context> appContext2;

  /**
   * RunChartDao provider for the run-chart view model.
   */
  private Provider<com.ixvinix.myair.db.dao.RunChartDao> runChartDao;

  /**
   * Logging interceptor provider built over the API logger singleton and handed to the API service
   * factory.
   */
  private Provider<ApiLoggingInterceptor> apiLoggingInterceptor;

  /**
   * Memoized BluetoothLeHelper from AnalyticsClientFactory. MainActivity and the profile, BLE
   * search and BLE settings view models share it.
   */
  private Provider<app.bluetooth.BluetoothLeHelper> bluetoothLeHelper;

  /**
   * Call adapter factory provider built from the context and the same API logger singleton as the
   * interceptor.
   */
  private Provider<ApiCallAdapterFactory> apiCallAdapterFactory;

  /**
   * ModelDetailDao provider for the BLE search view model.
   */
  private Provider<com.ixvinix.myair.db.dao.ModelDetailDao> modelDetailDao;

  /**
   * AirMapRepository provider over the context, the API service and the DataStore provider. The
   * real-time map view model takes it.
   */
  private Provider<AirMapRepository> airMapRepository;

  /**
   * Memoized Gson from ApiServiceFactory2. It serves the response converter and every repository,
   * service and screen here that takes a Gson, so all of them use one instance.
   */
  private Provider<com.google.gson.Gson> eventBusProvider;

  /**
   * Response converter provider over the shared Gson, passed to the API service factory.
   */
  private Provider<GsonResponseConverterFactory> gsonResponseConverterFactory;

  /**
   * The sixth memoized TitleFormatter. Both PolluterDisplayFactory paths take it as their first
   * argument.
   */
  private Provider<com.ixvinix.myair.data.airquality.TitleFormatter> airQualityProviderZ;

  /**
   * Only AppComponentFactory.create calls this, and it has already rejected a null context. The
   * raw context is stored before the wiring runs, because the inner subcomponents and create
   * helpers read appContext later.
   */
  private AppComponentImpl(Context appContextParam) {
    this.appContext = appContextParam;
    // The full wiring runs once here. Afterwards the providers are only read, never reassigned, by
    // the inject methods and subcomponents.
    initApplicationServices(appContextParam);
  }

  /**
   * Creates the providers of the application-wide bindings.
   */
  @SuppressWarnings("unchecked")
  private void initApplicationServices(Context applicationContextParam) {
    // Each of these anonymous providers returns a new injector factory on every get. None is
    // memoized, and the dispatching maps built later look them up by class.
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
    // The memoized LocationService comes first among the shared services.
    // LocationUpdateWorkerCreatorFactory and later factories keep whatever value this field holds
    // when they are created, so assigning it later would leave them holding null.
    this.settingsProvider2 = DoubleCheck.provider(LocationHelperFactory.create());
    // Wraps the context once so that every factory below can take it as a Provider<Context>.
    this.appContext2 = InstanceFactory.create(applicationContextParam);
    // The interceptor and the call adapter both take the same API logger singleton provider. The
    // raw casts skip generic checking, and the method-level SuppressWarnings covers them.
    this.apiLoggingInterceptor = ApiLoggingInterceptorProvider.create((Provider) ApiLoggerProvider.getInstance());
    this.apiCallAdapterFactory = ApiCallAdapterFactoryProvider.create(appContext2, (Provider) ApiLoggerProvider.getInstance());
    // The assignment inside the argument memoizes Gson before the converter is created. The
    // converter and every later Gson consumer therefore get the same object.
    this.gsonResponseConverterFactory = GsonResponseConverterFactoryProvider.create(
        this.eventBusProvider = DoubleCheck.provider(ApiServiceFactory2.create()));
    // Memoized so that every consumer shares one API service. It is built from the user-agent
    // interceptor, the logging interceptor, the call adapter and the Gson and input-stream
    // converters created just above.
    this.serviceProvider = DoubleCheck.provider(
        ApiServiceFactory.create(
            appContext2,
            UserAgentInterceptorProvider.getInstance(),
            apiLoggingInterceptor,
            apiCallAdapterFactory,
            gsonResponseConverterFactory,
            InputStreamConverterFactoryProvider.getInstance()));
    // The memoized database is assigned inside the argument, so the field is set before this DAO
    // provider keeps it and before every later DAO factory reads it.
    this.dataCacheProvider = DeviceDaoFactory.create(
        this.database = DoubleCheck.provider(DatabaseFactory.create(appContext2)));
    // The eight level checkers, A through H, each resolve to one shared instance, wired by the
    // checker each factory returns in the registry's order: aqi, co, pm25, pm10, no2, so2, o3, other.
    this.aqiCacheA = DoubleCheck.provider(AqiCheckerFactory.create(appContext2));
    // B through G follow the same pattern as A: each factory takes only the context provider, and
    // DoubleCheck makes each checker a single shared object.
    this.aqiCacheB = DoubleCheck.provider(CoCheckerFactory.create(appContext2));
    this.aqiCacheC = DoubleCheck.provider(StorageFactory.create(appContext2));
    this.aqiCacheD = DoubleCheck.provider(CacheStoreFactory.create(appContext2));
    this.aqiCacheE = DoubleCheck.provider(LocalStoreFactory2.create(appContext2));
    this.aqiCacheF = DoubleCheck.provider(FeatureFactory.create(appContext2));
    this.aqiCacheG = DoubleCheck.provider(LocalStoreFactory.create(appContext2));
    // The H checker is also stored in a raw local so that it can be passed as the last argument
    // below.
    Provider titleFormatterProvider = this.aqiCacheH =
        DoubleCheck.provider(ContextStoreFactory.create(appContext2));
    // The checker factory takes the eight checkers by position. Reordering the arguments would
    // silently swap which checker fills each slot, because all of them have the same type.
    Provider checkerFactory = this.aqiCacheI = DoubleCheck.provider(
        RepositoryFactory.create(
            aqiCacheA,
            aqiCacheB,
            aqiCacheC,
            aqiCacheD,
            aqiCacheE,
            aqiCacheF,
            aqiCacheG,
            titleFormatterProvider));
    // Must come after aqiCacheI, because the raw local checkerFactory is that same provider. The
    // memoized PollutantRepository built here is then read by many later factories and by all the
    // subcomponents.
    this.contextProvider = DoubleCheck.provider(
        ClientFactory.create(appContext2, dataCacheProvider, checkerFactory));
    // The inner assignment sets bleServiceProvider from the API service and the database, which
    // must both be assigned above. The worker creator then keeps it along with the LocationService
    // provider.
    this.locationWorkerProvider = LocationUpdateWorkerCreatorFactory.create(
        (Provider) (this.bleServiceProvider = DataServiceFactory.create(appContext2, serviceProvider, database)),
        settingsProvider2);
    // Nearby-station DAO over the shared database. It is needed before the nearby-station
    // repository and AirStationRepo factories below.
    this.database2 = NearByStationDaoFactory.create(database);
    // The cast relies on SessionFactory.create returning that concrete class. The same
    // unmemoized factory is later reused for the user repository, so each consumer gets its own
    // DataStore.
    SessionFactory dataStoreFactory = (SessionFactory) (this.preferenceProvider =
        SessionFactory.create(appContext2, eventBusProvider));
    // Combines the API service, the nearby-station DAO and the DataStore factory from the typed
    // local. The result is unmemoized and is passed on through raw casts.
    this.nearByStationRepositoryProvider = ServiceDaoFactory.create(serviceProvider, database2,
        dataStoreFactory);
    // The HistoryDao factory is kept in a typed local so the next line can hand it to the
    // main-history repository factory.
    HistoryDaoFactory historyDaoFactory = (HistoryDaoFactory) (this.alarmDaoProvider =
        HistoryDaoFactory.create(database));
    // This fully qualified RepositoryFactory is a different class from the di.provider
    // RepositoryFactory used for the checker factory. It builds the main-history repository from
    // the API service and the HistoryDao factory.
    this.locationProvider = com.ixvinix.myair.repository.RepositoryFactory.create(serviceProvider, historyDaoFactory);
    // BleMeasurementDao provider, assigned before the outdoor worker, the last-upload repository
    // and the upload service factories that take it.
    this.specificLocationDaoProvider = DatabaseDaoFactory.create(database);
    // Memoized NotificationHelper. It must be assigned before the outdoor worker, the
    // picked-location worker, the allergy service and the injected services that read it.
    this.mapPresenterProvider = DoubleCheck.provider(AppConfigFactory.create());
    // The measurement merger comes from a fresh, unmemoized factory. The raw casts are needed because the
    // repositories are bound by concrete class.
    this.workerProvider = OutdoorAirQualityWorkerCreatorFactory.create(
        (Provider) bleServiceProvider,
        (Provider) nearByStationRepositoryProvider,
        (Provider) locationProvider,
        specificLocationDaoProvider,
        com.ixvinix.myair.di.provider.ServiceFactory.create(),
        settingsProvider2,
        mapPresenterProvider,
        contextProvider);
    // The LastUploadDateDao factory is kept in a typed local and passed to the last-upload
    // repository factory together with the BleMeasurementDao provider.
    LastUploadDateDaoFactory lastUploadDateDaoFactory =
        (LastUploadDateDaoFactory) (this.historyDaoProvider = LastUploadDateDaoFactory.create(database));
    // apiService is assigned here, so it has to come before the upload service factory, which
    // reads it through this local.
    AirDataRepositoryFactory lastUploadRepositoryFactory =
        (AirDataRepositoryFactory) (this.apiService =
            AirDataRepositoryFactory.create(serviceProvider, lastUploadDateDaoFactory, specificLocationDaoProvider));
    // The upload service from SyncWorkerFactory is assigned to chartPresenterProvider inside the
    // argument, so the worker creator and the chart view models later share this one provider.
    this.measureUploadWorkerProvider = MeasureRecordUploadWorkerCreatorFactory.create(
        this.chartPresenterProvider = SyncWorkerFactory.create(serviceProvider, specificLocationDaoProvider,
            (Provider) lastUploadRepositoryFactory));
    // PickedLocationRepository provider. It is needed by the picked-location worker and the
    // allergy service just below.
    this.cacheStore = ContextGsonFactory.create(appContext2, eventBusProvider);
    // PolluterLightUtil factory over the context, the SysParameterLightDao provider and the
    // checker factory. Reading aqiCacheI here requires it to be assigned above.
    DependencyFactory polluterLightUtilFactory = (DependencyFactory) (this.settingsProvider =
        DependencyFactory.create(appContext2, dataCacheProvider, aqiCacheI));
    // Picked-location worker creator combining the LocationService, the nearby-station repository,
    // the NotificationHelper, the picked-location repository and the PolluterLightUtil factory.
    this.updatePickedLocWorkerProvider = UpdatePickedLocAQWorkerCreatorFactory.create(settingsProvider2,
        (Provider) nearByStationRepositoryProvider, mapPresenterProvider, (Provider) cacheStore,
        polluterLightUtilFactory);
    // WeatherCloudClient provider, assigned before the allergy service that takes it.
    this.geoDataProvider = GsonArgFactory.create(eventBusProvider);
    // backgroundServiceProvider is assigned inside this call. It is reused below for the
    // specific-location worker and later for the developer view model.
    // AllergyRepositoryFactory.create() is called only here, so the allergy service holds its own
    // repository factory.
    this.specificQualityWorkerProvider = UpdateSpecificQualityWorkerCreatorFactory.create((Provider)
        (this.backgroundServiceProvider = ServiceFactory.create(
            appContext2,
            (Provider) cacheStore,
            (Provider) AllergyRepositoryFactory.create(),
            (Provider) nearByStationRepositoryProvider,
            mapPresenterProvider,
            (Provider) geoDataProvider,
            contextProvider,
            eventBusProvider)));
    // Reuses the allergy service provider assigned just above, so both worker creators draw from
    // the same unmemoized factory.
    this.specificLocationWorkerProvider = RecordSpecificLocationWorkerCreatorFactory.create(settingsProvider2,
        (Provider) backgroundServiceProvider);
    // Maps each worker class to the provider of its creator.
    MapProviderFactory.Builder workerCreators = MapProviderFactory.builder(7);
    // Each put maps a worker class to the provider of its creator. Seven entries fill the builder
    // sized for seven.
    workerCreators.put(LocationUpdateWorker.class, locationWorkerProvider);
    workerCreators.put(OutdoorAirQualityWorker.class, workerProvider);
    workerCreators.put(MeasureRecordUploadWorker.class, measureUploadWorkerProvider);
    // This creator comes from a static getInstance with no arguments, so it is built without any
    // provider from this graph.
    workerCreators.put(MeasureDataSyncWorker.class, MeasureDataSyncWorkerCreatorFactory.getInstance());
    workerCreators.put(UpdatePickedLocAQWorker.class, updatePickedLocWorkerProvider);
    workerCreators.put(UpdateSpecificQualityWorker.class, specificQualityWorkerProvider);
    workerCreators.put(RecordSpecificLocationWorker.class, specificLocationWorkerProvider);
    // Both worker factory fields are set in one statement. workerFactoryProvider is the plain
    // provider, and androidWorkerFactoryProvider is its memoized view, which CoreApplication
    // receives.
    this.androidWorkerFactoryProvider = DoubleCheck.provider((Provider) (this.workerFactoryProvider =
        MyWorkerFactoryProvider.create(this.workerFactoryMap = workerCreators.build())));
    // The root package's ContextServiceFactory builds the lifecycle callback from the context and
    // the API service. The result is memoized as the Application.ActivityLifecycleCallbacks value.
    this.activityCallbacksProvider = DoubleCheck.provider((Provider) (this.appCacheProvider =
        com.ixvinix.myair.ContextServiceFactory.create(appContext2, serviceProvider)));
    // Unmemoized BleDeviceInfoService provider. createLocationService builds the same service type
    // directly through the static provideBleService.
    this.bleProvider = BleServiceFactory.create(appContext2);
    // BannerInfoRepository provider over the API service and the shared Gson.
    this.bleSettingsProvider = AirMapRepositoryFactory.create(serviceProvider, eventBusProvider);
    // CompareDao provider over the database for the compare-chart view model.
    this.alarmProvider = RecordDaoFactory.create(database);
    // interestedSpotDao is assigned inside the argument, so the repo here and the AirStationRepo
    // provider below read the same DAO provider.
    this.interestedSpotRepo = BannerStoreFactory.create(
        this.interestedSpotDao = CacheDaoFactory.create(database));
    // BleDeviceInfoDao provider over the shared database.
    this.bleDeviceInfoDao = SpotDaoFactory.create(database);
    this.spotDao = PhotoDaoFactory.create(database);
    this.DatabaseProvider = DaoProviderFactory.create(database);
    this.modelDetailDao = ModelDetailDaoFactory.create(database);
    // Memoized BluetoothLeHelper built from the context and Gson.
    this.bluetoothLeHelper = DoubleCheck.provider(AnalyticsClientFactory.create(appContext2, eventBusProvider));
    this.runChartDao = RunChartDaoFactory.create(database);
    // This ContextServiceFactory is the repository package's class. AirMapRepository takes the
    // unmemoized DataStore provider, the same one the nearby-station repository uses.
    this.airMapRepository = ContextServiceFactory.create(appContext2, serviceProvider, preferenceProvider);
    // The six title formatters A through F are shared instances, wired by the formatter each
    // factory returns in the AQI formatter's order: pm25, pm10, o3, so2, no2, other.
    this.airQualityProviderZ = DoubleCheck.provider(SettingsFactory.create());
    this.airQualityProviderA = DoubleCheck.provider(ReadStoreFactory.create());
    this.airQualityProviderB = DoubleCheck.provider(ConfigStoreFactory.create());
    this.airQualityProviderC = DoubleCheck.provider(PreferencesFactory.create());
    this.airQualityProviderD = DoubleCheck.provider(DefaultStoreFactory.create());
    Provider levelCheckerProvider = this.airQualityProviderE = DoubleCheck.provider(StatusStoreFactory.create());
    // AppRepositoryFactory wraps the unmemoized AQI formatter factory, so each request for the
    // bound formatter can build a new AqiFormatter over the shared checkers.
    this.airQualityProviderG = AppRepositoryFactory.create(
        this.airQualityProviderF = PolluterDisplayFactory.create(airQualityProviderZ, airQualityProviderA, airQualityProviderB, airQualityProviderC,
            airQualityProviderD, levelCheckerProvider));
    // NearbyStationRepository over Gson only. The map color provider in the subcomponents consumes
    // it.
    this.airQualityProviderH = NearbyStationRepositoryFactory.create(eventBusProvider);
    // AirStationRepo over the API service, the nearby-station DAO and the interested-spot DAO
    // assigned above.
    this.airQualityProviderI = ServiceDaoSettingsFactory.create(serviceProvider, database2,
        interestedSpotDao);
    // Geocoder provider, read only by the dashboard view-model provider in the activity
    // subcomponents.
    this.geocoderProvider = GeocoderFactory.create(appContext2);
  }

  /**
   * Entry point for the application object. All the work happens in injectCoreApplication.
   */
  @Override
  public void inject(CoreApplication app) {
    injectCoreApplication(app);
  }

  /**
   * Sets the application's members in order. Fields backed by DoubleCheck providers give shared
   * values, and the create helpers give new objects. The method returns the same instance it was
   * given.
   */
  private CoreApplication injectCoreApplication(CoreApplication instance) {
    // The dispatching injector goes in first. It holds the 19 application-level factories and an
    // empty string-keyed map, so activities, receivers and services that ask the application for
    // an injector are routed by their class.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjector());
    // settingsProvider2 supplies the LocationService that the application holds as its app
    // repository. StartMeasureAirService's BleMeasureController gets the same provider.
    CoreApplicationInjector.injectAppRepository(instance, settingsProvider2.get());
    // ConfigFactory.provideDefaults is called directly, so this preference store comes from
    // outside the provider graph.
    CoreApplicationInjector.injectPreferenceStore(instance, ConfigFactory.provideDefaults());
    // LoadSysParameterTask and, on the next line, LoadCompatibleModelTask are built new here and
    // go to the setters named secondary and primary.
    CoreApplicationInjector.injectSecondaryComponent(instance, createMeasureManager());
    CoreApplicationInjector.injectPrimaryComponent(instance, createLocationManager());
    // Because this provider is memoized, WorkManager gets the one MyWorkerFactory built over the
    // seven-entry worker map.
    CoreApplicationInjector.injectWorkManager(instance, androidWorkerFactoryProvider.get());
    // The memoized lifecycle callbacks are fetched here for the first time unless something else
    // has already asked for them.
    CoreApplicationInjector.injectLifecycleCallbacks(instance, activityCallbacksProvider.get());
    // createAppLifecycle gives the application its own PolluterLightUtil, separate from the
    // unmemoized PolluterLightUtil provider used by the picked-location worker.
    CoreApplicationInjector.injectUserSession(instance, createAppLifecycle());
    return instance;
  }

  /**
   * Each call returns a new factory, and each create on it builds a whole new graph. DoubleCheck
   * singletons are per graph, not per process.
   */
  public static ApplicationComponent.Factory builder() {
    return new AppComponentFactory();
  }

  /**
   * Builds a BleDeviceInfoService from the raw context through the static provider method,
   * bypassing bleProvider. StartMeasureAirService's controller and SyncMeasureDataService get
   * their service this way.
   */
  private BleDeviceInfoService createLocationService() {
    return BleServiceFactory.provideBleService(appContext);
  }

  /**
   * Returns a BleMeasurementDao from the memoized database. createSyncService and
   * createSpotRepository each call this, so each gets its own call's result.
   */
  private BleMeasurementDao createSyncDataRepository() {
    return DatabaseDaoFactory.provideDao(database.get());
  }

  /**
   * Builds a new DispatchingAndroidInjector over the 19-entry class map and an empty string-keyed
   * map. An object whose class has no entry makes the dispatching injector throw
   * IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Object> androidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(createWorkerInjectors(), ImmutableMap.of());
  }

  /**
   * InterestedSpotDao read straight from the database, used only by createMeasureRepository.
   */
  private InterestedSpotDao createMeasureDao() {
    return CacheDaoFactory.provideDao(database.get());
  }

  /**
   * Builds a new InterestedSpotRepo with new. SpotPickerActivity gets this instance, not one from
   * the interestedSpotRepo provider.
   */
  private InterestedSpotRepo createMeasureRepository() {
    return new InterestedSpotRepo(createMeasureDao());
  }

  /**
   * LastUploadDateDao from the memoized database, used only by createSpotRepository.
   */
  private LastUploadDateDao createSpotDao() {
    return LastUploadDateDaoFactory.provideDao(database.get());
  }

  /**
   * A new LastUploadRepositoryImpl over the shared API service, a LastUploadDateDao and a
   * BleMeasurementDao. Each call builds a new repository.
   */
  private LastUploadRepositoryImpl createSpotRepository() {
    return new LastUploadRepositoryImpl(serviceProvider.get(), createSpotDao(), createSyncDataRepository());
  }

  /**
   * A new LoadCompatibleModelTask with the context, the API service, a ModelDetailDao and the
   * background dispatcher from DefaultDispatcherFactory.
   */
  private LoadCompatibleModelTask createLocationManager() {
    return new LoadCompatibleModelTask(appContext, serviceProvider.get(), createLocationDao(), DefaultDispatcherFactory.provideBackgroundDispatcher());
  }

  /**
   * A new LoadSysParameterTask. It reads its SysParameterLightDao through createSpotDaoProvider,
   * uses the background dispatcher and shares the memoized PollutantRepository.
   */
  private LoadSysParameterTask createMeasureManager() {
    return new LoadSysParameterTask(serviceProvider.get(), createSpotDaoProvider(), DefaultDispatcherFactory.provideBackgroundDispatcher(), contextProvider.get());
  }

  // Injector factories keyed by the Android class they inject
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createWorkerInjectors() {
    // The expected size of 19 matches the 19 puts. ImmutableMap's build throws on a duplicate key,
    // so registering a class twice fails when the application is injected. The raw casts let each
    // typed factory provider sit under the wildcard value type.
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
   * A new MemberInfoService from the context, the API service and the database instance.
   * StartPageActivity and OtherInfoFragment each get their own.
   */
  private MemberInfoService createMeasureService() {
    return new MemberInfoService(appContext, serviceProvider.get(), database.get());
  }

  /**
   * ModelDetailDao from the memoized database, used only by createLocationManager.
   */
  private ModelDetailDao createLocationDao() {
    return ModelDetailDaoFactory.provideDao(database.get());
  }

  /**
   * Passes the six memoized title formatters in the order Z, A, B, C, D, E, the same order as
   * PolluterDisplayFactory.create in the constructor. All six are TitleFormatter, so the compiler
   * would not catch a reordering.
   */
  private AqiFormatter createMeasureSource() {
    return PolluterDisplayFactory.provideDisplayFromFormatters(airQualityProviderZ.get(), airQualityProviderA.get(), airQualityProviderB.get(), airQualityProviderC.get(), airQualityProviderD.get(), airQualityProviderE.get());
  }

  /**
   * Passes createMeasureSource's formatter through AppRepositoryFactory, the by-hand counterpart
   * of airQualityProviderG. The square marker drawer takes the result.
   */
  private AqiFormatter createMeasureSourceWrapper() {
    return AppRepositoryFactory.provideAppRepository(createMeasureSource());
  }

  /**
   * A new PolluterLightUtil over the context, a SysParameterLightDao and the memoized checker
   * factory. Only CoreApplication receives it.
   */
  private PolluterLightUtil createAppLifecycle() {
    return new PolluterLightUtil(appContext, createSpotDaoProvider(), aqiCacheI.get());
  }

  /**
   * SysParameterLightDao from the memoized database. The measure task and the application's
   * PolluterLightUtil use it.
   */
  private SysParameterLightDao createSpotDaoProvider() {
    return DeviceDaoFactory.provideDao(database.get());
  }

  /**
   * Each call returns a new UploadDataService. StartMeasureAirService's controller,
   * SyncMeasureDataService and MainActivity each receive a separate one.
   */
  private UploadDataService createSyncService() {
    // The upload service and its LastUploadRepository each receive a separately created
    // BleMeasurementDao.
    return new UploadDataService(serviceProvider.get(), createSyncDataRepository(), createSpotRepository());
  }

  /**
   * Factory behind builder(). create null-checks the context, so a null context fails with a
   * NullPointerException before any wiring runs.
   */
  private static final class AppComponentFactory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(Context context) {
      // Preconditions.checkNotNull throws NullPointerException on null.
      Preconditions.checkNotNull(context);
      return new AppComponentImpl(context);
    }
  }

  /**
   * Non-static inner class, so the subcomponent it makes can read the outer fields. create
   * null-checks the activity, and the injector's constructor does not store it.
   */
  private final class LauncherActivityInjectorFactory implements LauncherActivityComponent.Factory {
    @Override
    public LauncherActivityComponent create(LauncherActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LauncherActivityInjector(instance);
    }
  }

  /**
   * LauncherActivity gets only the application-level dispatching injector and the memoized Gson.
   * It does not extend the activity base class, so no view-model providers are built for it.
   */
  private final class LauncherActivityInjector implements LauncherActivityComponent {
    private LauncherActivityInjector(LauncherActivity activity) {
    }

    private LauncherActivity injectLauncherActivity(LauncherActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector());
      // The single extra member is the shared Gson instance.
      com.ixvinix.myair.activity.LauncherActivityInjector.injectDependency(instance, eventBusProvider.get());
      return instance;
    }

    @Override
    public void inject(LauncherActivity activity) {
      injectLauncherActivity(activity);
    }
  }

  /**
   * Factory for MainActivity's subcomponent. The subcomponent's constructor runs the base
   * initialize, so each MainActivity injection rebuilds every base provider.
   */
  private final class MainActivitySubcomponentBuilder implements MainActivityComponent.Factory {
    @Override
    public MainActivityComponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Factory for MapActivity's subcomponent. Like MainActivity, each create runs the base
   * initialize.
   */
  private final class MapActivitySubcomponentBuilder implements MapActivityComponent.Factory {
    @Override
    public MapActivityComponent create(MapActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MapActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Factory for DeveloperActivity's subcomponent, built on the same base class.
   */
  private final class DeveloperActivityBuilder implements DeveloperActivityComponent.Factory {
    @Override
    public DeveloperActivityComponent create(DeveloperActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DeveloperSubcomponentImpl(instance);
    }
  }

  /**
   * Factory for LocationPickerActivity's subcomponent.
   */
  private final class LocationPickerInjectorFactory implements LocationPickerActivityComponent.Factory {
    @Override
    public LocationPickerActivityComponent create(LocationPickerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LocationPickerSubcomponentImpl(instance);
    }
  }

  /**
   * Factory for InterestedSpotActivity's subcomponent.
   */
  private final class InterestedSpotActivityComponentFactory implements InterestedSpotActivityComponent.Factory {
    @Override
    public InterestedSpotActivityComponent create(InterestedSpotActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InterestedSpotActivityComponentImpl(instance);
    }
  }

  /**
   * Factory for MyProfileActivity's subcomponent. That subcomponent injects only the dispatching
   * injector but still builds all the base providers.
   */
  private final class MyProfileActivityComponentFactory implements MyProfileActivityComponent.Factory {
    @Override
    public MyProfileActivityComponent create(MyProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MyProfileActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Factory for SpotPickerActivity's subcomponent.
   */
  private final class SpotPickerActivitySubcomponentBuilder implements SpotPickerActivityComponent.Factory {
    @Override
    public SpotPickerActivityComponent create(SpotPickerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SpotPickerComponentImpl(instance);
    }
  }

  /**
   * The receiver's only injected member is the memoized NotificationHelper. No per-receiver state
   * is kept.
   */
  private final class BleConnectionReceiverComponentImpl implements BleConnectionReceiverComponent {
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

  /**
   * StartMeasureAirService's subcomponent. It does not extend the activity base class, so it has
   * no view-model or fragment providers.
   */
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
     * Order: Gson, then the new controller, then the shared NotificationHelper and the shared
     * PollutantRepository.
     */
    private StartMeasureAirService injectStartMeasureAirService(StartMeasureAirService instance) {
      StartMeasureAirServiceInjector.injectRepository(instance, eventBusProvider.get());
      StartMeasureAirServiceInjector.injectDispatcher(instance, createAirMeasurer());
      StartMeasureAirServiceInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
      // The settings setter receives the memoized PollutantRepository, the same one the
      // application's LoadSysParameterTask holds.
      StartMeasureAirServiceInjector.injectSettings(instance, contextProvider.get());
      return instance;
    }

    @Override
    public void inject(StartMeasureAirService service) {
      injectStartMeasureAirService(service);
    }
  }

  /**
   * Factory for BluetoothLeService injection. create null-checks the service and returns a fresh
   * injector.
   */
  private final class BluetoothLeServiceInjectorFactory implements BluetoothLeServiceComponent.Factory {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService instance) {
      Preconditions.checkNotNull(instance);
      return new BluetoothServiceInjector(instance);
    }
  }

  /**
   * BluetoothLeService gets only the memoized Gson.
   */
  private final class BluetoothServiceInjector implements BluetoothLeServiceComponent {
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

  /**
   * FCMService gets only the shared NotificationHelper.
   */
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

  /**
   * create null-checks the service and returns a fresh FcmServiceInjector.
   */
  private final class FcmServiceComponentBuilder
      implements FcmServiceComponent.Factory {
    @Override
    public FcmServiceComponent create(FCMService service) {
      Preconditions.checkNotNull(service);
      return new FcmServiceInjector(service);
    }
  }

  /**
   * SyncMeasureDataService's subcomponent. Each injection builds its tracker, its BLE device
   * service and its upload service anew.
   */
  private final class SyncMeasureDataServiceComponentImpl
      implements SyncMeasureDataServiceComponent {
    private SyncMeasureDataServiceComponentImpl(SyncMeasureDataService service) {
    }

    /**
     * A new SyncMeasureAirDataHandler is built on every injection, from the application context and a fresh
     * resource provider.
     */
    private SyncMeasureAirDataHandler createMeasureTracker() {
      return ProvidedFeatureStoreFactory.provideFeatureStore(appContext, ResourceProviderFactory.provideResourceProvider());
    }

    /**
     * Injection order: Gson, a new tracker, a BleDeviceInfoService from createLocationService, a
     * new UploadDataService from createSyncService, then the shared NotificationHelper.
     */
    private SyncMeasureDataService injectService(SyncMeasureDataService instance) {
      SyncMeasureDataServiceInjector.injectRepository(instance, eventBusProvider.get());
      SyncMeasureDataServiceInjector.injectDispatcher(instance, createMeasureTracker());
      SyncMeasureDataServiceInjector.injectJobScheduler(instance, createLocationService());
      SyncMeasureDataServiceInjector.injectLoader(instance, createSyncService());
      SyncMeasureDataServiceInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SyncMeasureDataService service) {
      injectService(service);
    }
  }

  /**
   * create null-checks the service and returns a fresh SyncMeasureDataServiceComponentImpl.
   */
  private final class SyncMeasureDataServiceInjectorFactory
      implements SyncMeasureDataServiceComponent.Factory {
    @Override
    public SyncMeasureDataServiceComponent create(SyncMeasureDataService service) {
      Preconditions.checkNotNull(service);
      return new SyncMeasureDataServiceComponentImpl(service);
    }
  }

  /**
   * create null-checks the service and returns a fresh StartMeasureAirServiceSubcomponentImpl.
   */
  private final class StartMeasureAirServiceComponentBuilder
      implements StartMeasureAirServiceComponent.Factory {
    @Override
    public StartMeasureAirServiceComponent create(StartMeasureAirService service) {
      Preconditions.checkNotNull(service);
      return new StartMeasureAirServiceSubcomponentImpl(service);
    }
  }

  /**
   * NotificationActionReceiver has no members to inject, so inject does nothing. The factory still
   * gives the dispatching map an entry for this receiver class.
   */
  private final class NotificationActionReceiverComponentImpl
      implements NotificationActionReceiverComponent {
    private NotificationActionReceiverComponentImpl(NotificationActionReceiver receiver) {
    }

    @Override
    public void inject(NotificationActionReceiver receiver) {
    }
  }

  /**
   * create null-checks the receiver and returns a fresh BleConnectionReceiverComponentImpl.
   */
  private final class BleConnectionReceiverInjectorFactory
      implements BleConnectionReceiverComponent.Factory {
    @Override
    public BleConnectionReceiverComponent create(BleConnectionReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new BleConnectionReceiverComponentImpl(receiver);
    }
  }

  /**
   * Each PhotoActivity injection gets a new PhotoActivityComponentImpl with its own memoized
   * view-model factory.
   */
  private final class PhotoActivityBuilder implements PhotoActivityComponent.Factory {
    @Override
    public PhotoActivityComponent create(PhotoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PhotoActivityComponentImpl(arg0);
    }
  }

  /**
   * Factory for CameraActivity's subcomponent, which extends the base class.
   */
  private final class CameraActivitySubcomponentBuilder implements CameraActivityComponent.Factory {
    @Override
    public CameraActivityComponent create(CameraActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CameraActivitySubcomponentImpl(arg0);
    }
  }


  /**
   * BleDeviceActivity's factory. The subcomponent it builds runs the full base initialize.
   */
  private final class BleActivityInjectorFactory implements BleDeviceActivityComponent.Factory {
    @Override
    public BleDeviceActivityComponent create(BleDeviceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BleDeviceActivityComponentImpl(activity);
    }
  }

  // Holds the fragment injectors for fragments hosted under MyProfileActivity; each nested factory
  // checks its fragment for null and returns a fresh injector.
  // It is the graph every activity subcomponent below extends: the view-model providers, the
  // fragment injectors and the injector map the activity's fragments are dispatched through.
  private class MyProfileActivityComponentImpl {

    /**
     * CompareChartMapper provider, passed to the compare-chart view-model factory.
     */
    private Provider<CompareChartMapper> fragmentBindingProvider;

    /**
     * LifeFragmentViewModel provider, built by CompareChartFactory.
     */
    private Provider<LifeFragmentViewModel> spotViewModelProvider;

    /**
     * ChartDataBuilder provider, used by the run-chart view model.
     */
    private Provider<ChartDataBuilder> spotDataProvider;

    /**
     * RecordFragmentViewModel provider from RunChartFactory.
     */
    private Provider<RecordFragmentViewModel> tripViewModelProvider;

    /**
     * OtherInfoFragmentViewModel provider from DeviceFactory.
     */
    private Provider<OtherInfoFragmentViewModel> chartViewModelProvider;

    /**
     * MyProfileViewModel provider from ProfileFactory.
     */
    private Provider<MyProfileViewModel> mapViewModelProvider;

    /**
     * BleSearchViewModel provider from DetectorFactory.
     */
    private Provider<BleSearchViewModel> cameraViewModelProvider;

    /**
     * BleSettingsFragmentViewModel provider from LocationFactory.
     */
    private Provider<BleSettingsFragmentViewModel> photoViewModelProvider;

    /**
     * BleOtaViewModel provider, built over the context and the BleDeviceInfoService provider.
     */
    private Provider<BleOtaViewModel> profileViewModelProvider;

    /**
     * KmlHelper provider built over this subcomponent's image writer. The route layer takes it.
     */
    private Provider<KmlHelper> cacheProvider;

    /**
     * The pollution and square-marker paint providers feed both paint triad factories.
     */
    private Provider<PollutionPaint> userRepoProvider;

    private Provider<SquareMarkerPaint> sessionRepoProvider;

    /**
     * The circle and square drawers come from the two triad factories, and the image drawer from
     * the single-paint factory. All three go into the route layer.
     */
    private Provider<CircleMarkerDrawer> profileRepoProvider;

    private Provider<SquareMarkerDrawer> dataRepoProvider;

    private Provider<ImageMarkerDrawer> historyRepoProvider;

    /**
     * Route finder, polyline and layer providers for the map screen, assembled in order at the end
     * of initialize.
     */
    private Provider<RouteCheckPointFinder> routeCheckPointFinderProvider;

    private Provider<RouteContributeCheckPointFinder> tripRepoProvider;

    private Provider<MyAirPolylineGenerator> spotRepoProvider;

    private Provider<FirebasePolylineGenerator> sensorDataProvider;

    private Provider<PM25Route> mapDataProvider;

    /**
     * MapOverlayController provider from OverlayPresenterFactory, cast raw to this field's type.
     */
    private Provider<MapOverlayController> uploadViewModelProvider;

    /**
     * AirMapMarkerController provider from MarkerIconFactory.
     */
    private Provider<AirMapMarkerController> dataViewModelProvider;

    /**
     * HistoryChartMapper provider. The real-time map and dashboard view models take it.
     */
    private Provider<HistoryChartMapper> measureViewModelProvider;

    /**
     * RealTimeMapFragmentViewModel provider that gathers most of the map providers above.
     */
    private Provider<RealTimeMapFragmentViewModel> fragmentViewModelProvider;

    /**
     * Fragment injector factory providers. Each is a lambda that makes a new factory on every get,
     * and fragmentInjectorMap keys them by fragment class.
     */
    private Provider<com.ixvinix.myair.di.provider.PollutionMeasureFragmentInjector.Factory> pickerFragmentProvider;

    private Provider<DashboardFragmentViewModel> dialogFragmentProvider;

    private Provider<BarChartFragmentViewModel> aboutFragmentProvider;

    private Provider<LocationFragmentMembersInjector.Factory> webFragmentProvider;

    private Provider<com.ixvinix.myair.di.provider.LifeDetailFragmentInjector.Factory> startFragmentProvider;

    private Provider<DeviceFragmentMembersInjector.Factory> homeFragmentProvider;

    private Provider<SettingsFragmentMembersInjector.Factory> viewModelProvider;

    private Provider<MyProfileFragmentMembersInjector.Factory> profileFragmentProvider;

    private Provider<com.ixvinix.myair.di.provider.BleDeviceSearchFragmentInjector.Factory> videoFragmentProvider;

    private Provider<com.ixvinix.myair.di.provider.BleSettingsFragmentInjector.Factory> chartFragmentProvider;

    private Provider<com.ixvinix.myair.di.provider.BleOTADownloadFragmentInjector.Factory> mapFragmentProvider;

    private Provider<BleOtaUpdateFragmentInjector.Factory> realTimeMapProvider;

    private Provider<RealTimeMapFragmentInjector.Factory> barChartProvider;

    private Provider<com.ixvinix.myair.di.provider.DashboardFragmentInjector.Factory> settingsFragmentProvider;

    private Provider<com.ixvinix.myair.di.provider.BarChartFragmentInjector.Factory> profileEditProvider;

    /**
     * StartPageViewModel provider from ApiRepoFactory.
     */
    private Provider<StartPageViewModel> spotPickerProvider;

    /**
     * The BLE notification handler, command handler and auto-detect controller are built here and
     * consumed together by the MainActivity view model.
     */
    private Provider<EnableBleNotificationHandler> bleConnectionProvider;

    private Provider<BleCommandHandler> notificationActionProvider;

    private Provider<AutoDetectController> measureServiceProvider;

    private Provider<MainActivityViewModel> syncMeasureProvider;

    /**
     * OrientationSensor provider for the camera view model.
     */
    private Provider<OrientationSensor> fcmServiceProvider;

    private Provider<CameraActivityViewModel> bluetoothServiceProvider;

    /**
     * A second unmemoized DataStore provider, separate from the outer preferenceProvider. It feeds
     * the map, history, compare and run-chart view models within this subcomponent.
     */
    private Provider<DataStore> settingsViewModelProvider;

    /**
     * MapViewModel provider from ExcessMapFactory.
     */
    private Provider<MapViewModel> tripDetailViewModelProvider;

    private Provider<DeveloperActivityViewModel> alarmViewModelProvider;

    private Provider<LocationPickerViewModel> loginViewModelProvider;

    private Provider<InterestedSpotViewModel> registerViewModelProvider;

    /**
     * MeasuringFragmentViewModel provider from WorkerFactory.
     */
    private Provider<MeasuringFragmentViewModel> sensorViewModelProvider;

    /**
     * Subclass constructors call this one implicitly, so every subcomponent that extends this
     * class runs initialize once when it is created.
     */
    private MyProfileActivityComponentImpl() {

      initialize();
    }

    /**
     * Builds a new MultiViewModelFactory over a newly built 20-entry map on each call. The
     * providers inside are the ones initialize assigned.
     */
    MultiViewModelFactory createViewModelFactory() {
      return new MultiViewModelFactory(viewModelInjectorMap());
    }

    /**
     * Like the outer androidInjector, but over the 32-entry map that adds this subcomponent's
     * fragment factories. Fragments of an activity injected with it can therefore be dispatched.
     */
    DispatchingAndroidInjector<Object> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), ImmutableMap.of());
    }

    // Injector factories keyed by the activity, receiver, service or fragment class they inject.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      // 32 entries: the 19 application-level factories plus 13 fragment factories. Including the
      // application entries lets this injector handle those classes too. build throws if a key
      // repeats.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(32).put(LauncherActivity.class, (Provider) AppComponentImpl.this.LauncherActivityProvider).put(StartPageActivity.class, (Provider) AppComponentImpl.this.StartPageActivityProvider).put(MainActivity.class, (Provider) AppComponentImpl.this.MainActivityProvider).put(WebViewActivity.class, (Provider) AppComponentImpl.this.WebViewActivityProvider).put(MapActivity.class, (Provider) AppComponentImpl.this.MapActivityProvider).put(CameraActivity.class, (Provider) AppComponentImpl.this.CameraActivityProvider).put(PhotoActivity.class, (Provider) AppComponentImpl.this.PhotoActivityProvider).put(DeveloperActivity.class, (Provider) AppComponentImpl.this.DeveloperActivityProvider).put(LocationPickerActivity.class, (Provider) AppComponentImpl.this.LocationPickerActivityProvider).put(InterestedSpotActivity.class, (Provider) AppComponentImpl.this.InterestedSpotActivityProvider).put(MyProfileActivity.class, (Provider) AppComponentImpl.this.MyProfileActivityProvider).put(BleDeviceActivity.class, (Provider) AppComponentImpl.this.BleDeviceActivityProvider).put(SpotPickerActivity.class, (Provider) AppComponentImpl.this.SpotPickerActivityProvider).put(BleConnectionReceiver.class, (Provider) AppComponentImpl.this.BleConnectionReceiverProvider).put(NotificationActionReceiver.class, (Provider) AppComponentImpl.this.NotificationActionReceiverProvider).put(StartMeasureAirService.class, (Provider) AppComponentImpl.this.StartMeasureAirServiceProvider).put(SyncMeasureDataService.class, (Provider) AppComponentImpl.this.SyncMeasureDataServiceProvider).put(FCMService.class, (Provider) AppComponentImpl.this.FcmServiceProvider).put(BluetoothLeService.class, (Provider) AppComponentImpl.this.BluetoothLeServiceProvider).put(PollutionMeasureFragment.class, (Provider) pickerFragmentProvider).put(MyRecordFragment.class, (Provider) webFragmentProvider).put(LifeDetailFragment.class, (Provider) startFragmentProvider).put(RecordFragment.class, (Provider) homeFragmentProvider).put(OtherInfoFragment.class, (Provider) viewModelProvider).put(MyProfileFragment.class, (Provider) profileFragmentProvider).put(BleDeviceSearchFragment.class, (Provider) videoFragmentProvider).put(BleSettingsFragment.class, (Provider) chartFragmentProvider).put(BleOTADownloadFragment.class, (Provider) mapFragmentProvider).put(BleOtaUpdateFragment.class, (Provider) realTimeMapProvider).put(RealTimeMapFragment.class, (Provider) barChartProvider).put(DashboardFragment.class, (Provider) settingsFragmentProvider).put(BarChartFragment.class, (Provider) profileEditProvider).build();
    }

    // View model providers keyed by view model class.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelInjectorMap() {
      // 20 view-model entries. WebViewModel's provider is created when the map is built rather
      // than held in a field. myRecordViewModelProvider is declared further down but is set by
      // initialize before any map is built.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(20).put(StartPageViewModel.class, (Provider) spotPickerProvider).put(MainActivityViewModel.class, (Provider) syncMeasureProvider).put(CameraActivityViewModel.class, (Provider) bluetoothServiceProvider).put(WebViewModel.class, (Provider) WebViewModelFactory.create()).put(MapViewModel.class, (Provider) tripDetailViewModelProvider).put(DeveloperActivityViewModel.class, (Provider) alarmViewModelProvider).put(LocationPickerViewModel.class, (Provider) loginViewModelProvider).put(InterestedSpotViewModel.class, (Provider) registerViewModelProvider).put(MeasuringFragmentViewModel.class, (Provider) sensorViewModelProvider).put(MyRecordViewModel.class, (Provider) myRecordViewModelProvider).put(LifeFragmentViewModel.class, (Provider) spotViewModelProvider).put(RecordFragmentViewModel.class, (Provider) tripViewModelProvider).put(OtherInfoFragmentViewModel.class, (Provider) chartViewModelProvider).put(MyProfileViewModel.class, (Provider) mapViewModelProvider).put(BleSearchViewModel.class, (Provider) cameraViewModelProvider).put(BleSettingsFragmentViewModel.class, (Provider) photoViewModelProvider).put(BleOtaViewModel.class, (Provider) profileViewModelProvider).put(RealTimeMapFragmentViewModel.class, (Provider) fragmentViewModelProvider).put(DashboardFragmentViewModel.class, (Provider) dialogFragmentProvider).put(BarChartFragmentViewModel.class, (Provider) aboutFragmentProvider).build();
    }

    /**
     * A new SquareMarkerPaint over the context and the shared PollutantRepository.
     */
    private SquareMarkerPaint createLocationRepository() {
      return new SquareMarkerPaint(appContext, contextProvider.get());
    }

    /**
     * A new PollutionPaint over the same inputs. Both the square drawer and the location picker's
     * drawer build their own.
     */
    private PollutionPaint createSpotInteractor() {
      return new PollutionPaint(appContext, contextProvider.get());
    }

    /**
     * Assembles a new SquareMarkerDrawer from new paints and the wrapped AqiFormatter.
     * RealTimeMapFragment receives it.
     */
    private SquareMarkerDrawer createSpotWorkflow() {
      return new SquareMarkerDrawer(createSpotInteractor(), createLocationRepository(), new LabelTextPaint(), createMeasureSourceWrapper());
    }

    /**
     * Fills DashboardFragment with the activity's dispatching injector, a new view-model factory,
     * the shared LocationService and an AqiFormatter from createMeasureSource.
     */
    private final class HomeFragmentInjector implements com.ixvinix.myair.di.provider.DashboardFragmentInjector {
      private HomeFragmentInjector(DashboardFragment arg0) {
      }

      private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        com.ixvinix.myair.fragment.DashboardFragmentInjector.injectViewModelFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        com.ixvinix.myair.fragment.DashboardFragmentInjector.injectDataSource(
            instance, AppComponentImpl.this.settingsProvider2.get());
        com.ixvinix.myair.fragment.DashboardFragmentInjector.injectMetricsSource(
            instance, AppComponentImpl.this.createMeasureSource());
        return instance;
      }

      @Override
      public void inject(DashboardFragment arg0) {
        injectDashboardFragment(arg0);
      }
    }

    /**
     * create null-checks the fragment and returns a fresh HomeFragmentInjector.
     */
    private final class HomeFragmentInjectorFactory implements com.ixvinix.myair.di.provider.DashboardFragmentInjector.Factory {
      @Override
      public com.ixvinix.myair.di.provider.DashboardFragmentInjector create(DashboardFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new HomeFragmentInjector(arg0);
      }
    }

    /**
     * RealTimeMapFragment gets six members. Gson and the two shared repositories are memoized,
     * while the marker drawer and the AqiFormatter are built per injection.
     */
    private final class RealTimeMapFragmentInjectorImpl implements RealTimeMapFragmentInjector {
      private RealTimeMapFragmentInjectorImpl(RealTimeMapFragment arg0) {
      }

      private RealTimeMapFragment injectRealTimeMapFragment(RealTimeMapFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        RealTimeMapFragmentSetters.setViewModelFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        RealTimeMapFragmentSetters.setMapPresenter(
            instance, AppComponentImpl.this.settingsProvider2.get());
        RealTimeMapFragmentSetters.setMapRenderer(
            instance, AppComponentImpl.this.eventBusProvider.get());
        RealTimeMapFragmentSetters.setMapSettings(
            instance, MyProfileActivityComponentImpl.this.createSpotWorkflow());
        RealTimeMapFragmentSetters.setMapController(
            instance, AppComponentImpl.this.contextProvider.get());
        RealTimeMapFragmentSetters.setMapViewModel(
            instance, AppComponentImpl.this.createMeasureSource());
        return instance;
      }

      @Override
      public void inject(RealTimeMapFragment arg0) {
        injectRealTimeMapFragment(arg0);
      }
    }

    /**
     * create null-checks the fragment and returns a fresh RealTimeMapFragmentInjectorImpl.
     */
    private final class RealTimeMapFragmentInjectorFactory implements RealTimeMapFragmentInjector.Factory {
      @Override
      public RealTimeMapFragmentInjector create(RealTimeMapFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new RealTimeMapFragmentInjectorImpl(arg0);
      }
    }

    /**
     * BleOtaUpdateFragment needs only the dispatching injector and a view-model factory.
     */
    private final class RouteFragmentInjector implements com.ixvinix.myair.di.provider.BleOtaUpdateFragmentInjector {
      private RouteFragmentInjector(BleOtaUpdateFragment arg0) {
      }

      private BleOtaUpdateFragment injectBleOtaUpdateFragment(BleOtaUpdateFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        FactorySetters.setFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        return instance;
      }

      @Override
      public void inject(BleOtaUpdateFragment arg0) {
        injectBleOtaUpdateFragment(arg0);
      }
    }

    private final class DetailFragmentFactory implements com.ixvinix.myair.di.provider.BleOtaUpdateFragmentInjector.Factory {
      @Override
      public com.ixvinix.myair.di.provider.BleOtaUpdateFragmentInjector create(BleOtaUpdateFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new RouteFragmentInjector(arg0);
      }
    }

    /**
     * BleOTADownloadFragment likewise gets only the dispatching injector and a view-model factory.
     */
    private final class SubFragmentInjector implements com.ixvinix.myair.di.provider.BleOTADownloadFragmentInjector {
      private SubFragmentInjector(BleOTADownloadFragment arg0) {
      }

      private BleOTADownloadFragment injectBleOtaDownloadFragment(BleOTADownloadFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        ViewModelFactorySetter.injectViewModelFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        return instance;
      }

      @Override
      public void inject(BleOTADownloadFragment arg0) {
        injectBleOtaDownloadFragment(arg0);
      }
    }

    private final class ChartFragmentFactory implements com.ixvinix.myair.di.provider.BleOTADownloadFragmentInjector.Factory {
      @Override
      public com.ixvinix.myair.di.provider.BleOTADownloadFragmentInjector create(BleOTADownloadFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new SubFragmentInjector(arg0);
      }
    }

    /**
     * BleSettingsFragment also receives the shared NotificationHelper and LocationService.
     */
    private final class BleSettingsFragmentInjector implements com.ixvinix.myair.di.provider.BleSettingsFragmentInjector {
      private BleSettingsFragmentInjector(BleSettingsFragment arg0) {
      }

      private BleSettingsFragment injectBleSettingsFragment(BleSettingsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        LifecycleSetters.setFactoryOwner(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        LifecycleSetters.setController(
            instance, AppComponentImpl.this.mapPresenterProvider.get());
        LifecycleSetters.setRenderer(
            instance, AppComponentImpl.this.settingsProvider2.get());
        return instance;
      }

      @Override
      public void inject(BleSettingsFragment arg0) {
        injectBleSettingsFragment(arg0);
      }
    }

    private final class BleSettingsFragmentInjectorFactory implements com.ixvinix.myair.di.provider.BleSettingsFragmentInjector.Factory {
      @Override
      public com.ixvinix.myair.di.provider.BleSettingsFragmentInjector create(BleSettingsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new BleSettingsFragmentInjector(arg0);
      }
    }

    /**
     * BleDeviceSearchFragment also receives the shared LocationService.
     */
    private final class BleDeviceSearchFragmentInjector implements com.ixvinix.myair.di.provider.BleDeviceSearchFragmentInjector {
      private BleDeviceSearchFragmentInjector(BleDeviceSearchFragment arg0) {
      }

      private BleDeviceSearchFragment injectBleDeviceSearchFragment(BleDeviceSearchFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        ViewModelSetters.setViewModelFactoryOwner(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        ViewModelSetters.setPrimaryTarget(
            instance, AppComponentImpl.this.settingsProvider2.get());
        return instance;
      }

      @Override
      public void inject(BleDeviceSearchFragment arg0) {
        injectBleDeviceSearchFragment(arg0);
      }
    }

    private final class BleDeviceSearchFragmentInjectorFactory implements com.ixvinix.myair.di.provider.BleDeviceSearchFragmentInjector.Factory {
      @Override
      public com.ixvinix.myair.di.provider.BleDeviceSearchFragmentInjector create(BleDeviceSearchFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new BleDeviceSearchFragmentInjector(arg0);
      }
    }

    /**
     * MyProfileFragment's image file factory is a new DefaultImageFileFactory, not this
     * subcomponent's imageWriterProvider instance.
     */
    private final class MyProfileFragmentInjectorImpl implements MyProfileFragmentMembersInjector {
      private MyProfileFragmentInjectorImpl(MyProfileFragment arg0) {
      }

      private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        MyProfileFragmentInjector.injectViewModelFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        MyProfileFragmentInjector.injectClient(
            instance, AppComponentImpl.this.eventBusProvider.get());
        MyProfileFragmentInjector.injectProfile(
            instance, new DefaultImageFileFactory());
        return instance;
      }

      @Override
      public void inject(MyProfileFragment arg0) {
        injectMyProfileFragment(arg0);
      }
    }

    private final class MyProfileFragmentInjectorFactory implements MyProfileFragmentMembersInjector.Factory {
      @Override
      public MyProfileFragmentMembersInjector create(MyProfileFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new MyProfileFragmentInjectorImpl(arg0);
      }
    }

    /**
     * OtherInfoFragment gets a new MemberInfoService from createMeasureService.
     */
    private final class OtherInfoFragmentInjectorImpl implements SettingsFragmentMembersInjector {
      private OtherInfoFragmentInjectorImpl(OtherInfoFragment arg0) {
      }

      private OtherInfoFragment injectOtherInfoFragment(OtherInfoFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        OtherInfoFragmentInjector.injectViewModelFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        OtherInfoFragmentInjector.injectMemberInfoService(
            instance, AppComponentImpl.this.createMeasureService());
        return instance;
      }

      @Override
      public void inject(OtherInfoFragment arg0) {
        injectOtherInfoFragment(arg0);
      }
    }

    private final class SettingsFragmentMembersInjectorFactory implements SettingsFragmentMembersInjector.Factory {
      @Override
      public SettingsFragmentMembersInjector create(OtherInfoFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new OtherInfoFragmentInjectorImpl(arg0);
      }
    }

    /**
     * RecordFragment gets the shared LocationService and PollutantRepository besides the
     * view-model factory.
     */
    private final class RecordFragmentInjector implements DeviceFragmentMembersInjector {
      private RecordFragmentInjector(RecordFragment arg0) {
      }

      private RecordFragment injectRecordFragment(RecordFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        SecondaryFragmentSetters.setThirdFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        SecondaryFragmentSetters.setFirstTarget(
            instance, AppComponentImpl.this.settingsProvider2.get());
        SecondaryFragmentSetters.setSecondTarget(
            instance, AppComponentImpl.this.contextProvider.get());
        return instance;
      }

      @Override
      public void inject(RecordFragment arg0) {
        injectRecordFragment(arg0);
      }
    }

    private final class DeviceFragmentMembersInjectorFactory implements DeviceFragmentMembersInjector.Factory {
      @Override
      public DeviceFragmentMembersInjector create(RecordFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new RecordFragmentInjector(arg0);
      }
    }

    /**
     * LifeDetailFragment gets only the shared PollutantRepository besides the usual two members.
     */
    private final class LifeDetailFragmentInjector implements com.ixvinix.myair.di.provider.LifeDetailFragmentInjector {
      private LifeDetailFragmentInjector(LifeDetailFragment arg0) {
      }

      private LifeDetailFragment injectLifeDetailFragment(LifeDetailFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        com.ixvinix.myair.fragment.LifeDetailFragmentInjector.injectViewModelFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        com.ixvinix.myair.fragment.LifeDetailFragmentInjector.injectPrimarySource(
            instance, AppComponentImpl.this.contextProvider.get());
        return instance;
      }

      @Override
      public void inject(LifeDetailFragment arg0) {
        injectLifeDetailFragment(arg0);
      }
    }

    private final class LifeDetailFragmentInjectorFactory implements com.ixvinix.myair.di.provider.LifeDetailFragmentInjector.Factory {
      @Override
      public com.ixvinix.myair.di.provider.LifeDetailFragmentInjector create(LifeDetailFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new LifeDetailFragmentInjector(arg0);
      }
    }

    /**
     * MyRecordFragment gets the shared LocationService and PollutantRepository.
     */
    private final class MyRecordFragmentInjector implements LocationFragmentMembersInjector {
      private MyRecordFragmentInjector(MyRecordFragment arg0) {
      }

      private MyRecordFragment injectMyRecordFragment(MyRecordFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        FragmentSetters.injectViewModelFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        FragmentSetters.injectDependency(
            instance, AppComponentImpl.this.settingsProvider2.get());
        FragmentSetters.injectSecondDependency(
            instance, AppComponentImpl.this.contextProvider.get());
        return instance;
      }

      @Override
      public void inject(MyRecordFragment arg0) {
        injectMyRecordFragment(arg0);
      }
    }

    private final class MyRecordFragmentInjectorFactory implements LocationFragmentMembersInjector.Factory {
      @Override
      public LocationFragmentMembersInjector create(MyRecordFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new MyRecordFragmentInjector(arg0);
      }
    }

    /**
     * PollutionMeasureFragment gets four members. The AqiFormatter is the unwrapped one from
     * createMeasureSource.
     */
    private final class PollutionMeasureFragmentInjector implements com.ixvinix.myair.di.provider.PollutionMeasureFragmentInjector {
      private PollutionMeasureFragmentInjector(PollutionMeasureFragment arg0) {
      }

      private PollutionMeasureFragment injectPollutionMeasureFragment(
          PollutionMeasureFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        com.ixvinix.myair.fragment.PollutionMeasureFragmentInjector.injectViewModelFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        com.ixvinix.myair.fragment.PollutionMeasureFragmentInjector.injectSecondarySource(
            instance, AppComponentImpl.this.settingsProvider2.get());
        com.ixvinix.myair.fragment.PollutionMeasureFragmentInjector.injectSource(
            instance, AppComponentImpl.this.contextProvider.get());
        com.ixvinix.myair.fragment.PollutionMeasureFragmentInjector.injectSettings(
            instance, AppComponentImpl.this.createMeasureSource());
        return instance;
      }

      @Override
      public void inject(PollutionMeasureFragment arg0) {
        injectPollutionMeasureFragment(arg0);
      }
    }

    private final class PollutionMeasureFragmentInjectorFactory implements com.ixvinix.myair.di.provider.PollutionMeasureFragmentInjector.Factory {
      @Override
      public com.ixvinix.myair.di.provider.PollutionMeasureFragmentInjector create(PollutionMeasureFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new PollutionMeasureFragmentInjector(arg0);
      }
    }

    /**
     * MyRecordViewModel provider from HistoryChartFactory. It is assigned in initialize like the
     * fields above.
     */
    private Provider<MyRecordViewModel> myRecordViewModelProvider;

    /**
     * MainHistoryChartMapper provider. The history and bar-chart view models both take it.
     */
    private Provider<MainHistoryChartMapper> mainHistoryChartMapperProvider;

    /**
     * MeasurementMerger provider from the di.provider ServiceFactory, the same factory type the
     * outdoor worker creator uses.
     */
    private Provider<MeasurementMerger> measurementMergerProvider;

    /**
     * ImageWriter provider wrapping one DefaultImageFileFactory per subcomponent. The map view
     * model, the KmlHelper and the overlay presenter of one activity share it.
     */
    private Provider<ImageWriter> imageWriterProvider;

    /**
     * ExcessDaysDao provider that reads the DAO from the memoized database.
     */
    private Provider<ExcessDaysDao> excessDaysDaoProvider;

    /**
     * Assigns every provider field. A provider handed on to a factory must be assigned before the
     * line that passes it, or the factory keeps null.
     */
    private void initialize() {
      // The fragment injector factory providers come first. They capture only this, so their order
      // does not matter.
      this.pickerFragmentProvider = () -> new PollutionMeasureFragmentInjectorFactory();
      this.webFragmentProvider = () -> new MyRecordFragmentInjectorFactory();
      this.startFragmentProvider = () -> new LifeDetailFragmentInjectorFactory();
      this.homeFragmentProvider = () -> new DeviceFragmentMembersInjectorFactory();
      this.viewModelProvider = () -> new SettingsFragmentMembersInjectorFactory();
      this.profileFragmentProvider = () -> new MyProfileFragmentInjectorFactory();
      this.videoFragmentProvider = () -> new BleDeviceSearchFragmentInjectorFactory();
      this.chartFragmentProvider = () -> new BleSettingsFragmentInjectorFactory();
      this.mapFragmentProvider = () -> new ChartFragmentFactory();
      this.realTimeMapProvider = () -> new DetailFragmentFactory();
      this.barChartProvider = () -> new RealTimeMapFragmentInjectorFactory();
      this.settingsFragmentProvider = () -> new HomeFragmentInjectorFactory();
      this.profileEditProvider = () -> new BarChartFragmentInjectorFactory();
      // One image writer instance per subcomponent, wrapped so the factories below can take it as
      // a provider.
      this.imageWriterProvider = InstanceFactory.create((ImageWriter) new DefaultImageFileFactory());
      // The merger provider is assigned before the history and bar-chart view-model factories that
      // take it.
      this.measurementMergerProvider = com.ixvinix.myair.di.provider.ServiceFactory.create();
      // Reads the DAO from the memoized database on every get.
      this.excessDaysDaoProvider = () -> database.get().getExcessDaysDao();
      // From here on, each factory takes outer providers that initApplicationServices already set,
      // plus subcomponent providers assigned above it.
      this.spotPickerProvider = ApiRepoFactory.create(serviceProvider, database2, settingsProvider2);
      this.bleConnectionProvider = BleDeviceManagerFactory.create(appContext2, bleProvider);
      this.notificationActionProvider = DeviceStoreFactory.create(appContext2);
      this.measureServiceProvider = com.ixvinix.myair.di.provider.SettingsStoreFactory.create(appContext2);
      // The MainActivity view model needs eleven inputs, including the three handler providers
      // assigned on the three lines before it.
      this.syncMeasureProvider = SyncServiceFactory.create(appContext2, bleProvider, serviceProvider, bleServiceProvider,
          (Provider) bleSettingsProvider, (Provider) apiService, mapPresenterProvider, bleConnectionProvider,
          notificationActionProvider, measureServiceProvider, eventBusProvider);
      // The raw cast adapts ContextFactory's provider to the OrientationSensor field type. The
      // camera view model takes it on the next line.
      this.fcmServiceProvider = (Provider) ContextFactory.create(appContext2);
      this.bluetoothServiceProvider = DeviceStatusFactory.create(appContext2, nearByStationRepositoryProvider, bleProvider,
          settingsProvider2, fcmServiceProvider, contextProvider);
      // A SessionFactory provider for this subcomponent's view models. It must come before the
      // four view-model factories that take it.
      this.settingsViewModelProvider = SessionFactory.create(appContext2, eventBusProvider);
      // The map view model combines the DataStore, the excess-map mapper singleton, the image
      // writer, the AverageValueDao2 provider and a new IO dispatcher provider.
      this.tripDetailViewModelProvider = ExcessMapFactory.create(appContext2, settingsViewModelProvider,
          (Provider) ExcessMapMapperFactory.getInstance(), settingsProvider2, imageWriterProvider, spotDao,
          IoDispatcherFactory.create());
      // The developer view model mixes the viewmodel-package ConfigFactory with the di.provider
      // ConfigFactory's provider as its third argument.
      this.alarmViewModelProvider = com.ixvinix.myair.viewmodel.ConfigFactory.create(settingsProvider2,
          (Provider) bleSettingsProvider, ConfigFactory.create(), (Provider) backgroundServiceProvider);
      this.loginViewModelProvider = QueryFactory.create((Provider) cacheStore, (Provider) nearByStationRepositoryProvider,
          (Provider) geoDataProvider, settingsProvider2, ConfigFactory.create());
      // Interested-spot view model from RecordFactory over the shared repo provider and the
      // nearby-station DAO.
      this.registerViewModelProvider = RecordFactory.create((Provider) interestedSpotRepo, database2);
      this.sensorViewModelProvider = WorkerFactory.create(appContext2, bleProvider, (Provider) apiService, settingsProvider2,
          contextProvider);
      // HistoryChartMapper provider, assigned before the real-time map and dashboard view-model
      // factories that take it.
      this.measureViewModelProvider = HistoryChartMapperFactory.create(contextProvider);
      this.mainHistoryChartMapperProvider = ChartHelperFactory.create(appContext2, contextProvider);
      // The history view model needs twelve inputs, among them mainHistoryChartMapperProvider
      // assigned just above, and a new IO dispatcher provider from IoDispatcherFactory.create.
      this.myRecordViewModelProvider = HistoryChartFactory.create(appContext2, serviceProvider, database2, alarmDaoProvider,
          specificLocationDaoProvider, settingsViewModelProvider, (Provider) mainHistoryChartMapperProvider,
          measurementMergerProvider, settingsProvider2, (Provider) apiService, (Provider) chartPresenterProvider,
          IoDispatcherFactory.create());
      // Mapper provider for the compare chart, assigned before the factory on the next line takes
      // it.
      this.fragmentBindingProvider = CompareChartMapperFactory.create(appContext2);
      // The compare-chart view model takes the mapper provider and the excessDaysDao lambda, along
      // with the AverageValueDao and CompareDao providers.
      this.spotViewModelProvider = CompareChartFactory.create(appContext2, serviceProvider, DatabaseProvider, excessDaysDaoProvider,
          alarmProvider, settingsViewModelProvider, (Provider) fragmentBindingProvider, IoDispatcherFactory.create());
      // ChartDataBuilder provider, assigned before the run-chart view model that takes it.
      this.spotDataProvider = ChartDataBuilderFactory.create(appContext2);
      this.tripViewModelProvider = RunChartFactory.create(appContext2, serviceProvider, runChartDao, spotDao,
          settingsViewModelProvider, (Provider) RunChartMapperFactory.getInstance(), (Provider) spotDataProvider,
          (Provider) ExcessMapMapperFactory.getInstance(), IoDispatcherFactory.create());
      // Other-info view model over the banner repository, the BLE device service and the API
      // service.
      this.chartViewModelProvider = DeviceFactory.create((Provider) bleSettingsProvider, bleProvider, serviceProvider);
      // The profile view model reads seven providers, among them the memoized BluetoothLeHelper
      // and the excessDaysDao lambda.
      this.mapViewModelProvider = ProfileFactory.create(serviceProvider, bleServiceProvider, (Provider) bleSettingsProvider,
          bluetoothLeHelper, bleProvider, DatabaseProvider, excessDaysDaoProvider);
      // BLE search view model over the ModelDetailDao and the shared BluetoothLeHelper.
      this.cameraViewModelProvider = DetectorFactory.create(modelDetailDao, bluetoothLeHelper);
      this.photoViewModelProvider = LocationFactory.create(appContext2, serviceProvider, bleProvider, bluetoothLeHelper,
          measureServiceProvider);
      this.profileViewModelProvider = com.ixvinix.myair.viewmodel.ContextServiceFactory.create(appContext2, bleProvider);
      // The map screen's route and region layers, its marker drawers and the view model over them.
      this.cacheProvider = RouteDataSourceFactory.create(imageWriterProvider);
      // The two paint providers are unmemoized, so each triad's get asks these factories for its
      // paints.
      this.userRepoProvider = PollutionPaintFactory.create(appContext2, contextProvider);
      this.sessionRepoProvider = SquareMarkerPaintFactory.create(appContext2, contextProvider);
      // Both triad factories take the same four inputs in the same order, ending with the wrapped
      // AqiFormatter provider.
      this.profileRepoProvider = PaintTriadFactory.create((Provider) userRepoProvider, (Provider) sessionRepoProvider,
          (Provider) LabelTextPaintFactory.getInstance(), airQualityProviderG);
      this.dataRepoProvider = SecondaryPaintTriadFactory.create((Provider) userRepoProvider, (Provider) sessionRepoProvider,
          (Provider) LabelTextPaintFactory.getInstance(), airQualityProviderG);
      // The image drawer needs only the label paint singleton.
      this.historyRepoProvider = SinglePaintFactory.create((Provider) LabelTextPaintFactory.getInstance());
      this.routeCheckPointFinderProvider = com.ixvinix.myair.map.layer.SettingsStoreFactory.create(settingsProvider2);
      this.tripRepoProvider = UserSettingsFactory.create(settingsProvider2);
      // The segment marker provider combines the nearby-station repository and the
      // PollutantRepository.
      this.spotRepoProvider = SegmentMarkerFactory.create((Provider) nearByStationRepositoryProvider, contextProvider);
      // The color provider reads the Gson-only NearbyStationRepository from airQualityProviderH.
      this.sensorDataProvider = ColorProviderFactory.create((Provider) airQualityProviderH, contextProvider);
      // The route layer takes twelve providers, all assigned above: the three drawers, the route
      // finders, the segment marker and the color provider.
      this.mapDataProvider = RouteLayerFactory.create(appContext2, (Provider) cacheProvider, eventBusProvider,
          (Provider) profileRepoProvider, (Provider) dataRepoProvider, (Provider) historyRepoProvider,
          (Provider) geoDataProvider, (Provider) routeCheckPointFinderProvider, (Provider) tripRepoProvider,
          (Provider) spotRepoProvider, (Provider) sensorDataProvider, contextProvider);
      // The overlay presenter shares the image writer with the map view model and the KmlHelper.
      this.uploadViewModelProvider = (Provider) OverlayPresenterFactory.create(appContext2, eventBusProvider,
          (Provider) nearByStationRepositoryProvider, imageWriterProvider, settingsProvider2, contextProvider);
      // The marker controller takes both triad drawers and the interested-spot repo.
      this.dataViewModelProvider = MarkerIconFactory.create(appContext2, eventBusProvider, (Provider) profileRepoProvider,
          (Provider) dataRepoProvider, contextProvider, (Provider) interestedSpotRepo);
      // The real-time map view model gathers ten providers. mapDataProvider,
      // uploadViewModelProvider, dataViewModelProvider and measureViewModelProvider must be
      // assigned first.
      this.fragmentViewModelProvider = AirMapViewModelFactory.create(settingsProvider2, (Provider) airMapRepository,
          (Provider) mapDataProvider, eventBusProvider, (Provider) uploadViewModelProvider, (Provider) dataViewModelProvider,
          (Provider) interestedSpotRepo, (Provider) airQualityProviderI, contextProvider,
          (Provider) measureViewModelProvider);
      // Dashboard view model from LocationPresenterFactory, and the only consumer of
      // geocoderProvider.
      this.dialogFragmentProvider = LocationPresenterFactory.create(settingsProvider2, geocoderProvider, (Provider) apiService,
          (Provider) nearByStationRepositoryProvider, (Provider) interestedSpotRepo, (Provider) airQualityProviderI,
          contextProvider, (Provider) measureViewModelProvider);
      // Bar-chart view model from MainHistoryPresenterFactory. It reuses the merger and
      // main-history mapper providers shared with the history view model.
      this.aboutFragmentProvider = MainHistoryPresenterFactory.create(serviceProvider, alarmDaoProvider,
          specificLocationDaoProvider, measurementMergerProvider, (Provider) mainHistoryChartMapperProvider,
          (Provider) chartPresenterProvider, IoDispatcherFactory.create());
    }

    /**
     * The fragment injectors below take the activity's dispatching injector from here.
     */
    private DispatchingAndroidInjector<Object> injectorFunctions() {
      // Each call builds a new dispatching injector over a rebuilt map whose values are the same
      // provider fields.
      return androidInjector();
    }

    /**
     * The fragment injectors below take their view model factory from here.
     */
    private MultiViewModelFactory bleDeviceComponent() {
      // Each call returns a new factory over a rebuilt view-model map.
      return createViewModelFactory();
    }

    /**
     * Builds a new drawer for the location picker from a fresh pollution paint and label paint.
     */
    PollutionBitmapDrawer pollutionBitmapDrawer() {
      // Used only by LocationPickerActivity's injection.
      return new PollutionBitmapDrawer(createSpotInteractor(), new LabelTextPaint());
    }

    /**
     * BarChartFragment gets the shared PollutantRepository besides the usual two members.
     */
    private final class BarChartFragmentInjectorImpl implements com.ixvinix.myair.di.provider.BarChartFragmentInjector {
      private BarChartFragmentInjectorImpl(BarChartFragment arg0) {
      }

      private BarChartFragment injectBarChartFragment(BarChartFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MyProfileActivityComponentImpl.this.injectorFunctions());
        com.ixvinix.myair.fragment.BarChartFragmentInjector.injectViewModelFactory(
            instance, MyProfileActivityComponentImpl.this.bleDeviceComponent());
        com.ixvinix.myair.fragment.BarChartFragmentInjector.injectSettings(
            instance, AppComponentImpl.this.contextProvider.get());
        return instance;
      }

      @Override
      public void inject(BarChartFragment arg0) {
        injectBarChartFragment(arg0);
      }
    }

    /**
     * create null-checks the fragment and returns a fresh BarChartFragmentInjectorImpl.
     */
    private final class BarChartFragmentInjectorFactory implements com.ixvinix.myair.di.provider.BarChartFragmentInjector.Factory {
      @Override
      public com.ixvinix.myair.di.provider.BarChartFragmentInjector create(BarChartFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new BarChartFragmentInjectorImpl(arg0);
      }
    }
  }

  /**
   * StartPageActivity's subcomponent. Because it extends the base class, creating it runs
   * initialize, and its androidInjector includes the fragment entries.
   */
  private final class StartPageActivitySubcomponentImpl extends MyProfileActivityComponentImpl implements StartPageActivityComponent {
    private StartPageActivitySubcomponentImpl(StartPageActivity activity) {
    }

    /**
     * Sets the base injector, a new view-model factory, the shared LocationService, a new
     * MemberInfoService and the shared PollutantRepository.
     */
    private StartPageActivity injectStartPageActivity(StartPageActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector());
      StartPageActivityInjector.injectViewModelFactory(instance, createViewModelFactory());
      // settingsProvider2.get() is called once per injection. The activity keeps whatever instance
      // the provider returns at that moment.
      StartPageActivityInjector.injectRepository(instance, AppComponentImpl.this.settingsProvider2.get());
      StartPageActivityInjector.injectServiceDependency(instance, AppComponentImpl.this.createMeasureService());
      StartPageActivityInjector.injectDependency(instance, AppComponentImpl.this.contextProvider.get());
      return instance;
    }

    @Override
    public void inject(StartPageActivity activity) {
      injectStartPageActivity(activity);
    }
  }


  /**
   * MapActivity's subcomponent. Its unqualified androidInjector resolves to the inherited base
   * method, and settingsProvider2 to the outer field.
   */
  private final class MapActivitySubcomponentImpl extends MyProfileActivityComponentImpl implements MapActivityComponent {
    private MapActivitySubcomponentImpl(MapActivity activity) {
    }

        /**
         * Fills the activity's members in place and returns the same instance. The Android injector is set
         * first. The injector setters follow, each with a value obtained at call time.
         */
        private MapActivity injectMapActivity(MapActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector());
            MapActivityInjector.injectViewModelFactory(instance, createViewModelFactory());
            MapActivityInjector.injectRepository(instance, settingsProvider2.get());
            // A new ClusterInfoWindow is built here from the raw context and the shared
            // PollutantRepository, which is also injected on its own on the next line.
            MapActivityInjector.injectMapDependency(instance, new ClusterInfoWindow(appContext, contextProvider.get()));
            MapActivityInjector.injectDependency(instance, contextProvider.get());
            return instance;
        }

        @Override
        public void inject(MapActivity activity) {
            injectMapActivity(activity);
        }
  }

  /**
   * WebViewActivity's subcomponent. It still runs the base initialize even though it uses none of
   * the providers that initialize assigns.
   */
  private final class WebViewActivitySubcomponentImpl extends MyProfileActivityComponentImpl implements WebViewActivityComponent {
    private WebViewActivitySubcomponentImpl(WebViewActivity activity) {
    }

        private WebViewActivity injectWebViewActivity(WebViewActivity activity) {
            // Calls the outer application-level injector, whose 19-entry map holds no fragment
            // factories.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.this.androidInjector());
            WebViewActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            // The editor and filter views come from static provider methods, so each injection
            // gets whatever those methods return.
            WebViewActivityInjector.injectViewDependency(activity, EditorViewFactory.provideEditorView());
            WebViewActivityInjector.injectViewDependencyB(activity, FilterViewFactory.provideFilterView());
            return activity;
        }

        @Override
        public void inject(WebViewActivity activity) {
            injectWebViewActivity(activity);
        }
  }

  /**
   * SpotPickerActivity's subcomponent. It injects no view-model factory.
   */
  private final class SpotPickerComponentImpl extends MyProfileActivityComponentImpl implements SpotPickerActivityComponent {
    private SpotPickerComponentImpl(SpotPickerActivity activity) {
    }

    private SpotPickerActivity injectSpotPickerActivity(SpotPickerActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector());
      // A new InterestedSpotRepo over a freshly read InterestedSpotDao.
      SpotPickerActivityInjector.injectSpotDependency(activity, AppComponentImpl.this.createMeasureRepository());
      return activity;
    }

    @Override
    public void inject(SpotPickerActivity activity) {
      injectSpotPickerActivity(activity);
    }
  }

  /**
   * LocationPickerActivity's subcomponent, built on the base class.
   */
  private final class LocationPickerSubcomponentImpl extends MyProfileActivityComponentImpl implements LocationPickerActivityComponent {
    private LocationPickerSubcomponentImpl(LocationPickerActivity activity) {
    }

        /**
         * Order follows the class hierarchy. The DaggerAppCompatActivity injector is set first,
         * then this activity's own fields: view model factory, location service and a new
         * pollution drawer.
         */
        private LocationPickerActivity injectLocationPickerActivity(LocationPickerActivity activity) {
            // Calls the outer application-level injector, so the 19-entry map without fragment
            // entries is used.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.this.androidInjector());
            LocationPickerActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            LocationPickerActivityInjector.injectRepository(activity, AppComponentImpl.this.settingsProvider2.get());
            LocationPickerActivityInjector.injectLocationDependency(activity, pollutionBitmapDrawer());
            return activity;
        }

        @Override
        public void inject(LocationPickerActivity activity) {
            injectLocationPickerActivity(activity);
        }
  }

  /**
   * DeveloperActivity's subcomponent.
   */
  private final class DeveloperSubcomponentImpl extends MyProfileActivityComponentImpl implements DeveloperActivityComponent {
    private DeveloperSubcomponentImpl(DeveloperActivity activity) {
    }

        private DeveloperActivity injectDeveloperActivity(DeveloperActivity activity) {
            // Also calls the outer application-level injector rather than the base one.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.this.androidInjector());
            DeveloperActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            return activity;
        }

        @Override
        public void inject(DeveloperActivity activity) {
            injectDeveloperActivity(activity);
        }
  }

  /**
   * InterestedSpotActivity's subcomponent.
   */
  private final class InterestedSpotActivityComponentImpl extends MyProfileActivityComponentImpl implements InterestedSpotActivityComponent {
    private InterestedSpotActivityComponentImpl(InterestedSpotActivity activity) {
    }

    private InterestedSpotActivity injectInterestedSpotActivity(InterestedSpotActivity instance) {
      // Also calls the outer application-level injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.this.androidInjector());
      InterestedSpotActivityInjector.injectViewModelFactory(
          instance, createViewModelFactory());
      return instance;
    }

    @Override
    public void inject(InterestedSpotActivity arg0) {
      injectInterestedSpotActivity(arg0);
    }
  }

  /**
   * MainActivity's subcomponent, built on the base class.
   */
  private final class MainActivitySubcomponentImpl extends MyProfileActivityComponentImpl implements MainActivityComponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {
    }

    /**
     * The Android injector is set first, so the bottom-navigation fragments are injected through
     * this activity's map; then the activity's own members.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector());
      MainActivityInjector.injectViewModelFactory(instance, createViewModelFactory());
      // The next four values are memoized: BluetoothLeHelper, Gson, NotificationHelper and
      // PollutantRepository. The upload service after them is new.
      MainActivityInjector.injectDependencyA(instance, AppComponentImpl.this.bluetoothLeHelper.get());
      MainActivityInjector.injectDependencyB(instance, AppComponentImpl.this.eventBusProvider.get());
      MainActivityInjector.injectDependencyC(instance, AppComponentImpl.this.mapPresenterProvider.get());
      MainActivityInjector.injectDependencyD(instance, AppComponentImpl.this.contextProvider.get());
      MainActivityInjector.injectServiceDependency(instance, AppComponentImpl.this.createSyncService());
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  /**
   * CameraActivity's subcomponent.
   */
  private final class CameraActivitySubcomponentImpl extends MyProfileActivityComponentImpl implements CameraActivityComponent {
    private CameraActivitySubcomponentImpl(CameraActivity activity) {
    }

    private CameraActivity injectCameraActivity(CameraActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector());
      CameraActivityInjector.injectViewModelFactory(instance, createViewModelFactory());
      // The camera dependency is the shared LocationService.
      CameraActivityInjector.injectCameraDependency(instance, AppComponentImpl.this.settingsProvider2.get());
      return instance;
    }

    @Override
    public void inject(CameraActivity activity) {
      injectCameraActivity(activity);
    }
  }

  /**
   * MyProfileActivity only hosts fragments, so it gets only its dispatching injector.
   */
  private final class MyProfileActivitySubcomponentImpl extends MyProfileActivityComponentImpl implements MyProfileActivityComponent {
    /**
     * Creating this subcomponent runs the base initialize, whose fragment injector factories serve
     * MyProfileActivity's fragments.
     */
    private MyProfileActivitySubcomponentImpl(MyProfileActivity activity) {
    }

    @Override
    public void inject(MyProfileActivity activity) {
      // The unqualified androidInjector resolves to the base method, so the 32-entry map is used.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector());
    }
  }

  /**
   * BleDeviceActivity only hosts the device fragments, so it gets only its dispatching injector.
   */
  private final class BleDeviceActivityComponentImpl extends MyProfileActivityComponentImpl implements BleDeviceActivityComponent {
    /**
     * Creating this subcomponent runs the base initialize as well.
     */
    private BleDeviceActivityComponentImpl(BleDeviceActivity activity) {
    }

    @Override
    public void inject(BleDeviceActivity activity) {
      // Uses the base 32-entry injector, which contains the BLE fragment factories.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector());
    }
  }

  /**
   * create null-checks the activity and returns a fresh StartPageActivitySubcomponentImpl.
   */
  private final class StartPageSubcomponentFactory implements StartPageActivityComponent.Factory {
    @Override
    public StartPageActivityComponent create(StartPageActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StartPageActivitySubcomponentImpl(instance);
    }
  }

  /**
   * create null-checks the activity and returns a fresh WebViewActivitySubcomponentImpl.
   */
  private final class WebViewSubcomponentFactory implements WebViewActivityComponent.Factory {
    @Override
    public WebViewActivityComponent create(WebViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new WebViewActivitySubcomponentImpl(instance);
    }
  }

    /**
     * PhotoActivity's own graph, independent of the activity base class: two fragment injector
     * providers, two view models and one memoized view-model factory. A new one, with new
     * providers, is built for each PhotoActivity injection.
     */
    private final class PhotoActivityComponentImpl implements PhotoActivityComponent {
        /**
         * Each get on these two providers returns a new fragment injector factory.
         */
        private Provider<GalleryFragmentComponent.Factory> galleryFragmentComponentFactoryProvider;
        private Provider<ImageEditorFragmentComponent.Factory> imageEditorFragmentComponentFactoryProvider;
        private Provider<GalleryViewModel> galleryViewModelProvider;
        private Provider<OrientationSensor> deviceHelperProvider;
        private Provider<ImageEditorViewModel> imageEditorViewModelProvider;
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
        private Provider<MultiViewModelFactory> multiViewModelFactoryProvider;
        /**
         * Memoized view of multiViewModelFactoryProvider. Both fragments take it, so within one
         * subcomponent they share the factory.
         */
        private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

        /**
         * initialize must run before any inject, because the injector map and the fragments read
         * the fields it sets.
         */
        private PhotoActivityComponentImpl(PhotoActivity activity) {
            initialize(activity);
        }

        /**
         * A new dispatching injector over the 21-entry map, used for the activity and both of its
         * fragments.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), ImmutableMap.of());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
            // 21 = 19 application-level factories + GalleryFragment + ImageEditorFragment. The
            // builder is raw, so the puts need no casts. A duplicate key would still throw at
            // build.
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(21);
            builder.put(LauncherActivity.class, AppComponentImpl.this.LauncherActivityProvider);
            builder.put(StartPageActivity.class, AppComponentImpl.this.StartPageActivityProvider);
            builder.put(MainActivity.class, AppComponentImpl.this.MainActivityProvider);
            builder.put(WebViewActivity.class, AppComponentImpl.this.WebViewActivityProvider);
            builder.put(MapActivity.class, AppComponentImpl.this.MapActivityProvider);
            builder.put(CameraActivity.class, AppComponentImpl.this.CameraActivityProvider);
            builder.put(PhotoActivity.class, AppComponentImpl.this.PhotoActivityProvider);
            builder.put(DeveloperActivity.class, AppComponentImpl.this.DeveloperActivityProvider);
            builder.put(LocationPickerActivity.class, AppComponentImpl.this.LocationPickerActivityProvider);
            builder.put(InterestedSpotActivity.class, AppComponentImpl.this.InterestedSpotActivityProvider);
            builder.put(MyProfileActivity.class, AppComponentImpl.this.MyProfileActivityProvider);
            builder.put(BleDeviceActivity.class, AppComponentImpl.this.BleDeviceActivityProvider);
            builder.put(SpotPickerActivity.class, AppComponentImpl.this.SpotPickerActivityProvider);
            builder.put(BleConnectionReceiver.class, AppComponentImpl.this.BleConnectionReceiverProvider);
            builder.put(NotificationActionReceiver.class, AppComponentImpl.this.NotificationActionReceiverProvider);
            builder.put(StartMeasureAirService.class, AppComponentImpl.this.StartMeasureAirServiceProvider);
            builder.put(SyncMeasureDataService.class, AppComponentImpl.this.SyncMeasureDataServiceProvider);
            builder.put(FCMService.class, AppComponentImpl.this.FcmServiceProvider);
            builder.put(BluetoothLeService.class, AppComponentImpl.this.BluetoothLeServiceProvider);
            builder.put(GalleryFragment.class, galleryFragmentComponentFactoryProvider);
            builder.put(ImageEditorFragment.class, imageEditorFragmentComponentFactoryProvider);
            return builder.build();
        }

        /**
         * Order matters for the last line: the view-model map must include both providers before
         * ViewModelFactory_Factory captures it.
         */
        private void initialize(PhotoActivity activity) {
            galleryFragmentComponentFactoryProvider = new Provider<GalleryFragmentComponent.Factory>() {
                @Override
                public GalleryFragmentComponent.Factory get() {
                    return new GalleryFragmentComponentFactory();
                }
            };
            imageEditorFragmentComponentFactoryProvider = new Provider<ImageEditorFragmentComponent.Factory>() {
                @Override
                public ImageEditorFragmentComponent.Factory get() {
                    return new ImageEditorFragmentComponentFactory();
                }
            };
            // A new GalleryViewModel on each get, built from the raw context.
            galleryViewModelProvider = () -> new GalleryViewModel(AppComponentImpl.this.appContext);
            // Raw cast to the OrientationSensor field type. The image editor view model takes it.
            deviceHelperProvider = (Provider) ContextFactory.create(AppComponentImpl.this.appContext2);
            // This image writer is separate from the one made for each ImageEditorFragment
            // injection and from the base class's imageWriterProvider.
            imageEditorViewModelProvider = ContextAndServicesFactory.create(AppComponentImpl.this.appContext2, deviceHelperProvider, InstanceFactory.create((ImageWriter) new DefaultImageFileFactory()));
            // Builder sized for the two view models registered next.
            MapProviderFactory.Builder viewModelMapBuilder = MapProviderFactory.builder(2);
            viewModelMapBuilder.put(GalleryViewModel.class, galleryViewModelProvider);
            viewModelMapBuilder.put(ImageEditorViewModel.class, imageEditorViewModelProvider);
            // Three fields are set in one statement: the map provider, the MultiViewModelFactory
            // provider over it, and its memoized ViewModelProvider.Factory view.
            viewModelFactoryProvider = DoubleCheck.provider((Provider) (multiViewModelFactoryProvider = ViewModelFactory_Factory.create(viewModelMapProvider = viewModelMapBuilder.build())));
        }

        /**
         * PhotoActivity receives only its dispatching injector.
         */
        private PhotoActivity injectPhotoActivity(PhotoActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
            return activity;
        }

        @Override
        public void inject(PhotoActivity activity) {
            injectPhotoActivity(activity);
        }

        /**
         * ImageEditorFragment's subcomponent. Its constructor keeps nothing.
         */
        private final class ImageEditorFragmentComponentImpl implements ImageEditorFragmentComponent {
            private ImageEditorFragmentComponentImpl(ImageEditorFragment fragment) {}

            private ImageEditorFragment injectImageEditorFragment(ImageEditorFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, PhotoActivityComponentImpl.this.dispatchingAndroidInjector());
                // Because the factory is memoized, this fragment gets the same
                // ViewModelProvider.Factory as GalleryFragment in the same PhotoActivity
                // subcomponent.
                EditorFieldInjector.injectStore(fragment, PhotoActivityComponentImpl.this.viewModelFactoryProvider.get());
                // A new image writer is made on every injection.
                EditorFieldInjector.injectHelper(fragment, new DefaultImageFileFactory());
                return fragment;
            }

            @Override
            public void inject(ImageEditorFragment fragment) {
                injectImageEditorFragment(fragment);
            }
        }

        /**
         * create null-checks the fragment and returns a fresh injector.
         */
        private final class ImageEditorFragmentComponentFactory implements ImageEditorFragmentComponent.Factory {
            @Override
            public ImageEditorFragmentComponent create(ImageEditorFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ImageEditorFragmentComponentImpl(fragment);
            }
        }

        /**
         * GalleryFragment's subcomponent. Its constructor keeps nothing.
         */
        private final class GalleryFragmentComponentImpl implements GalleryFragmentComponent {
            private GalleryFragmentComponentImpl(GalleryFragment fragment) {}

            private GalleryFragment injectGalleryFragment(GalleryFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, PhotoActivityComponentImpl.this.dispatchingAndroidInjector());
                // Same memoized factory instance as ImageEditorFragment receives.
                ViewModelFieldInjector.injectStore(fragment, PhotoActivityComponentImpl.this.viewModelFactoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(GalleryFragment fragment) {
                injectGalleryFragment(fragment);
            }
        }

        /**
         * create null-checks the fragment and returns a fresh injector.
         */
        private final class GalleryFragmentComponentFactory implements GalleryFragmentComponent.Factory {
            @Override
            public GalleryFragmentComponent create(GalleryFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new GalleryFragmentComponentImpl(fragment);
            }
        }
    }
}
