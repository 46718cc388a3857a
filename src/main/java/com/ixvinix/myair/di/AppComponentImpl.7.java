/*
 * Supplies objects to Android services, a broadcast receiver, activities and fragments by copying
 * values from Provider fields into each target through static MembersInjector helpers. Each target
 * type follows two steps: a Builder's create takes the instance, passes it to Preconditions.b and
 * returns an injector, and only a later inject call on that injector sets the target's fields. The
 * injector and builder classes are inner, non-static classes, so they read the Provider fields of
 * the component that created them, and every inject call asks those providers for values at that
 * moment. Fragment injectors nested in BleDeviceActivityComponentImpl all first hand the fragment
 * and an object from getDispatchingAndroidInjectorOfObject to h.a.j.e_2.a, then set a view model
 * factory and any other dependencies.
 */
package com.ixvinix.myair.di;

import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.bluetooth.service.BluetoothLeServiceInjector;
import com.ixvinix.myair.activity.BleDeviceActivity;
import com.ixvinix.myair.activity.MyProfileActivity;
import com.ixvinix.myair.data.local.dao.DeviceDao;
import com.ixvinix.myair.data.local.dao.LocationDao;
import com.ixvinix.myair.data.local.dao.MeasureDao;
import com.ixvinix.myair.data.local.dao.NearbyStationDao;
import com.ixvinix.myair.data.local.dao.PollutantDao;
import com.ixvinix.myair.data.local.dao.PollutionSpotDao;
import com.ixvinix.myair.data.local.database.MyAirDatabase;
import com.ixvinix.myair.data.remote.AirQualityRemoteDataSource;
import com.ixvinix.myair.data.remote.DeviceRemoteDataSource;
import com.ixvinix.myair.data.remote.LocationRemoteDataSource;
import com.ixvinix.myair.data.remote.MeasureRemoteDataSource;
import com.ixvinix.myair.data.remote.PollutantRemoteDataSource;
import com.ixvinix.myair.data.remote.PollutionSpotRemoteDataSource;
import com.ixvinix.myair.di.AlertFragmentInjector;
import com.ixvinix.myair.di.provider.BarChartFragmentInjector;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.provider.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.CameraActivityComponent;
import com.ixvinix.myair.di.ChartFragmentInjector;
import com.ixvinix.myair.di.provider.DataFragmentInjector;
import com.ixvinix.myair.di.provider.DayMapFragmentInjector;
import com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.provider.HomeAqiFragmentInjector;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector;
import com.ixvinix.myair.di.PreferenceFragmentInjector;
import com.ixvinix.myair.di.SettingsFragmentInjector;
import com.ixvinix.myair.di.StationFragmentInjector;
import com.ixvinix.myair.di.SummaryFragmentInjector;
import com.ixvinix.myair.di.TrendFragmentInjector;
import com.ixvinix.myair.di.provider.WebViewActivityComponent;
import com.ixvinix.myair.fragment.AboutFragment;
import com.ixvinix.myair.fragment.AlertFragment;
import com.ixvinix.myair.fragment.AlertFragment_MembersInjector;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.BarChartFragment_MembersInjector;
import com.ixvinix.myair.fragment.ChartFragment;
import com.ixvinix.myair.fragment.ChartFragment_MembersInjector;
import com.ixvinix.myair.fragment.DataFragment;
import com.ixvinix.myair.fragment.DatePickerDialogFragment;
import com.ixvinix.myair.fragment.DayMapFragment;
import com.ixvinix.myair.fragment.DayMapFragment_MembersInjector;
import com.ixvinix.myair.fragment.DeviceFragment;
import com.ixvinix.myair.fragment.DeviceFragment_MembersInjector;
import com.ixvinix.myair.fragment.HomeAqiFragment;
import com.ixvinix.myair.fragment.HomeAqiFragment_MembersInjector;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.MyProfileFragment_MembersInjector;
import com.ixvinix.myair.fragment.PreferenceFragment;
import com.ixvinix.myair.fragment.PreferenceFragment_MembersInjector;
import com.ixvinix.myair.fragment.SettingsFragment;
import com.ixvinix.myair.fragment.SettingsFragment_MembersInjector;
import com.ixvinix.myair.fragment.SummaryFragment;
import com.ixvinix.myair.fragment.SummaryFragment_MembersInjector;
import com.ixvinix.myair.fragment.TrendFragment;
import com.ixvinix.myair.fragment.TrendFragment_MembersInjector;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.helper.PermissionHelper;
import com.ixvinix.myair.helper.ShareHelper;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.LocationUpdater;
import com.ixvinix.myair.location.MapPresenter;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.BleConnectionReceiver_MembersInjector;
import com.ixvinix.myair.repository.AirQualityRepository;
import com.ixvinix.myair.repository.BleDeviceRepository;
import com.ixvinix.myair.repository.LocationRepository;
import com.ixvinix.myair.repository.MeasureRepository;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.FCMServiceMembersInjector;
import com.ixvinix.myair.util.format.FormatterFactory;
import com.ixvinix.myair.util.network.ConnectivityMonitor;
import com.ixvinix.myair.util.viewmodel.ViewModelFactory;
import com.ixvinix.myair.viewmodel.AirQualityViewModel;
import com.ixvinix.myair.viewmodel.AlertViewModel;
import com.ixvinix.myair.viewmodel.BarChartViewModel;
import com.ixvinix.myair.viewmodel.BleSearchViewModel;
import com.ixvinix.myair.viewmodel.ChartViewModel;
import com.ixvinix.myair.viewmodel.DayMapViewModel;
import com.ixvinix.myair.viewmodel.DeviceListViewModel;
import com.ixvinix.myair.viewmodel.DeviceViewModel;
import com.ixvinix.myair.viewmodel.HeartAlarmFragmentViewModel;
import com.ixvinix.myair.viewmodel.HomeActivityViewModel;
import com.ixvinix.myair.viewmodel.HomeAqiViewModel;
import com.ixvinix.myair.viewmodel.MyProfileViewModel;
import com.ixvinix.myair.viewmodel.PreferenceViewModel;
import com.ixvinix.myair.viewmodel.RealTimeMapViewModeFragmentViewModel;
import com.ixvinix.myair.viewmodel.SettingsViewModel;
import com.ixvinix.myair.viewmodel.SummaryViewModel;
import com.ixvinix.myair.viewmodel.TrendViewModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Top-level ApplicationComponent implementation; its private Provider fields are read directly by
 * the nested injector classes, so one instance of this class feeds every injector it creates.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Read by the FCMService, BleConnectionReceiver and DeviceFragment injectors; each inject call
   * asks it for a MapPresenter afresh instead of keeping one.
   */
  private Provider<MapPresenter> mapPresenterProvider;

  /**
   * Providers of builders for the camera, location picker and web view activity components, one
   * field per component type.
   */
  private Provider<CameraActivityComponent.Builder> cameraActivityComponentBuilderProvider;

  private Provider<LocationPickerActivityComponent.Builder> locationPickerActivityComponentBuilderProvider;

  private Provider<WebViewActivityComponent.Builder> webViewActivityComponentBuilderProvider;

  /**
   * Read by six fragment injectors (Settings, Device, DayMap, Summary, Trend and HomeAqi), each
   * calling get during its own inject call.
   */
  private Provider<LocationService> locationServiceProvider;

  /**
   * Injector for a single BluetoothLeService; it keeps no fields, so the service that gets filled
   * is the one passed to inject.
   */
  private final class BluetoothServiceInjector implements BluetoothLeServiceComponent {
    private BluetoothServiceInjector(BluetoothLeService bluetoothLeService) {

    }

    /**
     * Passes the service and the event bus from eventBusProvider to
     * BluetoothLeServiceInjector.injectDependency, then returns the same service; inject ignores
     * that return value.
     */
    private BluetoothLeService injectBluetoothLeService(
        BluetoothLeService bluetoothLeService) {
      BluetoothLeServiceInjector.injectDependency(bluetoothLeService, eventBusProvider.get());
      return bluetoothLeService;
    }

    @Override
    public void inject(BluetoothLeService arg0) {
      injectBluetoothLeService(arg0);
    }
  }

  /**
   * First step for a Bluetooth service: create passes the service to Preconditions.b, then wraps
   * it in a new BluetoothServiceInjector, and the caller must still call inject for any field to
   * be set.
   */
  private final class BluetoothLeServiceInjectorFactory
      implements BluetoothLeServiceComponent.Builder {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService arg0) {
      Preconditions.b(arg0);
      return new BluetoothServiceInjector(arg0);
    }
  }

  private final class FcmServiceInjector implements FcmServiceComponent {
    private FcmServiceInjector(FCMService fCMService) {

    }

    /**
     * Sets one dependency, the MapPresenter from the outer mapPresenterProvider, so this service
     * depends on the same provider as the receiver and DeviceFragment injectors.
     */
    private FCMService injectFcmService(FCMService fCMService) {
      FCMServiceMembersInjector.injectFcmService(fCMService, mapPresenterProvider.get());
      return fCMService;
    }

    @Override
    public void inject(FCMService arg0) {
      injectFcmService(arg0);
    }
  }

  private final class BleConnectionReceiverInjector
      implements BleConnectionReceiverComponent {
    private BleConnectionReceiverInjector(BleConnectionReceiver bleConnectionReceiver) {

    }

    /**
     * Same shape as the FCM path: one field, the MapPresenter, set through
     * BleConnectionReceiver_MembersInjector before the receiver is returned.
     */
    private BleConnectionReceiver injectReceiver(
        BleConnectionReceiver bleConnectionReceiver) {
      BleConnectionReceiver_MembersInjector.injectMapPresenter(bleConnectionReceiver,
          mapPresenterProvider.get());
      return bleConnectionReceiver;
    }

    @Override
    public void inject(BleConnectionReceiver arg0) {
      injectReceiver(arg0);
    }
  }

  /**
   * Every create call passes the receiver to Preconditions.b and returns a new injector, so no
   * injector is reused between receivers.
   */
  private final class BleConnectionReceiverInjectorFactory
      implements BleConnectionReceiverComponent.Builder {
    @Override
    public BleConnectionReceiverComponent create(BleConnectionReceiver arg0) {
      Preconditions.b(arg0);
      return new BleConnectionReceiverInjector(arg0);
    }
  }

  /**
   * Activity-level component for BleDeviceActivity that holds fragment injector classes; those
   * inner classes also reach the outer AppComponentImpl's providers such as
   * locationServiceProvider and mapPresenterProvider.
   */
  private final class BleDeviceActivityComponentImpl implements BleDeviceActivityComponent {
    /**
     * Per-instance providers: each BleDeviceActivityComponentImpl holds its own set, separate from
     * the same-named fields in MyProfileActivityComponentImpl.
     */
    private Provider<PollutionSpotDao> pollutionSpotDaoProvider;

    private Provider<HomeAqiFragmentInjector.Builder> homeAqiFragmentInjectorBuilderProvider;

    private Provider<AlertFragmentInjector.Builder> alertFragmentInjectorBuilderProvider;

    private Provider<DataFragmentInjector.Builder> dataFragmentInjectorBuilderProvider;

    private Provider<LocationUpdater> locationUpdaterProvider;

    private BleDeviceActivityComponentImpl(BleDeviceActivity bleDeviceActivity) {

    }

    /**
     * Path for a BarChartFragment f: BarChartFragmentInjectorFactory.create(f) passes f to
     * Preconditions.b and returns new BarChartFragmentInjectorImpl(f); inject(f) then runs
     * injectBarChartFragment(f), which makes three assignments in order and returns f.
     */
    private final class BarChartFragmentInjectorImpl implements BarChartFragmentInjector {
      private BarChartFragmentInjectorImpl(BarChartFragment barChartFragment) {

      }

      private BarChartFragment injectBarChartFragment(BarChartFragment barChartFragment) {
        // Comes first in every fragment injector here: the fragment and the result of
        // getDispatchingAndroidInjectorOfObject go to h.a.j.e_2.a before any field specific to the
        // fragment is set.
        h.a.j.e_2.a(barChartFragment, getDispatchingAndroidInjectorOfObject());
        // viewModelFactory() is called again for each injection rather than read from a stored
        // field.
        BarChartFragment_MembersInjector.injectViewModelFactory(barChartFragment, viewModelFactory());
        // The application context comes from the outer contextProvider at the moment of injection.
        BarChartFragment_MembersInjector.injectAppContext(barChartFragment, contextProvider.get());
        return barChartFragment;
      }

      @Override
      public void inject(BarChartFragment arg0) {
        injectBarChartFragment(arg0);
      }
    }

    private final class BarChartFragmentInjectorFactory implements BarChartFragmentInjector.Builder {
      @Override
      public BarChartFragmentInjector create(BarChartFragment arg0) {
        Preconditions.b(arg0);
        return new BarChartFragmentInjectorImpl(arg0);
      }
    }

    private final class SettingsFragmentInjectorImpl implements SettingsFragmentInjector {
      private SettingsFragmentInjectorImpl(SettingsFragment settingsFragment) {

      }

      /**
       * Four assignments in order: the h.a.j.e_2.a step, the view model factory, the
       * LocationService from the outer provider, and the value from measureDataSource(), which is
       * called once per injection.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
        h.a.j.e_2.a(settingsFragment, getDispatchingAndroidInjectorOfObject());
        SettingsFragment_MembersInjector.injectViewModelFactory(settingsFragment, viewModelFactory());
        SettingsFragment_MembersInjector.injectLocationService(settingsFragment,
            locationServiceProvider.get());
        SettingsFragment_MembersInjector.injectMeasureDataSource(settingsFragment, measureDataSource());
        return settingsFragment;
      }

      @Override
      public void inject(SettingsFragment arg0) {
        injectSettingsFragment(arg0);
      }
    }

    private final class SettingsFragmentInjectorFactory implements SettingsFragmentInjector.Builder {
      @Override
      public SettingsFragmentInjector create(SettingsFragment arg0) {
        Preconditions.b(arg0);
        return new SettingsFragmentInjectorImpl(arg0);
      }
    }

    /**
     * Same create contract as the other fragment factories: the fragment goes to Preconditions.b,
     * then a new DataFragmentInjectorImpl wraps it.
     */
    private final class DataFragmentInjectorFactory implements DataFragmentInjector.Builder {
      @Override
      public DataFragmentInjector create(DataFragment arg0) {
        Preconditions.b(arg0);
        return new DataFragmentInjectorImpl(arg0);
      }
    }

    private final class PreferenceFragmentInjectorImpl implements PreferenceFragmentInjector {
      private PreferenceFragmentInjectorImpl(PreferenceFragment preferenceFragment) {

      }

      /**
       * Only the h.a.j.e_2.a step and the view model factory; PreferenceFragment receives no other
       * dependency here.
       */
      private PreferenceFragment injectPreferenceFragment(PreferenceFragment preferenceFragment) {
        h.a.j.e_2.a(preferenceFragment, getDispatchingAndroidInjectorOfObject());
        PreferenceFragment_MembersInjector.injectViewModelFactory(preferenceFragment,
            viewModelFactory());
        return preferenceFragment;
      }

      @Override
      public void inject(PreferenceFragment arg0) {
        injectPreferenceFragment(arg0);
      }
    }

    private final class PreferenceFragmentInjectorFactory
        implements PreferenceFragmentInjector.Builder {
      @Override
      public PreferenceFragmentInjector create(PreferenceFragment arg0) {
        Preconditions.b(arg0);
        return new PreferenceFragmentInjectorImpl(arg0);
      }
    }

    private final class DeviceFragmentMembersInjectorImpl implements DeviceFragmentMembersInjector {
      private DeviceFragmentMembersInjectorImpl(DeviceFragment deviceFragment) {

      }

      /**
       * Sets both the MapPresenter and the LocationService from the outer component's providers;
       * among the fragment injectors here, only this one reads mapPresenterProvider.
       */
      private DeviceFragment injectDeviceFragment(DeviceFragment deviceFragment) {
        h.a.j.e_2.a(deviceFragment, getDispatchingAndroidInjectorOfObject());
        DeviceFragment_MembersInjector.injectViewModelFactory(deviceFragment, viewModelFactory());
        DeviceFragment_MembersInjector.injectMapPresenter(deviceFragment, mapPresenterProvider.get());
        DeviceFragment_MembersInjector.injectLocationService(deviceFragment,
            locationServiceProvider.get());
        return deviceFragment;
      }

      @Override
      public void inject(DeviceFragment arg0) {
        injectDeviceFragment(arg0);
      }
    }

    private final class DeviceFragmentMembersInjectorFactory
        implements DeviceFragmentMembersInjector.Builder {
      @Override
      public DeviceFragmentMembersInjector create(DeviceFragment arg0) {
        Preconditions.b(arg0);
        return new DeviceFragmentMembersInjectorImpl(arg0);
      }
    }

    private final class DayMapFragmentInjectorImpl implements DayMapFragmentInjector {
      private DayMapFragmentInjectorImpl(DayMapFragment dayMapFragment) {

      }

      /**
       * Besides the shared first two steps, only the LocationService is set, read from the outer
       * provider during this call.
       */
      private DayMapFragment injectDayMapFragment(DayMapFragment dayMapFragment) {
        h.a.j.e_2.a(dayMapFragment, getDispatchingAndroidInjectorOfObject());
        DayMapFragment_MembersInjector.injectViewModelFactory(dayMapFragment, viewModelFactory());
        DayMapFragment_MembersInjector.injectLocationService(dayMapFragment,
            locationServiceProvider.get());
        return dayMapFragment;
      }

      @Override
      public void inject(DayMapFragment arg0) {
        injectDayMapFragment(arg0);
      }
    }

    private final class DayMapFragmentInjectorFactory implements DayMapFragmentInjector.Builder {
      @Override
      public DayMapFragmentInjector create(DayMapFragment arg0) {
        Preconditions.b(arg0);
        return new DayMapFragmentInjectorImpl(arg0);
      }
    }

    private final class MyProfileFragmentMembersInjectorImpl
        implements MyProfileFragmentMembersInjector {
      private MyProfileFragmentMembersInjectorImpl(MyProfileFragment myProfileFragment) {

      }

      /**
       * Beyond the view model factory it takes the event bus, from the same eventBusProvider the
       * BluetoothLeService injector reads, and a formatter from FormatterFactory.newInstance(),
       * called on each injection rather than taken from a provider field.
       */
      private MyProfileFragment injectMyProfileFragment(MyProfileFragment myProfileFragment) {
        h.a.j.e_2.a(myProfileFragment, getDispatchingAndroidInjectorOfObject());
        MyProfileFragment_MembersInjector.injectViewModelFactory(myProfileFragment,
            viewModelFactory());
        MyProfileFragment_MembersInjector.injectEventBus(myProfileFragment, eventBusProvider.get());
        MyProfileFragment_MembersInjector.injectFormatter(myProfileFragment,
            FormatterFactory.newInstance());
        return myProfileFragment;
      }

      @Override
      public void inject(MyProfileFragment arg0) {
        injectMyProfileFragment(arg0);
      }
    }

    private final class MyProfileFragmentMembersInjectorFactory
        implements MyProfileFragmentMembersInjector.Builder {
      @Override
      public MyProfileFragmentMembersInjector create(MyProfileFragment arg0) {
        Preconditions.b(arg0);
        return new MyProfileFragmentMembersInjectorImpl(arg0);
      }
    }

    private final class AlertFragmentInjectorImpl implements AlertFragmentInjector {
      private AlertFragmentInjectorImpl(AlertFragment alertFragment) {

      }

      /**
       * The alert fragment gets the value of measureService(), called once for each inject call,
       * after the view model factory.
       */
      private AlertFragment injectAlertFragment(AlertFragment alertFragment) {
        h.a.j.e_2.a(alertFragment, getDispatchingAndroidInjectorOfObject());
        AlertFragment_MembersInjector.injectViewModelFactory(alertFragment, viewModelFactory());
        AlertFragment_MembersInjector.injectMeasureService(alertFragment, measureService());
        return alertFragment;
      }

      @Override
      public void inject(AlertFragment arg0) {
        injectAlertFragment(arg0);
      }
    }

    private final class AlertFragmentInjectorFactory implements AlertFragmentInjector.Builder {
      @Override
      public AlertFragmentInjector create(AlertFragment arg0) {
        Preconditions.b(arg0);
        return new AlertFragmentInjectorImpl(arg0);
      }
    }

    private final class SummaryFragmentInjectorImpl implements SummaryFragmentInjector {
      private SummaryFragmentInjectorImpl(SummaryFragment summaryFragment) {

      }

      /**
       * Sets the LocationService and then the app context, both read from the outer component's
       * providers during this call.
       */
      private SummaryFragment injectSummaryFragment(SummaryFragment summaryFragment) {
        h.a.j.e_2.a(summaryFragment, getDispatchingAndroidInjectorOfObject());
        SummaryFragment_MembersInjector.injectViewModelFactory(summaryFragment, viewModelFactory());
        SummaryFragment_MembersInjector.injectLocationService(summaryFragment,
            locationServiceProvider.get());
        SummaryFragment_MembersInjector.injectAppContext(summaryFragment, contextProvider.get());
        return summaryFragment;
      }

      @Override
      public void inject(SummaryFragment arg0) {
        injectSummaryFragment(arg0);
      }
    }

    private final class SummaryFragmentInjectorFactory implements SummaryFragmentInjector.Builder {
      @Override
      public SummaryFragmentInjector create(SummaryFragment arg0) {
        Preconditions.b(arg0);
        return new SummaryFragmentInjectorImpl(arg0);
      }
    }

    private final class ChartFragmentInjectorImpl implements ChartFragmentInjector {
      private ChartFragmentInjectorImpl(ChartFragment chartFragment) {

      }

      /**
       * Takes the same three values as BarChartFragment: the h.a.j.e_2.a step, the view model
       * factory and the app context.
       */
      private ChartFragment injectChartFragment(ChartFragment chartFragment) {
        h.a.j.e_2.a(chartFragment, getDispatchingAndroidInjectorOfObject());
        ChartFragment_MembersInjector.injectViewModelFactory(chartFragment, viewModelFactory());
        ChartFragment_MembersInjector.injectAppContext(chartFragment, contextProvider.get());
        return chartFragment;
      }

      @Override
      public void inject(ChartFragment arg0) {
        injectChartFragment(arg0);
      }
    }

    private final class ChartFragmentInjectorFactory implements ChartFragmentInjector.Builder {
      @Override
      public ChartFragmentInjector create(ChartFragment arg0) {
        Preconditions.b(arg0);
        return new ChartFragmentInjectorImpl(arg0);
      }
    }

    private final class TrendFragmentInjectorImpl implements TrendFragmentInjector {
      private TrendFragmentInjectorImpl(TrendFragment trendFragment) {

      }

      /**
       * Takes the same set as SummaryFragment (view model factory, LocationService, app context)
       * in the same order.
       */
      private TrendFragment injectTrendFragment(TrendFragment trendFragment) {
        h.a.j.e_2.a(trendFragment, getDispatchingAndroidInjectorOfObject());
        TrendFragment_MembersInjector.injectViewModelFactory(trendFragment, viewModelFactory());
        TrendFragment_MembersInjector.injectLocationService(trendFragment,
            locationServiceProvider.get());
        TrendFragment_MembersInjector.injectAppContext(trendFragment, contextProvider.get());
        return trendFragment;
      }

      @Override
      public void inject(TrendFragment arg0) {
        injectTrendFragment(arg0);
      }
    }

    private final class TrendFragmentInjectorFactory implements TrendFragmentInjector.Builder {
      @Override
      public TrendFragmentInjector create(TrendFragment arg0) {
        Preconditions.b(arg0);
        return new TrendFragmentInjectorImpl(arg0);
      }
    }

    private final class HomeAqiFragmentInjectorImpl implements HomeAqiFragmentInjector {
      private HomeAqiFragmentInjectorImpl(HomeAqiFragment homeAqiFragment) {

      }

      /**
       * With five assignments this injector sets more than any other fragment injector here; it
       * ends with measureDataSource(), which SettingsFragment also receives.
       */
      private HomeAqiFragment injectHomeAqiFragment(HomeAqiFragment homeAqiFragment) {
        h.a.j.e_2.a(homeAqiFragment, getDispatchingAndroidInjectorOfObject());
        HomeAqiFragment_MembersInjector.injectViewModelFactory(homeAqiFragment, viewModelFactory());
        HomeAqiFragment_MembersInjector.injectLocationService(homeAqiFragment,
            locationServiceProvider.get());
        HomeAqiFragment_MembersInjector.injectAppContext(homeAqiFragment, contextProvider.get());
        HomeAqiFragment_MembersInjector.injectMeasureDataSource(homeAqiFragment, measureDataSource());
        return homeAqiFragment;
      }

      @Override
      public void inject(HomeAqiFragment arg0) {
        injectHomeAqiFragment(arg0);
      }
    }

    private final class HomeAqiFragmentInjectorFactory implements HomeAqiFragmentInjector.Builder {
      @Override
      public HomeAqiFragmentInjector create(HomeAqiFragment arg0) {
        Preconditions.b(arg0);
        return new HomeAqiFragmentInjectorImpl(arg0);
      }
    }
  }

  /**
   * Entry point for a BleDeviceActivity: each create passes the activity to Preconditions.b and
   * returns a new BleDeviceActivityComponentImpl, so two activities never share activity-level
   * providers.
   */
  private final class BleDeviceActivityComponentBuilder implements BleDeviceActivityComponent.Builder {
    @Override
    public BleDeviceActivityComponent create(BleDeviceActivity arg0) {
      Preconditions.b(arg0);
      return new BleDeviceActivityComponentImpl(arg0);
    }
  }

  /**
   * Activity component for MyProfileActivity holding providers for repositories, view models, data
   * sources, DAOs, helpers and fragment injector builders.
   */
  private final class MyProfileActivityComponentImpl implements MyProfileActivityComponent {
    /**
     * One Provider per binding; the fields belong to each component instance, so two
     * MyProfileActivityComponentImpl objects keep separate providers.
     */
    private Provider<AirQualityRepository> airQualityRepositoryProvider;

    private Provider<MyProfileViewModel> myProfileViewModelProvider;

    private Provider<BleDeviceRepository> bleDeviceRepositoryProvider;

    private Provider<DeviceListViewModel> deviceListViewModelProvider;

    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<AlertViewModel> alertViewModelProvider;

    private Provider<DayMapViewModel> dayMapViewModelProvider;

    private Provider<BarChartViewModel> barChartViewModelProvider;

    private Provider<ChartViewModel> chartViewModelProvider;

    private Provider<AirQualityViewModel> airQualityViewModelProvider;

    /**
     * Storage and network layer providers: the database, the remote data sources and the DAOs, one
     * field per type.
     */
    private Provider<MyAirDatabase> myAirDatabaseProvider;

    private Provider<PollutantRemoteDataSource> pollutantRemoteDataSourceProvider;

    private Provider<MeasureRemoteDataSource> measureRemoteDataSourceProvider;

    private Provider<DeviceRemoteDataSource> deviceRemoteDataSourceProvider;

    private Provider<PollutionSpotRemoteDataSource> pollutionSpotRemoteDataSourceProvider;

    private Provider<LocationRemoteDataSource> locationRemoteDataSourceProvider;

    private Provider<MeasureDao> measureDaoProvider;

    private Provider<PollutantDao> pollutantDaoProvider;

    private Provider<LocationDao> locationDaoProvider;

    private Provider<DeviceDao> deviceDaoProvider;

    private Provider<PollutionSpotDao> pollutionSpotDaoProvider;

    private Provider<NearbyStationDao> nearbyStationDaoProvider;

    private Provider<AirQualityRemoteDataSource> airQualityRemoteDataSourceProvider;

    private Provider<MeasureRepository> measureRepositoryProvider;

    private Provider<HomeAqiViewModel> homeAqiViewModelProvider;

    /**
     * Providers of the fragment injector builders, one per fragment type, alongside providers for
     * the DatePickerDialogFragment and AboutFragment themselves.
     */
    private Provider<HomeAqiFragmentInjector.Builder> homeAqiFragmentInjectorBuilderProvider;

    private Provider<DatePickerDialogFragment> datePickerDialogFragmentProvider;

    private Provider<TrendFragmentInjector.Builder> trendFragmentInjectorBuilderProvider;

    private Provider<AboutFragment> aboutFragmentProvider;

    private Provider<ChartFragmentInjector.Builder> chartFragmentInjectorBuilderProvider;

    private Provider<SummaryFragmentInjector.Builder> summaryFragmentInjectorBuilderProvider;

    private Provider<AlertFragmentInjector.Builder> alertFragmentInjectorBuilderProvider;

    private Provider<MyProfileFragmentMembersInjector.Builder> myProfileFragmentMembersInjectorBuilderProvider;

    private Provider<DayMapFragmentInjector.Builder> dayMapFragmentInjectorBuilderProvider;

    private Provider<DeviceFragmentMembersInjector.Builder> deviceFragmentMembersInjectorBuilderProvider;

    private Provider<PreferenceFragmentInjector.Builder> preferenceFragmentInjectorBuilderProvider;

    private Provider<DataFragmentInjector.Builder> dataFragmentInjectorBuilderProvider;

    private Provider<StationFragmentInjector.Builder> stationFragmentInjectorBuilderProvider;

    private Provider<SettingsFragmentInjector.Builder> settingsFragmentInjectorBuilderProvider;

    private Provider<BarChartFragmentInjector.Builder> barChartFragmentInjectorBuilderProvider;

    /**
     * Remaining view model and helper providers, including those for notifications, sharing,
     * permissions, connectivity and location updates.
     */
    private Provider<SummaryViewModel> summaryViewModelProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<ShareHelper> shareHelperProvider;

    private Provider<PermissionHelper> permissionHelperProvider;

    private Provider<DeviceViewModel> deviceViewModelProvider;

    private Provider<ConnectivityMonitor> connectivityMonitorProvider;

    private Provider<BleSearchViewModel> bleSearchViewModelProvider;

    private Provider<LocationUpdater> locationUpdaterProvider;

    private Provider<PreferenceViewModel> preferenceViewModelProvider;

    private Provider<HomeActivityViewModel> homeActivityViewModelProvider;

    private Provider<HeartAlarmFragmentViewModel> heartAlarmFragmentViewModelProvider;

    private Provider<RealTimeMapViewModeFragmentViewModel> realTimeMapViewModeFragmentViewModelProvider;

    private Provider<TrendViewModel> trendViewModelProvider;

    /**
     * The constructor's only step is initialize(myProfileActivity), so whatever initialize sets is
     * in place before the component reaches its caller.
     */
    private MyProfileActivityComponentImpl(MyProfileActivity myProfileActivity) {
      initialize(myProfileActivity);
    }

    /**
     * Builds a new ViewModelFactory from viewModelProviders() on every call, so each caller gets a
     * distinct factory object.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Passes androidInjectorFactories() and the result of f.b.c.c.j_2.j() to h.a.h_2.a and returns
     * what it gives back; the value is recomputed on every call, not cached.
     */
    private h.a.g_2<Object> getDispatchingAndroidInjectorOfObject() {
      return h.a.h_2.a(androidInjectorFactories(), f.b.c.c.j_2.j());
    }
  }
}
