/*
 * Wires Android components to their dependencies through nested factories and member injectors.
 * Each factory null-checks the activity, receiver or fragment it is given and returns an injector
 * for it. That injector's inject method calls a private helper, which pushes dependencies into the
 * instance through static setter classes and returns the same instance. Every fragment injector
 * shown first passes the fragment, with a fresh DispatchingAndroidInjector, to h.a.j.e_2.a, and
 * then sets a PollutionRepository built from mapOfViewModels. After that it sets whatever the
 * fragment still needs: a location service, paint, event bus, repository or formatter. The
 * activity-level component builds the class-keyed injector map, reading the top-level factory
 * providers through AppComponentImpl.this.
 */
package com.ixvinix.myair.di;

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
import com.ixvinix.myair.ble.BleCommander;
import com.ixvinix.myair.ble.BleConnector;
import com.ixvinix.myair.ble.BleScanner;
import com.ixvinix.myair.common.di.RepositoryModule_ProvideRepositoryFactory;
import com.ixvinix.myair.common.network.ApiClient;
import com.ixvinix.myair.common.viewmodel.PollutionRepository;
import com.ixvinix.myair.data.AirQualityDataSource;
import com.ixvinix.myair.data.DeviceDataSource;
import com.ixvinix.myair.data.MeasureDataSource;
import com.ixvinix.myair.data.SpotDataSource;
import com.ixvinix.myair.di.subcomponent.BarChartFragmentMembersInjector;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.subcomponent.BleDeviceActivityComponent;
import com.ixvinix.myair.di.subcomponent.BleDeviceSearchFragmentMembersInjector;
import com.ixvinix.myair.di.subcomponent.BleOTADownloadFragmentMembersInjector;
import com.ixvinix.myair.di.subcomponent.BleSettingsFragmentMembersInjector;
import com.ixvinix.myair.di.subcomponent.CameraActivitySubcomponent;
import com.ixvinix.myair.di.subcomponent.DashboardFragmentMembersInjector;
import com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.subcomponent.LifeDetailFragmentMembersInjector;
import com.ixvinix.myair.di.provider.LocationFragmentMembersInjector;
import com.ixvinix.myair.di.subcomponent.LocationPickerActivitySubcomponent;
import com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector;
import com.ixvinix.myair.di.subcomponent.MyRecordFragmentMembersInjector;
import com.ixvinix.myair.di.subcomponent.PollutionMeasureFragmentMembersInjector;
import com.ixvinix.myair.di.subcomponent.RealTimeMapFragmentMembersInjector;
import com.ixvinix.myair.di.provider.SettingsFragmentMembersInjector;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.di.subcomponent.WebViewActivitySubcomponent;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.BleDeviceListAdapter;
import com.ixvinix.myair.fragment.BleDeviceSearchFragment;
import com.ixvinix.myair.fragment.BleDeviceSearchFragmentInjector;
import com.ixvinix.myair.fragment.BleOTADownloadFragment;
import com.ixvinix.myair.fragment.BleOTADownloadFragmentInjector;
import com.ixvinix.myair.fragment.BleSettingsFragment;
import com.ixvinix.myair.fragment.BleSettingsFragmentInjector;
import com.ixvinix.myair.fragment.DashboardFragment;
import com.ixvinix.myair.fragment.FragmentSetters;
import com.ixvinix.myair.fragment.HomeFragment;
import com.ixvinix.myair.fragment.LifeDetailFragment;
import com.ixvinix.myair.fragment.LifeDetailFragmentInjector;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.MyProfileFragmentInjector;
import com.ixvinix.myair.fragment.MyRecordFragment;
import com.ixvinix.myair.fragment.OtherInfoFragment;
import com.ixvinix.myair.fragment.OtherInfoFragmentInjector;
import com.ixvinix.myair.fragment.PollutionMeasureFragment;
import com.ixvinix.myair.fragment.PollutionMeasureFragmentInjector;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RecordFragment;
import com.ixvinix.myair.fragment.RecordListAdapter;
import com.ixvinix.myair.fragment.SecondaryFragmentSetters;
import com.ixvinix.myair.manager.DeviceManager;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.BleConnectionReceiverMembersInjector;
import com.ixvinix.myair.receiver.NotificationActionReceiver;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.FCMServiceMembersInjector;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.SyncMeasureDataService;
import com.ixvinix.myair.usecase.local.DeleteMeasureRecordsUseCase;
import com.ixvinix.myair.usecase.local.GetDeviceUseCase;
import com.ixvinix.myair.usecase.local.GetInterestedSpotsUseCase;
import com.ixvinix.myair.usecase.local.GetMeasureRecordsUseCase;
import com.ixvinix.myair.usecase.local.GetSettingsUseCase;
import com.ixvinix.myair.usecase.local.SaveSettingsUseCase;
import com.ixvinix.myair.usecase.remote.air.GetAirQualityUseCase;
import com.ixvinix.myair.usecase.remote.air.GetForecastUseCase;
import com.ixvinix.myair.usecase.remote.air.GetLifeIndexUseCase;
import com.ixvinix.myair.usecase.remote.air.GetNearbyStationsUseCase;
import com.ixvinix.myair.usecase.remote.air.GetStationsUseCase;
import com.ixvinix.myair.usecase.remote.air.GetWeatherUseCase;
import com.ixvinix.myair.usecase.remote.member.GetMemberInfoUseCase;
import com.ixvinix.myair.viewmodel.BarChartViewModel;
import com.ixvinix.myair.viewmodel.BleDeviceSearchViewModel;
import com.ixvinix.myair.viewmodel.BleOtaViewModel;
import com.ixvinix.myair.viewmodel.BleSettingsViewModel;
import com.ixvinix.myair.viewmodel.DeveloperViewModel;
import com.ixvinix.myair.viewmodel.HomeViewModel;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel;
import com.ixvinix.myair.viewmodel.LifeDetailViewModel;
import com.ixvinix.myair.viewmodel.LocationPickerViewModel;
import com.ixvinix.myair.viewmodel.MainViewModel;
import com.ixvinix.myair.viewmodel.MapViewModel;
import com.ixvinix.myair.viewmodel.MyProfileViewModel;
import com.ixvinix.myair.viewmodel.OtherInfoViewModel;
import com.ixvinix.myair.viewmodel.PollutionMeasureViewModel;
import com.ixvinix.myair.viewmodel.RealTimeMapViewModel;
import com.ixvinix.myair.viewmodel.RecordViewModel;
import com.ixvinix.myair.viewmodel.SpotPickerViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

