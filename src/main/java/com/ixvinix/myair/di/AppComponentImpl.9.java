/*
 * Builds the per-target injectors that fill a BLE service, an FCM service, a BLE connection
 * receiver and the profile and interested-spot activities with their dependencies, drawing on
 * providers held by the enclosing component. Each Factory checks its argument for null and returns
 * a small injector, and calling inject on that injector pushes values from the outer providers
 * into the target through the matching members-injector helper. Among the injectors defined here,
 * only the interested-spot component holds providers of its own: its constructor runs initialize,
 * which wires twelve providers from the outer ones. Each of its inject calls then builds a
 * MultiViewModelFactory over an eight-entry map of those providers. The inner classes read outer
 * fields through AppComponentImpl.this, so those fields must already be set when a component is
 * created or injected.
 */
package com.ixvinix.myair.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.bluetooth.service.BluetoothLeServiceInjector;
import com.ixvinix.myair.activity.CameraActivity;
import com.ixvinix.myair.activity.InterestedSpotActivity;
import com.ixvinix.myair.activity.InterestedSpotActivityInjector;
import com.ixvinix.myair.activity.MyProfileActivity;
import com.ixvinix.myair.activity.PhotoActivity;
import com.ixvinix.myair.device.BleDeviceManager;
import com.ixvinix.myair.device.DeviceStore;
import com.ixvinix.myair.device.SettingsStore;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.provider.BleDeviceManagerFactory_Factory;
import com.ixvinix.myair.di.provider.BleDeviceSearchFragmentComponent;
import com.ixvinix.myair.di.provider.BleOtaDownloadFragmentComponent;
import com.ixvinix.myair.di.provider.BleOtaUpdateFragmentComponent;
import com.ixvinix.myair.di.provider.BleSettingsFragmentComponent;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.CameraActivityComponent;
import com.ixvinix.myair.di.provider.ConfigFactory;
import com.ixvinix.myair.di.provider.DashboardFragmentComponent;
import com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector;
import com.ixvinix.myair.di.provider.DeviceStoreFactory_Factory;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.provider.InterestedSpotActivityComponent;
import com.ixvinix.myair.di.provider.IoDispatcherFactory_Factory;
import com.ixvinix.myair.di.provider.LifeDetailFragmentComponent;
import com.ixvinix.myair.di.provider.LocationFragmentMembersInjector;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector;
import com.ixvinix.myair.di.provider.PageComponent;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.provider.PollutionMeasureFragmentComponent;
import com.ixvinix.myair.di.provider.RealTimeMapFragmentInjector;
import com.ixvinix.myair.di.provider.ScreenComponent;
import com.ixvinix.myair.di.provider.SessionFactory;
import com.ixvinix.myair.di.provider.SettingsFragmentMembersInjector;
import com.ixvinix.myair.di.provider.SettingsStoreFactory_Factory;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.BleDeviceSearchFragment;
import com.ixvinix.myair.fragment.BleOtaDownloadFragment;
import com.ixvinix.myair.fragment.BleOtaUpdateFragment;
import com.ixvinix.myair.fragment.BleSettingsFragment;
import com.ixvinix.myair.fragment.DashboardFragment;
import com.ixvinix.myair.fragment.DashboardFragmentSetters;
import com.ixvinix.myair.fragment.FactorySetters;
import com.ixvinix.myair.fragment.FragmentSetters;
import com.ixvinix.myair.fragment.LifeDetailFragment;
import com.ixvinix.myair.fragment.LifeDetailFragmentSetters;
import com.ixvinix.myair.fragment.LifecycleSetters;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.MyProfileFragmentInjector;
import com.ixvinix.myair.fragment.OtherInfoFragment;
import com.ixvinix.myair.fragment.OtherInfoFragmentInjector;
import com.ixvinix.myair.fragment.PollutionMeasureFragment;
import com.ixvinix.myair.fragment.PollutionMeasureFragmentSetters;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragmentSetters;
import com.ixvinix.myair.fragment.RecordFragment;
import com.ixvinix.myair.fragment.SecondaryFragmentSetters;
import com.ixvinix.myair.fragment.ViewModelFactorySetter;
import com.ixvinix.myair.fragment.ViewModelSetters;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.location.LocationContext;
import com.ixvinix.myair.location.SettingsManager;
import com.ixvinix.myair.mapper.ExcessMapMapperFactory_Factory;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.BleConnectionReceiverMembersInjector;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.FCMServiceMembersInjector;
import com.ixvinix.myair.common.di.DeviceHelperModule_ProvideDeviceHelperFactory;
import com.ixvinix.myair.common.di.RepositoryModule_ProvideRepositoryFactory;
import com.ixvinix.myair.ui.util2.OrientationSensor;
import com.ixvinix.myair.viewmodel2.MultiViewModelFactory;
import com.ixvinix.myair.viewmodel.ApiRepoFactory_Factory;
import com.ixvinix.myair.viewmodel.CameraActivityViewModel;
import com.ixvinix.myair.viewmodel.ConfigFactory_Factory;
import com.ixvinix.myair.viewmodel.DeveloperActivityViewModel;
import com.ixvinix.myair.viewmodel.DeviceStatusFactory_Factory;
import com.ixvinix.myair.viewmodel.ExcessMapFactory_Factory;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel;
import com.ixvinix.myair.viewmodel.LocationPickerViewModel;
import com.ixvinix.myair.viewmodel.MainActivityViewModel;
import com.ixvinix.myair.viewmodel.MapViewModel;
import com.ixvinix.myair.viewmodel.QueryFactory_Factory;
import com.ixvinix.myair.viewmodel.RecordFactory_Factory;
import com.ixvinix.myair.viewmodel.StartPageViewModel;
import com.ixvinix.myair.viewmodel.SyncServiceFactory_Factory;
import com.ixvinix.myair.viewmodel.WebViewModel;
import com.ixvinix.myair.viewmodel.WebViewModelFactory;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

