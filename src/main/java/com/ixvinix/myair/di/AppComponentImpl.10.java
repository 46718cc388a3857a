/*
 * Wires shared app dependencies into Android services, broadcast receivers and activities through
 * Dagger-style components. The outer class holds app-level Provider fields and the application
 * Context. Each nested ...ComponentFactory rejects a null target and builds a ...ComponentImpl.
 * Service components read the outer providers through AppComponentImpl.this and pass the values to
 * the matching _MembersInjector when inject is called. Activity components instead build their own
 * view-model provider graph in initialize during construction, then collect it into a map keyed by
 * view-model class. Because initialize copies the outer provider fields by reference, those fields
 * need to be assigned before any subcomponent is created.
 */
package com.ixvinix.myair.di;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.bluetooth.service.BluetoothLeService_MembersInjector;
import com.ixvinix.myair.activity.BleDeviceActivity;
import com.ixvinix.myair.activity.CameraActivity;
import com.ixvinix.myair.activity.DeveloperActivity;
import com.ixvinix.myair.activity.DeveloperActivity_MembersInjector;
import com.ixvinix.myair.activity.InterestedSpotActivity;
import com.ixvinix.myair.activity.LauncherActivity;
import com.ixvinix.myair.activity.LocationPickerActivity;
import com.ixvinix.myair.activity.LocationPickerActivity_MembersInjector;
import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.activity.MapActivity;
import com.ixvinix.myair.activity.MyProfileActivity;
import com.ixvinix.myair.activity.PhotoActivity;
import com.ixvinix.myair.activity.SpotPickerActivity;
import com.ixvinix.myair.activity.StartPageActivity;
import com.ixvinix.myair.activity.WebViewActivity;
import com.ixvinix.myair.autodetect.BleMeasureController;
import com.ixvinix.myair.ble.BleSession;
import com.ixvinix.myair.ble.ConnectManager;
import com.ixvinix.myair.ble.DeviceStorage;
import com.ixvinix.myair.common.device.DeviceHelper;
import com.ixvinix.myair.common.di.DeviceHelperModule_ProvideDeviceHelperFactory;
import com.ixvinix.myair.common.di.RepositoryModule_ProvideRepositoryFactory;
import com.ixvinix.myair.viewmodel2.MultiViewModelFactory;
import com.ixvinix.myair.viewmodel2.ViewModelFactory_Factory;
import com.ixvinix.myair.db.dao.RecordDao;
import com.ixvinix.myair.db.dao.SpotDao;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.provider.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.BleModule_ProvideBleMeasureControllerFactory;
import com.ixvinix.myair.di.provider.BleModule_ProvideBleSessionFactory;
import com.ixvinix.myair.di.provider.BleModule_ProvideConnectManagerFactory;
import com.ixvinix.myair.di.provider.BleModule_ProvideDeviceStorageFactory;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.CameraActivityComponent;
import com.ixvinix.myair.di.provider.CameraViewModel_Factory;
import com.ixvinix.myair.di.provider.DeveloperActivityComponent;
import com.ixvinix.myair.di.provider.FCMServiceComponent;
import com.ixvinix.myair.di.provider.InterestedSpotActivityComponent;
import com.ixvinix.myair.di.provider.IntroductionFactory_Factory;
import com.ixvinix.myair.di.provider.IoDispatcherFactory;
import com.ixvinix.myair.di.provider.LauncherActivityComponent;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MainActivityComponent;
import com.ixvinix.myair.di.provider.MapActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.provider.NotificationActionReceiverComponent;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.di.provider.StartMeasureAirServiceComponent;
import com.ixvinix.myair.di.provider.StartPageActivityComponent;
import com.ixvinix.myair.di.provider.WebViewActivityComponent;
import com.ixvinix.myair.manager.CameraViewModel;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.manager.SettingsManager;
import com.ixvinix.myair.mapper.ExcessMapMapperFactory_Factory;
import com.ixvinix.myair.photo.di.GalleryFragmentComponent;
import com.ixvinix.myair.photo.di.ImageEditorFragmentComponent;
import com.ixvinix.myair.imageeditor.GalleryFragment;
import com.ixvinix.myair.photo.fragment.GalleryFragment_MembersInjector;
import com.ixvinix.myair.imageeditor.ImageEditorFragment;
import com.ixvinix.myair.photo.fragment.ImageEditorFragment_MembersInjector;
import com.ixvinix.myair.photo.viewmodel.GalleryViewModel;
import com.ixvinix.myair.photo.viewmodel.GalleryViewModel_Factory;
import com.ixvinix.myair.imageeditor2.ImageEditorViewModel;
import com.ixvinix.myair.photo.viewmodel.ImageEditorViewModel_Factory;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.NotificationActionReceiver;
import com.ixvinix.myair.repository.DeviceRepository;
import com.ixvinix.myair.repository.GeocodeRepository;
import com.ixvinix.myair.repository.HwSettingRepository;
import com.ixvinix.myair.repository.InterestedSpotRepository;
import com.ixvinix.myair.repository.LocationRepository;
import com.ixvinix.myair.repository.StationRepository;
import com.ixvinix.myair.service.AccountService;
import com.ixvinix.myair.service.DeviceService;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.FCMService_MembersInjector;
import com.ixvinix.myair.repository.LastUploadRepositoryImpl;
import com.ixvinix.myair.service.MyAirSuspendApiService;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.StartMeasureAirService_MembersInjector;
import com.ixvinix.myair.service.SyncMeasureDataService;
import com.ixvinix.myair.feature.marker.LabelTextPaint;
import com.ixvinix.myair.feature.marker.PollutionBitmapDrawer;
import com.ixvinix.myair.feature.marker.PollutionPaint;
import com.ixvinix.myair.viewmodel.CameraActivityViewModel;
import com.ixvinix.myair.viewmodel.CameraActivityViewModel_Factory;
import com.ixvinix.myair.viewmodel.DeveloperActivityViewModel;
import com.ixvinix.myair.viewmodel.DeveloperActivityViewModel_Factory;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel_Factory;
import com.ixvinix.myair.viewmodel.LocationPickerViewModel;
import com.ixvinix.myair.viewmodel.LocationPickerViewModel_Factory;
import com.ixvinix.myair.viewmodel.MainActivityViewModel;
import com.ixvinix.myair.viewmodel.MainActivityViewModel_Factory;
import com.ixvinix.myair.viewmodel.MapViewModel;
import com.ixvinix.myair.viewmodel.MapViewModel_Factory;
import com.ixvinix.myair.viewmodel.StartPageViewModel;
import com.ixvinix.myair.viewmodel.StartPageViewModel_Factory;
import com.ixvinix.myair.viewmodel.WebViewModel;
import com.ixvinix.myair.viewmodel.WebViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component: nested component classes are inner, not static, so each one reaches this
 * instance's providers and context through AppComponentImpl.this rather than holding its own
 * copies.
 */
