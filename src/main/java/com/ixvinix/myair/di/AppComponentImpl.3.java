package com.ixvinix.myair.di;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.ixvinix.bluetooth.service.BluetoothLeService;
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
import com.ixvinix.myair.autodetect.AutoDetectController;
import com.ixvinix.myair.autodetect.BleCommandHandler;
import com.ixvinix.myair.autodetect.EnableBleNotificationHandler;
import com.ixvinix.myair.chartdata.ChartDataBuilder;
import com.ixvinix.myair.chartdata.CompareChartMapper;
import com.ixvinix.myair.chartdata.HistoryChartMapper;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.db.dao.LastUploadDateDao;
import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.db.dao.SysParameterLightDao;
import com.ixvinix.myair.di.provider.BarChartFragmentInjector;
import com.ixvinix.myair.di.provider.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.BleDeviceSearchFragmentInjector;
import com.ixvinix.myair.di.provider.BleOtaDownloadFragmentInjector;
import com.ixvinix.myair.di.provider.BleOtaUpdateFragmentInjector;
import com.ixvinix.myair.di.provider.BleSettingsFragmentInjector;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.DashboardFragmentInjector;
import com.ixvinix.myair.di.provider.DeveloperActivityComponent;
import com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector;
import com.ixvinix.myair.di.provider.LauncherActivityComponent;
import com.ixvinix.myair.di.provider.LifeDetailFragmentInjector;
import com.ixvinix.myair.di.provider.LocationFragmentMembersInjector;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector;
import com.ixvinix.myair.di.provider.PollutionMeasureFragmentInjector;
import com.ixvinix.myair.di.provider.RealTimeMapFragmentInjector;
import com.ixvinix.myair.di.provider.SettingsFragmentMembersInjector;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.BarChartFragmentViewModel;
import com.ixvinix.myair.fragment.BleDeviceSearchFragment;
import com.ixvinix.myair.fragment.BleOTADownloadFragment;
import com.ixvinix.myair.fragment.BleOtaUpdateFragment;
import com.ixvinix.myair.fragment.BleSettingsFragment;
import com.ixvinix.myair.fragment.DashboardFragment;
import com.ixvinix.myair.fragment.DashboardFragmentViewModel;
import com.ixvinix.myair.fragment.HomeFragment;
import com.ixvinix.myair.fragment.LifeDetailFragment;
import com.ixvinix.myair.fragment.LifeDetailFragmentMembersInjector;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.OtherInfoFragment;
import com.ixvinix.myair.fragment.PollutionMeasureFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RecordFragment;
import com.ixvinix.myair.bicyclepath.KmlHelper;
import com.ixvinix.myair.map.layer.FirebasePolylineGenerator;
import com.ixvinix.myair.map.layer.MyAirPolylineGenerator;
import com.ixvinix.myair.map.layer.PM25Route;
import com.ixvinix.myair.map.layer.RouteCheckPointFinder;
import com.ixvinix.myair.map.layer.RouteContributeCheckPointFinder;
import com.ixvinix.myair.map.layer.route.RouteWeatherSource;
import com.ixvinix.myair.feature.marker.AirMapMarkerController;
import com.ixvinix.myair.feature.marker.CircleMarkerDrawer;
import com.ixvinix.myair.feature.marker.ImageMarkerDrawer;
import com.ixvinix.myair.feature.marker.LabelTextPaint;
import com.ixvinix.myair.feature.marker.PollutionPaint;
import com.ixvinix.myair.feature.marker.SquareMarkerDrawer;
import com.ixvinix.myair.feature.marker.SquareMarkerPaint;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.NotificationActionReceiver;
import com.ixvinix.myair.repository.LastUploadRepositoryImpl;
import com.ixvinix.myair.repository.MainHistoryRepositoryImpl;
import com.ixvinix.myair.repository.NearbyStationRepository;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.MemberInfoService;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.SyncMeasureDataService;
import com.ixvinix.myair.service.UploadDataService;
import com.ixvinix.myair.viewmodel2.MultiViewModelFactory;
import com.ixvinix.myair.ui.util2.OrientationSensor;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.data.airquality.CheckerFactory;
import com.ixvinix.myair.data.airquality.LevelChecker;
import com.ixvinix.myair.viewmodel.BleOtaViewModel;
import com.ixvinix.myair.viewmodel.BleSearchViewModel;
import com.ixvinix.myair.viewmodel.BleSettingsFragmentViewModel;
import com.ixvinix.myair.viewmodel.CameraActivityViewModel;
import com.ixvinix.myair.viewmodel.DeveloperActivityViewModel;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel;
import com.ixvinix.myair.viewmodel.LifeFragmentViewModel;
import com.ixvinix.myair.viewmodel.LocationPickerViewModel;
import com.ixvinix.myair.viewmodel.MainActivityViewModel;
import com.ixvinix.myair.viewmodel.MapViewModel;
import com.ixvinix.myair.viewmodel.MeasuringFragmentViewModel;
import com.ixvinix.myair.viewmodel.MyProfileViewModel;
import com.ixvinix.myair.viewmodel.MyRecordViewModel;
import com.ixvinix.myair.viewmodel.OtherInfoFragmentViewModel;
import com.ixvinix.myair.viewmodel.RealTimeMapFragmentViewModel;
import com.ixvinix.myair.viewmodel.RecordFragmentViewModel;
import com.ixvinix.myair.viewmodel.StartPageViewModel;
import com.ixvinix.myair.viewmodel.WebViewModel;
import com.ixvinix.myair.viewmodel.WebViewModelFactory;
import com.ixvinix.myair.worker.LocationUpdateWorkerCreator;
import com.ixvinix.myair.worker.OutdoorAirQualityWorkerCreator;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