// Wiring of the injectors for the bluetooth service, FCM service, BLE receiver, photo, camera,
// profile and interested-spot components. The remaining providers, androidInjector(),
// createMeasureService(), createMeasureSource() and the helpers of
// MyProfileActivityComponentImpl are declared elsewhere in this class.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppComponentImpl implements ApplicationComponent {
  // Provider of the LocationContext. The camera view model provider is the only consumer here, as
  // its last argument in initialize.
  private Provider<LocationContext> contextProvider;

  // Provider of the factory that builds ScreenComponent instances.
  private Provider<ScreenComponent.Factory> screenComponentFactoryProvider;

  // Provider of the factory that builds PageComponent instances.
  private Provider<PageComponent.Factory> pageComponentFactoryProvider;

  // Provider of the SettingsManager. Most of the view model providers wired in initialize take it.
  private Provider<SettingsManager> settingsProvider2;

  // Provider passed to the BLE service injection and to the main-activity and session providers.
  private Provider<f.b.f.e_2> eventBusProvider;

  private final class BluetoothServiceInjector implements BluetoothLeServiceComponent {
    /**
     * The service argument is not kept; inject receives the target again and does all the work.
     */
    private BluetoothServiceInjector(BluetoothLeService arg0) {
    }

    /**
     * Calls get() on the provider at the moment of injection, so the service receives whatever
     * that provider yields then, not a value captured when this injector was built.
     */
    private BluetoothLeService injectBluetoothLeService(BluetoothLeService instance) {
      BluetoothLeServiceInjector.injectDependency(instance, AppComponentImpl.this.eventBusProvider.get());
      return instance;
    }

    @Override
    public void inject(BluetoothLeService arg0) {
      injectBluetoothLeService(arg0);
    }
  }

  // Entry point for the BLE service. The service obtains an injector here and then calls inject on
  // it with itself.
  private final class BluetoothLeServiceInjectorFactory implements BluetoothLeServiceComponent.Factory {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService arg0) {
      // Fails with a NullPointerException before any injector is built, so a null service never
      // reaches inject.
      Preconditions.checkNotNull(arg0);
      return new BluetoothServiceInjector(arg0);
    }
  }

  private final class FcmServiceInjector implements FcmServiceComponent {
    private FcmServiceInjector(FCMService arg0) {
    }

    /**
     * Shares mapPresenterProvider with the BLE connection receiver injector, and calls get()
     * separately for each injection.
     */
    private FCMService injectFcmService(FCMService instance) {
      FCMServiceMembersInjector.injectMembers(instance, AppComponentImpl.this.mapPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(FCMService arg0) {
      injectFcmService(arg0);
    }
  }

  private final class BleConnectionReceiverInjector implements BleConnectionReceiverComponent {
    private BleConnectionReceiverInjector(BleConnectionReceiver arg0) {
    }

    /**
     * The receiver's argument is passed a second time through inject. The instance given to the
     * constructor is discarded, as in the other two injectors.
     */
    private BleConnectionReceiver injectBleConnectionReceiver(BleConnectionReceiver instance) {
      BleConnectionReceiverMembersInjector.injectMembers(instance, AppComponentImpl.this.mapPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BleConnectionReceiver arg0) {
      injectBleConnectionReceiver(arg0);
    }
  }

    // Despite its name, this holds a provider of the pollution-measure fragment component factory,
    // going by its declared type.
    private Provider<PollutionMeasureFragmentComponent.Factory> NotificationFragmentProvider;

    private Provider<SettingsFragmentMembersInjector.Factory> SettingsFragmentProvider;

    // Despite its name, this holds a provider of the OTA-update fragment component factory.
    private Provider<BleOtaUpdateFragmentComponent.Factory> DetailFragmentProvider;

    // Outer data store provider. The interested-spot component declares its own field with the
    // same name, which hides this one inside that class.
    private Provider<DataStore> dataStoreProvider;


  // The null check comes before construction, so no profile component is created for a null
  // activity.
  private final class MyProfileActivityComponentFactory implements MyProfileActivityComponent.Factory {
    @Override
    public MyProfileActivityComponent create(MyProfileActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MyProfileActivityComponentImpl(arg0);
    }
  }

  // Each instance belongs to one activity. All of its provider fields are set once by initialize
  // from the constructor and are never reassigned afterwards.
  private final class InterestedSpotActivityComponentImpl implements InterestedSpotActivityComponent {
    private Provider<StartPageViewModel> startPageViewModelProvider;

    /**
     * Holds a BleDeviceManager provider, which comes from BleDeviceManagerFactory_Factory with the
     * app context and BLE providers.
     */
    private Provider<BleDeviceManager> enableBleNotificationHandlerProvider;

    /**
     * Holds a DeviceStore provider built from the app context alone.
     */
    private Provider<DeviceStore> bleCommandHandlerProvider;

    /**
     * Holds a SettingsStore provider built from the app context alone.
     */
    private Provider<SettingsStore> autoDetectControllerProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<OrientationSensor> orientationSensorProvider;

    private Provider<CameraActivityViewModel> cameraActivityViewModelProvider;

    /**
     * Hides the outer dataStoreProvider. Inside this class the name refers to the session provider
     * assigned in initialize.
     */
    private Provider<DataStore> dataStoreProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<DeveloperActivityViewModel> developerActivityViewModelProvider;

    private Provider<LocationPickerViewModel> locationPickerViewModelProvider;

    private Provider<InterestedSpotViewModel> interestedSpotViewModelProvider;

    /**
     * The providers must be wired here, because the view model map reads these fields and would
     * otherwise capture nulls.
     */
    private InterestedSpotActivityComponentImpl(InterestedSpotActivity arg0) {
      initialize(arg0);
    }

    private InterestedSpotActivity injectInterestedSpotActivity(InterestedSpotActivity instance) {
      // Sets the outer androidInjector first, then the view model factory below. The two are
      // independent of each other.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.this.androidInjector());
      // Builds a new factory and map on every injection, so two injected activities never share
      // one factory object.
      InterestedSpotActivityInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    @Override
    public void inject(InterestedSpotActivity arg0) {
      injectInterestedSpotActivity(arg0);
    }

    private MultiViewModelFactory createViewModelFactory() {
      return new MultiViewModelFactory(createViewModelMap());
    }

    /**
     * The map stores providers rather than view models, so building it calls no get(). The raw
     * Provider casts are needed because, for example, a Provider<StartPageViewModel> is not a
     * Provider<ViewModel> under Java generics.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
      // The expected size of 8 matches the eight put calls. Guava's build() rejects duplicate
      // keys, so registering one view model class twice fails when the map is built.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(8)
          .put(StartPageViewModel.class, ((Provider) startPageViewModelProvider))
          .put(MainActivityViewModel.class, ((Provider) mainActivityViewModelProvider))
          .put(CameraActivityViewModel.class, ((Provider) cameraActivityViewModelProvider))
          .put(WebViewModel.class, ((Provider) WebViewModelFactory.getInstance()))
          .put(MapViewModel.class, ((Provider) mapViewModelProvider))
          .put(DeveloperActivityViewModel.class, ((Provider) developerActivityViewModelProvider))
          .put(
              LocationPickerViewModel.class,
              ((Provider) locationPickerViewModelProvider))
          .put(
              InterestedSpotViewModel.class,
              ((Provider) interestedSpotViewModelProvider))
          .build();
    }

    /**
     * Order matters because each create call receives provider fields by value. The three
     * BLE-related providers are assigned before the main-activity provider, the orientation sensor
     * before the camera provider, and the data store before the map provider. Moving any of them
     * later would pass null.
     */
    private void initialize(final InterestedSpotActivity arg0) {
      // Despite the factory's name, this builds the start-page view model provider from the
      // service, database and settings providers.
      this.startPageViewModelProvider = ApiRepoFactory_Factory.create(AppComponentImpl.this.serviceProvider, AppComponentImpl.this.database2, AppComponentImpl.this.settingsProvider2);
      this.enableBleNotificationHandlerProvider = BleDeviceManagerFactory_Factory.create(AppComponentImpl.this.appContext2, AppComponentImpl.this.bleProvider);
      this.bleCommandHandlerProvider = DeviceStoreFactory_Factory.create(AppComponentImpl.this.appContext2);
      this.autoDetectControllerProvider = SettingsStoreFactory_Factory.create(AppComponentImpl.this.appContext2);
      // Takes eleven providers. The last four that come from this class (BLE device manager,
      // device store, settings store) must already hold their values from the three preceding
      // lines.
      this.mainActivityViewModelProvider = SyncServiceFactory_Factory.create(AppComponentImpl.this.appContext2, AppComponentImpl.this.bleProvider, AppComponentImpl.this.serviceProvider, AppComponentImpl.this.bleServiceProvider, AppComponentImpl.this.bleSettingsProvider, AppComponentImpl.this.apiService,
          AppComponentImpl.this.mapPresenterProvider, enableBleNotificationHandlerProvider, bleCommandHandlerProvider, autoDetectControllerProvider, AppComponentImpl.this.eventBusProvider);
      this.orientationSensorProvider = DeviceHelperModule_ProvideDeviceHelperFactory.create(AppComponentImpl.this.appContext2);
      // Uses orientationSensorProvider from the line above and the outer contextProvider.
      this.cameraActivityViewModelProvider = DeviceStatusFactory_Factory.create(AppComponentImpl.this.appContext2, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.bleProvider, AppComponentImpl.this.settingsProvider2, orientationSensorProvider, AppComponentImpl.this.contextProvider);
      // Assigns the inner dataStoreProvider, not the outer one, so the map provider below receives
      // this session-based provider.
      this.dataStoreProvider = SessionFactory.create(AppComponentImpl.this.appContext2, AppComponentImpl.this.eventBusProvider);
      // Mixes outer providers with providers created inline. The mapper, repository and IO
      // dispatcher providers are created here and are not stored in any field.
      this.mapViewModelProvider = ExcessMapFactory_Factory.create(AppComponentImpl.this.appContext2, dataStoreProvider, (Provider) ExcessMapMapperFactory_Factory.create(), AppComponentImpl.this.settingsProvider2,
          RepositoryModule_ProvideRepositoryFactory.create(), AppComponentImpl.this.spotDao, IoDispatcherFactory_Factory.create());
      // ConfigFactory.create() is called separately here and on the next line, once for each view
      // model provider.
      this.developerActivityViewModelProvider = ConfigFactory_Factory.create(AppComponentImpl.this.settingsProvider2, AppComponentImpl.this.bleSettingsProvider, ConfigFactory.create(), AppComponentImpl.this.backgroundServiceProvider);
      this.locationPickerViewModelProvider = QueryFactory_Factory.create(AppComponentImpl.this.cacheStore, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.geoDataProvider, AppComponentImpl.this.settingsProvider2, ConfigFactory.create());
      // The interested-spot view model provider depends only on the location DAO and the database
      // provider.
      this.interestedSpotViewModelProvider = RecordFactory_Factory.create(AppComponentImpl.this.locationDao, AppComponentImpl.this.database2);
    }
  }

  // Each create call yields a new component, which runs initialize again, so providers are wired
  // once per activity and not shared across activities.
  private final class InterestedSpotActivityComponentFactory implements InterestedSpotActivityComponent.Factory {
    @Override
    public InterestedSpotActivityComponent create(InterestedSpotActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new InterestedSpotActivityComponentImpl(arg0);
    }
  }
}