public final class AppComponentImpl implements ApplicationComponent {
    /**
     * App-level providers that every nested component reads. The service injectors call get() on
     * them at inject time. The activity components copy the references once in initialize, so
     * reassigning one of these fields later does not affect a component that has already been
     * built.
     */
    private Provider<MyAirSuspendApiService> apiServiceProvider;
    private Provider<PollutantRepository> pollutantRepositoryProvider;
    private Provider<LastUploadRepositoryImpl> lastUploadRepositoryProvider;
    private Provider<SpotDao> spotDaoProvider;
    private Provider<StationRepository> stationRepositoryProvider;
    private Provider<NotificationHelper> notificationHelperProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<LauncherActivityComponent.Factory> launcherActivityProvider;
    private Provider<LocationRepository> locationRepositoryProvider;
    private Provider<StartPageActivityComponent.Factory> startPageActivityProvider;
    private Provider<MainActivityComponent.Factory> mainActivityProvider;
    private Provider<WebViewActivityComponent.Factory> webViewActivityProvider;
    private Provider<GeocodeRepository> geocodeRepositoryProvider;
    private Provider<MapActivityComponent.Factory> mapActivityProvider;
    private Provider<AccountService> accountServiceProvider;
    private Provider<CameraActivityComponent.Factory> cameraActivityProvider;
    private Provider<PhotoActivityComponent.Factory> photoActivityProvider;
    private Provider<DeveloperActivityComponent.Factory> developerActivityProvider;
    private Provider<LocationPickerActivityComponent.Factory> locationPickerActivityProvider;
    private Provider<InterestedSpotActivityComponent.Factory> interestedSpotActivityProvider;
    private Provider<MyProfileActivityComponent.Factory> myProfileActivityProvider;
    private Provider<BleDeviceActivityComponent.Factory> bleDeviceActivityProvider;
    private Provider<SpotPickerActivityComponent.Factory> spotPickerActivityProvider;
    private Provider<DeviceService> deviceServiceProvider;
    private Provider<BleConnectionReceiverComponent.Factory> bleConnectionReceiverProvider;
    private Provider<HwSettingRepository> hwSettingRepositoryProvider;
    private Provider<NotificationActionReceiverComponent.Factory> notificationActionReceiverProvider;
    private Provider<RecordDao> recordDaoProvider;
    private Provider<StartMeasureAirServiceComponent.Factory> startMeasureAirServiceProvider;
    private Provider<InterestedSpotRepository> interestedSpotRepositoryProvider;
    private Provider<SettingsManager> settingsManagerProvider;
    /**
     * The Context is exposed in two forms. contextProvider is handed to provider factories that
     * resolve it later; the plain context field is passed directly where an object is constructed
     * on the spot, as in bleMeasureController and pollutionPaint.
     */
    private Provider<Context> contextProvider;
    /**
     * Feeds the BluetoothLeService and StartMeasureAirService injectors, and also the
     * main-activity and camera view-model providers, so all of these draw from the same provider.
     */
    private Provider<f.b.f.e_2> eventBusProvider;
    private final Context context;