public final class AppComponentImpl implements ApplicationComponent {
  private Provider<SysParameterLightDao> dataCacheProvider;

  private Provider<LevelChecker> aqiCacheA;

  private Provider<LevelChecker> aqiCacheB;

  private Provider<LevelChecker> aqiCacheC;

  private Provider<LevelChecker> aqiCacheD;

  private Provider<LevelChecker> aqiCacheE;

  private Provider<LevelChecker> aqiCacheF;

  private Provider<LevelChecker> aqiCacheG;

  private Provider<LevelChecker> aqiCacheH;

  private Provider<CheckerFactory> aqiCacheI;

  private Provider<PollutantRepository> contextProvider;

  private Provider<MemberInfoService> bleServiceProvider;

  private Provider<LocationUpdateWorkerCreator> locationWorkerProvider;

  private Provider<NearByStationDao> database2;

  private Provider<DataStore> preferenceProvider;

  private Provider<NearbyStationRepository> nearByRepositoryProvider;

  private Provider<HistoryDao> alarmDaoProvider;

  private Provider<MainHistoryRepositoryImpl> locationProvider;

  private Provider<BleMeasurementDao> specificLocationDaoProvider;

  private Provider<NotificationHelper> mapPresenterProvider;

  private Provider<OutdoorAirQualityWorkerCreator> workerProvider;

  private Provider<LastUploadDateDao> historyDaoProvider;

  private Provider<LastUploadRepositoryImpl> apiService;

  private Provider<UploadDataService> chartPresenterProvider;

  private Provider<LauncherActivityComponent.Factory> LauncherActivityProvider;

  private Provider<LocationPickerActivityComponent.Factory> LocationPickerActivityProvider;

