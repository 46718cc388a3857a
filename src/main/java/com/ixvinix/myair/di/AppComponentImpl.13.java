/*
 * Builds the app's dependency graph out of Provider objects and uses it to inject Android classes.
 * The outer component keeps one provider per activity, receiver or service class, and each
 * provider hands out a factory that null-checks an instance and wraps it in a new component.
 * MainActivityComponentImpl reads the outer providers through AppComponentImpl.this and adds its
 * own fragment-factory and ViewModel providers, so the outer providers are shared by every
 * ViewModel it wires. Lookups go from a class key in an injector map, to a provider's get(), to a
 * factory's create(instance). initializeFragments has to run before either map is built, because
 * ImmutableMap refuses null values and the fragment and ViewModel fields stay null until it
 * assigns them.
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
import com.ixvinix.myair.activity.MainActivity_MembersInjector;
import com.ixvinix.myair.activity.MapActivity;
import com.ixvinix.myair.activity.MyProfileActivity;
import com.ixvinix.myair.activity.PhotoActivity;
import com.ixvinix.myair.activity.SpotPickerActivity;
import com.ixvinix.myair.activity.StartPageActivity;
import com.ixvinix.myair.activity.WebViewActivity;
import com.ixvinix.myair.data.MeasureDataRepository;
import com.ixvinix.myair.data.UserPreferences;
import com.ixvinix.myair.db.local.LocalStore;
import com.ixvinix.myair.di.provider.AirQualityFragmentComponent;
import com.ixvinix.myair.di.BarChartFragmentComponent;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.provider.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.CameraActivityComponent;
import com.ixvinix.myair.di.provider.DateModule_ProvideCalendarFactory;
import com.ixvinix.myair.di.provider.DeveloperActivityComponent;
import com.ixvinix.myair.di.provider.DeviceFragmentComponent;
import com.ixvinix.myair.di.provider.DeviceSettingsFragmentComponent;
import com.ixvinix.myair.di.provider.DispatcherModule_ProvideIoDispatcherFactory;
import com.ixvinix.myair.di.provider.DispatcherModule_ProvideMainDispatcherFactory;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.provider.ForecastFragmentComponent;
import com.ixvinix.myair.di.provider.HistoryFragmentComponent;
import com.ixvinix.myair.di.provider.HomeFragmentComponent;
import com.ixvinix.myair.di.provider.InterestedSpotActivityComponent;
import com.ixvinix.myair.di.provider.LauncherActivityComponent;
import com.ixvinix.myair.di.provider.LocationModule_ProvideLocationTrackerFactory;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MainActivityComponent;
import com.ixvinix.myair.di.provider.MapActivityComponent;
import com.ixvinix.myair.di.provider.MeasureFragmentComponent;
import com.ixvinix.myair.di.provider.MeasureModule_ProvideMeasureNotifierFactory;
import com.ixvinix.myair.di.provider.MeasureModule_ProvideMeasureSchedulerFactory;
import com.ixvinix.myair.di.provider.MeasureModule_ProvideMeasureSessionFactory;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileFragmentComponent;
import com.ixvinix.myair.di.provider.NotificationActionReceiverComponent;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.RealTimeMapFragmentComponent;
import com.ixvinix.myair.di.SettingsFragmentComponent;
import com.ixvinix.myair.di.provider.SpotDetailFragmentComponent;
import com.ixvinix.myair.di.provider.SpotListFragmentComponent;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.di.provider.StartMeasureAirServiceComponent;
import com.ixvinix.myair.di.provider.StartPageActivityComponent;
import com.ixvinix.myair.di.provider.SyncMeasureDataServiceComponent;
import com.ixvinix.myair.di.provider.WebViewActivityComponent;
import com.ixvinix.myair.fragment.AirQualityDetailViewModel;
import com.ixvinix.myair.fragment.AirQualityDetailViewModel_Factory;
import com.ixvinix.myair.fragment.AirQualityFragment;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.DeviceFragment;
import com.ixvinix.myair.fragment.DeviceSettingsFragment;
import com.ixvinix.myair.fragment.ForecastFragment;
import com.ixvinix.myair.fragment.HistoryFragment;
import com.ixvinix.myair.fragment.HomeFragment;
import com.ixvinix.myair.fragment.MeasureFragment;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.SettingsFragment;
import com.ixvinix.myair.fragment.SpotDetailFragment;
import com.ixvinix.myair.fragment.SpotDetailViewModel;
import com.ixvinix.myair.fragment.SpotDetailViewModel_Factory;
import com.ixvinix.myair.fragment.SpotListFragment;
import com.ixvinix.myair.map.data.MapCacheRepository_Factory;
import com.ixvinix.myair.map.data.MapDataMapper;
import com.ixvinix.myair.map.data.MapDataMapper_Factory;
import com.ixvinix.myair.map.data.MapDataParser_Factory;
import com.ixvinix.myair.map.data.MapDataRepository;
import com.ixvinix.myair.map.data.MapDataRepository_Factory;
import com.ixvinix.myair.map.data.MapDataSyncer_Factory;
import com.ixvinix.myair.map.data.SpotDataSource;
import com.ixvinix.myair.map.data.SpotDataSource_Factory;
import com.ixvinix.myair.repository.StationDataSource;
import com.ixvinix.myair.map.data.StationDataSource_Factory;
import com.ixvinix.myair.map.render.icon.MarkerIconLoader_Factory;
import com.ixvinix.myair.map.render.marker.HistoryMarkerDrawer_Factory;
import com.ixvinix.myair.map.render.marker.IconMarkerDrawer_Factory;
import com.ixvinix.myair.map.render.marker.MarkerRenderer_Factory;
import com.ixvinix.myair.map.render.marker.SpotMarkerDrawer_Factory;
import com.ixvinix.myair.map.render.marker.StationMarkerDrawer_Factory;
import com.ixvinix.myair.map.render.marker.TrackMarkerDrawer_Factory;
import com.ixvinix.myair.mapper.AirQualityMapper_Factory;
import com.ixvinix.myair.mapper.AqiLevelMapper_Factory;
import com.ixvinix.myair.mapper.DateMapper_Factory;
import com.ixvinix.myair.mapper.MarkerColorMapper_Factory;
import com.ixvinix.myair.mapper.PollutantMapper_Factory;
import com.ixvinix.myair.mapper.WindDirectionMapper_Factory;
import com.ixvinix.myair.measure.MeasureNotifier;
import com.ixvinix.myair.measure.MeasureScheduler;
import com.ixvinix.myair.measure.MeasureSession;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.NotificationActionReceiver;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.SyncMeasureDataService;
import com.ixvinix.myair.util.module.UtilModule_ProvideSchedulerFactory;
import com.ixvinix.myair.util.module.UtilModule_ProvideStringResourcesFactory;
import com.ixvinix.myair.util.resource.StringResources;
import com.ixvinix.myair.viewmodel.AirQualityViewModel;
import com.ixvinix.myair.viewmodel.AirQualityViewModel_Factory;
import com.ixvinix.myair.viewmodel.BarChartViewModel;
import com.ixvinix.myair.viewmodel.BarChartViewModel_Factory;
import com.ixvinix.myair.viewmodel.BleDeviceViewModel;
import com.ixvinix.myair.viewmodel.BleDeviceViewModel_Factory;
import com.ixvinix.myair.viewmodel.DeviceSettingsViewModel;
import com.ixvinix.myair.viewmodel.DeviceSettingsViewModel_Factory;
import com.ixvinix.myair.viewmodel.DeviceViewModel;
import com.ixvinix.myair.viewmodel.DeviceViewModel_Factory;
import com.ixvinix.myair.viewmodel.ForecastViewModel;
import com.ixvinix.myair.viewmodel.ForecastViewModel_Factory;
import com.ixvinix.myair.viewmodel.HistoryViewModel;
import com.ixvinix.myair.viewmodel.HistoryViewModel_Factory;
import com.ixvinix.myair.viewmodel.HomeViewModel;
import com.ixvinix.myair.viewmodel.HomeViewModel_Factory;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel_Factory;
import com.ixvinix.myair.viewmodel.LauncherViewModel;
import com.ixvinix.myair.viewmodel.LauncherViewModel_Factory;
import com.ixvinix.myair.viewmodel.MainViewModel;
import com.ixvinix.myair.viewmodel.MainViewModel_Factory;
import com.ixvinix.myair.viewmodel.MapViewModel;
import com.ixvinix.myair.viewmodel.MapViewModel_Factory;
import com.ixvinix.myair.viewmodel.MeasureViewModel;
import com.ixvinix.myair.viewmodel.MeasureViewModel_Factory;
import com.ixvinix.myair.viewmodel.NotificationViewModel;
import com.ixvinix.myair.viewmodel.NotificationViewModel_Factory;
import com.ixvinix.myair.viewmodel.RealTimeMapViewModel;
import com.ixvinix.myair.viewmodel.RealTimeMapViewModel_Factory;
import com.ixvinix.myair.viewmodel.SettingsViewModel;
import com.ixvinix.myair.viewmodel.SettingsViewModel_Factory;
import com.ixvinix.myair.viewmodel.SpotListViewModel;
import com.ixvinix.myair.viewmodel.SpotListViewModel_Factory;
import com.ixvinix.myair.viewmodel.SpotPickerViewModel;
import com.ixvinix.myair.viewmodel.SpotPickerViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. The factory classes and MainActivityComponentImpl are non-static inner classes,
 * so each instance is bound to one AppComponentImpl and reaches its providers through
 * AppComponentImpl.this. Every activity component therefore draws from the same set of outer
 * providers.
 */