    /**
     * The constructor discards the service it is given; nothing is set until inject is called with
     * an instance.
     */
    private final class BluetoothLeServiceComponentImpl implements BluetoothLeServiceComponent {
        private BluetoothLeServiceComponentImpl(BluetoothLeService service) {}

        /**
         * get() is called on every injection, so whether two services receive the same object
         * depends only on how eventBusProvider was built, not on this method.
         */
        private BluetoothLeService injectBluetoothLeService(BluetoothLeService service) {
            BluetoothLeService_MembersInjector.injectEventBus(service, AppComponentImpl.this.eventBusProvider.get());
            return service;
        }

        /**
         * The service returned by the helper is dropped; inject works purely by mutating the
         * passed instance.
         */
        @Override
        public void inject(BluetoothLeService service) {
            injectBluetoothLeService(service);
        }
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null service, so a component is
     * never built without a target.
     */
    private final class BluetoothLeServiceComponentFactory implements BluetoothLeServiceComponent.Factory {
        @Override
        public BluetoothLeServiceComponent create(BluetoothLeService service) {
            Preconditions.checkNotNull(service);
            return new BluetoothLeServiceComponentImpl(service);
        }
    }

    private final class FCMServiceComponentImpl implements FCMServiceComponent {
        private FCMServiceComponentImpl(FCMService service) {}

        /**
         * Sets only the notification helper, fetched fresh from the outer provider on each call.
         */
        private FCMService injectFCMService(FCMService service) {
            FCMService_MembersInjector.injectNotificationHelper(service, AppComponentImpl.this.notificationHelperProvider.get());
            return service;
        }

        @Override
        public void inject(FCMService service) {
            injectFCMService(service);
        }
    }

    /**
     * Same null check as the other factories: a null service fails here, before any injection
     * starts.
     */
    private final class FCMServiceComponentFactory implements FCMServiceComponent.Factory {
        @Override
        public FCMServiceComponent create(FCMService service) {
            Preconditions.checkNotNull(service);
            return new FCMServiceComponentImpl(service);
        }
    }

