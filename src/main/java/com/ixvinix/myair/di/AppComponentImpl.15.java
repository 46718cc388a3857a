/*
 * Builds the app's Dagger dependency graph. It holds application-level providers of injector
 * factories for activities, receivers and services, plus a nested subcomponent for
 * StartPageActivity that adds fragment injector factories and view-model providers. Control runs
 * in one order: initializeProviders assigns the nested provider fields, reading the enclosing
 * component's fields. Only then can createInjectorMap and createViewModelMap collect those fields
 * into class-keyed immutable maps. Each small factory class checks its argument for null and
 * returns a new injector bound to that instance. Upstream providers are shared by reference, so
 * one dataStoreProvider object reaches four view-model factories.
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
import com.ixvinix.myair.activity.StartPageActivityInjector;
import com.ixvinix.myair.activity.WebViewActivity;
import com.ixvinix.myair.ble.BleDeviceManager;
import com.ixvinix.myair.ble.DeviceStore;
import com.ixvinix.myair.ble.SettingsStore;
import com.ixvinix.myair.chart.AxisFormatter_Factory;
import com.ixvinix.myair.chart.ChartDataBuilder_Factory;
import com.ixvinix.myair.chart.CompareChartMapper_Factory;
import com.ixvinix.myair.chart.HistoryChartMapper_Factory;
import com.ixvinix.myair.chart.MainHistoryChartMapper_Factory;
import com.ixvinix.myair.chart.ValueFormatter_Factory;
import com.ixvinix.myair.db.dao.AverageValueDao;
import com.ixvinix.myair.di.module.AirQualityFragmentInjector;
import com.ixvinix.myair.di.module.BarChartFragmentInjector;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.module.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.BleDeviceManagerFactory;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.module.CameraActivityComponent;
import com.ixvinix.myair.di.module.ConfigFactory;
import com.ixvinix.myair.di.module.DataStoreFactory;
import com.ixvinix.myair.di.provider.DeveloperActivityComponent;
import com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector;
import com.ixvinix.myair.viewmodel.DeviceStatusFactory;
import com.ixvinix.myair.di.provider.DeviceStoreFactory;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.HistoryFragmentInjector;
import com.ixvinix.myair.di.HomeFragmentInjector;
import com.ixvinix.myair.di.module.InterestedSpotActivityComponent;
import com.ixvinix.myair.di.provider.IoDispatcherFactory;
import com.ixvinix.myair.di.provider.LauncherActivityComponent;
import com.ixvinix.myair.di.module.LifeFragmentInjector;
import com.ixvinix.myair.di.provider.LocationFragmentMembersInjector;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MainActivityComponent;
import com.ixvinix.myair.di.module.MapActivityComponent;
import com.ixvinix.myair.di.module.MeasureFragmentInjector;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector;
import com.ixvinix.myair.di.module.NotificationActionReceiverComponent;
import com.ixvinix.myair.di.module.OtherInfoFragmentInjector;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.module.RealTimeMapFragmentInjector;
import com.ixvinix.myair.di.module.RecordFragmentInjector;
import com.ixvinix.myair.di.provider.SettingsFragmentMembersInjector;
import com.ixvinix.myair.di.module.SettingsStoreFactory;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.di.provider.StartMeasureAirServiceInjector;
import com.ixvinix.myair.di.provider.StartPageActivityComponent;
import com.ixvinix.myair.di.module.SyncMeasureDataServiceInjector;
import com.ixvinix.myair.di.provider.WebViewActivityComponent;
import com.ixvinix.myair.fragment.AirQualityFragment;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.DeviceFragment;
import com.ixvinix.myair.fragment.HistoryFragment;
import com.ixvinix.myair.fragment.HomeFragment;
import com.ixvinix.myair.fragment.LifeFragment;
import com.ixvinix.myair.fragment.LocationFragment;
import com.ixvinix.myair.fragment.LocationPresenter;
import com.ixvinix.myair.fragment.LocationPresenter_Factory;
import com.ixvinix.myair.fragment.MainHistoryPresenter;
import com.ixvinix.myair.fragment.MainHistoryPresenter_Factory;
import com.ixvinix.myair.fragment.MeasureFragment;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.OtherInfoFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RecordFragment;
import com.ixvinix.myair.fragment.SettingsFragment;
import com.ixvinix.myair.map.layer.route.OverlayPresenter_Factory;
import com.ixvinix.myair.map.layer.route.RouteCheckPointFinder_Factory;
import com.ixvinix.myair.map.layer.route.RouteColorProvider_Factory;
import com.ixvinix.myair.map.layer.route.RouteLayer_Factory;
import com.ixvinix.myair.map.layer.route.RouteUserSettings_Factory;
import com.ixvinix.myair.map.layer.route.SegmentMarker_Factory;
import com.ixvinix.myair.map.layer.source.RouteDataSource_Factory;
import com.ixvinix.myair.map.paint.CircleMarkerDrawer_Factory;
import com.ixvinix.myair.map.paint.LabelDrawer_Factory;
import com.ixvinix.myair.feature.marker.LabelTextPaint;
import com.ixvinix.myair.map.paint.LabelTextPaint_Factory;
import com.ixvinix.myair.map.paint.MarkerIconGenerator_Factory;
import com.ixvinix.myair.feature.marker.PollutionPaint;
import com.ixvinix.myair.map.paint.PollutionPaint_Factory;
import com.ixvinix.myair.feature.marker.SquareMarkerDrawer;
import com.ixvinix.myair.map.paint.SquareMarkerDrawer_Factory;
import com.ixvinix.myair.feature.marker.SquareMarkerPaint;
import com.ixvinix.myair.map.paint.SquareMarkerPaint_Factory;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.NotificationActionReceiver;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.SyncMeasureDataService;
import com.ixvinix.myair.util.chart.ChartRepository;
import com.ixvinix.myair.util.inject.ProvideChartRepositoryFactory;
import com.ixvinix.myair.util.inject.ProvideClockFactory;
import com.ixvinix.myair.viewmodel.AirMapViewModel;
import com.ixvinix.myair.viewmodel.AirMapViewModel_Factory;
import com.ixvinix.myair.viewmodel.BleOtaViewModel;
import com.ixvinix.myair.viewmodel.BleOtaViewModel_Factory;
import com.ixvinix.myair.viewmodel.BleSearchViewModel;
import com.ixvinix.myair.viewmodel.BleSearchViewModel_Factory;
import com.ixvinix.myair.viewmodel.BleSettingsViewModel;
import com.ixvinix.myair.viewmodel.BleSettingsViewModel_Factory;
import com.ixvinix.myair.viewmodel.DeveloperViewModel;
import com.ixvinix.myair.viewmodel.DeveloperViewModel_Factory;
import com.ixvinix.myair.viewmodel.DeviceViewModel;
import com.ixvinix.myair.viewmodel.DeviceViewModel_Factory;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel_Factory;
import com.ixvinix.myair.viewmodel.LifeViewModel;
import com.ixvinix.myair.viewmodel.LifeViewModel_Factory;
import com.ixvinix.myair.viewmodel.LocationPickerViewModel;
import com.ixvinix.myair.viewmodel.LocationPickerViewModel_Factory;
import com.ixvinix.myair.viewmodel.MapViewModel;
import com.ixvinix.myair.viewmodel.MapViewModel_Factory;
import com.ixvinix.myair.viewmodel.MeasuringViewModel;
import com.ixvinix.myair.viewmodel.MeasuringViewModel_Factory;
import com.ixvinix.myair.viewmodel.MyProfileViewModel;
import com.ixvinix.myair.viewmodel.MyProfileViewModel_Factory;
import com.ixvinix.myair.viewmodel.MyRecordViewModel;
import com.ixvinix.myair.viewmodel.MyRecordViewModel_Factory;
import com.ixvinix.myair.viewmodel.OtherInfoViewModel;
import com.ixvinix.myair.viewmodel.OtherInfoViewModel_Factory;
import com.ixvinix.myair.viewmodel.RecordViewModel;
import com.ixvinix.myair.viewmodel.RecordViewModel_Factory;
import com.ixvinix.myair.viewmodel.RouteViewModel;
import com.ixvinix.myair.viewmodel.RouteViewModel_Factory;
import com.ixvinix.myair.viewmodel.SplashViewModel;
import com.ixvinix.myair.viewmodel.SplashViewModel_Factory;
import com.ixvinix.myair.viewmodel.StartPageViewModel;
import com.ixvinix.myair.viewmodel.StartPageViewModel_Factory;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

// Dagger component wiring the injectors of the activities, fragments, receivers and services.
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Provider of the LauncherActivity injector factory, read by createInjectorMap under the
   * LauncherActivity key. It must be assigned before that map is built, because Guava's
   * ImmutableMap.Builder throws NullPointerException on a null value.
   */
  private Provider<LauncherActivityComponent.Factory> LauncherActivityProvider;

  /**
   * StartPageActivity entry of the injector map. It is read through the enclosing instance, so the
   * nested subcomponent sees whatever value this field holds when the map is built.
   */
  private Provider<StartPageActivityComponent.Builder> StartPageActivityProvider;

  private Provider<MainActivityComponent.Builder> MainActivityProvider;

  private Provider<WebViewActivityComponent.Builder> WebViewActivityProvider;

  private Provider<MapActivityComponent.Builder> MapActivityProvider;

  /**
   * Typed as a Factory rather than a Builder like its neighbours; both kinds are stored as the
   * same map value type in createInjectorMap.
   */
  private Provider<CameraActivityComponent.Factory> CameraActivityProvider;

  private Provider<PhotoActivityComponent.Builder> PhotoActivityProvider;

  private Provider<DeveloperActivityComponent.Factory> DeveloperActivityProvider;

  private Provider<LocationPickerActivityComponent.Factory> LocationPickerActivityProvider;

  private Provider<InterestedSpotActivityComponent.Factory> InterestedSpotActivityProvider;

  private Provider<MyProfileActivityComponent.Builder> MyProfileActivityProvider;

  private Provider<BleDeviceActivityComponent.Factory> BleDeviceActivityProvider;

  private Provider<SpotPickerActivityComponent.Builder> SpotPickerActivityProvider;

  /**
   * The two receiver entries and the services below share the same injector map with the
   * activities, so one lookup by class serves activities, receivers and services alike.
   */
  private Provider<BleConnectionReceiverComponent.Builder> BleConnectionReceiverProvider;

  private Provider<NotificationActionReceiverComponent.Builder> NotificationActionReceiverProvider;

  private Provider<StartMeasureAirServiceInjector.Builder> StartMeasureAirServiceProvider;

  private Provider<SyncMeasureDataServiceInjector.Builder> SyncMeasureDataServiceProvider;

  private Provider<FcmServiceComponent.Builder> FcmServiceProvider;

  /**
   * AverageValueDao provider passed to LifeViewModel_Factory and MyProfileViewModel_Factory. It is
   * not an injector map entry.
   */
  private Provider<AverageValueDao> DatabaseProvider;

  /**
   * Last of the nineteen application-level entries that createInjectorMap puts before the thirteen
   * fragment entries.
   */
  private Provider<BluetoothLeServiceComponent.Builder> BluetoothLeServiceProvider;

  /**
   * Makes BluetoothLeService injectors. checkNotNull throws NullPointerException on a null
   * service, so no injector is ever bound to null. Each call returns a new
   * BluetoothServiceInjector tied to the given service.
   */
  private final class BluetoothLeServiceInjectorFactory implements BluetoothLeServiceComponent.Builder {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService service) {
      Preconditions.checkNotNull(service);
      return new BluetoothServiceInjector(service);
    }
  }

  /**
   * Same pattern for NotificationActionReceiver: it rejects null and makes a fresh
   * NotificationActionReceiverComponentImpl per receiver instance, so two receivers never share an
   * injector object.
   */
  private final class NotificationActionReceiverInjectorFactory implements NotificationActionReceiverComponent.Builder {
    @Override
    public NotificationActionReceiverComponent create(NotificationActionReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new NotificationActionReceiverComponentImpl(receiver);
    }
  }

  /**
   * BleDeviceActivity injector factory. The activity passed in is checked and then held by the new
   * BleDeviceActivityComponentImpl created on each call.
   */
  private final class BleActivityInjectorFactory implements BleDeviceActivityComponent.Factory {
    @Override
    public BleDeviceActivityComponent create(BleDeviceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BleDeviceActivityComponentImpl(activity);
    }
  }

  /**
   * CameraActivity injector factory. Each create call yields a separate
   * CameraActivityComponentImpl for the given, non-null activity.
   */
  private final class CameraActivitySubcomponentBuilder implements CameraActivityComponent.Factory {
    @Override
    public CameraActivityComponent create(CameraActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CameraActivityComponentImpl(activity);
    }
  }

  /**
   * Subcomponent scoped to StartPageActivity. All of its provider fields stay null until
   * initializeProviders runs, and both map-building methods read them. Calling either map method
   * first would hand nulls to ImmutableMap.Builder and throw.
   */
  private final class StartPageActivitySubcomponentImpl implements StartPageActivityComponent {
    /**
     * Provider of the HomeFragment injector factory; the HomeFragment entry of createInjectorMap.
     */
    private Provider<HomeFragmentInjector.Builder> fragmentInjectorProviderA;

    private Provider<LocationFragmentMembersInjector.Builder> fragmentInjectorProviderB;

    private Provider<AirQualityFragmentInjector.Builder> fragmentInjectorProviderC;

    private Provider<DeviceFragmentMembersInjector.Builder> fragmentInjectorProviderD;

    /**
     * Holds the SettingsFragment injector-factory provider, stored under SettingsFragment in
     * createInjectorMap.
     */
    private Provider<SettingsFragmentMembersInjector.Builder> createAppInfoHelper;

    private Provider<MyProfileFragmentMembersInjector.Builder> fragmentInjectorProviderF;

    private Provider<HistoryFragmentInjector.Builder> fragmentInjectorProviderG;

    private Provider<RecordFragmentInjector.Builder> fragmentInjectorProviderH;

    private Provider<LifeFragmentInjector.Builder> fragmentInjectorProviderI;

    private Provider<MeasureFragmentInjector.Builder> fragmentInjectorProviderJ;

    private Provider<RealTimeMapFragmentInjector.Builder> fragmentInjectorProviderK;

    private Provider<OtherInfoFragmentInjector.Builder> fragmentInjectorProviderL;

    private Provider<BarChartFragmentInjector.Builder> fragmentInjectorProviderM;

    /**
     * StartPageViewModel provider, built from three providers of the enclosing component.
     */
    private Provider<StartPageViewModel> viewModelProviderN;

    /**
     * BleDeviceManager provider. Together with the next two fields it must be assigned before
     * viewModelProviderR, which receives all three as constructor inputs.
     */
    private Provider<BleDeviceManager> injectorProviderO;

    private Provider<DeviceStore> injectorProviderP;

    /**
     * SettingsStore provider. The same object is passed to both DeviceViewModel_Factory and
     * BleSettingsViewModel_Factory.
     */
    private Provider<SettingsStore> injectorProviderQ;

    private Provider<DeviceViewModel> viewModelProviderR;

    /**
     * ChartRepository provider whose only consumer here is RouteViewModel_Factory.
     */
    private Provider<ChartRepository> repositoryProviderS;

    private Provider<RouteViewModel> viewModelProviderT;

    /**
     * Raw-typed data store provider shared by the MapViewModel, MyRecordViewModel, LifeViewModel
     * and RecordViewModel factories.
     */
    private Provider dataStoreProvider;
    private Provider<MapViewModel> mapViewModelProvider;
    private Provider<DeveloperViewModel> developerViewModelProvider;
    private Provider<LocationPickerViewModel> locationPickerViewModelProvider;
    private Provider<InterestedSpotViewModel> interestedSpotViewModelProvider;
    private Provider<MeasuringViewModel> measuringViewModelProvider;
    /**
     * Raw-typed chart mapper provider shared by MyRecordViewModel_Factory and
     * MainHistoryPresenter_Factory, so it must be assigned before both.
     */
    private Provider mainHistoryChartMapperProvider;
    private Provider<MyRecordViewModel> myRecordViewModelProvider;
    private Provider compareChartMapperFactoryProvider;
    private Provider<LifeViewModel> lifeFragmentViewModelProvider;
    private Provider chartDataBuilderProvider;
    private Provider<RecordViewModel> recordFragmentViewModelProvider;
    private Provider<OtherInfoViewModel> otherInfoViewModelProvider;
    private Provider<MyProfileViewModel> myProfileViewModelProvider;
    private Provider<BleSearchViewModel> bleSearchViewModelProvider;
    private Provider<BleSettingsViewModel> bleSettingsViewModelProvider;
    private Provider<BleOtaViewModel> bleOtaViewModelProvider;
    private Provider routeDataSourceProvider;
    /**
     * pollutionPaintProvider and squareMarkerPaintProvider each feed both the CircleMarkerDrawer
     * and SquareMarkerDrawer factories.
     */
    private Provider pollutionPaintProvider;
    private Provider squareMarkerPaintProvider;
    /**
     * CircleMarkerDrawer provider, passed to both RouteLayer_Factory and
     * MarkerIconGenerator_Factory.
     */
    private Provider paintTriadProvider;
    /**
     * SquareMarkerDrawer provider, shared by the same two consumers as paintTriadProvider.
     */
    private Provider secondaryPaintTriadProvider;
    private Provider singlePaintProvider;
    private Provider routeCheckPointFinderProvider;
    private Provider userSettingsProvider;
    private Provider segmentMarkerProvider;
    private Provider colorProviderProvider;
    /**
     * Route layer provider assembled from ten route and paint providers. It is consumed only by
     * AirMapViewModel_Factory.
     */
    private Provider routeLayerProvider;
    private Provider overlayPresenterProvider;
    private Provider markerIconProvider;
    /**
     * History chart mapper provider shared by AirMapViewModel_Factory and
     * LocationPresenter_Factory.
     */
    private Provider historyChartMapperFactoryProvider;
    private Provider<AirMapViewModel> airMapViewModelFactoryProvider;
    private Provider<LocationPresenter> locationPresenterProvider;
    private Provider<MainHistoryPresenter> mainHistoryPresenterProvider;

    // Injector factories of the activities, receivers and services of the app and of this activity's fragments.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createInjectorMap() {
      // The expected size of 32 equals the 19 application-level entries plus the 13 fragment
      // entries put below. It is only a capacity hint, and the builder grows if exceeded. A
      // repeated key makes build() throw IllegalArgumentException.
      ImmutableMap.Builder provider = ImmutableMap.builderWithExpectedSize(32);
      // App-level providers are read through AppComponentImpl.this because they are fields of the
      // enclosing component, not of this subcomponent.
      provider.put(LauncherActivity.class, AppComponentImpl.this.LauncherActivityProvider);
      provider.put(StartPageActivity.class, AppComponentImpl.this.StartPageActivityProvider);
      provider.put(MainActivity.class, AppComponentImpl.this.MainActivityProvider);
      provider.put(WebViewActivity.class, AppComponentImpl.this.WebViewActivityProvider);
      provider.put(MapActivity.class, AppComponentImpl.this.MapActivityProvider);
      provider.put(CameraActivity.class, AppComponentImpl.this.CameraActivityProvider);
      provider.put(PhotoActivity.class, AppComponentImpl.this.PhotoActivityProvider);
      provider.put(DeveloperActivity.class, AppComponentImpl.this.DeveloperActivityProvider);
      provider.put(LocationPickerActivity.class, AppComponentImpl.this.LocationPickerActivityProvider);
      provider.put(InterestedSpotActivity.class, AppComponentImpl.this.InterestedSpotActivityProvider);
      provider.put(MyProfileActivity.class, AppComponentImpl.this.MyProfileActivityProvider);
      provider.put(BleDeviceActivity.class, AppComponentImpl.this.BleDeviceActivityProvider);
      provider.put(SpotPickerActivity.class, AppComponentImpl.this.SpotPickerActivityProvider);
      provider.put(BleConnectionReceiver.class, AppComponentImpl.this.BleConnectionReceiverProvider);
      provider.put(NotificationActionReceiver.class, AppComponentImpl.this.NotificationActionReceiverProvider);
      provider.put(StartMeasureAirService.class, AppComponentImpl.this.StartMeasureAirServiceProvider);
      provider.put(SyncMeasureDataService.class, AppComponentImpl.this.SyncMeasureDataServiceProvider);
      provider.put(FCMService.class, AppComponentImpl.this.FcmServiceProvider);
      provider.put(BluetoothLeService.class, AppComponentImpl.this.BluetoothLeServiceProvider);
      // Fragment entries come from this subcomponent's own fields, which are assigned in
      // initializeProviders. The map therefore resolves both app-wide and StartPageActivity-scoped
      // injectors.
      provider.put(HomeFragment.class, fragmentInjectorProviderA);
      provider.put(LocationFragment.class, fragmentInjectorProviderB);
      provider.put(AirQualityFragment.class, fragmentInjectorProviderC);
      provider.put(DeviceFragment.class, fragmentInjectorProviderD);
      provider.put(SettingsFragment.class, createAppInfoHelper);
      provider.put(MyProfileFragment.class, fragmentInjectorProviderF);
      provider.put(HistoryFragment.class, fragmentInjectorProviderG);
      provider.put(RecordFragment.class, fragmentInjectorProviderH);
      provider.put(LifeFragment.class, fragmentInjectorProviderI);
      provider.put(MeasureFragment.class, fragmentInjectorProviderJ);
      provider.put(RealTimeMapFragment.class, fragmentInjectorProviderK);
      provider.put(OtherInfoFragment.class, fragmentInjectorProviderL);
      provider.put(BarChartFragment.class, fragmentInjectorProviderM);
      // Returns an immutable map, so callers cannot add or replace injector factories. Iteration
      // follows insertion order, with the activities first.
      return provider.build();
    }

    // View-model class to provider map used by the view-model factory.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
      // The expected size of 20 matches the twenty put calls below. Adding an entry past that only
      // costs a resize.
      ImmutableMap.Builder provider = ImmutableMap.builderWithExpectedSize(20);
      provider.put(StartPageViewModel.class, viewModelProviderN);
      provider.put(DeviceViewModel.class, viewModelProviderR);
      provider.put(RouteViewModel.class, viewModelProviderT);
      // SplashViewModel_Factory.create() takes no arguments, so its provider is made here when the
      // map is built instead of being stored in a field.
      provider.put(SplashViewModel.class, SplashViewModel_Factory.create());
      provider.put(MapViewModel.class, mapViewModelProvider);
      provider.put(DeveloperViewModel.class, developerViewModelProvider);
      provider.put(LocationPickerViewModel.class, locationPickerViewModelProvider);
      provider.put(InterestedSpotViewModel.class, interestedSpotViewModelProvider);
      provider.put(MeasuringViewModel.class, measuringViewModelProvider);
      provider.put(MyRecordViewModel.class, myRecordViewModelProvider);
      provider.put(LifeViewModel.class, lifeFragmentViewModelProvider);
      provider.put(RecordViewModel.class, recordFragmentViewModelProvider);
      provider.put(OtherInfoViewModel.class, otherInfoViewModelProvider);
      provider.put(MyProfileViewModel.class, myProfileViewModelProvider);
      provider.put(BleSearchViewModel.class, bleSearchViewModelProvider);
      provider.put(BleSettingsViewModel.class, bleSettingsViewModelProvider);
      provider.put(BleOtaViewModel.class, bleOtaViewModelProvider);
      provider.put(AirMapViewModel.class, airMapViewModelFactoryProvider);
      // The two presenters are keyed in the same map as the view models, so the same factory
      // lookup by class returns them.
      provider.put(LocationPresenter.class, locationPresenterProvider);
      provider.put(MainHistoryPresenter.class, mainHistoryPresenterProvider);
      return provider.build();
    }

    /**
     * Builds a new SquareMarkerPaint on every call and calls contextProvider.get() each time. Each
     * paint therefore receives whatever that provider yields at the moment of the call.
     */
    private SquareMarkerPaint newChartHelper() {
      return new SquareMarkerPaint(AppComponentImpl.this.appContext, AppComponentImpl.this.contextProvider.get());
    }

    /**
     * Same construction as newChartHelper but for PollutionPaint; no instance is cached between
     * calls.
     */
    private PollutionPaint newDataFetcher() {
      return new PollutionPaint(AppComponentImpl.this.appContext, AppComponentImpl.this.contextProvider.get());
    }

    /**
     * Java evaluates the arguments left to right, so newDataFetcher runs before newChartHelper.
     * Each call produces a fresh PollutionPaint, SquareMarkerPaint and LabelTextPaint rather than
     * sharing instances.
     */
    private SquareMarkerDrawer newTrackingPresenter() {
      return new SquareMarkerDrawer(
          newDataFetcher(),
          newChartHelper(),
          new LabelTextPaint(),
          AppComponentImpl.this.createMeasureSourceWrapper());
    }

    /**
     * Creates BarChartFragment injectors. A null fragment is rejected by checkNotNull before any
     * injector is created.
     */
    private final class BarChartFragmentInjectorBuilder implements BarChartFragmentInjector.Builder {
      @Override
      public BarChartFragmentInjector create(BarChartFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new BarChartFragmentInjectorImpl(fragment);
      }
    }

    /**
     * OtherInfoFragment injector factory. It returns a new Fragment1Injector per fragment
     * instance.
     */
    private final class Fragment1InjectorFactory implements OtherInfoFragmentInjector.Builder {
      @Override
      public OtherInfoFragmentInjector create(OtherInfoFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new Fragment1Injector(fragment);
      }
    }

    /**
     * MeasureFragment injector factory. It returns a new Fragment2Injector per fragment instance.
     */
    private final class Fragment2InjectorFactory implements MeasureFragmentInjector.Builder {
      @Override
      public MeasureFragmentInjector create(MeasureFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new Fragment2Injector(fragment);
      }
    }

    /**
     * LifeFragment injector factory. It returns a new Fragment3Injector per fragment instance.
     */
    private final class Fragment3InjectorFactory implements LifeFragmentInjector.Builder {
      @Override
      public LifeFragmentInjector create(LifeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new Fragment3Injector(fragment);
      }
    }

    /**
     * Assigns every provider field of this subcomponent and must run before createInjectorMap or
     * createViewModelMap. Each factory create call captures the current value of the enclosing
     * component's fields, so those must already be set. Within the method, every provider is
     * assigned before any later factory that takes it; moving a consumer above its input would
     * pass null.
     */
    private void initializeProviders(StartPageActivity startPageActivity) {
      // Each get() returns a new Fragment10InjectorFactory and caches nothing. The factory holds
      // no state, so creating it repeatedly is cheap.
      fragmentInjectorProviderA = new Provider<HomeFragmentInjector.Builder>() {
        @Override
        public HomeFragmentInjector.Builder get() {
          return new Fragment10InjectorFactory();
        }
      };
      // LocationFragment entry. The anonymous Provider defers creating the factory until the
      // injector map value is asked for.
      fragmentInjectorProviderB =
          new Provider<LocationFragmentMembersInjector.Builder>() {
        @Override
        public LocationFragmentMembersInjector.Builder get() {
          return new Fragment9InjectorFactory();
        }
      };

      fragmentInjectorProviderC = new Provider<AirQualityFragmentInjector.Builder>() {
        @Override
        public AirQualityFragmentInjector.Builder get() {
          return new Fragment8InjectorFactory();
        }
      };

      // DeviceFragment entry. It follows the same lazy, uncached pattern as the other fragment
      // providers.
      fragmentInjectorProviderD =
          new Provider<DeviceFragmentMembersInjector.Builder>() {
        @Override
        public DeviceFragmentMembersInjector.Builder get() {
          return new Fragment7InjectorFactory();
        }
      };

      // The only fragment provider assigned with an explicit this; it backs the SettingsFragment
      // map entry.
      this.createAppInfoHelper =
          new Provider<SettingsFragmentMembersInjector.Builder>() {
        @Override
        public SettingsFragmentMembersInjector.Builder get() {
          return new Fragment6InjectorFactory();
        }
      };

      fragmentInjectorProviderF =
          new Provider<MyProfileFragmentMembersInjector.Builder>() {
        @Override
        public MyProfileFragmentMembersInjector.Builder get() {
          return new MyProfileFragmentInjectorFactory();
        }
      };

      fragmentInjectorProviderG = new Provider<HistoryFragmentInjector.Builder>() {
        @Override
        public HistoryFragmentInjector.Builder get() {
          return new Fragment5InjectorFactory();
        }
      };

      fragmentInjectorProviderH = new Provider<RecordFragmentInjector.Builder>() {
        @Override
        public RecordFragmentInjector.Builder get() {
          return new Fragment4InjectorFactory();
        }
      };

      // LifeFragment and the next two entries return the nested factory classes shown above.
      fragmentInjectorProviderI = new Provider<LifeFragmentInjector.Builder>() {
        @Override
        public LifeFragmentInjector.Builder get() {
          return new Fragment3InjectorFactory();
        }
      };

      fragmentInjectorProviderJ = new Provider<MeasureFragmentInjector.Builder>() {
        @Override
        public MeasureFragmentInjector.Builder get() {
          return new Fragment2InjectorFactory();
        }
      };

      fragmentInjectorProviderK =
          new Provider<RealTimeMapFragmentInjector.Builder>() {
        @Override
        public RealTimeMapFragmentInjector.Builder get() {
          return new RealTimeMapFragmentInjectorFactory();
        }
      };

      fragmentInjectorProviderL = new Provider<OtherInfoFragmentInjector.Builder>() {
        @Override
        public OtherInfoFragmentInjector.Builder get() {
          return new Fragment1InjectorFactory();
        }
      };

      fragmentInjectorProviderM =
          new Provider<BarChartFragmentInjector.Builder>() {
        @Override
        public BarChartFragmentInjector.Builder get() {
          return new BarChartFragmentInjectorBuilder();
        }
      };

      // StartPageViewModel_Factory receives the service, data repository and settings providers.
      // Like every factory here, it stores the provider objects as they are at this moment.
      viewModelProviderN =
          StartPageViewModel_Factory.create(
              AppComponentImpl.this.serviceProvider,
              AppComponentImpl.this.dataRepositoryProvider,
              AppComponentImpl.this.settingsProvider);

      // BleDeviceManager depends on the application context and the BLE provider. It is assigned
      // here so that viewModelProviderR can use it below.
      injectorProviderO =
          BleDeviceManagerFactory.create(AppComponentImpl.this.appContext2, AppComponentImpl.this.bleProvider);

      // DeviceStoreFactory and SettingsStoreFactory need only the application context.
      injectorProviderP = DeviceStoreFactory.create(AppComponentImpl.this.appContext2);

      injectorProviderQ = SettingsStoreFactory.create(AppComponentImpl.this.appContext2);

      // DeviceViewModel takes eleven providers, including the three just built above (O, P and Q).
      // Reordering those assignments after this one would pass nulls.
      viewModelProviderR =
          DeviceViewModel_Factory.create(
              AppComponentImpl.this.appContext2,
              AppComponentImpl.this.bleProvider,
              AppComponentImpl.this.serviceProvider,
              AppComponentImpl.this.bleServiceProvider,
              AppComponentImpl.this.bleSettingsProvider,
              AppComponentImpl.this.apiService,
              AppComponentImpl.this.mapPresenterProvider,
              injectorProviderO,
              injectorProviderP,
              injectorProviderQ,
              AppComponentImpl.this.eventBusProvider);

      // Chart repository built only from the application context. It must precede
      // RouteViewModel_Factory, which takes it.
      repositoryProviderS =
          ProvideChartRepositoryFactory.create(AppComponentImpl.this.appContext2);

      // RouteViewModel mixes app-level providers with repositoryProviderS, assigned just above.
      viewModelProviderT =
          RouteViewModel_Factory.create(
              AppComponentImpl.this.appContext2,
              AppComponentImpl.this.routeProvider,
              AppComponentImpl.this.bleProvider,
              AppComponentImpl.this.settingsProvider,
              repositoryProviderS,
              AppComponentImpl.this.contextProvider);

      // The data store is created once and then passed to four view-model factories. It must come
      // before MapViewModel_Factory, its first consumer.
      dataStoreProvider =
          DataStoreFactory.create(AppComponentImpl.this.appContext2, AppComponentImpl.this.eventBusProvider);

      // The raw (Provider) cast lets a differently typed factory fit the parameter. Any type
      // mismatch would then appear only at runtime, when get() is called.
      mapViewModelProvider =
          MapViewModel_Factory.create(
              AppComponentImpl.this.appContext2,
              dataStoreProvider,
              (Provider) ValueFormatter_Factory.create(),
              AppComponentImpl.this.settingsProvider,
              ProvideClockFactory.create(),
              AppComponentImpl.this.dispatcherProvider,
              IoDispatcherFactory.create());

      // ConfigFactory.create() is called separately here and again for LocationPickerViewModel.
      developerViewModelProvider =
          DeveloperViewModel_Factory.create(
              AppComponentImpl.this.settingsProvider,
              AppComponentImpl.this.bleSettingsProvider,
              ConfigFactory.create(),
              AppComponentImpl.this.airMapProvider);

      // The location picker combines geo, route, location service and settings providers with a
      // config provider.
      locationPickerViewModelProvider =
          LocationPickerViewModel_Factory.create(
              AppComponentImpl.this.geoProvider,
              AppComponentImpl.this.routeProvider,
              AppComponentImpl.this.locationServiceProvider,
              AppComponentImpl.this.settingsProvider,
              ConfigFactory.create());

      // InterestedSpotViewModel needs only the spot and data repositories.
      interestedSpotViewModelProvider =
          InterestedSpotViewModel_Factory.create(
              AppComponentImpl.this.spotRepositoryProvider,
              AppComponentImpl.this.dataRepositoryProvider);

      // MeasuringViewModel takes the application context, BLE, API service, settings and context
      // providers.
      measuringViewModelProvider =
          MeasuringViewModel_Factory.create(
              AppComponentImpl.this.appContext2,
              AppComponentImpl.this.bleProvider,
              AppComponentImpl.this.apiService,
              AppComponentImpl.this.settingsProvider,
              AppComponentImpl.this.contextProvider);

      // Built before MyRecordViewModel_Factory and MainHistoryPresenter_Factory, both of which
      // receive this same provider object.
      mainHistoryChartMapperProvider =
          MainHistoryChartMapper_Factory.create(AppComponentImpl.this.appContext2, AppComponentImpl.this.contextProvider);

      // Twelve providers, among them the shared dataStoreProvider and
      // mainHistoryChartMapperProvider, plus a fresh IoDispatcherFactory provider.
      myRecordViewModelProvider =
          MyRecordViewModel_Factory.create(
              AppComponentImpl.this.appContext2,
              AppComponentImpl.this.serviceProvider,
              AppComponentImpl.this.dataRepositoryProvider,
              AppComponentImpl.this.spotDao,
              AppComponentImpl.this.measureDaoProvider,
              dataStoreProvider,
              (Provider) mainHistoryChartMapperProvider,
              DeviceStatusFactory.create(),
              AppComponentImpl.this.settingsProvider,
              AppComponentImpl.this.apiService,
              AppComponentImpl.this.locationDao,
              IoDispatcherFactory.create());

      // Created ahead of lifeFragmentViewModelProvider, its only consumer.
      compareChartMapperFactoryProvider =
          CompareChartMapper_Factory.create(AppComponentImpl.this.appContext2);

      // LifeViewModel reads the AverageValueDao provider from the enclosing component's
      // DatabaseProvider field, along with alarm providers and the shared data store.
      lifeFragmentViewModelProvider =
          LifeViewModel_Factory.create(
              AppComponentImpl.this.appContext2,
              AppComponentImpl.this.serviceProvider,
              AppComponentImpl.this.DatabaseProvider,
              AppComponentImpl.this.alarmDaoProvider,
              AppComponentImpl.this.alarmProvider,
              dataStoreProvider,
              (Provider) compareChartMapperFactoryProvider,
              IoDispatcherFactory.create());

      // The chart data builder must exist before RecordViewModel_Factory, which receives it.
      chartDataBuilderProvider =
          ChartDataBuilder_Factory.create(AppComponentImpl.this.appContext2);

      // RecordViewModel gets two formatters and the chart data builder through raw casts, plus the
      // shared data store.
      recordFragmentViewModelProvider =
          RecordViewModel_Factory.create(
              AppComponentImpl.this.appContext2,
              AppComponentImpl.this.serviceProvider,
              AppComponentImpl.this.recordDaoProvider,
              AppComponentImpl.this.dispatcherProvider,
              dataStoreProvider,
              (Provider) AxisFormatter_Factory.create(),
              (Provider) chartDataBuilderProvider,
              (Provider) ValueFormatter_Factory.create(),
              IoDispatcherFactory.create());

      // OtherInfoViewModel uses only the BLE settings, BLE and service providers.
      otherInfoViewModelProvider =
          OtherInfoViewModel_Factory.create(
              AppComponentImpl.this.bleSettingsProvider,
              AppComponentImpl.this.bleProvider,
              AppComponentImpl.this.serviceProvider);

      // MyProfileViewModel also uses DatabaseProvider, so that DAO provider is shared with
      // LifeViewModel.
      myProfileViewModelProvider =
          MyProfileViewModel_Factory.create(
              AppComponentImpl.this.serviceProvider,
              AppComponentImpl.this.bleServiceProvider,
              AppComponentImpl.this.bleSettingsProvider,
              AppComponentImpl.this.deviceDaoProvider,
              AppComponentImpl.this.bleProvider,
              AppComponentImpl.this.DatabaseProvider,
              AppComponentImpl.this.alarmDaoProvider);

      // BLE search needs only a scanner provider and the device DAO provider.
      bleSearchViewModelProvider =
          BleSearchViewModel_Factory.create(AppComponentImpl.this.bleScannerProvider, AppComponentImpl.this.deviceDaoProvider);

      // Passes injectorProviderQ, the same SettingsStore provider object that DeviceViewModel
      // received.
      bleSettingsViewModelProvider =
          BleSettingsViewModel_Factory.create(
              AppComponentImpl.this.appContext2,
              AppComponentImpl.this.serviceProvider,
              AppComponentImpl.this.bleProvider,
              AppComponentImpl.this.deviceDaoProvider,
              injectorProviderQ);

      // The OTA view model takes only the application context and the BLE provider.
      bleOtaViewModelProvider =
          BleOtaViewModel_Factory.create(AppComponentImpl.this.appContext2, AppComponentImpl.this.bleProvider);

      // The route data source is built on a clock provider, like OverlayPresenter and MapViewModel
      // below and above.
      routeDataSourceProvider =
          RouteDataSource_Factory.create(ProvideClockFactory.create());

      // This paint provider and the next are both inputs to the two marker drawer factories that
      // follow.
      pollutionPaintProvider =
          PollutionPaint_Factory.create(AppComponentImpl.this.appContext2, AppComponentImpl.this.contextProvider);

      squareMarkerPaintProvider =
          SquareMarkerPaint_Factory.create(AppComponentImpl.this.appContext2, AppComponentImpl.this.contextProvider);

      // CircleMarkerDrawer receives the pollution paint, the square marker paint, a new
      // LabelTextPaint provider and the paint config. These are the same inputs as the
      // SquareMarkerDrawer factory just after it.
      paintTriadProvider =
          CircleMarkerDrawer_Factory.create(
              (Provider) pollutionPaintProvider,
              (Provider) squareMarkerPaintProvider,
              (Provider) LabelTextPaint_Factory.create(),
              AppComponentImpl.this.paintConfigProvider);

      secondaryPaintTriadProvider =
          SquareMarkerDrawer_Factory.create(
              (Provider) pollutionPaintProvider,
              (Provider) squareMarkerPaintProvider,
              (Provider) LabelTextPaint_Factory.create(),
              AppComponentImpl.this.paintConfigProvider);

      // The label drawer depends only on a label text paint provider.
      singlePaintProvider =
          LabelDrawer_Factory.create(
              (Provider) LabelTextPaint_Factory.create());

      // The checkpoint finder and route user settings both read from the settings provider.
      routeCheckPointFinderProvider =
          RouteCheckPointFinder_Factory.create(AppComponentImpl.this.settingsProvider);

      userSettingsProvider =
          RouteUserSettings_Factory.create(AppComponentImpl.this.settingsProvider);

      // The segment marker combines the route provider with the context provider.
      segmentMarkerProvider =
          SegmentMarker_Factory.create(AppComponentImpl.this.routeProvider, AppComponentImpl.this.contextProvider);

      // The route color provider is built from the marker icon drawer and context providers.
      colorProviderProvider =
          RouteColorProvider_Factory.create(AppComponentImpl.this.markerIconDrawerProvider, AppComponentImpl.this.contextProvider);

      // RouteLayer consumes every route and paint provider assigned since routeDataSourceProvider.
      // All of them must be set before this line, or the layer factory would hold nulls.
      routeLayerProvider =
          RouteLayer_Factory.create(
              AppComponentImpl.this.appContext2,
              (Provider) routeDataSourceProvider,
              AppComponentImpl.this.eventBusProvider,
              (Provider) paintTriadProvider,
              (Provider) secondaryPaintTriadProvider,
              (Provider) singlePaintProvider,
              AppComponentImpl.this.locationServiceProvider,
              (Provider) routeCheckPointFinderProvider,
              (Provider) userSettingsProvider,
              (Provider) segmentMarkerProvider,
              (Provider) colorProviderProvider,
              AppComponentImpl.this.contextProvider);

      // The overlay presenter combines the event bus, route, clock, settings and context
      // providers.
      overlayPresenterProvider =
          OverlayPresenter_Factory.create(
              AppComponentImpl.this.appContext2,
              AppComponentImpl.this.eventBusProvider,
              AppComponentImpl.this.routeProvider,
              ProvideClockFactory.create(),
              AppComponentImpl.this.settingsProvider,
              AppComponentImpl.this.contextProvider);

      // The marker icon generator reuses the two marker drawer providers that also feed
      // RouteLayer.
      markerIconProvider =
          MarkerIconGenerator_Factory.create(
              AppComponentImpl.this.appContext2,
              AppComponentImpl.this.eventBusProvider,
              (Provider) paintTriadProvider,
              (Provider) secondaryPaintTriadProvider,
              AppComponentImpl.this.contextProvider,
              AppComponentImpl.this.spotRepositoryProvider);

      // Assigned before its two consumers, AirMapViewModel_Factory and LocationPresenter_Factory.
      historyChartMapperFactoryProvider =
          HistoryChartMapper_Factory.create(AppComponentImpl.this.contextProvider);

      // The air map view model draws together the route layer, overlay presenter, marker icons and
      // history chart mapper. This makes it the end of the map-related chain built above.
      airMapViewModelFactoryProvider =
          AirMapViewModel_Factory.create(
              AppComponentImpl.this.settingsProvider,
              AppComponentImpl.this.mapStyleProvider,
              (Provider) routeLayerProvider,
              AppComponentImpl.this.eventBusProvider,
              (Provider) overlayPresenterProvider,
              (Provider) markerIconProvider,
              AppComponentImpl.this.spotRepositoryProvider,
              AppComponentImpl.this.locationManagerProvider,
              AppComponentImpl.this.contextProvider,
              (Provider) historyChartMapperFactoryProvider);

      // LocationPresenter shares historyChartMapperFactoryProvider with AirMapViewModel and adds
      // geofence and API service providers.
      locationPresenterProvider =
          LocationPresenter_Factory.create(
              AppComponentImpl.this.settingsProvider,
              AppComponentImpl.this.geofenceProvider,
              AppComponentImpl.this.apiService,
              AppComponentImpl.this.routeProvider,
              AppComponentImpl.this.spotRepositoryProvider,
              AppComponentImpl.this.locationManagerProvider,
              AppComponentImpl.this.contextProvider,
              (Provider) historyChartMapperFactoryProvider);

      // The last assignment. It relies on mainHistoryChartMapperProvider, set earlier in this
      // method, and is stored under MainHistoryPresenter in createViewModelMap.
      mainHistoryPresenterProvider =
          MainHistoryPresenter_Factory.create(
              AppComponentImpl.this.serviceProvider,
              AppComponentImpl.this.spotDao,
              AppComponentImpl.this.measureDaoProvider,
              DeviceStatusFactory.create(),
              (Provider) mainHistoryChartMapperProvider,
              AppComponentImpl.this.locationDao,
              IoDispatcherFactory.create());
    }
  }

}