public final class AppComponentImpl implements ApplicationComponent {

  /**
   * Holds a provider of the factory for one Android class, like the fields that follow.
   * activityInjectors stores these provider objects, not factories, as map values. No factory is
   * built until a lookup calls get(), and a field that is still null when the map is built makes
   * ImmutableMap.Builder.put throw NullPointerException.
   */
  private Provider<LauncherActivityComponent.Factory> launcherActivityComponentFactoryProvider;

  private Provider<StartPageActivityComponent.Factory> startPageActivityComponentFactoryProvider;

  /**
   * The MainActivity entry in activityInjectors points here. Its factory is what leads to a
   * MainActivityComponentImpl, which in turn owns the fragment and ViewModel providers declared
   * below.
   */
  private Provider<MainActivityComponent.Factory> mainActivityComponentFactoryProvider;

  private Provider<WebViewActivityComponent.Factory> webViewActivityComponentFactoryProvider;

  private Provider<MapActivityComponent.Factory> mapActivityComponentFactoryProvider;

  private Provider<CameraActivityComponent.Factory> cameraActivityComponentFactoryProvider;

  private Provider<PhotoActivityComponent.Factory> photoActivityComponentFactoryProvider;

  private Provider<DeveloperActivityComponent.Factory> developerActivityComponentFactoryProvider;

  private Provider<LocationPickerActivityComponent.Factory> locationPickerActivityComponentFactoryProvider;

  private Provider<InterestedSpotActivityComponent.Factory> interestedSpotActivityComponentFactoryProvider;

  private Provider<MyProfileActivityComponent.Factory> myProfileActivityComponentFactoryProvider;

  private Provider<BleDeviceActivityComponent.Factory> bleDeviceActivityComponentFactoryProvider;

  private Provider<SpotPickerActivityComponent.Factory> spotPickerActivityComponentFactoryProvider;

  /**
   * Broadcast receivers are registered in the same injector map as activities. One lookup by
   * runtime class therefore covers receivers, services and activities alike.
   */
  private Provider<BleConnectionReceiverComponent.Factory> bleConnectionReceiverComponentFactoryProvider;

  private Provider<NotificationActionReceiverComponent.Factory> notificationActionReceiverComponentFactoryProvider;

  /**
   * Service factories follow the receivers. Like every other entry, they are keyed by the concrete
   * service class, so a subclass instance would not match this key.
   */
  private Provider<StartMeasureAirServiceComponent.Factory> startMeasureAirServiceComponentFactoryProvider;