    private final class StartMeasureAirServiceComponentImpl implements StartMeasureAirServiceComponent {
        private StartMeasureAirServiceComponentImpl(StartMeasureAirService service) {}

        /**
         * Not a Provider: each call runs the module's provide method again with the direct
         * context, the outer measureApiService() and measureRecordRepository() results, and the
         * current settings manager. This class does not cache the result.
         */
        private BleMeasureController bleMeasureController() {
            return BleModule_ProvideBleMeasureControllerFactory.provideBleMeasureController(AppComponentImpl.this.context,
                    AppComponentImpl.this.measureApiService(), AppComponentImpl.this.measureRecordRepository(),
                    AppComponentImpl.this.settingsManagerProvider.get());
        }

        /**
         * Each argument is evaluated just before its injector call, in the order event bus,
         * controller, notification helper, pollutant repository. If a provider or the controller
         * build throws, the fields injected before it stay set and the later ones stay unset.
         */
        private StartMeasureAirService injectStartMeasureAirService(StartMeasureAirService service) {
            StartMeasureAirService_MembersInjector.injectEventBus(service, AppComponentImpl.this.eventBusProvider.get());
            StartMeasureAirService_MembersInjector.injectBleMeasureController(service, bleMeasureController());
            StartMeasureAirService_MembersInjector.injectNotificationHelper(service, AppComponentImpl.this.notificationHelperProvider.get());
            StartMeasureAirService_MembersInjector.injectPollutantRepository(service, AppComponentImpl.this.pollutantRepositoryProvider.get());
            return service;
        }

        @Override
        public void inject(StartMeasureAirService service) {
            injectStartMeasureAirService(service);
        }
    }

    /**
     * Rejects a null service with NullPointerException before the component, and so the
     * controller, can be created.
     */
    private final class StartMeasureAirServiceComponentFactory implements StartMeasureAirServiceComponent.Factory {
        @Override
        public StartMeasureAirServiceComponent create(StartMeasureAirService service) {
            Preconditions.checkNotNull(service);
            return new StartMeasureAirServiceComponentImpl(service);
        }
    }

    private final class NotificationActionReceiverComponentImpl implements NotificationActionReceiverComponent {
        private NotificationActionReceiverComponentImpl(NotificationActionReceiver receiver) {}

        @Override
        public void inject(NotificationActionReceiver receiver) {}
    }

    /**
     * The null check runs before construction, so a receiver component never exists without a
     * receiver.
     */
    private final class BleConnectionReceiverComponentFactory implements BleConnectionReceiverComponent.Factory {
        @Override
        public BleConnectionReceiverComponent create(BleConnectionReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new BleConnectionReceiverComponentImpl(receiver);
        }
    }

    /**
     * Per-activity component. The twelve provider fields are assigned once in initialize and then
     * shared by every map built from viewModelProviders.
     */
    private final class LocationPickerActivityComponentImpl implements LocationPickerActivityComponent {
        private Provider<StartPageViewModel> startPageViewModelProvider;
        private Provider<ConnectManager> connectManagerProvider;
        private Provider<DeviceStorage> deviceStorageProvider;
        private Provider<BleSession> bleSessionProvider;
        private Provider<MainActivityViewModel> mainActivityViewModelProvider;
        private Provider<DeviceHelper> deviceHelperProvider;
        private Provider<CameraActivityViewModel> cameraActivityViewModelProvider;
        private Provider<CameraViewModel> cameraViewModelProvider;
        private Provider<MapViewModel> mapViewModelProvider;
        private Provider<DeveloperActivityViewModel> developerActivityViewModelProvider;
        private Provider<LocationPickerViewModel> locationPickerViewModelProvider;
        private Provider<InterestedSpotViewModel> interestedSpotViewModelProvider;

