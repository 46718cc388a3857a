/*
 * Wires dependencies into Android activities, fragments, services and receivers through
 * dagger.android. The outer component keeps one Provider per injectable class, and small factory
 * classes turn a non-null target instance into a subcomponent made for that instance.
 * MyProfileActivityComponentImpl is one such subcomponent: its initialize step fills provider
 * fields for fragment factories, helpers, repositories, use cases and view models, and two methods
 * collect those providers into class-keyed immutable maps. Its inject methods then set fields on
 * the activity, or on a BarChartFragment through a nested subcomponent. Every provider field must
 * be assigned before either map is built or any inject call runs.
 */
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
import com.ixvinix.myair.db.dao.AverageValueDao;
import com.ixvinix.myair.di.BarChartFragmentComponent;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.provider.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.CameraActivityComponent;
import com.ixvinix.myair.di.provider.ConfigFactory;
import com.ixvinix.myair.di.provider.DeveloperActivityComponent;
import com.ixvinix.myair.di.provider.DeviceFragmentComponent;
import com.ixvinix.myair.di.provider.DeviceListFragmentComponent;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.provider.HistoryFragmentComponent;
import com.ixvinix.myair.di.provider.HomeFragmentComponent;
import com.ixvinix.myair.di.provider.InterestedSpotActivityComponent;
import com.ixvinix.myair.di.provider.LauncherActivityComponent;
import com.ixvinix.myair.di.provider.LineChartFragmentComponent;
import com.ixvinix.myair.di.provider.LocationFragmentComponent;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MainActivityComponent;
import com.ixvinix.myair.di.provider.MapActivityComponent;
import com.ixvinix.myair.di.provider.MeasureFragmentComponent;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileFragmentComponent;
import com.ixvinix.myair.di.provider.NotificationActionReceiverComponent;
import com.ixvinix.myair.di.provider.NotificationFragmentComponent;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.RealTimeMapFragmentComponent;
import com.ixvinix.myair.di.RecordFragmentComponent;
import com.ixvinix.myair.di.provider.SessionFactory;
import com.ixvinix.myair.di.SettingsFragmentComponent;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.di.provider.StartMeasureAirServiceInjector;
import com.ixvinix.myair.di.provider.StartPageActivityComponent;
import com.ixvinix.myair.di.provider.SyncMeasureDataServiceInjector;
import com.ixvinix.myair.di.provider.WebViewActivityComponent;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.DeviceFragment;
import com.ixvinix.myair.fragment.DeviceListFragment;
import com.ixvinix.myair.fragment.HistoryFragment;
import com.ixvinix.myair.fragment.HomeFragment;
import com.ixvinix.myair.fragment.LineChartFragment;
import com.ixvinix.myair.fragment.LocationFragment;
import com.ixvinix.myair.fragment.MeasureFragment;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.NotificationFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RecordFragment;
import com.ixvinix.myair.fragment.SettingsFragment;
import com.ixvinix.myair.preference.AppPreferences;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.NotificationActionReceiver;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.SyncMeasureDataService;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component: the provider fields below are shared by every subcomponent, which reaches them
 * through AppComponentImpl.this instead of holding copies.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * One provider per injectable class, each yielding the factory or builder that makes that
   * class's subcomponent; androidInjectorFactories uses them as map values keyed by the matching
   * class, so a field left null makes that map fail to build.
   */
  private Provider<LauncherActivityComponent.Factory> LauncherActivityProvider;

  private Provider<StartPageActivityComponent.Builder> StartPageActivityProvider;

  private Provider<MainActivityComponent.Builder> MainActivityProvider;

  private Provider<WebViewActivityComponent.Builder> WebViewActivityProvider;

  private Provider<MapActivityComponent.Builder> MapActivityProvider;

  private Provider<CameraActivityComponent.Factory> CameraActivityProvider;

  private Provider<PhotoActivityComponent.Builder> PhotoActivityProvider;

  private Provider<DeveloperActivityComponent.Factory> DeveloperActivityProvider;

  private Provider<LocationPickerActivityComponent.Factory> LocationPickerActivityProvider;

  private Provider<InterestedSpotActivityComponent.Factory> InterestedSpotActivityProvider;

  private Provider<MyProfileActivityComponent.Builder> MyProfileActivityProvider;

  private Provider<BleDeviceActivityComponent.Factory> BleDeviceActivityProvider;

  private Provider<SpotPickerActivityComponent.Builder> SpotPickerActivityProvider;

  private Provider<BleConnectionReceiverComponent.Builder> BleConnectionReceiverProvider;

  private Provider<NotificationActionReceiverComponent.Builder>
      NotificationActionReceiverProvider;

  private Provider<StartMeasureAirServiceInjector.Builder> StartMeasureAirServiceProvider;

  private Provider<SyncMeasureDataServiceInjector.Builder> SyncMeasureDataServiceProvider;

  private Provider<FcmServiceComponent.Builder> FcmServiceProvider;

  /**
   * Holds AverageValueDao despite its name; initialize passes it to the record and spot view model
   * factories.
   */
  private Provider<AverageValueDao> DatabaseProvider;

  private Provider<BluetoothLeServiceComponent.Builder> BluetoothLeServiceProvider;

  /**
   * Makes one BluetoothLeServiceComponent for each service instance passed in, so no component
   * state is shared between two services.
   */
  private final class BluetoothServiceInjectorFactory implements BluetoothLeServiceComponent.Builder {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService bluetoothLeService) {
      // Fails with NullPointerException at creation time, so a missing service is caught here
      // rather than later during injection.
      Preconditions.checkNotNull(bluetoothLeService);
      return new BluetoothServiceInjector(bluetoothLeService);
    }
  }

  /**
   * Same pattern for the notification receiver: a null check, then a new component bound to that
   * receiver.
   */
  private final class NotificationActionReceiverInjectorFactory implements
      NotificationActionReceiverComponent.Builder {
    @Override
    public NotificationActionReceiverComponent create(
        NotificationActionReceiver notificationActionReceiver) {
      Preconditions.checkNotNull(notificationActionReceiver);
      return new NotificationActionReceiverComponentImpl(notificationActionReceiver);
    }
  }

  /**
   * Creates a separate component for every BleDeviceActivity instance after rejecting null.
   */
  private final class BleActivityInjectorFactory implements BleDeviceActivityComponent.Factory {
    @Override
    public BleDeviceActivityComponent create(BleDeviceActivity bleDeviceActivity) {
      Preconditions.checkNotNull(bleDeviceActivity);
      return new BleDeviceActivityComponentImpl(bleDeviceActivity);
    }
  }

  /**
   * Implements the Factory interface through a method named build; like the others, it rejects
   * null and returns a fresh component.
   */
  private final class CameraActivitySubcomponentBuilder implements CameraActivityComponent.Factory {
    @Override
    public CameraActivityComponent build(CameraActivity cameraActivity) {
      Preconditions.checkNotNull(cameraActivity);
      return new CameraActivityComponentImpl(cameraActivity);
    }
  }

  /**
   * Subcomponent for one MyProfileActivity: it owns the fragment factories and view model
   * providers reachable from that activity and uses the root component's providers for everything
   * application-wide.
   */
  private final class MyProfileActivityComponentImpl implements MyProfileActivityComponent {
    /**
     * Providers for the fragment subcomponent factories; initialize assigns each to an anonymous
     * provider, and androidInjectorFactories publishes them keyed by fragment class.
     */
    private Provider<HomeFragmentComponent.Factory> homeFragmentComponentFactoryProvider;

    private Provider<MeasureFragmentComponent.Factory> measureFragmentComponentFactoryProvider;

    private Provider<HistoryFragmentComponent.Factory> historyFragmentComponentFactoryProvider;

    private Provider<SettingsFragmentComponent.Factory> settingsFragmentComponentFactoryProvider;

    private Provider<NotificationFragmentComponent.Factory>
        notificationFragmentComponentFactoryProvider;

    private Provider<MyProfileFragmentComponent.Factory> myProfileFragmentComponentFactoryProvider;

    private Provider<DeviceFragmentComponent.Factory> deviceFragmentComponentFactoryProvider;

    private Provider<DeviceListFragmentComponent.Factory> deviceListFragmentComponentFactoryProvider;

    private Provider<LineChartFragmentComponent.Factory> lineChartFragmentComponentFactoryProvider;

    private Provider<LocationFragmentComponent.Factory> locationFragmentComponentFactoryProvider;

    private Provider<RealTimeMapFragmentComponent.Factory>
        realTimeMapFragmentComponentFactoryProvider;

    private Provider<RecordFragmentComponent.Factory> recordFragmentComponentFactoryProvider;

    private Provider<BarChartFragmentComponent.Factory> barChartFragmentComponentFactoryProvider;

    /**
     * View model providers; viewModelProviders maps each view model class to one of these, so a
     * field still null when that method runs makes the build fail.
     */
    private Provider<com.ixvinix.myair.viewmodel.HomeViewModel> homeViewModelProvider;

    /**
     * The three BLE providers are assigned before deviceViewModelProvider in initialize because
     * that factory receives them as arguments; bleDeviceStoreProvider is also passed to the
     * BleDeviceViewModel factory.
     */
    private Provider<com.ixvinix.myair.ble.BleConnector> bleConnectorProvider;

    private Provider<com.ixvinix.myair.ble.BleScanner> bleScannerProvider;

    private Provider<com.ixvinix.myair.ble.BleDeviceStore> bleDeviceStoreProvider;

    private Provider<com.ixvinix.myair.viewmodel.DeviceViewModel> deviceViewModelProvider;

    /**
     * Only passed to the HistoryViewModel factory, so it must be assigned before that factory is
     * created.
     */
    private Provider<com.ixvinix.myair.util.location.LocationTracker> locationTrackerProvider;

    private Provider<com.ixvinix.myair.viewmodel.HistoryViewModel> historyViewModelProvider;

    /**
     * Each call makes a new RecordFragmentComponentImpl, so two RecordFragment instances never
     * share a component.
     */
    private final class RecordFragmentComponentFactory implements RecordFragmentComponent.Factory {
      @Override
      public RecordFragmentComponent create(RecordFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new RecordFragmentComponentImpl(fragment);
      }
    }

    /**
     * Same null check and new-component pattern as the record factory, for LocationFragment.
     */
    private final class LocationFragmentComponentFactory implements
        LocationFragmentComponent.Factory {
      @Override
      public LocationFragmentComponent create(LocationFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LocationFragmentComponentImpl(fragment);
      }
    }

    /**
     * Same null check and new-component pattern, for LineChartFragment.
     */
    private final class LineChartFragmentComponentFactory implements
        LineChartFragmentComponent.Factory {
      @Override
      public LineChartFragmentComponent create(LineChartFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LineChartFragmentComponentImpl(fragment);
      }
    }

    // Injector factories for the activities, receivers, services and fragments reachable here.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
      // The expected size of 32 equals the number of put calls below: 19 activity, receiver and
      // service entries plus 13 fragment entries. Adding or removing an entry without changing it
      // only affects presizing, not correctness. The raw builder accepts differently typed Factory
      // and Builder providers in one map without a compile-time check.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(32);
      // Activity, receiver and service entries read the root component's fields, so every
      // subcomponent that builds this map gets the same root providers.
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
      builder.put(NotificationActionReceiver.class,
          AppComponentImpl.this.NotificationActionReceiverProvider);
      builder.put(StartMeasureAirService.class, AppComponentImpl.this.StartMeasureAirServiceProvider);
      builder.put(SyncMeasureDataService.class, AppComponentImpl.this.SyncMeasureDataServiceProvider);
      builder.put(FCMService.class, AppComponentImpl.this.FcmServiceProvider);
      builder.put(BluetoothLeService.class, AppComponentImpl.this.BluetoothLeServiceProvider);
      // Fragment entries come from this subcomponent's own fields, which stay null until
      // initialize has run.
      builder.put(HomeFragment.class, homeFragmentComponentFactoryProvider);
      builder.put(MeasureFragment.class, measureFragmentComponentFactoryProvider);
      builder.put(HistoryFragment.class, historyFragmentComponentFactoryProvider);
      builder.put(SettingsFragment.class, settingsFragmentComponentFactoryProvider);
      builder.put(NotificationFragment.class, notificationFragmentComponentFactoryProvider);
      builder.put(MyProfileFragment.class, myProfileFragmentComponentFactoryProvider);
      builder.put(DeviceFragment.class, deviceFragmentComponentFactoryProvider);
      builder.put(DeviceListFragment.class, deviceListFragmentComponentFactoryProvider);
      builder.put(LineChartFragment.class, lineChartFragmentComponentFactoryProvider);
      builder.put(LocationFragment.class, locationFragmentComponentFactoryProvider);
      builder.put(RealTimeMapFragment.class, realTimeMapFragmentComponentFactoryProvider);
      builder.put(RecordFragment.class, recordFragmentComponentFactoryProvider);
      builder.put(BarChartFragment.class, barChartFragmentComponentFactoryProvider);
      // Guava's ImmutableMap rejects null values and duplicate keys, so a class entered twice or a
      // provider still null throws here instead of giving a partial map.
      return builder.build();
    }

    // View model providers keyed by view model class.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      // Twenty put calls follow, matching the expected size; each key is a view model class and
      // each value the provider that makes it.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(20);
      builder.put(com.ixvinix.myair.viewmodel.HomeViewModel.class, homeViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.DeviceViewModel.class, deviceViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.HistoryViewModel.class, historyViewModelProvider);
      // AboutViewModel takes no dependencies from this graph, so its factory is created inline
      // instead of being stored in a field.
      builder.put(com.ixvinix.myair.viewmodel.AboutViewModel.class,
          com.ixvinix.myair.viewmodel.AboutViewModel_Factory.create());
      builder.put(com.ixvinix.myair.viewmodel.MeasureViewModel.class, measureViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.LocationViewModel.class, locationViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.ForecastViewModel.class, forecastViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.SettingsViewModel.class, settingsViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.NotificationViewModel.class,
          notificationViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.MapViewModel.class, mapViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.RecordViewModel.class, recordViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.PhotoViewModel.class, photoViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.ProfileViewModel.class, profileViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.SpotViewModel.class, spotViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.AlertViewModel.class, alertViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.BleDeviceViewModel.class,
          bleDeviceViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.AccountViewModel.class, accountViewModelProvider);
      builder.put(com.ixvinix.myair.viewmodel.StationViewModel.class, stationViewModelProvider);
      // The last two view models are keyed by classes from the fragment package; lookup is by
      // Class object, so their package does not matter to the map.
      builder.put(com.ixvinix.myair.fragment.ChartViewModel.class, chartViewModelProvider);
      builder.put(com.ixvinix.myair.fragment.AirQualityViewModel.class,
          airQualityViewModelProvider);
      // Like the injector map, this build throws on a null provider or a repeated view model
      // class.
      return builder.build();
    }

    /**
     * Each call builds a new local data source from the root context and the preferences object
     * returned by appPreferencesProvider.get(); nothing is cached in this subcomponent.
     */
    private com.ixvinix.myair.data.repository.AirQualityLocalDataSource airQualityLocalDataSource() {
      return new com.ixvinix.myair.data.repository.AirQualityLocalDataSource(
          AppComponentImpl.this.context, (AppPreferences) AppComponentImpl.this.appPreferencesProvider.get());
    }

    /**
     * Same construction as the local source but for the remote one; repeated calls give separate
     * instances.
     */
    private com.ixvinix.myair.data.repository.AirQualityRemoteDataSource airQualityRemoteDataSource() {
      return new com.ixvinix.myair.data.repository.AirQualityRemoteDataSource(
          AppComponentImpl.this.context, (AppPreferences) AppComponentImpl.this.appPreferencesProvider.get());
    }

    /**
     * Constructor arguments go in order remote source, local source, mapper, station DAO; every
     * call creates new sources and a new AirQualityMapper, so two repositories from this method
     * share none of them.
     */
    private com.ixvinix.myair.data.repository.AirQualityRepository airQualityRepository() {
      return new com.ixvinix.myair.data.repository.AirQualityRepository(
          airQualityRemoteDataSource(), airQualityLocalDataSource(),
          new com.ixvinix.myair.data.repository.AirQualityMapper(), AppComponentImpl.this.stationDao());
    }

    /**
     * Assigns every provider field this subcomponent reads. Within the method, order matters: a
     * field passed to a later factory must already be assigned, since each create call receives
     * the field's current value and a null captured there would only fail when a view model is
     * requested.
     */
    private void initialize(MyProfileActivity activity) {
      // Each get() on these anonymous providers returns a new factory object; the factories keep
      // no state, so that costs only an allocation.
      homeFragmentComponentFactoryProvider = new Provider<HomeFragmentComponent.Factory>() {
        @Override
        public HomeFragmentComponent.Factory get() {
          return new HomeFragmentComponentFactory();
        }
      };
      measureFragmentComponentFactoryProvider = new Provider<MeasureFragmentComponent.Factory>() {
        @Override
        public MeasureFragmentComponent.Factory get() {
          return new MeasureFragmentComponentFactory();
        }
      };
      historyFragmentComponentFactoryProvider = new Provider<HistoryFragmentComponent.Factory>() {
        @Override
        public HistoryFragmentComponent.Factory get() {
          return new HistoryFragmentComponentFactory();
        }
      };
      settingsFragmentComponentFactoryProvider = new Provider<SettingsFragmentComponent.Factory>() {
        @Override
        public SettingsFragmentComponent.Factory get() {
          return new SettingsFragmentComponentFactory();
        }
      };
      notificationFragmentComponentFactoryProvider =
          new Provider<NotificationFragmentComponent.Factory>() {
        @Override
        public NotificationFragmentComponent.Factory get() {
          return new NotificationFragmentComponentFactory();
        }
      };
      myProfileFragmentComponentFactoryProvider = new Provider<MyProfileFragmentComponent.Factory>() {
        @Override
        public MyProfileFragmentComponent.Factory get() {
          return new MyProfileFragmentComponentFactory();
        }
      };
      deviceFragmentComponentFactoryProvider = new Provider<DeviceFragmentComponent.Factory>() {
        @Override
        public DeviceFragmentComponent.Factory get() {
          return new DeviceFragmentComponentFactory();
        }
      };
      deviceListFragmentComponentFactoryProvider =
          new Provider<DeviceListFragmentComponent.Factory>() {
        @Override
        public DeviceListFragmentComponent.Factory get() {
          return new DeviceListFragmentComponentFactory();
        }
      };
      lineChartFragmentComponentFactoryProvider = new Provider<LineChartFragmentComponent.Factory>() {
        @Override
        public LineChartFragmentComponent.Factory get() {
          return new LineChartFragmentComponentFactory();
        }
      };
      locationFragmentComponentFactoryProvider = new Provider<LocationFragmentComponent.Factory>() {
        @Override
        public LocationFragmentComponent.Factory get() {
          return new LocationFragmentComponentFactory();
        }
      };
      realTimeMapFragmentComponentFactoryProvider =
          new Provider<RealTimeMapFragmentComponent.Factory>() {
        @Override
        public RealTimeMapFragmentComponent.Factory get() {
          return new RealTimeMapFragmentComponentFactory();
        }
      };
      recordFragmentComponentFactoryProvider = new Provider<RecordFragmentComponent.Factory>() {
        @Override
        public RecordFragmentComponent.Factory get() {
          return new RecordFragmentComponentFactory();
        }
      };
      barChartFragmentComponentFactoryProvider = new Provider<BarChartFragmentComponent.Factory>() {
        @Override
        public BarChartFragmentComponent.Factory get() {
          return new BarChartFragmentComponentFactory();
        }
      };
      // From here the view model providers are built by composing the root providers; no view
      // model or dependency is constructed during initialize, only when a provider's get() is
      // called.
      homeViewModelProvider = com.ixvinix.myair.viewmodel.HomeViewModel_Factory.create(
          AppComponentImpl.this.accountRepositoryProvider, AppComponentImpl.this.pollutantRepositoryProvider,
          AppComponentImpl.this.userManagerProvider);
      // The BLE connector, scanner and store come first because deviceViewModelProvider and
      // bleDeviceViewModelProvider both receive them.
      bleConnectorProvider = com.ixvinix.myair.di.provider.BleModule_ProvideBleConnectorFactory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider);
      bleScannerProvider = com.ixvinix.myair.di.provider.BleModule_ProvideBleScannerFactory.create(
          AppComponentImpl.this.contextProvider);
      bleDeviceStoreProvider = com.ixvinix.myair.di.provider.BleModule_ProvideBleDeviceStoreFactory.create(
          AppComponentImpl.this.contextProvider);
      // Takes eleven providers, mixing root repositories with the three BLE providers just
      // assigned in this method.
      deviceViewModelProvider = com.ixvinix.myair.viewmodel.DeviceViewModel_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider,
          AppComponentImpl.this.accountRepositoryProvider, AppComponentImpl.this.deviceRepositoryProvider,
          AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.measureRepositoryProvider,
          AppComponentImpl.this.notificationRepositoryProvider, bleConnectorProvider, bleScannerProvider,
          bleDeviceStoreProvider, AppComponentImpl.this.settingsRepositoryProvider);
      // Assigned before historyViewModelProvider, which receives it as its fifth argument.
      locationTrackerProvider = com.ixvinix.myair.util.module.LocationModule_ProvideLocationTrackerFactory.create(
          AppComponentImpl.this.contextProvider);
      historyViewModelProvider = com.ixvinix.myair.viewmodel.HistoryViewModel_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.locationRepositoryProvider,
          AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.userManagerProvider,
          locationTrackerProvider, AppComponentImpl.this.appPreferencesProvider);
      // sessionProvider is shared by the measure, map, record and photo view model factories
      // below, so it has to be assigned before the first of them.
      sessionProvider = SessionFactory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.settingsRepositoryProvider);
      // The raw Provider cast lets the TimeHelper factory be passed where the parameter's declared
      // type differs; the check is unchecked, so a type mismatch would only show up as a
      // ClassCastException when get() is called.
      measureViewModelProvider = com.ixvinix.myair.viewmodel.MeasureViewModel_Factory.create(
          AppComponentImpl.this.contextProvider, sessionProvider,
          (Provider) com.ixvinix.myair.helper.TimeHelper_Factory.create(),
          AppComponentImpl.this.userManagerProvider,
          com.ixvinix.myair.util.module.LocationModule_ProvideLocationClientFactory.create(),
          AppComponentImpl.this.photoRepositoryProvider,
          com.ixvinix.myair.di.provider.DispatcherModule_ProvideIoDispatcherFactory.create());
      // ConfigFactory.create() is called separately for each view model that needs it, so each
      // factory gets its own config provider object.
      locationViewModelProvider = com.ixvinix.myair.viewmodel.LocationViewModel_Factory.create(
          AppComponentImpl.this.userManagerProvider, AppComponentImpl.this.stationRepositoryProvider,
          ConfigFactory.create(), AppComponentImpl.this.geocoderProvider);
      forecastViewModelProvider = com.ixvinix.myair.viewmodel.ForecastViewModel_Factory.create(
          AppComponentImpl.this.forecastRepositoryProvider, AppComponentImpl.this.locationRepositoryProvider,
          AppComponentImpl.this.networkMonitorProvider, AppComponentImpl.this.userManagerProvider,
          ConfigFactory.create());
      settingsViewModelProvider = com.ixvinix.myair.viewmodel.SettingsViewModel_Factory.create(
          AppComponentImpl.this.alarmSchedulerProvider, AppComponentImpl.this.pollutantRepositoryProvider);
      notificationViewModelProvider = com.ixvinix.myair.viewmodel.NotificationViewModel_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider,
          AppComponentImpl.this.measureRepositoryProvider, AppComponentImpl.this.userManagerProvider,
          AppComponentImpl.this.appPreferencesProvider);
      // Assigned before mapViewModelProvider and airQualityViewModelProvider, which both receive
      // it through a raw cast.
      permissionHelperProvider = com.ixvinix.myair.helper.PermissionHelper_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.appPreferencesProvider);
      // Takes twelve providers, including separate main and IO dispatcher providers and the
      // sessionProvider and permissionHelperProvider assigned earlier in this method.
      mapViewModelProvider = com.ixvinix.myair.viewmodel.MapViewModel_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.accountRepositoryProvider,
          AppComponentImpl.this.pollutantRepositoryProvider, AppComponentImpl.this.spotRepositoryProvider,
          AppComponentImpl.this.interestedSpotDaoProvider, sessionProvider, (Provider) permissionHelperProvider,
          com.ixvinix.myair.di.provider.DispatcherModule_ProvideMainDispatcherFactory.create(),
          AppComponentImpl.this.userManagerProvider, AppComponentImpl.this.measureRepositoryProvider,
          AppComponentImpl.this.remoteConfigProvider,
          com.ixvinix.myair.di.provider.DispatcherModule_ProvideIoDispatcherFactory.create());
      // shareHelperProvider must exist before recordViewModelProvider, its only consumer here.
      shareHelperProvider = com.ixvinix.myair.helper.ShareHelper_Factory.create(
          AppComponentImpl.this.contextProvider);
      // DatabaseProvider supplies the AverageValueDao slot next to the record and measure DAO
      // providers.
      recordViewModelProvider = com.ixvinix.myair.viewmodel.RecordViewModel_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.accountRepositoryProvider,
          AppComponentImpl.this.DatabaseProvider, AppComponentImpl.this.recordDaoProvider,
          AppComponentImpl.this.measureDaoProvider, sessionProvider, (Provider) shareHelperProvider,
          com.ixvinix.myair.di.provider.DispatcherModule_ProvideIoDispatcherFactory.create());
      // Assigned just before the photo view model factory that receives it, again through a raw
      // Provider cast.
      imageHelperProvider = com.ixvinix.myair.helper.ImageHelper_Factory.create(
          AppComponentImpl.this.contextProvider);
      photoViewModelProvider = com.ixvinix.myair.viewmodel.PhotoViewModel_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.accountRepositoryProvider,
          AppComponentImpl.this.imageStoreProvider, AppComponentImpl.this.photoRepositoryProvider,
          sessionProvider, (Provider) com.ixvinix.myair.helper.FileHelper_Factory.create(),
          (Provider) imageHelperProvider, (Provider) com.ixvinix.myair.helper.TimeHelper_Factory.create(),
          com.ixvinix.myair.di.provider.DispatcherModule_ProvideIoDispatcherFactory.create());
      profileViewModelProvider = com.ixvinix.myair.viewmodel.ProfileViewModel_Factory.create(
          AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.apiServiceProvider,
          AppComponentImpl.this.accountRepositoryProvider);
      // Shares the root DAO and repository providers with other view models, so scoping set on
      // those root providers decides whether instances are shared.
      spotViewModelProvider = com.ixvinix.myair.viewmodel.SpotViewModel_Factory.create(
          AppComponentImpl.this.accountRepositoryProvider, AppComponentImpl.this.deviceRepositoryProvider,
          AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.bleDeviceDaoProvider,
          AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.DatabaseProvider,
          AppComponentImpl.this.recordDaoProvider);
      alertViewModelProvider = com.ixvinix.myair.viewmodel.AlertViewModel_Factory.create(
          AppComponentImpl.this.alertDaoProvider, AppComponentImpl.this.bleDeviceDaoProvider);
      bleDeviceViewModelProvider = com.ixvinix.myair.viewmodel.BleDeviceViewModel_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.accountRepositoryProvider,
          AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.bleDeviceDaoProvider,
          bleDeviceStoreProvider);
      accountViewModelProvider = com.ixvinix.myair.viewmodel.AccountViewModel_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider);
      // ApiClient receives a location client provider created inline, not one kept in a field.
      apiClientProvider = com.ixvinix.myair.data.api.ApiClient_Factory.create(
          com.ixvinix.myair.util.module.LocationModule_ProvideLocationClientFactory.create());
      // The remote and local data source providers are assigned before
      // stationListRepositoryProvider and airQualityRepositoryProvider, which both take them.
      airQualityRemoteDataSourceProvider = com.ixvinix.myair.data.repository.AirQualityRemoteDataSource_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.appPreferencesProvider);
      // The assignment expression stores the local data source provider in its field and also
      // keeps a cast local alias; the station list repository gets the alias and the air quality
      // repository gets the field, and both refer to the same provider object.
      com.ixvinix.myair.data.repository.AirQualityLocalDataSource_Factory localDataSourceFactory =
          (com.ixvinix.myair.data.repository.AirQualityLocalDataSource_Factory) (airQualityLocalDataSourceProvider =
              com.ixvinix.myair.data.repository.AirQualityLocalDataSource_Factory.create(
                  AppComponentImpl.this.contextProvider, AppComponentImpl.this.appPreferencesProvider));
      // Station list and air quality repositories get the same remote and local source providers
      // but separate AirQualityMapper factory objects.
      stationListRepositoryProvider = com.ixvinix.myair.data.repository.StationListRepository_Factory.create(
          (Provider) airQualityRemoteDataSourceProvider, (Provider) localDataSourceFactory,
          (Provider) com.ixvinix.myair.data.repository.AirQualityMapper_Factory.create(),
          AppComponentImpl.this.stationDaoProvider);
      airQualityRepositoryProvider = com.ixvinix.myair.data.repository.AirQualityRepository_Factory.create(
          (Provider) airQualityRemoteDataSourceProvider, (Provider) airQualityLocalDataSourceProvider,
          (Provider) com.ixvinix.myair.data.repository.AirQualityMapper_Factory.create(),
          AppComponentImpl.this.stationDaoProvider);
      // Depends only on a mapper factory, so its position among these steps is free as long as it
      // comes before syncAirQualityUseCaseProvider.
      aqiLevelRepositoryProvider = com.ixvinix.myair.data.repository.AqiLevelRepository_Factory.create(
          (Provider) com.ixvinix.myair.data.repository.AirQualityMapper_Factory.create());
      // The four fetch use case providers must be assigned before syncAirQualityUseCaseProvider,
      // which takes all of them.
      fetchStationsUseCaseProvider = com.ixvinix.myair.data.usecase.FetchStationsUseCase_Factory.create(
          AppComponentImpl.this.userManagerProvider);
      fetchForecastUseCaseProvider = com.ixvinix.myair.data.usecase.FetchForecastUseCase_Factory.create(
          AppComponentImpl.this.userManagerProvider);
      fetchDeviceDataUseCaseProvider = com.ixvinix.myair.data.usecase.FetchDeviceDataUseCase_Factory.create(
          AppComponentImpl.this.locationRepositoryProvider, AppComponentImpl.this.appPreferencesProvider);
      fetchAlertsUseCaseProvider = com.ixvinix.myair.data.usecase.FetchAlertsUseCase_Factory.create(
          AppComponentImpl.this.alertApiProvider, AppComponentImpl.this.appPreferencesProvider);
      // Aggregates twelve providers: the API client, three repositories, four fetch use cases,
      // plus root settings, network, context and preference providers; all the providers it takes
      // from this method are assigned above it.
      syncAirQualityUseCaseProvider = com.ixvinix.myair.data.usecase.SyncAirQualityUseCase_Factory.create(
          AppComponentImpl.this.contextProvider, (Provider) apiClientProvider,
          AppComponentImpl.this.settingsRepositoryProvider, (Provider) stationListRepositoryProvider,
          (Provider) airQualityRepositoryProvider, (Provider) aqiLevelRepositoryProvider,
          AppComponentImpl.this.networkMonitorProvider, (Provider) fetchStationsUseCaseProvider,
          (Provider) fetchForecastUseCaseProvider, (Provider) fetchDeviceDataUseCaseProvider,
          (Provider) fetchAlertsUseCaseProvider, AppComponentImpl.this.appPreferencesProvider);
      // Assigned before stationViewModelProvider, which receives it through a raw cast.
      uploadMeasureUseCaseProvider = com.ixvinix.myair.data.usecase.UploadMeasureUseCase_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.settingsRepositoryProvider,
          AppComponentImpl.this.locationRepositoryProvider,
          com.ixvinix.myair.util.module.LocationModule_ProvideLocationClientFactory.create(),
          AppComponentImpl.this.userManagerProvider, AppComponentImpl.this.appPreferencesProvider);
      // Reuses the station list and air quality repository providers built above, so it has to
      // follow them.
      alertRepositoryProvider = com.ixvinix.myair.data.repository.AlertRepository_Factory.create(
          AppComponentImpl.this.contextProvider, AppComponentImpl.this.settingsRepositoryProvider,
          (Provider) stationListRepositoryProvider, (Provider) airQualityRepositoryProvider,
          AppComponentImpl.this.appPreferencesProvider, AppComponentImpl.this.alarmSchedulerProvider);
      // dialogHelperProvider is shared by the station and chart view model factories and must come
      // before both.
      dialogHelperProvider = com.ixvinix.myair.helper.DialogHelper_Factory.create(
          AppComponentImpl.this.appPreferencesProvider);
      // Depends on the sync and upload use cases, the alert repository and the dialog helper, so
      // it is the latest point at which it can be created without capturing a null.
      stationViewModelProvider = com.ixvinix.myair.viewmodel.StationViewModel_Factory.create(
          AppComponentImpl.this.userManagerProvider, AppComponentImpl.this.workManagerProvider,
          (Provider) syncAirQualityUseCaseProvider, AppComponentImpl.this.settingsRepositoryProvider,
          (Provider) uploadMeasureUseCaseProvider, (Provider) alertRepositoryProvider,
          AppComponentImpl.this.alarmSchedulerProvider, AppComponentImpl.this.firebaseMessagingProvider,
          AppComponentImpl.this.appPreferencesProvider, (Provider) dialogHelperProvider);
      // Receives several of the same root providers as the station view model, plus chart settings
      // and the measure and location repositories.
      chartViewModelProvider = com.ixvinix.myair.fragment.ChartViewModel_Factory.create(
          AppComponentImpl.this.userManagerProvider, AppComponentImpl.this.chartSettingsProvider,
          AppComponentImpl.this.measureRepositoryProvider, AppComponentImpl.this.locationRepositoryProvider,
          AppComponentImpl.this.alarmSchedulerProvider, AppComponentImpl.this.firebaseMessagingProvider,
          AppComponentImpl.this.appPreferencesProvider, (Provider) dialogHelperProvider);
      // Mirrors part of the map view model's dependencies, including the permission helper and
      // both dispatcher providers.
      airQualityViewModelProvider = com.ixvinix.myair.fragment.AirQualityViewModel_Factory.create(
          AppComponentImpl.this.accountRepositoryProvider, AppComponentImpl.this.spotRepositoryProvider,
          AppComponentImpl.this.interestedSpotDaoProvider,
          com.ixvinix.myair.di.provider.DispatcherModule_ProvideMainDispatcherFactory.create(),
          (Provider) permissionHelperProvider, AppComponentImpl.this.remoteConfigProvider,
          com.ixvinix.myair.di.provider.DispatcherModule_ProvideIoDispatcherFactory.create());
    }

    /**
     * Sets only the activity's android injector field and returns the same activity instance, so
     * the caller may keep using its own reference.
     */
    private MyProfileActivity injectMyProfileActivity(MyProfileActivity activity) {
      // The injected dispatching injector is what the activity hands to its fragments when they
      // ask to be injected, which is how the fragment factories above come into use.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
      return activity;
    }

    /**
     * Entry point called with the activity to be injected; it delegates to
     * injectMyProfileActivity.
     */
    @Override
    public void inject(MyProfileActivity activity) {
      injectMyProfileActivity(activity);
    }

    /**
     * Per-fragment subcomponent for BarChartFragment; it lives inside the activity subcomponent so
     * it can reach that subcomponent's view model factory and injector.
     */
    private final class BarChartFragmentComponentImpl implements BarChartFragmentComponent {
      /**
       * Stores nothing from the fragment; every dependency is resolved again on each inject call.
       */
      private BarChartFragmentComponentImpl(BarChartFragment fragment) {}

      /**
       * Sets three fields on the given fragment and returns it unchanged; each value is obtained
       * fresh from the enclosing components at the time of the call.
       */
      private BarChartFragment injectBarChartFragment(BarChartFragment fragment) {
        // Gives the fragment the activity-level dispatching injector, so fragments nested inside
        // it are resolved through the same factories.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
            MyProfileActivityComponentImpl.this.dispatchingAndroidInjector());
        // The view model factory comes from the activity subcomponent, so the bar chart fragment
        // draws on the providers set up in initialize.
        com.ixvinix.myair.fragment.BarChartFragment_MembersInjector.injectViewModelFactory(fragment,
            MyProfileActivityComponentImpl.this.viewModelFactory());
        // The explicit cast narrows the provider's result to AppPreferences before it is stored on
        // the fragment.
        com.ixvinix.myair.fragment.BarChartFragment_MembersInjector.injectAppPreferences(fragment,
            (AppPreferences) AppComponentImpl.this.appPreferencesProvider.get());
        return fragment;
      }

      /**
       * dagger.android's DaggerFragment requests injection when it attaches, which lands here and
       * delegates to injectBarChartFragment.
       */
      @Override
      public void inject(BarChartFragment fragment) {
        injectBarChartFragment(fragment);
      }
    }

    /**
     * Each create call returns a new component for the given BarChartFragment after checking that
     * it is not null.
     */
    private final class BarChartFragmentComponentFactory implements
        BarChartFragmentComponent.Factory {
      @Override
      public BarChartFragmentComponent create(BarChartFragment fragment) {
        // A null fragment throws NullPointerException here, before any component is made.
        Preconditions.checkNotNull(fragment);
        return new BarChartFragmentComponentImpl(fragment);
      }
    }
  }
}