  private Provider<SyncMeasureDataServiceComponent.Factory> syncMeasureDataServiceComponentFactoryProvider;

  private Provider<FcmServiceComponent.Factory> fcmServiceComponentFactoryProvider;

  /**
   * Unlike its neighbours, this field holds a data dependency rather than a component factory. The
   * spot-picker and interested-spot ViewModel providers both receive this same provider object, so
   * whatever instance policy it applies is shared by both.
   */
  private Provider<LocalStore> localStoreProvider;

  /**
   * Declared after localStoreProvider but used like the other factory providers. It is the last of
   * the outer entries put into activityInjectors.
   */
  private Provider<BluetoothLeServiceComponent.Factory> bluetoothLeServiceComponentFactoryProvider;

  /**
   * Turns one BluetoothLeService into its own component. Nothing is cached, so calling create
   * twice for the same service yields two separate components.
   */
  private final class BluetoothLeServiceComponentFactory implements BluetoothLeServiceComponent.Factory {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService service) {
      // Dagger's checkNotNull throws NullPointerException on null, so a component is never built
      // around a missing service. Its return value is ignored here, because the argument is used
      // directly on the next line.
      Preconditions.checkNotNull(service);
      // Only the service instance is passed in. Any other dependency the component needs must come
      // from elsewhere in the graph, not from this call.
      return new BluetoothLeServiceComponentImpl(service);
    }
  }

  /**
   * Same shape as the Bluetooth factory: one notification-action receiver goes in and a newly
   * allocated component comes out on every call.
   */
  private final class NotificationActionReceiverComponentFactory implements NotificationActionReceiverComponent.Factory {
    @Override
    public NotificationActionReceiverComponent create(NotificationActionReceiver receiver) {
      // A null receiver fails at this point with NullPointerException, before any component
      // exists, rather than later during injection.
      Preconditions.checkNotNull(receiver);
      return new NotificationActionReceiverComponentImpl(receiver);
    }
  }

  /**
   * Creates the component for a BleDeviceActivity. It is reached through
   * bleDeviceActivityComponentFactoryProvider when the map lookup for that activity class
   * succeeds.
   */
  private final class BleDeviceActivityComponentFactory implements BleDeviceActivityComponent.Factory {
    @Override
    public BleDeviceActivityComponent create(BleDeviceActivity activity) {
      // Rejects a null activity before construction, so a component always holds a non-null
      // activity.
      Preconditions.checkNotNull(activity);
      return new BleDeviceActivityComponentImpl(activity);
    }
  }

  /**
   * Factory for CameraActivity components. Each create call builds a new component bound to the
   * given activity instance.
   */
  private final class CameraActivityComponentFactory implements CameraActivityComponent.Factory {
    @Override
    public CameraActivityComponent create(CameraActivity activity) {
      // Throws NullPointerException for a null activity, following the same precondition rule as
      // the other factories.
      Preconditions.checkNotNull(activity);
      return new CameraActivityComponentImpl(activity);
    }
  }

  /**
   * Component for one MainActivity. initializeFragments fills its fragment-factory and ViewModel
   * providers once; injectMainActivity then writes the activity's members. Because it is an inner
   * class, every ViewModel provider it builds shares the enclosing component's providers, such as
   * the context, repositories and user preferences.
   */
  private final class MainActivityComponentImpl implements MainActivityComponent {
    /**
     * This field and the next twelve are the fragment-factory providers put into activityInjectors
     * next to the nineteen outer entries. Each is an anonymous Provider whose get() returns a new
     * factory.
     */
    private Provider<HomeFragmentComponent.Factory> homeFragmentComponentFactoryProvider;

    private Provider<MeasureFragmentComponent.Factory> measureFragmentComponentFactoryProvider;

    private Provider<HistoryFragmentComponent.Factory> historyFragmentComponentFactoryProvider;

    private Provider<SettingsFragmentComponent.Factory> settingsFragmentComponentFactoryProvider;

    private Provider<SpotListFragmentComponent.Factory> spotListFragmentComponentFactoryProvider;

    private Provider<MyProfileFragmentComponent.Factory> myProfileFragmentComponentFactoryProvider;

    private Provider<DeviceFragmentComponent.Factory> deviceFragmentComponentFactoryProvider;

    private Provider<DeviceSettingsFragmentComponent.Factory> deviceSettingsFragmentComponentFactoryProvider;

    private Provider<AirQualityFragmentComponent.Factory> airQualityFragmentComponentFactoryProvider;

    private Provider<ForecastFragmentComponent.Factory> forecastFragmentComponentFactoryProvider;

    private Provider<RealTimeMapFragmentComponent.Factory> realTimeMapFragmentComponentFactoryProvider;

    private Provider<SpotDetailFragmentComponent.Factory> spotDetailFragmentComponentFactoryProvider;

    private Provider<BarChartFragmentComponent.Factory> barChartFragmentComponentFactoryProvider;

    /**
     * MainViewModel's provider is one of the nineteen ViewModel fields in this class. Together
     * with the inline LauncherViewModel factory they make up the twenty entries of
     * viewModelInjectors.
     */
    private Provider<MainViewModel> mainViewModelProvider;

    /**
     * The session, scheduler and notifier providers are intermediate dependencies, not map
     * entries. They feed measureViewModelProvider, and measureNotifierProvider also goes to
     * deviceSettingsViewModelProvider, so both ViewModels pull from the same provider object.
     */
    private Provider<MeasureSession> measureSessionProvider;

    private Provider<MeasureScheduler> measureSchedulerProvider;

    private Provider<MeasureNotifier> measureNotifierProvider;

    private Provider<MeasureViewModel> measureViewModelProvider;

    /**
     * In this wiring, only deviceViewModelProvider receives this provider.
     */
    private Provider<StringResources> stringResourcesProvider;

    private Provider<DeviceViewModel> deviceViewModelProvider;

    /**
     * Declared as a raw Provider, so its element type is not checked at compile time. The same
     * provider object goes to the home, air-quality, spot-picker and real-time-map ViewModels.
     */
    private Provider locationTrackerProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<HistoryViewModel> historyViewModelProvider;

    private Provider<ForecastViewModel> forecastViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SpotListViewModel> spotListViewModelProvider;

    /**
     * Shared by AirQualityViewModel and AirQualityDetailViewModel. Both receive this exact
     * provider object, cast to a raw Provider at the call site.
     */
    private Provider airQualityMapperProvider;

    private Provider<AirQualityViewModel> airQualityViewModelProvider;

    /**
     * Only spotPickerViewModelProvider consumes this provider.
     */
    private Provider dateMapperProvider;

    private Provider<SpotPickerViewModel> spotPickerViewModelProvider;

    /**
     * Only realTimeMapViewModelProvider consumes this provider. The wind-direction and AQI-level
     * mappers reach the same ViewModel through inline create calls instead of fields.
     */
    private Provider pollutantMapperProvider;

    private Provider<RealTimeMapViewModel> realTimeMapViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<InterestedSpotViewModel> interestedSpotViewModelProvider;

    private Provider<BarChartViewModel> barChartViewModelProvider;

    private Provider<DeviceSettingsViewModel> deviceSettingsViewModelProvider;

    private Provider<BleDeviceViewModel> bleDeviceViewModelProvider;

    /**
     * The map providers that follow form a chain. The data sources feed the cache and data
     * repositories; those, the parser and four marker drawers feed markerRendererProvider; the
     * renderer, track drawer and syncer feed mapViewModelProvider.
     */
    private Provider markerIconLoaderProvider;

    /**
     * Shared by mapCacheRepositoryProvider and mapDataRepositoryProvider, so both repositories
     * draw station sources from one provider object.
     */
    private Provider stationDataSourceProvider;

    /**
     * Holds the same object as the typed local spotDataSourceFactory in initializeFragments. The
     * cache repository is given that local and the data repository is given this field.
     */
    private Provider spotDataSourceProvider;

    /**
     * Consumed by both markerRendererProvider and mapDataSyncerProvider, so it must be assigned
     * before either of them.
     */
    private Provider mapCacheRepositoryProvider;

    private Provider mapDataRepositoryProvider;

    private Provider mapDataParserProvider;

    private Provider stationMarkerDrawerProvider;

    private Provider spotMarkerDrawerProvider;

    private Provider historyMarkerDrawerProvider;

    private Provider iconMarkerDrawerProvider;

    /**
     * Takes twelve providers, including every marker drawer except the track drawer. The track
     * drawer goes straight to mapViewModelProvider.
     */
    private Provider markerRendererProvider;

    private Provider trackMarkerDrawerProvider;

    private Provider mapDataSyncerProvider;

    /**
     * Shared by the map and spot-detail ViewModel providers.
     */
    private Provider markerColorMapperProvider;

    /**
     * The last map-related ViewModel to be wired, because its create call reads the renderer,
     * track-drawer and syncer fields.
     */
    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<SpotDetailViewModel> spotDetailViewModelProvider;

    private Provider<AirQualityDetailViewModel> airQualityDetailViewModelProvider;

    /**
     * Declared inside MainActivityComponentImpl, so each factory instance belongs to one activity
     * component. The provider field for it hands out a new instance on every get().
     */
    private final class BarChartFragmentComponentFactory implements BarChartFragmentComponent.Factory {
      @Override
      public BarChartFragmentComponent create(BarChartFragment fragment) {
        // Rejects a null fragment with NullPointerException before any component is built.
        Preconditions.checkNotNull(fragment);
        // A new component is returned on every call. Repeated injection of the same fragment
        // therefore gets a fresh component each time.
        return new BarChartFragmentComponentImpl(fragment);
      }
    }

    /**
     * Builds the component for a SpotDetailFragment. It is reached through
     * spotDetailFragmentComponentFactoryProvider once activityInjectors is looked up by that
     * fragment class.
     */
    private final class SpotDetailFragmentComponentFactory implements SpotDetailFragmentComponent.Factory {
      @Override
      public SpotDetailFragmentComponent create(SpotDetailFragment fragment) {
        // Null check first, so the constructor on the next line never sees a null fragment.
        Preconditions.checkNotNull(fragment);
        return new SpotDetailFragmentComponentImpl(fragment);
      }
    }

    /**
     * Factory for ForecastFragment components, following the same pattern: one fragment in, one
     * new component out.
     */
    private final class ForecastFragmentComponentFactory implements ForecastFragmentComponent.Factory {
      @Override
      public ForecastFragmentComponent create(ForecastFragment fragment) {
        // Throws for null, matching every other factory in this class.
        Preconditions.checkNotNull(fragment);
        return new ForecastFragmentComponentImpl(fragment);
      }
    }

    /**
     * Factory for AirQualityFragment components. It is handed out through
     * airQualityFragmentComponentFactoryProvider.
     */
    private final class AirQualityFragmentComponentFactory implements AirQualityFragmentComponent.Factory {
      @Override
      public AirQualityFragmentComponent create(AirQualityFragment fragment) {
        // A missing fragment fails fast here rather than inside the component.
        Preconditions.checkNotNull(fragment);
        return new AirQualityFragmentComponentImpl(fragment);
      }
    }

    // Maps every injectable Android class to the provider of its injector factory.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
      // The expected size of 32 equals the entries put below: nineteen outer entries plus thirteen
      // fragment entries. It is only a capacity hint. build() throws IllegalArgumentException if a
      // class key is put twice, so each class may appear once.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(32);
      // Outer entries come from the enclosing component through AppComponentImpl.this. The values
      // are providers, so putting them does not build any factory.
      builder.put(LauncherActivity.class, AppComponentImpl.this.launcherActivityComponentFactoryProvider);
      builder.put(StartPageActivity.class, AppComponentImpl.this.startPageActivityComponentFactoryProvider);
      builder.put(MainActivity.class, AppComponentImpl.this.mainActivityComponentFactoryProvider);
      builder.put(WebViewActivity.class, AppComponentImpl.this.webViewActivityComponentFactoryProvider);
      builder.put(MapActivity.class, AppComponentImpl.this.mapActivityComponentFactoryProvider);
      builder.put(CameraActivity.class, AppComponentImpl.this.cameraActivityComponentFactoryProvider);
      builder.put(PhotoActivity.class, AppComponentImpl.this.photoActivityComponentFactoryProvider);
      builder.put(DeveloperActivity.class, AppComponentImpl.this.developerActivityComponentFactoryProvider);
      builder.put(LocationPickerActivity.class, AppComponentImpl.this.locationPickerActivityComponentFactoryProvider);
      builder.put(InterestedSpotActivity.class, AppComponentImpl.this.interestedSpotActivityComponentFactoryProvider);
      builder.put(MyProfileActivity.class, AppComponentImpl.this.myProfileActivityComponentFactoryProvider);
      builder.put(BleDeviceActivity.class, AppComponentImpl.this.bleDeviceActivityComponentFactoryProvider);
      builder.put(SpotPickerActivity.class, AppComponentImpl.this.spotPickerActivityComponentFactoryProvider);
      // Receivers and services are mixed into the same map, keyed by their concrete classes.
      builder.put(BleConnectionReceiver.class, AppComponentImpl.this.bleConnectionReceiverComponentFactoryProvider);
      builder.put(NotificationActionReceiver.class, AppComponentImpl.this.notificationActionReceiverComponentFactoryProvider);
      builder.put(StartMeasureAirService.class, AppComponentImpl.this.startMeasureAirServiceComponentFactoryProvider);
      builder.put(SyncMeasureDataService.class, AppComponentImpl.this.syncMeasureDataServiceComponentFactoryProvider);
      builder.put(FCMService.class, AppComponentImpl.this.fcmServiceComponentFactoryProvider);
      builder.put(BluetoothLeService.class, AppComponentImpl.this.bluetoothLeServiceComponentFactoryProvider);
      // Fragment entries use this component's own fields. These stay null until
      // initializeFragments assigns them, and put throws NullPointerException on a null value, so
      // calling this method earlier fails.
      builder.put(HomeFragment.class, homeFragmentComponentFactoryProvider);
      builder.put(MeasureFragment.class, measureFragmentComponentFactoryProvider);
      builder.put(HistoryFragment.class, historyFragmentComponentFactoryProvider);
      builder.put(SettingsFragment.class, settingsFragmentComponentFactoryProvider);
      builder.put(SpotListFragment.class, spotListFragmentComponentFactoryProvider);
      builder.put(MyProfileFragment.class, myProfileFragmentComponentFactoryProvider);
      builder.put(DeviceFragment.class, deviceFragmentComponentFactoryProvider);
      builder.put(DeviceSettingsFragment.class, deviceSettingsFragmentComponentFactoryProvider);
      builder.put(AirQualityFragment.class, airQualityFragmentComponentFactoryProvider);
      builder.put(ForecastFragment.class, forecastFragmentComponentFactoryProvider);
      builder.put(RealTimeMapFragment.class, realTimeMapFragmentComponentFactoryProvider);
      builder.put(SpotDetailFragment.class, spotDetailFragmentComponentFactoryProvider);
      builder.put(BarChartFragment.class, barChartFragmentComponentFactoryProvider);
      // Each call builds a new immutable map. The raw builder lets the result satisfy the declared
      // generic return type through unchecked conversion.
      return builder.build();
    }

    // Maps every ViewModel class to the provider that creates it.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelInjectors() {
      // Twenty: the nineteen ViewModel provider fields plus the inline LauncherViewModel factory.
      // Like the other map, duplicate keys would make build() throw.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(20);
      // Values are providers rather than ViewModel instances. A ViewModel is constructed only when
      // its provider's get() runs, so building this map creates no ViewModels.
      builder.put(MainViewModel.class, mainViewModelProvider);
      builder.put(MeasureViewModel.class, measureViewModelProvider);
      builder.put(DeviceViewModel.class, deviceViewModelProvider);
      // The factory is created with no arguments, so LauncherViewModel takes nothing from this
      // graph and needs no field of its own.
      builder.put(LauncherViewModel.class, LauncherViewModel_Factory.create());
      builder.put(HomeViewModel.class, homeViewModelProvider);
      builder.put(HistoryViewModel.class, historyViewModelProvider);
      builder.put(ForecastViewModel.class, forecastViewModelProvider);
      builder.put(SettingsViewModel.class, settingsViewModelProvider);
      builder.put(SpotListViewModel.class, spotListViewModelProvider);
      builder.put(AirQualityViewModel.class, airQualityViewModelProvider);
      builder.put(SpotPickerViewModel.class, spotPickerViewModelProvider);
      builder.put(RealTimeMapViewModel.class, realTimeMapViewModelProvider);
      builder.put(NotificationViewModel.class, notificationViewModelProvider);
      builder.put(InterestedSpotViewModel.class, interestedSpotViewModelProvider);
      builder.put(BarChartViewModel.class, barChartViewModelProvider);
      builder.put(DeviceSettingsViewModel.class, deviceSettingsViewModelProvider);
      builder.put(BleDeviceViewModel.class, bleDeviceViewModelProvider);
      builder.put(MapViewModel.class, mapViewModelProvider);
      builder.put(SpotDetailViewModel.class, spotDetailViewModelProvider);
      builder.put(AirQualityDetailViewModel.class, airQualityDetailViewModelProvider);
      // Returns a new immutable map on each call. Every field read here must already have been
      // assigned by initializeFragments.
      return builder.build();
    }

    /**
     * Constructs a new SpotDataSource on each call from the outer context and the current
     * UserPreferences. The cast narrows what get() returns to the constructor's parameter type.
     */
    private SpotDataSource spotDataSource() {
      return new SpotDataSource(AppComponentImpl.this.context,
          (UserPreferences) AppComponentImpl.this.userPreferencesProvider.get());
    }

    /**
     * Same construction as spotDataSource, but for stations, and also a fresh instance per call.
     */
    private StationDataSource stationDataSource() {
      return new StationDataSource(AppComponentImpl.this.context,
          (UserPreferences) AppComponentImpl.this.userPreferencesProvider.get());
    }

    /**
     * Builds a repository directly rather than through mapDataRepositoryProvider. Each call
     * creates new station and spot data sources and a new MapDataMapper, so it shares none of them
     * with the provider-built repositories.
     */
    private MapDataRepository mapDataRepository() {
      return new MapDataRepository(stationDataSource(), spotDataSource(), new MapDataMapper(),
          AppComponentImpl.this.mapDataSettings());
    }

    /**
     * Assigns every provider field of this component, in dependency order. Each Factory.create
     * call stores the field value it is handed at that moment, so a field read before its own
     * assignment would be passed as null.
     */
    private void initializeFragments(MainActivity activity) {
      // Each get() allocates a new factory rather than caching one. Lookups through
      // activityInjectors therefore receive a fresh factory every time.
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
      spotListFragmentComponentFactoryProvider = new Provider<SpotListFragmentComponent.Factory>() {
        @Override
        public SpotListFragmentComponent.Factory get() {
          return new SpotListFragmentComponentFactory();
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
      deviceSettingsFragmentComponentFactoryProvider = new Provider<DeviceSettingsFragmentComponent.Factory>() {
        @Override
        public DeviceSettingsFragmentComponent.Factory get() {
          return new DeviceSettingsFragmentComponentFactory();
        }
      };
      airQualityFragmentComponentFactoryProvider = new Provider<AirQualityFragmentComponent.Factory>() {
        @Override
        public AirQualityFragmentComponent.Factory get() {
          return new AirQualityFragmentComponentFactory();
        }
      };
      forecastFragmentComponentFactoryProvider = new Provider<ForecastFragmentComponent.Factory>() {
        @Override
        public ForecastFragmentComponent.Factory get() {
          return new ForecastFragmentComponentFactory();
        }
      };
      realTimeMapFragmentComponentFactoryProvider = new Provider<RealTimeMapFragmentComponent.Factory>() {
        @Override
        public RealTimeMapFragmentComponent.Factory get() {
          return new RealTimeMapFragmentComponentFactory();
        }
      };
      spotDetailFragmentComponentFactoryProvider = new Provider<SpotDetailFragmentComponent.Factory>() {
        @Override
        public SpotDetailFragmentComponent.Factory get() {
          return new SpotDetailFragmentComponentFactory();
        }
      };
      barChartFragmentComponentFactoryProvider = new Provider<BarChartFragmentComponent.Factory>() {
        @Override
        public BarChartFragmentComponent.Factory get() {
          return new BarChartFragmentComponentFactory();
        }
      };
      // MainViewModel depends only on outer repository providers, so it can be wired first.
      mainViewModelProvider = MainViewModel_Factory.create(AppComponentImpl.this.airQualityRepositoryProvider,
          AppComponentImpl.this.spotRepositoryProvider, AppComponentImpl.this.stationRepositoryProvider);
      // The session, scheduler and notifier providers are assigned before measureViewModelProvider
      // because its create call reads all three fields. Moving them below it would hand that
      // factory null.
      measureSessionProvider = MeasureModule_ProvideMeasureSessionFactory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.bleServiceManagerProvider);
      measureSchedulerProvider = MeasureModule_ProvideMeasureSchedulerFactory.create(AppComponentImpl.this.contextProvider);
      measureNotifierProvider = MeasureModule_ProvideMeasureNotifierFactory.create(AppComponentImpl.this.contextProvider);
      // Mixes outer providers with the three local measure providers assigned just above. It takes
      // eleven providers in all.
      measureViewModelProvider = MeasureViewModel_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.bleServiceManagerProvider, AppComponentImpl.this.airQualityRepositoryProvider,
          AppComponentImpl.this.deviceRepositoryProvider, AppComponentImpl.this.notificationHelperProvider,
          AppComponentImpl.this.favoriteSpotRepositoryProvider, AppComponentImpl.this.measureDataRepositoryProvider,
          measureSessionProvider, measureSchedulerProvider, measureNotifierProvider,
          AppComponentImpl.this.jsonConverterProvider);
      // Must come before deviceViewModelProvider, the only consumer of this field.
      stringResourcesProvider = UtilModule_ProvideStringResourcesFactory.create(AppComponentImpl.this.contextProvider);
      // Combines outer history, BLE, station and preference providers with the local string
      // resources.
      deviceViewModelProvider = DeviceViewModel_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.historyRepositoryProvider, AppComponentImpl.this.bleServiceManagerProvider,
          AppComponentImpl.this.stationRepositoryProvider, stringResourcesProvider,
          AppComponentImpl.this.userPreferencesProvider);
      // Built once and then handed to four ViewModel providers, so all four share this one
      // provider object.
      locationTrackerProvider = LocationModule_ProvideLocationTrackerFactory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.jsonConverterProvider);
      // The AQI-level mapper, scheduler and IO dispatcher come from inline create calls, not
      // fields. The raw cast lets the mapper factory match the parameter type.
      homeViewModelProvider = HomeViewModel_Factory.create(AppComponentImpl.this.contextProvider, locationTrackerProvider,
          (Provider) AqiLevelMapper_Factory.create(), AppComponentImpl.this.stationRepositoryProvider,
          UtilModule_ProvideSchedulerFactory.create(), AppComponentImpl.this.permissionCheckerProvider,
          DispatcherModule_ProvideIoDispatcherFactory.create());
      // The calendar provider is created inline here and again for the forecast ViewModel. The two
      // calls are separate arguments.
      historyViewModelProvider = HistoryViewModel_Factory.create(AppComponentImpl.this.stationRepositoryProvider,
          AppComponentImpl.this.notificationHelperProvider, DateModule_ProvideCalendarFactory.create(),
          AppComponentImpl.this.dateFormatterProvider);
      forecastViewModelProvider = ForecastViewModel_Factory.create(AppComponentImpl.this.forecastRepositoryProvider,
          AppComponentImpl.this.historyRepositoryProvider, AppComponentImpl.this.pollutantRepositoryProvider,
          AppComponentImpl.this.stationRepositoryProvider, DateModule_ProvideCalendarFactory.create());
      // Settings uses only the outer map-settings and spot repository providers.
      settingsViewModelProvider = SettingsViewModel_Factory.create(AppComponentImpl.this.mapSettingsProvider,
          AppComponentImpl.this.spotRepositoryProvider);
      // Spot list draws on five outer providers and no local ones.
      spotListViewModelProvider = SpotListViewModel_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.bleServiceManagerProvider, AppComponentImpl.this.favoriteSpotRepositoryProvider,
          AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.userPreferencesProvider);
      // Assigned before both AirQualityViewModel and AirQualityDetailViewModel, which receive this
      // same provider object.
      airQualityMapperProvider = AirQualityMapper_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.userPreferencesProvider);
      // Receives both a main-thread and an IO dispatcher provider, each from its own inline create
      // call. It also reads the shared locationTrackerProvider and airQualityMapperProvider.
      airQualityViewModelProvider = AirQualityViewModel_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.airQualityRepositoryProvider, AppComponentImpl.this.spotRepositoryProvider,
          AppComponentImpl.this.userRepositoryProvider, AppComponentImpl.this.loginRepositoryProvider,
          locationTrackerProvider, (Provider) airQualityMapperProvider,
          DispatcherModule_ProvideMainDispatcherFactory.create(), AppComponentImpl.this.stationRepositoryProvider,
          AppComponentImpl.this.favoriteSpotRepositoryProvider, AppComponentImpl.this.remoteConfigProvider,
          DispatcherModule_ProvideIoDispatcherFactory.create());
      // Must precede spotPickerViewModelProvider, which reads this field.
      dateMapperProvider = DateMapper_Factory.create(AppComponentImpl.this.contextProvider);
      // Takes the outer localStoreProvider, which interestedSpotViewModelProvider also receives.
      spotPickerViewModelProvider = SpotPickerViewModel_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.airQualityRepositoryProvider, AppComponentImpl.this.localStoreProvider,
          AppComponentImpl.this.spotLookupProvider, AppComponentImpl.this.spotSearchProvider,
          locationTrackerProvider, (Provider) dateMapperProvider, DispatcherModule_ProvideIoDispatcherFactory.create());
      // Assigned just before its only consumer, realTimeMapViewModelProvider.
      pollutantMapperProvider = PollutantMapper_Factory.create(AppComponentImpl.this.contextProvider);
      // Takes three mapper providers: wind direction and AQI level created inline, and the
      // pollutant mapper from the field above.
      realTimeMapViewModelProvider = RealTimeMapViewModel_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.airQualityRepositoryProvider, AppComponentImpl.this.realTimeRepositoryProvider,
          AppComponentImpl.this.permissionCheckerProvider, locationTrackerProvider,
          (Provider) WindDirectionMapper_Factory.create(), (Provider) pollutantMapperProvider,
          (Provider) AqiLevelMapper_Factory.create(), DispatcherModule_ProvideIoDispatcherFactory.create());
      // Uses only outer providers, so its position in this method does not matter.
      notificationViewModelProvider = NotificationViewModel_Factory.create(AppComponentImpl.this.notificationHelperProvider,
          AppComponentImpl.this.bleServiceManagerProvider, AppComponentImpl.this.airQualityRepositoryProvider);
      // Shares localStoreProvider and spotLookupProvider with the spot picker wiring above.
      interestedSpotViewModelProvider = InterestedSpotViewModel_Factory.create(
          AppComponentImpl.this.airQualityRepositoryProvider, AppComponentImpl.this.deviceRepositoryProvider,
          AppComponentImpl.this.notificationHelperProvider, AppComponentImpl.this.analyticsTrackerProvider,
          AppComponentImpl.this.bleServiceManagerProvider, AppComponentImpl.this.localStoreProvider,
          AppComponentImpl.this.spotLookupProvider);
      // Chart data plus the analytics tracker. No local fields are involved.
      barChartViewModelProvider = BarChartViewModel_Factory.create(AppComponentImpl.this.chartRepositoryProvider,
          AppComponentImpl.this.analyticsTrackerProvider);
      // Reuses measureNotifierProvider, so it has to stay below that assignment.
      deviceSettingsViewModelProvider = DeviceSettingsViewModel_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.airQualityRepositoryProvider, AppComponentImpl.this.bleServiceManagerProvider,
          AppComponentImpl.this.analyticsTrackerProvider, measureNotifierProvider);
      // Only the context and the BLE service manager.
      bleDeviceViewModelProvider = BleDeviceViewModel_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.bleServiceManagerProvider);
      // Starts the map chain. The icon loader is fed only a scheduler provider.
      markerIconLoaderProvider = MarkerIconLoader_Factory.create(UtilModule_ProvideSchedulerFactory.create());
      // Assigned before both repository providers that read it.
      stationDataSourceProvider = StationDataSource_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.userPreferencesProvider);
      // The assignment expression stores the new factory in spotDataSourceProvider and also keeps
      // it, cast, in a typed local. Both names refer to the same object.
      SpotDataSource_Factory spotDataSourceFactory = (SpotDataSource_Factory) (spotDataSourceProvider =
          SpotDataSource_Factory.create(AppComponentImpl.this.contextProvider,
              AppComponentImpl.this.userPreferencesProvider));
      // The cache repository receives the same four kinds of input as the data repository below.
      // MapDataMapper_Factory.create() is called separately for each.
      mapCacheRepositoryProvider = MapCacheRepository_Factory.create((Provider) stationDataSourceProvider,
          (Provider) spotDataSourceFactory, (Provider) MapDataMapper_Factory.create(),
          AppComponentImpl.this.mapStyleProvider);
      // Reads the field spotDataSourceProvider, which holds the same object as the local used for
      // the cache repository.
      mapDataRepositoryProvider = MapDataRepository_Factory.create((Provider) stationDataSourceProvider,
          (Provider) spotDataSourceProvider, (Provider) MapDataMapper_Factory.create(),
          AppComponentImpl.this.mapStyleProvider);
      // The parser depends only on a mapper provider.
      mapDataParserProvider = MapDataParser_Factory.create((Provider) MapDataMapper_Factory.create());
      // The station and spot marker drawers both take just the outer station repository provider.
      stationMarkerDrawerProvider = StationMarkerDrawer_Factory.create(AppComponentImpl.this.stationRepositoryProvider);
      spotMarkerDrawerProvider = SpotMarkerDrawer_Factory.create(AppComponentImpl.this.stationRepositoryProvider);
      // The history and icon drawers each pair one outer data provider with user preferences.
      historyMarkerDrawerProvider = HistoryMarkerDrawer_Factory.create(AppComponentImpl.this.historyRepositoryProvider,
          AppComponentImpl.this.userPreferencesProvider);
      iconMarkerDrawerProvider = IconMarkerDrawer_Factory.create(AppComponentImpl.this.markerIconCacheProvider,
          AppComponentImpl.this.userPreferencesProvider);
      // Must follow every provider it reads: the icon loader, both repositories, the parser and
      // four marker drawers. Moving it up would pass null for any of them not yet assigned.
      markerRendererProvider = MarkerRenderer_Factory.create(AppComponentImpl.this.contextProvider,
          (Provider) markerIconLoaderProvider, AppComponentImpl.this.jsonConverterProvider,
          (Provider) mapCacheRepositoryProvider, (Provider) mapDataRepositoryProvider, (Provider) mapDataParserProvider,
          AppComponentImpl.this.pollutantRepositoryProvider, (Provider) stationMarkerDrawerProvider,
          (Provider) spotMarkerDrawerProvider, (Provider) historyMarkerDrawerProvider, (Provider) iconMarkerDrawerProvider,
          AppComponentImpl.this.userPreferencesProvider);
      // The track drawer is not passed to the marker renderer. It goes only to
      // mapViewModelProvider.
      trackMarkerDrawerProvider = TrackMarkerDrawer_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.jsonConverterProvider, AppComponentImpl.this.historyRepositoryProvider,
          UtilModule_ProvideSchedulerFactory.create(), AppComponentImpl.this.stationRepositoryProvider,
          AppComponentImpl.this.userPreferencesProvider);
      // Reads both repository providers, so it sits after them.
      mapDataSyncerProvider = MapDataSyncer_Factory.create(AppComponentImpl.this.contextProvider,
          AppComponentImpl.this.jsonConverterProvider, (Provider) mapCacheRepositoryProvider,
          (Provider) mapDataRepositoryProvider, AppComponentImpl.this.userPreferencesProvider,
          AppComponentImpl.this.mapSettingsProvider);
      // Must precede both the map and spot-detail ViewModel providers, which share this field.
      markerColorMapperProvider = MarkerColorMapper_Factory.create(AppComponentImpl.this.userPreferencesProvider);
      // The last map step, because it reads the renderer, track-drawer, syncer and color-mapper
      // fields.
      mapViewModelProvider = MapViewModel_Factory.create(AppComponentImpl.this.stationRepositoryProvider,
          AppComponentImpl.this.mapCameraStateProvider, (Provider) markerRendererProvider,
          AppComponentImpl.this.jsonConverterProvider, (Provider) trackMarkerDrawerProvider,
          (Provider) mapDataSyncerProvider, AppComponentImpl.this.mapSettingsProvider,
          AppComponentImpl.this.bitmapCacheProvider, AppComponentImpl.this.userPreferencesProvider,
          (Provider) markerColorMapperProvider);
      // Reuses markerColorMapperProvider together with outer station, spot-detail, favourite,
      // history and bitmap-cache providers.
      spotDetailViewModelProvider = SpotDetailViewModel_Factory.create(AppComponentImpl.this.stationRepositoryProvider,
          AppComponentImpl.this.spotDetailRepositoryProvider, AppComponentImpl.this.favoriteSpotRepositoryProvider,
          AppComponentImpl.this.historyRepositoryProvider, AppComponentImpl.this.mapSettingsProvider,
          AppComponentImpl.this.bitmapCacheProvider, AppComponentImpl.this.userPreferencesProvider,
          (Provider) markerColorMapperProvider);
      // Shares airQualityMapperProvider with AirQualityViewModel and gets its own inline main and
      // IO dispatcher providers.
      airQualityDetailViewModelProvider = AirQualityDetailViewModel_Factory.create(
          AppComponentImpl.this.airQualityRepositoryProvider, AppComponentImpl.this.userRepositoryProvider,
          AppComponentImpl.this.loginRepositoryProvider, DispatcherModule_ProvideMainDispatcherFactory.create(),
          (Provider) airQualityMapperProvider, AppComponentImpl.this.remoteConfigProvider,
          DispatcherModule_ProvideIoDispatcherFactory.create());
    }

    /**
     * Writes each member of the activity in turn and returns the same instance. Dependencies
     * obtained with get() are resolved now, so the activity holds the instances current at
     * injection time, not providers.
     */
    private MainActivity injectMainActivity(MainActivity activity) {
      // The Android injector goes in first through the DaggerAppCompatActivity injector, which
      // gives the activity the map it uses to inject its fragments.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, injectorMap());
      // The ViewModel factory is the activity's route to the providers collected in
      // viewModelInjectors.
      MainActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
      // The cast narrows get()'s result to the type the member injector's parameter expects.
      MainActivity_MembersInjector.injectMeasureDataRepository(activity,
          (MeasureDataRepository) AppComponentImpl.this.measureDataRepositoryProvider.get());
      // Casts the provider's result to the parameter type of injectJsonConverter.
      MainActivity_MembersInjector.injectJsonConverter(activity,
          (f.b.f.e_2) AppComponentImpl.this.jsonConverterProvider.get());
      MainActivity_MembersInjector.injectUserPreferences(activity,
          (UserPreferences) AppComponentImpl.this.userPreferencesProvider.get());
      // Casts the provider's result to the parameter type of injectAnalyticsTracker.
      MainActivity_MembersInjector.injectAnalyticsTracker(activity,
          (f.d.b.i.a) AppComponentImpl.this.analyticsTrackerProvider.get());
      // createSyncService is called on every injection, and its result is stored on this activity.
      MainActivity_MembersInjector.injectSyncService(activity, AppComponentImpl.this.createSyncService());
      // Returns the activity it was given, so a caller can chain injection and use in one
      // expression.
      return activity;
    }
  }

}