        /**
         * initialize has to run inside the constructor: viewModelProviders puts these fields into
         * an ImmutableMap, and Guava's builder throws NullPointerException on a null value.
         * Calling it before the fields are assigned would fail.
         */
        private LocationPickerActivityComponentImpl(LocationPickerActivity activity) {
            initialize(activity);
        }

        private MultiViewModelFactory viewModelFactory() {
            return new MultiViewModelFactory(viewModelProviders());
        }

        private PollutionBitmapDrawer pollutionBitmapDrawer() {
            return new PollutionBitmapDrawer(pollutionPaint(), new LabelTextPaint());
        }

        /**
         * Builds a new map on each call, but every map holds the same Provider objects, so a view
         * model is built only when a provider's get() runs. The eight put calls match the expected
         * size of 8. Guava rejects a repeated key at build() with IllegalArgumentException, so
         * each view-model class may appear once. For example, looking up MapViewModel.class
         * returns mapViewModelProvider, whose get() pulls context, a camera view model, the
         * mapper, settings, repository, record DAO and IO dispatcher.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(8);
            builder.put(StartPageViewModel.class, startPageViewModelProvider);
            builder.put(MainActivityViewModel.class, mainActivityViewModelProvider);
            builder.put(CameraActivityViewModel.class, cameraActivityViewModelProvider);
            // WebViewModel's provider takes no dependencies from this component, so it is created
            // inline instead of being held in a field.
            builder.put(WebViewModel.class, WebViewModel_Factory.create());
            builder.put(MapViewModel.class, mapViewModelProvider);
            builder.put(DeveloperActivityViewModel.class, developerActivityViewModelProvider);
            builder.put(LocationPickerViewModel.class, locationPickerViewModelProvider);
            builder.put(InterestedSpotViewModel.class, interestedSpotViewModelProvider);
            return builder.build();
        }

        private PollutionPaint pollutionPaint() {
            return new PollutionPaint(AppComponentImpl.this.context, AppComponentImpl.this.pollutantRepositoryProvider.get());
        }

        /**
         * Assignment order carries the wiring. connectManagerProvider, deviceStorageProvider and
         * bleSessionProvider must be set before mainActivityViewModelProvider captures them.
         * deviceHelperProvider must come before the camera activity view model, and
         * cameraViewModelProvider before the map view model. Swapping any of these pairs would
         * pass a null provider into the later factory.
         */
        private void initialize(LocationPickerActivity activity) {
            startPageViewModelProvider = StartPageViewModel_Factory.create(AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.spotDaoProvider, AppComponentImpl.this.settingsManagerProvider);
            // Built from the outer context and device-service providers and held locally. Each
            // component that runs initialize gets its own connection-manager provider object
            // rather than an app-level one.
            connectManagerProvider = BleModule_ProvideConnectManagerFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.deviceServiceProvider);
            deviceStorageProvider = BleModule_ProvideDeviceStorageFactory.create(AppComponentImpl.this.contextProvider);
            bleSessionProvider = BleModule_ProvideBleSessionFactory.create(AppComponentImpl.this.contextProvider);
            // Combines eleven providers: seven outer ones (context, device service, API service,
            // last upload, hardware settings, device repository, notification helper), the three
            // local BLE providers assigned just above, and the outer event bus last.
            mainActivityViewModelProvider = MainActivityViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.deviceServiceProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.lastUploadRepositoryProvider, AppComponentImpl.this.hwSettingRepositoryProvider, AppComponentImpl.this.deviceRepositoryProvider,
                    AppComponentImpl.this.notificationHelperProvider, connectManagerProvider, deviceStorageProvider, bleSessionProvider, AppComponentImpl.this.eventBusProvider);
            // Used only by the camera activity view model below, which is why it is assigned after
            // the main view model and before that call.
            deviceHelperProvider = DeviceHelperModule_ProvideDeviceHelperFactory.create(AppComponentImpl.this.contextProvider);
            cameraActivityViewModelProvider = CameraActivityViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.deviceServiceProvider, AppComponentImpl.this.settingsManagerProvider, deviceHelperProvider, AppComponentImpl.this.pollutantRepositoryProvider);
            // Not placed in the view-model map itself; it exists only as an input to the map view
            // model on the next call.
            cameraViewModelProvider = CameraViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.eventBusProvider);
            // The mapper factory, repository factory and IO dispatcher factory read no component
            // state, so they are created inline. The result is a MapViewModel provider that builds
            // a camera view model from cameraViewModelProvider each time it runs.
            mapViewModelProvider = MapViewModel_Factory.create(AppComponentImpl.this.contextProvider, cameraViewModelProvider, (Provider) ExcessMapMapperFactory_Factory.create(), AppComponentImpl.this.settingsManagerProvider,
                    RepositoryModule_ProvideRepositoryFactory.create(), AppComponentImpl.this.recordDaoProvider, IoDispatcherFactory.create());
            // IntroductionFactory_Factory.create() is called here and again for the location
            // picker, so the two view models receive separate provider objects.
            developerActivityViewModelProvider = DeveloperActivityViewModel_Factory.create(AppComponentImpl.this.settingsManagerProvider, AppComponentImpl.this.hwSettingRepositoryProvider, IntroductionFactory_Factory.create(), AppComponentImpl.this.accountServiceProvider);
            // Draws only on outer repositories, settings and the introduction factory, so its
            // position in this sequence does not depend on any local provider.
            locationPickerViewModelProvider = LocationPickerViewModel_Factory.create(AppComponentImpl.this.locationRepositoryProvider, AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.geocodeRepositoryProvider, AppComponentImpl.this.settingsManagerProvider, IntroductionFactory_Factory.create());
            // Takes the interested-spot repository and spot DAO straight from the outer providers;
            // no local provider is involved.
            interestedSpotViewModelProvider = InterestedSpotViewModel_Factory.create(AppComponentImpl.this.interestedSpotRepositoryProvider, AppComponentImpl.this.spotDaoProvider);
        }

    }

    /**
     * Each create call builds a new component, so every activity instance gets its own provider
     * graph from initialize.
     */
    private final class LocationPickerActivityComponentFactory implements LocationPickerActivityComponent.Factory {
        @Override
        public LocationPickerActivityComponent create(LocationPickerActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LocationPickerActivityComponentImpl(activity);
        }
    }

    /**
     * Holds the same twelve providers as the location-picker component and wires them identically.
     * A binding changed in one of these two classes is not picked up by the other, so both need
     * the same edit to keep their maps in step.
     */
    private final class DeveloperActivityComponentImpl implements DeveloperActivityComponent {
        private Provider<StartPageViewModel> startPageViewModelProvider;
        private Provider<ConnectManager> connectManagerProvider;
        private Provider<DeviceStorage> deviceStorageProvider;
        private Provider<BleSession> bleSessionProvider;
        private Provider<MainActivityViewModel> mainActivityViewModelProvider;
        private Provider<DeviceHelper> deviceHelperProvider;
        private Provider<CameraActivityViewModel> cameraActivityViewModelProvider;
        private Provider<CameraViewModel> cameraViewModelProvider;
        private Provider<MapViewModel> mapViewModelProvider;
        private Provider<DeveloperActivityViewModel> developerActivityViewModelProvider;
        private Provider<LocationPickerViewModel> locationPickerViewModelProvider;
        private Provider<InterestedSpotViewModel> interestedSpotViewModelProvider;

        /**
         * initialize runs before any map is built, so viewModelProviders never sees an unassigned
         * field.
         */
        private DeveloperActivityComponentImpl(DeveloperActivity activity) {
            initialize(activity);
        }

        private MultiViewModelFactory viewModelFactory() {
            return new MultiViewModelFactory(viewModelProviders());
        }

        /**
         * Same eight class-to-provider entries as the location-picker map. Each call returns a new
         * ImmutableMap over this component's provider fields, and keys must stay unique or build()
         * throws.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(8);
            builder.put(StartPageViewModel.class, startPageViewModelProvider);
            builder.put(MainActivityViewModel.class, mainActivityViewModelProvider);
            builder.put(CameraActivityViewModel.class, cameraActivityViewModelProvider);
            builder.put(WebViewModel.class, WebViewModel_Factory.create());
            builder.put(MapViewModel.class, mapViewModelProvider);
            builder.put(DeveloperActivityViewModel.class, developerActivityViewModelProvider);
            builder.put(LocationPickerViewModel.class, locationPickerViewModelProvider);
            builder.put(InterestedSpotViewModel.class, interestedSpotViewModelProvider);
            return builder.build();
        }

        /**
         * Follows the same dependency order as the location-picker initialize. The local BLE,
         * device-helper and camera providers are assigned before the view-model providers that
         * consume them.
         */
        private void initialize(DeveloperActivity activity) {
            startPageViewModelProvider = StartPageViewModel_Factory.create(AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.spotDaoProvider, AppComponentImpl.this.settingsManagerProvider);
            connectManagerProvider = BleModule_ProvideConnectManagerFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.deviceServiceProvider);
            deviceStorageProvider = BleModule_ProvideDeviceStorageFactory.create(AppComponentImpl.this.contextProvider);
            bleSessionProvider = BleModule_ProvideBleSessionFactory.create(AppComponentImpl.this.contextProvider);
            // Same eleven-provider mix: seven from the outer component, then the three local BLE
            // providers, then the outer event bus.
            mainActivityViewModelProvider = MainActivityViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.deviceServiceProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.lastUploadRepositoryProvider, AppComponentImpl.this.hwSettingRepositoryProvider, AppComponentImpl.this.deviceRepositoryProvider,
                    AppComponentImpl.this.notificationHelperProvider, connectManagerProvider, deviceStorageProvider, bleSessionProvider, AppComponentImpl.this.eventBusProvider);
            deviceHelperProvider = DeviceHelperModule_ProvideDeviceHelperFactory.create(AppComponentImpl.this.contextProvider);
            cameraActivityViewModelProvider = CameraActivityViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.deviceServiceProvider, AppComponentImpl.this.settingsManagerProvider, deviceHelperProvider, AppComponentImpl.this.pollutantRepositoryProvider);
            cameraViewModelProvider = CameraViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.eventBusProvider);
            // As in the location-picker graph, the map view model pulls its camera view model from
            // this component's own cameraViewModelProvider, assigned on the line before.
            mapViewModelProvider = MapViewModel_Factory.create(AppComponentImpl.this.contextProvider, cameraViewModelProvider, (Provider) ExcessMapMapperFactory_Factory.create(), AppComponentImpl.this.settingsManagerProvider,
                    RepositoryModule_ProvideRepositoryFactory.create(), AppComponentImpl.this.recordDaoProvider, IoDispatcherFactory.create());
            developerActivityViewModelProvider = DeveloperActivityViewModel_Factory.create(AppComponentImpl.this.settingsManagerProvider, AppComponentImpl.this.hwSettingRepositoryProvider, IntroductionFactory_Factory.create(), AppComponentImpl.this.accountServiceProvider);
            locationPickerViewModelProvider = LocationPickerViewModel_Factory.create(AppComponentImpl.this.locationRepositoryProvider, AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.geocodeRepositoryProvider, AppComponentImpl.this.settingsManagerProvider, IntroductionFactory_Factory.create());
            interestedSpotViewModelProvider = InterestedSpotViewModel_Factory.create(AppComponentImpl.this.interestedSpotRepositoryProvider, AppComponentImpl.this.spotDaoProvider);
        }
    }

    /**
     * Rejects a null activity with NullPointerException, then constructs the component, which runs
     * initialize immediately.
     */
    private final class DeveloperActivityComponentFactory implements DeveloperActivityComponent.Factory {
        @Override
        public DeveloperActivityComponent create(DeveloperActivity activity) {
            Preconditions.checkNotNull(activity);
            return new DeveloperActivityComponentImpl(activity);
        }
    }

}