// Application component: the nested injectors and factories that wire the
// activity, fragment, service and receiver graphs.
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Provider for the WebViewActivity subcomponent factory. createInjectorMap registers it under
   * WebViewActivity.class, so the dispatching injector can inject that activity.
   */
  private Provider<WebViewActivitySubcomponent.Factory> WebViewActivitySubcomponentFactoryProvider;

  /**
   * Provider for the CameraActivity subcomponent factory, registered under CameraActivity.class in
   * the injector map.
   */
  private Provider<CameraActivitySubcomponent.Factory> CameraActivitySubcomponentFactoryProvider;

  /**
   * Provider for the factory that builds LocationPickerActivitySubcomponentImpl, registered under
   * LocationPickerActivity.class in the injector map.
   */
  private Provider<LocationPickerActivitySubcomponent.Factory> LocationPickerActivitySubcomponentFactoryProvider;

  /**
   * Despite its name, this provider supplies the LocationService. The BleSettings,
   * BleDeviceSearch, Home, Record and PollutionMeasure fragment injectors all set it through their
   * injectLocationService setters.
   */
  private Provider<LocationService> settingsProvider;

  /**
   * Source of the event bus object set on MyProfileFragment through injectEventbus. Its type is
   * used here only as declared.
   */
  private Provider<f.b.f.e_2> eventbusProvider;

  /**
   * Member injector for FCMService. It keeps no state of its own and works only on the instance
   * passed to inject, so one injector object could inject any FCMService handed to it.
   */
  private final class FcmServiceInjector implements FcmServiceComponent {
    private FcmServiceInjector(FCMService FcmService) {

    }

    @Override
    public void inject(FCMService arg0) {
      // The helper's return value is discarded, because injection mutates the given service in
      // place.
      injectFCMService(arg0);
    }

    /**
     * Sets a single dependency, taken from mapPresenterProvider at injection time, through
     * FCMServiceMembersInjector. A provider that is still uninitialised at this point would fail
     * here rather than at construction.
     */
    private FCMService injectFCMService(FCMService instance) {
      FCMServiceMembersInjector.injectFcmService(instance, mapPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Factory that the injector map can reach for BleConnectionReceiver. Each create call returns a
   * fresh BleConnectionReceiverInjector.
   */
  private final class BleConnectionReceiverComponentFactory implements BleConnectionReceiverComponent.Factory {
    @Override
    public BleConnectionReceiverComponent create(BleConnectionReceiver BleConnectionReceiver) {
      // Preconditions.checkNotNull throws a NullPointerException when the receiver is null, so a
      // null never reaches the injector.
      Preconditions.checkNotNull(BleConnectionReceiver);
      return new BleConnectionReceiverInjector(BleConnectionReceiver);
    }
  }

  /**
   * Member injector for BleConnectionReceiver. Like the FCM injector, it acts only on the argument
   * passed to inject.
   */
  private final class BleConnectionReceiverInjector implements BleConnectionReceiverComponent {
    private BleConnectionReceiverInjector(BleConnectionReceiver BleConnectionReceiver) {

    }

    @Override
    public void inject(BleConnectionReceiver arg0) {
      injectBleConnectionReceiver(arg0);
    }

    /**
     * Sets the receiver's notification helper from mapPresenterProvider. This is the same provider
     * the FCM and BleSettings injectors read, so any scoping on it decides whether they share one
     * object.
     */
    private BleConnectionReceiver injectBleConnectionReceiver(BleConnectionReceiver instance) {
      BleConnectionReceiverMembersInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builds BleDeviceActivityComponentImpl for a non-null BleDeviceActivity. The component's
   * constructor then runs initializeFactories with that activity before any of its providers are
   * used.
   */
  private final class BleDeviceActivityComponentFactory implements BleDeviceActivityComponent.Factory {
    @Override
    public BleDeviceActivityComponent create(BleDeviceActivity BleDeviceActivity) {
      Preconditions.checkNotNull(BleDeviceActivity);
      return new BleDeviceActivityComponentImpl(BleDeviceActivity);
    }
  }

  /**
   * Factory for the location picker subcomponent. It rejects a null activity before constructing
   * LocationPickerActivitySubcomponentImpl.
   */
  private final class LocationPickerActivitySubcomponentFactory implements LocationPickerActivitySubcomponent.Factory {
    @Override
    public LocationPickerActivitySubcomponent create(LocationPickerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LocationPickerActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Activity-level component for SpotPickerActivity. It holds nine fragment member injectors and
   * their builders, and each builder creates a fresh injector for the fragment it receives. The
   * injectors call createInjector, createViewModelFactory and the shared providers, so every
   * injection builds a new dispatching injector and a new view model factory.
   */
  private final class SpotPickerComponentImpl implements SpotPickerActivityComponent {
    /**
     * Builder provider for PollutionMeasureFragment injection within the spot picker component.
     */
    private Provider<PollutionMeasureFragmentMembersInjector.Builder> pollutionMeasureFragmentBuilderProvider;

    /**
     * Despite the SettingsFragment interface name, this builder provider produces injectors for
     * OtherInfoFragment, as SettingsFragmentMembersInjectorBuilder shows.
     */
    private Provider<SettingsFragmentMembersInjector.Builder> otherInfoFragmentBuilderProvider;

    private Provider<BleDeviceSearchFragmentMembersInjector.Builder> bleDeviceSearchFragmentBuilderProvider;

    private Provider<DashboardFragmentMembersInjector.Builder> dashboardFragmentBuilderProvider;

    /**
     * Provider of the DeviceManager used by this component.
     */
    private Provider<DeviceManager> deviceManagerProvider;

    private Provider<BleOtaViewModel> bleOtaViewModelProvider;

    /**
     * The activity argument is accepted for the factory contract; no field is set from it here.
     */
    private SpotPickerComponentImpl(SpotPickerActivity activity) {

    }

    /**
     * Injects BleOTADownloadFragment. It passes the fragment to h.a.j.e_2.a with a new dispatching
     * injector, then sets a new view model factory.
     */
    private final class OtaUpdateFragmentImpl implements BleOTADownloadFragmentMembersInjector {
      private OtaUpdateFragmentImpl(BleOTADownloadFragment fragment) {

      }

      @Override
      public void inject(BleOTADownloadFragment arg0) {
        injectBleOTADownloadFragment(arg0);
      }

      /**
       * The order is always dispatching injector first, then the view model factory. Both values
       * are created anew on this call, so two fragments injected in turn never receive the same
       * map or factory object from these calls.
       */
      private BleOTADownloadFragment injectBleOTADownloadFragment(BleOTADownloadFragment instance) {
        h.a.j.e_2.a(instance, createInjector());
        BleOTADownloadFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
        return instance;
      }
    }

    /**
     * Builder invoked through the dispatching injector for BleOTADownloadFragment. A null fragment
     * is rejected with a NullPointerException.
     */
    private final class OtaUpdateFragmentBuilder implements BleOTADownloadFragmentMembersInjector.Builder {
      @Override
      public BleOTADownloadFragmentMembersInjector create(BleOTADownloadFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new OtaUpdateFragmentImpl(arg0);
      }
    }

    /**
     * Injects BleSettingsFragment with four dependencies: the dispatching injector, the view model
     * factory, a notification helper and the location service.
     */
    private final class BleSettingsFragmentMembersInjectorImpl implements BleSettingsFragmentMembersInjector {
      private BleSettingsFragmentMembersInjectorImpl(BleSettingsFragment fragment) {

      }

      @Override
      public void inject(BleSettingsFragment arg0) {
        injectBleSettingsFragment(arg0);
      }

      private BleSettingsFragment injectBleSettingsFragment(BleSettingsFragment instance) {
        h.a.j.e_2.a(instance, createInjector());
        BleSettingsFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
        // Reuses the outer mapPresenterProvider, the same source that feeds FCMService and
        // BleConnectionReceiver, so any scoping on that provider decides whether these share one
        // helper.
        BleSettingsFragmentInjector.injectNotificationHelper(instance, mapPresenterProvider.get());
        // The location service comes from settingsProvider, which is declared on the outer
        // component and shared by every fragment injector that needs location.
        BleSettingsFragmentInjector.injectLocationService(instance, settingsProvider.get());
        return instance;
      }
    }

    /**
     * Creates one BleSettingsFragment injector per call after a null check. The fragment itself is
     * only passed along, not retained.
     */
    private final class BleSettingsFragmentMembersInjectorBuilder implements BleSettingsFragmentMembersInjector.Builder {
      @Override
      public BleSettingsFragmentMembersInjector create(BleSettingsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new BleSettingsFragmentMembersInjectorImpl(arg0);
      }
    }

    /**
     * Injects BleDeviceSearchFragment with the dispatching injector, the view model factory and
     * the location service.
     */
    private final class BleDeviceSearchFragmentMembersInjectorImpl implements BleDeviceSearchFragmentMembersInjector {
      private BleDeviceSearchFragmentMembersInjectorImpl(BleDeviceSearchFragment fragment) {

      }

      @Override
      public void inject(BleDeviceSearchFragment arg0) {
        injectBleDeviceSearchFragment(arg0);
      }

      /**
       * Dispatching injector first, then the view model factory, then the location service from
       * settingsProvider.
       */
      private BleDeviceSearchFragment injectBleDeviceSearchFragment(BleDeviceSearchFragment instance) {
        h.a.j.e_2.a(instance, createInjector());
        BleDeviceSearchFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
        BleDeviceSearchFragmentInjector.injectLocationService(instance, settingsProvider.get());
        return instance;
      }
    }

    private final class BleDeviceSearchFragmentMembersInjectorBuilder implements BleDeviceSearchFragmentMembersInjector.Builder {
      @Override
      public BleDeviceSearchFragmentMembersInjector create(BleDeviceSearchFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new BleDeviceSearchFragmentMembersInjectorImpl(arg0);
      }
    }

    /**
     * Injects MyProfileFragment, which differs from the others by taking an event bus and a
     * repository in addition to the dispatching injector and view model factory.
     */
    private final class MyProfileFragmentMembersInjectorImpl implements MyProfileFragmentMembersInjector {
      private MyProfileFragmentMembersInjectorImpl(MyProfileFragment MyProfileFragmentMembersInjector) {

      }

      @Override
      public void inject(MyProfileFragment arg0) {
        injectMyProfileFragment(arg0);
      }

      /**
       * Four setters run in order: dispatching injector, view model factory, event bus and
       * repository.
       */
      private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
        h.a.j.e_2.a(instance, createInjector());
        MyProfileFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
        // The event bus is read from the outer eventbusProvider at injection time.
        MyProfileFragmentInjector.injectEventbus(instance, eventbusProvider.get());
        // The repository comes from a static call to the repository module's provideRepository, so
        // no provider field sits between them. How often it creates a new repository is decided by
        // that module.
        MyProfileFragmentInjector.injectRepository(instance, RepositoryModule_ProvideRepositoryFactory.provideRepository());
        return instance;
      }
    }

    private final class MyProfileFragmentMembersInjectorBuilder implements MyProfileFragmentMembersInjector.Builder {
      @Override
      public MyProfileFragmentMembersInjector create(MyProfileFragment MyProfileFragment) {
        Preconditions.checkNotNull(MyProfileFragment);
        return new MyProfileFragmentMembersInjectorImpl(MyProfileFragment);
      }
    }

    /**
     * Although the interface is named SettingsFragmentMembersInjector, the type it injects is
     * OtherInfoFragment.
     */
    private final class SettingsFragmentMembersInjectorImpl implements SettingsFragmentMembersInjector {
      private SettingsFragmentMembersInjectorImpl(OtherInfoFragment OtherInfoFragmentMembersInjector) {

      }

      @Override
      public void inject(OtherInfoFragment arg0) {
        injectOtherInfoFragment(arg0);
      }

      /**
       * Sets the dispatching injector, the view model factory and the member info service on
       * OtherInfoFragment.
       */
      private OtherInfoFragment injectOtherInfoFragment(OtherInfoFragment instance) {
        h.a.j.e_2.a(instance, createInjector());
        OtherInfoFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
        // The object passed to injectMemberInfoService comes from createMeasureService, built
        // fresh on each injection.
        OtherInfoFragmentInjector.injectMemberInfoService(instance, createMeasureService());
        return instance;
      }
    }

    /**
     * Builder for the OtherInfoFragment injector. Its create method takes an OtherInfoFragment
     * despite the SettingsFragment naming of the interface.
     */
    private final class SettingsFragmentMembersInjectorBuilder implements SettingsFragmentMembersInjector.Builder {
      @Override
      public SettingsFragmentMembersInjector create(OtherInfoFragment OtherInfoFragment) {
        Preconditions.checkNotNull(OtherInfoFragment);
        return new SettingsFragmentMembersInjectorImpl(OtherInfoFragment);
      }
    }

    /**
     * Despite the LocationFragment naming, this injector targets HomeFragment and sets its members
     * through FragmentSetters.
     */
    private final class LocationFragmentMembersInjectorImpl implements LocationFragmentMembersInjector {
      private LocationFragmentMembersInjectorImpl(HomeFragment HomeFragment) {

      }

      @Override
      public void inject(HomeFragment arg0) {
        injectLocationFragment(arg0);
      }

      /**
       * After the dispatching injector and view model factory, it sets the location service from
       * settingsProvider and then the pollution paint.
       */
      private HomeFragment injectLocationFragment(HomeFragment instance) {
        h.a.j.e_2.a(instance, createInjector());
        FragmentSetters.injectViewModelFactory(instance, createViewModelFactory());
        FragmentSetters.injectLocationService(instance, settingsProvider.get());
        // The pollution paint is taken from contextProvider. The LifeDetail, Record and
        // PollutionMeasure injectors read that same provider.
        FragmentSetters.injectPollutionPaint(instance, contextProvider.get());
        return instance;
      }
    }

    /**
     * Turns a non-null HomeFragment into a LocationFragmentMembersInjectorImpl. This is the class
     * the injector map's HomeFragment entry refers to.
     */
    private final class LocationFragmentMembersInjectorBuilder implements LocationFragmentMembersInjector.Builder {
      @Override
      public LocationFragmentMembersInjector create(HomeFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new LocationFragmentMembersInjectorImpl(arg0);
      }
    }

    /**
     * Injects LifeDetailFragment with the dispatching injector, the view model factory and the
     * pollution paint, but no location service.
     */
    private final class LifeDetailFragmentMembersInjectorImpl implements LifeDetailFragmentMembersInjector {
      private LifeDetailFragmentMembersInjectorImpl(LifeDetailFragment LifeDetailFragment) {

      }

      @Override
      public void inject(LifeDetailFragment arg0) {
        injectLifeFragment(arg0);
      }

      /**
       * Unlike the Home and Record injectors, this one skips injectLocationService. It has three
       * setter calls in total.
       */
      private LifeDetailFragment injectLifeFragment(LifeDetailFragment instance) {
        h.a.j.e_2.a(instance, createInjector());
        LifeDetailFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
        LifeDetailFragmentInjector.injectPollutionPaint(instance, contextProvider.get());
        return instance;
      }
    }

    private final class LifeDetailFragmentMembersInjectorBuilder implements LifeDetailFragmentMembersInjector.Builder {
      @Override
      public LifeDetailFragmentMembersInjector create(LifeDetailFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new LifeDetailFragmentMembersInjectorImpl(arg0);
      }
    }

    /**
     * Despite the DeviceFragment naming, this injector handles RecordFragment and sets its members
     * through SecondaryFragmentSetters.
     */
    private final class DeviceFragmentMembersInjectorImpl implements DeviceFragmentMembersInjector {
      private DeviceFragmentMembersInjectorImpl(RecordFragment RecordFragment) {

      }

      @Override
      public void inject(RecordFragment arg0) {
        injectRecordFragment(arg0);
      }

      /**
       * It uses the same sequence as the HomeFragment injector: dispatching injector, view model
       * factory, location service, then pollution paint.
       */
      private RecordFragment injectRecordFragment(RecordFragment instance) {
        h.a.j.e_2.a(instance, createInjector());
        SecondaryFragmentSetters.injectViewModelFactory(instance, createViewModelFactory());
        SecondaryFragmentSetters.injectLocationService(instance, settingsProvider.get());
        SecondaryFragmentSetters.injectPollutionPaint(instance, contextProvider.get());
        return instance;
      }
    }

    /**
     * Builder behind the RecordFragment entry of the injector map. It null-checks the fragment and
     * creates a new injector.
     */
    private final class DeviceFragmentMembersInjectorBuilder implements DeviceFragmentMembersInjector.Builder {
      @Override
      public DeviceFragmentMembersInjector create(RecordFragment RecordFragment) {
        Preconditions.checkNotNull(RecordFragment);
        return new DeviceFragmentMembersInjectorImpl(RecordFragment);
      }
    }

    /**
     * Injects PollutionMeasureFragment, which has the largest setter list here, with five
     * dependencies.
     */
    private final class PollutionMeasureFragmentImpl implements PollutionMeasureFragmentMembersInjector {
      private PollutionMeasureFragmentImpl(PollutionMeasureFragment PollutionMeasureFragment) {

      }

      @Override
      public void inject(PollutionMeasureFragment arg0) {
        injectMeasureFragment(arg0);
      }

      /**
       * Sets five dependencies in order: the dispatching injector, the view model factory, the
       * location service, the pollution paint and the AQI formatter.
       */
      private PollutionMeasureFragment injectMeasureFragment(PollutionMeasureFragment instance) {
        h.a.j.e_2.a(instance, createInjector());
        PollutionMeasureFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
        PollutionMeasureFragmentInjector.injectLocationService(instance, settingsProvider.get());
        PollutionMeasureFragmentInjector.injectPollutionPaint(instance, contextProvider.get());
        // The AQI formatter is produced by createMeasureSource on each injection rather than read
        // from a provider field.
        PollutionMeasureFragmentInjector.injectAqiFormatter(instance, createMeasureSource());
        return instance;
      }
    }

    /**
     * Creates a PollutionMeasureFragmentImpl for a non-null PollutionMeasureFragment.
     */
    private final class PollutionMeasureFragmentBuilder implements PollutionMeasureFragmentMembersInjector.Builder {
      @Override
      public PollutionMeasureFragmentMembersInjector create(PollutionMeasureFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new PollutionMeasureFragmentImpl(arg0);
      }
    }
  }

  /**
   * Factory reached through SpotPickerActivityComponentFactoryProvider in the injector map. It
   * null-checks the activity and returns a new SpotPickerComponentImpl.
   */
  private final class SpotPickerActivityComponentFactory implements SpotPickerActivityComponent.Factory {
    @Override
    public SpotPickerActivityComponent create(SpotPickerActivity SpotPickerActivity) {
      Preconditions.checkNotNull(SpotPickerActivity);
      return new SpotPickerComponentImpl(SpotPickerActivity);
    }
  }

  /**
   * Activity-level component for BleDeviceActivity. It holds providers for data sources, use
   * cases, view models, BLE helpers, list adapters and fragment builders. Its two builder methods
   * turn these into the dispatching injector and the view model factory that fragment injectors
   * consume.
   */
  private final class BleDeviceActivityComponentImpl implements BleDeviceActivityComponent {
    /**
     * The data source providers (device, air quality, measure and spot) sit here beside the use
     * case and view model providers declared below. That lets initializeFactories build them
     * within this activity's component.
     */
    private Provider<DeviceDataSource> deviceDataSourceProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<AirQualityDataSource> airQualityDataSourceProvider;

    private Provider<LifeDetailViewModel> lifeDetailViewModelProvider;

    private Provider<MeasureDataSource> measureDataSourceProvider;

    private Provider<RecordViewModel> recordViewModelProvider;

    private Provider<PollutionMeasureViewModel> pollutionMeasureViewModelProvider;

    private Provider<OtherInfoViewModel> otherInfoViewModelProvider;

    private Provider<BarChartViewModel> barChartViewModelProvider;

    private Provider<BleDeviceSearchViewModel> bleDeviceSearchViewModelProvider;

    private Provider<BleSettingsViewModel> bleSettingsViewModelProvider;

    private Provider<GetMemberInfoUseCase> getMemberInfoUseCaseProvider;

    private Provider<GetSettingsUseCase> getSettingsUseCaseProvider;

    private Provider<GetMeasureRecordsUseCase> getMeasureRecordsUseCaseProvider;

    private Provider<GetDeviceUseCase> getDeviceUseCaseProvider;

    private Provider<SaveSettingsUseCase> saveSettingsUseCaseProvider;

    private Provider<GetInterestedSpotsUseCase> getInterestedSpotsUseCaseProvider;

    private Provider<GetStationsUseCase> getStationsUseCaseProvider;

    private Provider<GetWeatherUseCase> getWeatherUseCaseProvider;

    private Provider<GetForecastUseCase> getForecastUseCaseProvider;

    private Provider<GetAirQualityUseCase> getAirQualityUseCaseProvider;

    private Provider<GetNearbyStationsUseCase> getNearbyStationsUseCaseProvider;

    private Provider<GetLifeIndexUseCase> getLifeIndexUseCaseProvider;

    private Provider<DeleteMeasureRecordsUseCase> deleteMeasureRecordsUseCaseProvider;

    private Provider<SpotDataSource> spotDataSourceProvider;

    private Provider<SpotPickerViewModel> spotPickerViewModelProvider;

    /**
     * The fragment builder providers declared from here down supply the fragment half of
     * createInjectorMap, one per fragment class.
     */
    private Provider<PollutionMeasureFragmentMembersInjector.Builder> pollutionMeasureFragmentBuilderProvider;

    private Provider<RecordListAdapter> recordListAdapterProvider;

    private Provider<DeviceFragmentMembersInjector.Builder> recordFragmentBuilderProvider;

    private Provider<BleDeviceListAdapter> bleDeviceListAdapterProvider;

    private Provider<LifeDetailFragmentMembersInjector.Builder> lifeDetailFragmentBuilderProvider;

    private Provider<LocationFragmentMembersInjector.Builder> homeFragmentBuilderProvider;

    private Provider<SettingsFragmentMembersInjector.Builder> otherInfoFragmentBuilderProvider;

    private Provider<MyProfileFragmentMembersInjector.Builder> myProfileFragmentBuilderProvider;

    private Provider<BleDeviceSearchFragmentMembersInjector.Builder> bleDeviceSearchFragmentBuilderProvider;

    private Provider<BleSettingsFragmentMembersInjector.Builder> bleSettingsFragmentBuilderProvider;

    private Provider<BleOTADownloadFragmentMembersInjector.Builder> bleOtaDownloadFragmentBuilderProvider;

    private Provider<DashboardFragmentMembersInjector.Builder> dashboardFragmentBuilderProvider;

    private Provider<RealTimeMapFragmentMembersInjector.Builder> realTimeMapFragmentBuilderProvider;

    private Provider<MyRecordFragmentMembersInjector.Builder> myRecordFragmentBuilderProvider;

    private Provider<BarChartFragmentMembersInjector.Builder> barChartFragmentBuilderProvider;

    /**
     * The BLE connector, scanner and commander providers that follow are scoped to this component
     * instance, so each BleDeviceActivity component gets its own set of provider fields.
     */
    private Provider<RealTimeMapViewModel> realTimeMapViewModelProvider;

    private Provider<BleConnector> bleConnectorProvider;

    private Provider<BleScanner> bleScannerProvider;

    private Provider<BleCommander> bleCommanderProvider;

    private Provider<MyProfileViewModel> myProfileViewModelProvider;

    private Provider<ApiClient> apiClientProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<DeviceManager> deviceManagerProvider;

    private Provider<LocationPickerViewModel> locationPickerViewModelProvider;

    private Provider<InterestedSpotViewModel> interestedSpotViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<BleOtaViewModel> bleOtaViewModelProvider;

    private Provider<DeveloperViewModel> developerViewModelProvider;

    /**
     * The constructor does all provider setup by delegating to initializeFactories. Every provider
     * field therefore has to be assigned there before createInjector or createViewModelFactory is
     * called.
     */
    private BleDeviceActivityComponentImpl(BleDeviceActivity activity) {
      initializeFactories(activity);
    }

    /**
     * Wraps the view model map from mapOfViewModels in a new PollutionRepository, which fragment
     * injectors hand over through injectViewModelFactory. Each call creates a new map and a new
     * wrapper.
     */
    private PollutionRepository createViewModelFactory() {
      return new PollutionRepository(mapOfViewModels());
    }

    /**
     * Builds a DispatchingAndroidInjector from the class-keyed map. The second argument, an empty
     * ImmutableMap, supplies no string-keyed injector factories, so lookups go by class only.
     */
    private DispatchingAndroidInjector<Object> createInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), ImmutableMap.of());
    }

    // Injector factories keyed by the activity, receiver, service or fragment class they inject.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createInjectorMap() {
      // The expected size of 32 matches the entries added: 19 activity, receiver and service
      // factories from the outer component, plus 13 fragment builders from this component.
      // ImmutableMap.Builder.build throws if the same class is put twice.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(32);
      // Entries for the outer component's providers are read through AppComponentImpl.this, so
      // every component instance registers the same top-level factories.
      builder.put(LauncherActivity.class, AppComponentImpl.this.LauncherActivitySubcomponentFactoryProvider);
      builder.put(StartPageActivity.class, AppComponentImpl.this.StartPageActivitySubcomponentFactoryProvider);
      builder.put(MainActivity.class, AppComponentImpl.this.MainActivitySubcomponentFactoryProvider);
      builder.put(WebViewActivity.class, AppComponentImpl.this.WebViewActivitySubcomponentFactoryProvider);
      builder.put(MapActivity.class, AppComponentImpl.this.MapActivitySubcomponentFactoryProvider);
      builder.put(CameraActivity.class, AppComponentImpl.this.CameraActivitySubcomponentFactoryProvider);
      builder.put(PhotoActivity.class, AppComponentImpl.this.PhotoActivitySubcomponentFactoryProvider);
      builder.put(DeveloperActivity.class, AppComponentImpl.this.DeveloperActivitySubcomponentFactoryProvider);
      builder.put(LocationPickerActivity.class, AppComponentImpl.this.LocationPickerActivitySubcomponentFactoryProvider);
      builder.put(InterestedSpotActivity.class, AppComponentImpl.this.InterestedSpotActivitySubcomponentFactoryProvider);
      builder.put(MyProfileActivity.class, AppComponentImpl.this.MyProfileActivitySubcomponentFactoryProvider);
      // The BleDeviceActivity entry points at the factory that creates this very component type,
      // so the dispatching injector can build a new component for another BleDeviceActivity.
      builder.put(BleDeviceActivity.class, AppComponentImpl.this.BleDeviceActivityComponentFactoryProvider);
      builder.put(SpotPickerActivity.class, AppComponentImpl.this.SpotPickerActivityComponentFactoryProvider);
      // The receiver and service entries here let the same dispatching injector handle
      // BleConnectionReceiver, NotificationActionReceiver, StartMeasureAirService,
      // SyncMeasureDataService, FCMService and BluetoothLeService.
      builder.put(BleConnectionReceiver.class, AppComponentImpl.this.BleConnectionReceiverComponentFactoryProvider);
      builder.put(NotificationActionReceiver.class, AppComponentImpl.this.NotificationActionReceiverSubcomponentFactoryProvider);
      builder.put(StartMeasureAirService.class, AppComponentImpl.this.StartMeasureAirServiceSubcomponentFactoryProvider);
      builder.put(SyncMeasureDataService.class, AppComponentImpl.this.SyncMeasureDataServiceSubcomponentFactoryProvider);
      builder.put(FCMService.class, AppComponentImpl.this.FcmServiceComponentFactoryProvider);
      builder.put(BluetoothLeService.class, AppComponentImpl.this.BluetoothLeServiceSubcomponentFactoryProvider);
      // From this line the map uses this component's own fragment builder providers. A fragment
      // injected through this map therefore gets builders whose injectors live in this component.
      builder.put(PollutionMeasureFragment.class, pollutionMeasureFragmentBuilderProvider);
      builder.put(RecordFragment.class, recordFragmentBuilderProvider);
      builder.put(LifeDetailFragment.class, lifeDetailFragmentBuilderProvider);
      builder.put(HomeFragment.class, homeFragmentBuilderProvider);
      builder.put(OtherInfoFragment.class, otherInfoFragmentBuilderProvider);
      builder.put(MyProfileFragment.class, myProfileFragmentBuilderProvider);
      builder.put(BleDeviceSearchFragment.class, bleDeviceSearchFragmentBuilderProvider);
      builder.put(BleSettingsFragment.class, bleSettingsFragmentBuilderProvider);
      builder.put(BleOTADownloadFragment.class, bleOtaDownloadFragmentBuilderProvider);
      builder.put(DashboardFragment.class, dashboardFragmentBuilderProvider);
      builder.put(RealTimeMapFragment.class, realTimeMapFragmentBuilderProvider);
      builder.put(MyRecordFragment.class, myRecordFragmentBuilderProvider);
      builder.put(BarChartFragment.class, barChartFragmentBuilderProvider);
      // build returns an immutable map, so the injector built from it cannot gain or lose entries
      // later. A new map is built on every createInjector call.
      return builder.build();
    }
  }
}