  /**
   * Wraps a BluetoothLeService in the subcomponent that injects its members.
   */
  private final class BluetoothLeServiceInjectorFactory implements BluetoothLeServiceComponent.Builder {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService service) {
      // Fails fast on a null service before the injector is built, so a null never reaches the
      // subcomponent's constructor.
      Preconditions.checkNotNull(service);
      return new BluetoothServiceInjector(service);
    }
  }

  /**
   * Creates the per-activity subcomponent for a BleDeviceActivity.
   */
  private final class BleActivityInjectorFactory implements BleDeviceActivityComponent.Factory {
    @Override
    public BleDeviceActivityComponent create(BleDeviceActivity activity) {
      // Fails fast on a null activity before the subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new BleDeviceActivityComponentImpl(activity);
    }
  }

  /**
   * Creates the per-activity subcomponent for a DeveloperActivity.
   */
  private final class DeveloperActivityBuilder implements DeveloperActivityComponent.Factory {
    @Override
    public DeveloperActivityComponent create(DeveloperActivity activity) {
      // Fails fast on a null activity before the subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new DeveloperSubcomponentImpl(activity);
    }
  }

  /**
   * Holds the providers scoped to one SpotPickerActivity, and serves the injectors and view models
   * for the fragments that run under it.
   */
  private final class SpotPickerComponentImpl implements SpotPickerActivityComponent {

    private final class SpotFragmentComponentFactory implements DashboardFragmentInjector.Builder {
      @Override
      public DashboardFragmentInjector create(DashboardFragment fragment) {
        // Fails fast on a null fragment; the same check guards each of the fragment factories
        // below.
        Preconditions.checkNotNull(fragment);
        return new SpotFragmentComponent(fragment);
      }
    }

    private final class RecordFragmentComponentFactory implements BleOtaUpdateFragmentInjector.Builder {
      @Override
      public BleOtaUpdateFragmentInjector create(BleOtaUpdateFragment fragment) {
        // Fails fast on a null fragment before the subcomponent is built.
        Preconditions.checkNotNull(fragment);
        return new RecordFragmentComponent(fragment);
      }
    }

    private final class ListFragmentComponentFactory implements BleOtaDownloadFragmentInjector.Builder {
      @Override
      public BleOtaDownloadFragmentInjector create(BleOTADownloadFragment fragment) {
        // Fails fast on a null fragment before the subcomponent is built.
        Preconditions.checkNotNull(fragment);
        return new ListFragmentComponent(fragment);
      }
    }

    private final class SettingsFragmentComponentFactory implements BleSettingsFragmentInjector.Builder {
      @Override
      public BleSettingsFragmentInjector create(BleSettingsFragment fragment) {
        // Fails fast on a null fragment before the subcomponent is built.
        Preconditions.checkNotNull(fragment);
        return new SettingsFragmentComponent(fragment);
      }
    }

    /**
     * Injects a LifeDetailFragment using this subcomponent's dispatcher and view model factory.
     */
    private final class LifeDetailComponent implements LifeDetailFragmentInjector {
      /**
       * The fragment argument is not stored; this component keeps no reference to the fragment it
       * was created for.
       */
      private LifeDetailComponent(LifeDetailFragment fragment) {
      }

      private LifeDetailFragment injectLifeDetailFragment(LifeDetailFragment instance) {
        // The fragment gets the dispatching injector first, then its view model factory, then the
        // pollutant repository, in the same order as the other injection steps in this class.
        h.a.j.e_2.a(instance, SpotPickerComponentImpl.this.androidInjector());
        LifeDetailFragmentMembersInjector.injectFactory(instance, SpotPickerComponentImpl.this.createViewModelFactory());
        // The pollutant repository comes from the outer component's provider, so every fragment
        // injected here draws from that component rather than from a provider of this
        // subcomponent.
        LifeDetailFragmentMembersInjector.injectPollutantRepository(instance, AppComponentImpl.this.contextProvider.get());
        return instance;
      }

      @Override
      public void inject(LifeDetailFragment fragment) {
        // The return value of the injection helper is dropped; injection only mutates the instance
        // passed in.
        injectLifeDetailFragment(fragment);
      }
    }

    private final class MapFragmentInjectorFactory implements PollutionMeasureFragmentInjector.Builder {
      @Override
      public PollutionMeasureFragmentInjector create(PollutionMeasureFragment fragment) {
        // Fails fast on a null fragment before the subcomponent is built.
        Preconditions.checkNotNull(fragment);
        return new MapFragmentInjector(fragment);
      }
    }

    private Provider<CompareChartMapper> fragmentBindingProvider;

    private Provider<LifeFragmentViewModel> spotViewModelProvider;

    private Provider<ChartDataBuilder> spotDataProvider;

    private Provider<RecordFragmentViewModel> tripViewModelProvider;

    private Provider<OtherInfoFragmentViewModel> chartViewModelProvider;

    private Provider<MyProfileViewModel> mapViewModelProvider;

    private Provider<BleSearchViewModel> cameraViewModelProvider;

    private Provider<BleSettingsFragmentViewModel> photoViewModelProvider;

    private Provider<BleOtaViewModel> profileViewModelProvider;

    private Provider<KmlHelper> cacheProvider;

    private Provider<PollutionPaint> userRepoProvider;

    private Provider<SquareMarkerPaint> sessionRepoProvider;

    private Provider<CircleMarkerDrawer> profileRepoProvider;

    private Provider<SquareMarkerDrawer> dataRepoProvider;

    private Provider<ImageMarkerDrawer> historyRepoProvider;

    private Provider<RouteCheckPointFinder> routeCheckPointFinderProvider;

    private Provider<RouteContributeCheckPointFinder> tripRepoProvider;

    private Provider<MyAirPolylineGenerator> spotRepoProvider;

    private Provider<FirebasePolylineGenerator> sensorDataProvider;

    private Provider<PM25Route> mapDataProvider;

    private Provider<RouteWeatherSource> uploadViewModelProvider;

    private Provider<AirMapMarkerController> dataViewModelProvider;

    private Provider<HistoryChartMapper> measureViewModelProvider;

    private Provider<RealTimeMapFragmentViewModel> fragmentViewModelProvider;

    private Provider<PollutionMeasureFragmentInjector.Builder> pickerFragmentProvider;

    private Provider<DashboardFragmentViewModel> dialogFragmentProvider;

    private Provider<BarChartFragmentViewModel> aboutFragmentProvider;

    private Provider<LocationFragmentMembersInjector.Builder> webFragmentProvider;

    private Provider<LifeDetailFragmentInjector.Builder> startFragmentProvider;

    private Provider<DeviceFragmentMembersInjector.Builder> homeFragmentProvider;

    private Provider<SettingsFragmentMembersInjector.Builder> viewModelProvider;

    private Provider<MyProfileFragmentMembersInjector.Builder> profileFragmentProvider;

    private Provider<BleDeviceSearchFragmentInjector.Builder> videoFragmentProvider;

    private Provider<BleSettingsFragmentInjector.Builder> chartFragmentProvider;

    private Provider<BleOtaDownloadFragmentInjector.Builder> mapFragmentProvider;

    private Provider<BleOtaUpdateFragmentInjector.Builder> realTimeMapProvider;

    private Provider<RealTimeMapFragmentInjector.Builder> barChartProvider;

    private Provider<DashboardFragmentInjector.Builder> settingsFragmentProvider;

    private Provider<BarChartFragmentInjector.Builder> profileEditProvider;

    private Provider<StartPageViewModel> spotPickerProvider;

    private Provider<EnableBleNotificationHandler> bleConnectionProvider;

    private Provider<BleCommandHandler> notificationActionProvider;

    private Provider<AutoDetectController> measureServiceProvider;

    private Provider<MainActivityViewModel> syncMeasureProvider;

    private Provider<OrientationSensor> fcmServiceProvider;

    private Provider<CameraActivityViewModel> bluetoothServiceProvider;

    /**
     * This DataStore provider belongs to this subcomponent and is a separate field from the outer
     * component's preferenceProvider.
     */
    private Provider<DataStore> settingsViewModelProvider;

    private Provider<MapViewModel> tripDetailViewModelProvider;

    private Provider<DeveloperActivityViewModel> alarmViewModelProvider;

    private Provider<LocationPickerViewModel> loginViewModelProvider;

    private Provider<InterestedSpotViewModel> registerViewModelProvider;

    private Provider<MeasuringFragmentViewModel> sensorViewModelProvider;

    /**
     * Every provider field is assigned in initialize, so none of the map or factory helpers may
     * run before construction finishes.
     */
    private SpotPickerComponentImpl(SpotPickerActivity activity) {

      initialize(activity);
    }

    private MultiViewModelFactory createViewModelFactory() {
      // A new factory and a fresh map are built on every call; nothing is cached between the
      // fragments that ask for one.
      return new MultiViewModelFactory(viewModelInjectorMap());
    }

    private DispatchingAndroidInjector<Object> androidInjector() {
      // The injector is rebuilt on every call, so each call reads the provider fields as they
      // stand at that moment; it must not be used before initialize has set them. The second map,
      // the one keyed by class name string, is left empty, so lookups go only by Class.
      return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), ImmutableMap.of());
    }

    // Injector factories keyed by the activity, receiver, service or fragment class they inject.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      // Every activity, receiver and service key maps to an AppComponentImpl-level provider, while
      // every fragment key maps to a provider of this subcomponent; a type whose key is absent
      // here cannot be injected through this dispatcher. The raw (Provider) casts exist only to
      // fit differently typed factory providers into one map value type.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(32).put(LauncherActivity.class, (Provider) AppComponentImpl.this.LauncherActivityProvider).put(StartPageActivity.class, (Provider) AppComponentImpl.this.startPageActivityInjectorProvider).put(MainActivity.class, (Provider) AppComponentImpl.this.mainActivityInjectorProvider).put(WebViewActivity.class, (Provider) AppComponentImpl.this.webViewActivityInjectorProvider).put(MapActivity.class, (Provider) AppComponentImpl.this.mapActivityInjectorProvider).put(CameraActivity.class, (Provider) AppComponentImpl.this.cameraActivityInjectorProvider).put(PhotoActivity.class, (Provider) AppComponentImpl.this.photoActivityInjectorProvider).put(DeveloperActivity.class, (Provider) AppComponentImpl.this.developerActivityInjectorProvider).put(LocationPickerActivity.class, (Provider) AppComponentImpl.this.LocationPickerActivityProvider).put(InterestedSpotActivity.class, (Provider) AppComponentImpl.this.interestedSpotActivityInjectorProvider).put(MyProfileActivity.class, (Provider) AppComponentImpl.this.myProfileActivityInjectorProvider).put(BleDeviceActivity.class, (Provider) AppComponentImpl.this.bleDeviceActivityInjectorProvider).put(SpotPickerActivity.class, (Provider) AppComponentImpl.this.spotPickerActivityInjectorProvider).put(BleConnectionReceiver.class, (Provider) AppComponentImpl.this.bleConnectionReceiverInjectorProvider).put(NotificationActionReceiver.class, (Provider) AppComponentImpl.this.notificationActionReceiverInjectorProvider).put(StartMeasureAirService.class, (Provider) AppComponentImpl.this.startMeasureAirServiceInjectorProvider).put(SyncMeasureDataService.class, (Provider) AppComponentImpl.this.syncMeasureDataServiceInjectorProvider).put(FCMService.class, (Provider) AppComponentImpl.this.fcmServiceInjectorProvider).put(BluetoothLeService.class, (Provider) AppComponentImpl.this.bluetoothLeServiceInjectorProvider).put(PollutionMeasureFragment.class, (Provider) pickerFragmentProvider).put(HomeFragment.class, (Provider) webFragmentProvider).put(LifeDetailFragment.class, (Provider) startFragmentProvider).put(RecordFragment.class, (Provider) homeFragmentProvider).put(OtherInfoFragment.class, (Provider) viewModelProvider).put(MyProfileFragment.class, (Provider) profileFragmentProvider).put(BleDeviceSearchFragment.class, (Provider) videoFragmentProvider).put(BleSettingsFragment.class, (Provider) chartFragmentProvider).put(BleOTADownloadFragment.class, (Provider) mapFragmentProvider).put(BleOtaUpdateFragment.class, (Provider) realTimeMapProvider).put(RealTimeMapFragment.class, (Provider) barChartProvider).put(DashboardFragment.class, (Provider) settingsFragmentProvider).put(BarChartFragment.class, (Provider) profileEditProvider).build();
    }

    // View model providers keyed by view model class.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelInjectorMap() {
      // Each key must be the exact class the view model factory is asked for; a view model class
      // missing here has no provider in this map. WebViewModel is the one entry that takes a
      // shared instance from WebViewModelFactory.getInstance() instead of a provider field of this
      // subcomponent. The expected size of 20 matches the twenty entries.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(20).put(StartPageViewModel.class, (Provider) spotPickerProvider).put(MainActivityViewModel.class, (Provider) syncMeasureProvider).put(CameraActivityViewModel.class, (Provider) bluetoothServiceProvider).put(WebViewModel.class, (Provider) WebViewModelFactory.getInstance()).put(MapViewModel.class, (Provider) tripDetailViewModelProvider).put(DeveloperActivityViewModel.class, (Provider) alarmViewModelProvider).put(LocationPickerViewModel.class, (Provider) loginViewModelProvider).put(InterestedSpotViewModel.class, (Provider) registerViewModelProvider).put(MeasuringFragmentViewModel.class, (Provider) sensorViewModelProvider).put(MyRecordViewModel.class, (Provider) database).put(LifeFragmentViewModel.class, (Provider) spotViewModelProvider).put(RecordFragmentViewModel.class, (Provider) tripViewModelProvider).put(OtherInfoFragmentViewModel.class, (Provider) chartViewModelProvider).put(MyProfileViewModel.class, (Provider) mapViewModelProvider).put(BleSearchViewModel.class, (Provider) cameraViewModelProvider).put(BleSettingsFragmentViewModel.class, (Provider) photoViewModelProvider).put(BleOtaViewModel.class, (Provider) profileViewModelProvider).put(RealTimeMapFragmentViewModel.class, (Provider) fragmentViewModelProvider).put(DashboardFragmentViewModel.class, (Provider) dialogFragmentProvider).put(BarChartFragmentViewModel.class, (Provider) aboutFragmentProvider).build();
    }

    private SquareMarkerPaint createLocationRepository() {
      // Each call builds a new paint from the application context and the outer component's
      // pollutant repository.
      return new SquareMarkerPaint(appContext, contextProvider.get());
    }

    private PollutionPaint createSpotInteractor() {
      // Each call builds a new paint from the same two inputs as the square marker paint.
      return new PollutionPaint(appContext, contextProvider.get());
    }

    private SquareMarkerDrawer createSpotWorkflow() {
      // Both paints are built new for each drawer rather than taken from the userRepoProvider or
      // sessionRepoProvider fields, so a drawer built here never shares its paints with other
      // consumers.
      return new SquareMarkerDrawer(createSpotInteractor(), createLocationRepository(), new LabelTextPaint(), createMeasureSourceWrapper());
    }

  }
}
