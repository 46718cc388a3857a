/*
 * Injects dependencies into Android activities, fragments, a broadcast receiver and two services
 * through subcomponent classes nested inside the application component. Each builder or factory
 * class takes one target instance, passes it to h.b.g_2.b, and returns an injector created for
 * that target. The injector's a(...) method forwards to a private inject method. That method calls
 * static setter helpers with values taken from provider fields and from helpers such as
 * viewModelFactory(), androidInjector() and createMeasureSource(). Nested injectors read the
 * enclosing component's provider fields, so every injector that needs the same dependency draws it
 * from the same provider field.
 */
package com.ixvinix.myair.di;

import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.bluetooth.service.BluetoothLeServiceInjector;
import com.ixvinix.myair.activity.CameraActivity;
import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.activity.PhotoActivity;
import com.ixvinix.myair.activity.StartPageActivity;
import com.ixvinix.myair.common.network.ApiClient;
import com.ixvinix.myair.common.viewmodel.ViewModelFactory;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.di.provider.BleDeviceSearchFragmentComponent;
import com.ixvinix.myair.di.provider.BleOtaDownloadFragmentComponent;
import com.ixvinix.myair.di.provider.BleOtaUpdateFragmentComponent;
import com.ixvinix.myair.di.provider.BleSettingsFragmentComponent;
import com.ixvinix.myair.di.provider.DashboardFragmentComponent;
import com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector;
import com.ixvinix.myair.di.provider.LifeDetailFragmentComponent;
import com.ixvinix.myair.di.provider.LocationFragmentMembersInjector;
import com.ixvinix.myair.di.provider.MyProfileActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.provider.PollutionMeasureFragmentComponent;
import com.ixvinix.myair.di.provider.SettingsFragmentMembersInjector;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.di.provider.StartPageActivityComponent;
import com.ixvinix.myair.di.provider.WebActivityComponent;
import com.ixvinix.myair.fragment.AboutFragment;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.BleDeviceSearchFragment;
import com.ixvinix.myair.fragment.BleOTADownloadFragment;
import com.ixvinix.myair.fragment.BleOtaUpdateFragment;
import com.ixvinix.myair.fragment.BleSettingsFragment;
import com.ixvinix.myair.fragment.DashboardFragment;
import com.ixvinix.myair.fragment.DashboardFragmentSetters;
import com.ixvinix.myair.fragment.FactorySetters;
import com.ixvinix.myair.fragment.FragmentSetters;
import com.ixvinix.myair.fragment.IntroFragment;
import com.ixvinix.myair.fragment.LifeDetailFragment;
import com.ixvinix.myair.fragment.LifecycleSetters;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.OtherInfoFragment;
import com.ixvinix.myair.fragment.PollutionMeasureFragmentSetters;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragmentSetters;
import com.ixvinix.myair.fragment.RecordFragment;
import com.ixvinix.myair.fragment.SecondaryFragmentSetters;
import com.ixvinix.myair.fragment.ViewModelFactorySetter;
import com.ixvinix.myair.fragment.ViewModelSetters;
import com.ixvinix.myair.map.data.cache.MapDataCache;
import com.ixvinix.myair.map.data.layer.AqiLayerSource;
import com.ixvinix.myair.map.data.layer.HumidityLayerSource;
import com.ixvinix.myair.map.data.layer.Pm10LayerSource;
import com.ixvinix.myair.map.data.layer.Pm25LayerSource;
import com.ixvinix.myair.map.data.layer.StationLayerSource;
import com.ixvinix.myair.map.data.layer.TemperatureLayerSource;
import com.ixvinix.myair.map.draw.BaseMarkerDrawer;
import com.ixvinix.myair.feature.marker.CircleMarkerDrawer;
import com.ixvinix.myair.map.draw.IconMarkerDrawer;
import com.ixvinix.myair.map.draw.LabelMarkerDrawer;
import com.ixvinix.myair.feature.marker.PollutionPaint;
import com.ixvinix.myair.feature.marker.SquareMarkerDrawer;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.repository.AirQualityRepository;
import com.ixvinix.myair.repository.DeviceRepository;
import com.ixvinix.myair.repository.NearbyStationRepository;
import com.ixvinix.myair.repository.RecordRepository;
import com.ixvinix.myair.sensor.SensorParser;
import com.ixvinix.myair.sensor.SensorReader;
import com.ixvinix.myair.sensor.SensorUploader;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.FCMServiceMembersInjector;
import com.ixvinix.myair.service.MyAirSuspendApiService;
import com.ixvinix.myair.viewmodel.AboutViewModel;
import com.ixvinix.myair.viewmodel.BarChartViewModel;
import com.ixvinix.myair.viewmodel.BleDeviceSearchViewModel;
import com.ixvinix.myair.viewmodel.BleOtaViewModel;
import com.ixvinix.myair.viewmodel.BleSettingsViewModel;
import com.ixvinix.myair.viewmodel.DashboardViewModel;
import com.ixvinix.myair.viewmodel.LifeDetailViewModel;
import com.ixvinix.myair.viewmodel.LocationViewModel;
import com.ixvinix.myair.viewmodel.MainViewModel;
import com.ixvinix.myair.viewmodel.MyProfileViewModel;
import com.ixvinix.myair.viewmodel.OtherInfoViewModel;
import com.ixvinix.myair.viewmodel.PollutionMeasureViewModel;
import com.ixvinix.myair.viewmodel.RealTimeMapViewModel;
import com.ixvinix.myair.viewmodel.RecordViewModel;
import com.ixvinix.myair.viewmodel.SettingsViewModel;
import com.ixvinix.myair.viewmodel.SpotViewModel;
import com.ixvinix.myair.viewmodel.StartPageViewModel;

/**
 * Application-wide component: it holds the provider fields shared by the nested injectors and
 * creates the per-activity subcomponents. Because the nested classes are inner rather than static,
 * each one can reach these fields through AppComponentImpl.this.
 */
public final class AppComponentImpl implements ApplicationComponent {
    private j.a.a<MyAirSuspendApiService> apiServiceProvider;
    /**
     * Despite its name, this provider yields a PollutantRepository. The bar chart, life detail,
     * location, pollution measure, real-time map and record fragment injectors all call get() on
     * it.
     */
    private j.a.a<PollutantRepository> contextProvider;
    /**
     * Provider typed to the my-profile activity subcomponent factory. No shown method reads it.
     */
    private j.a.a<MyProfileActivityComponent.Factory> myProfileActivityFactoryProvider;
    private j.a.a<SpotPickerActivityComponent.Factory> spotPickerActivityFactoryProvider;
    private j.a.a<WebActivityComponent.Factory> webActivityFactoryProvider;
    /**
     * Supplies the LocationService handed to the BLE device search, BLE settings, dashboard,
     * location, pollution measure, real-time map and record fragments. Those seven injectors all
     * call get() on this one field.
     */
    private j.a.a<LocationService> settingsProvider2;

    // BleConnectionReceiverComponent
    private final class BleConnectionReceiverInjector
            implements com.ixvinix.myair.di.provider.BleConnectionReceiverComponent {
        /**
         * The receiver argument is not kept. Injection works only on the instance later passed to
         * a(...), so one injector object could be reused for another receiver.
         */
        private BleConnectionReceiverInjector(BleConnectionReceiver receiver) {

        }


        /**
         * Sets the receiver's notification helper from the enclosing component's
         * mapPresenterProvider. The FCM service and the BLE settings fragment take their
         * notification helper from the same provider. The receiver is returned unchanged so the
         * call can be chained.
         */
        private BleConnectionReceiver injectReceiver(
                BleConnectionReceiver receiver) {
            com.ixvinix.myair.receiver.BleConnectionReceiverMembersInjector.injectNotificationHelper(receiver,
                    AppComponentImpl.this.mapPresenterProvider.get());

            return receiver;
        }

        /**
         * Entry point required by the receiver component interface. It runs the injection and
         * drops the returned reference, because the caller already holds the receiver.
         */
        @Override
        public void a(BleConnectionReceiver receiver) {
            injectReceiver(receiver);
        }
    }

    // BluetoothLeServiceComponent
    private final class BluetoothServiceInjector
            implements com.ixvinix.myair.di.provider.BluetoothLeServiceComponent {
        /**
         * The service argument is ignored. The instance that actually gets injected is the one
         * passed to a(...).
         */
        private BluetoothServiceInjector(BluetoothLeService service) {

        }

        /**
         * Gives the service the value from the enclosing component's eventBusProvider, through the
         * injector helper in the bluetooth package. The MyProfile and real-time map fragments
         * receive their event bus from the same provider.
         */
        private BluetoothLeService injectBluetoothLeService(BluetoothLeService service) {

            BluetoothLeServiceInjector.injectDependency(service, AppComponentImpl.this.eventBusProvider.get());
            return service;
        }

        /**
         * Runs injection for the service passed in. The returned reference is discarded because
         * the caller already holds it.
         */
        @Override
        public void a(BluetoothLeService bluetoothLeService) {
            injectBluetoothLeService(bluetoothLeService);
        }
    }

    // CameraActivityComponent
    private final class CameraActivitySubcomponentBuilder
            implements com.ixvinix.myair.di.provider.CameraActivityComponent.Factory {
        /**
         * Each call creates a new camera subcomponent bound to the given activity, after that
         * activity has been passed to h.b.g_2.b.
         */
        @Override
        public com.ixvinix.myair.di.provider.CameraActivityComponent a(
                CameraActivity addressActivity) {
            h.b.g_2.b(addressActivity);
            return new CameraActivitySubcomponentImpl(addressActivity);
        }
    }

    // FCMServiceComponent
    private final class FcmServiceInjector
            implements com.ixvinix.myair.di.provider.FcmServiceComponent {
        /**
         * The FCM service argument is unused here. Injection targets the instance handed to
         * a(...).
         */
        private FcmServiceInjector(FCMService service) {

        }

        /**
         * Sets only the notification helper, read from mapPresenterProvider.get() at injection
         * time. If that provider returns different objects on each get(), each service injection
         * may see a different helper.
         */
        private FCMService injectFcmService(FCMService service) {

            FCMServiceMembersInjector.injectNotificationHelper(service,
                    AppComponentImpl.this.mapPresenterProvider.get());

            return service;
        }

        /**
         * Interface entry point. It forwards to injectFcmService and ignores the chained return
         * value.
         */
        @Override
        public void a(FCMService fcmService) {
            injectFcmService(fcmService);
        }
    }

    // PhotoActivityComponent
    private final class PhotoActivitySubcomponentFactory
            implements PhotoActivityComponent.Factory {
        /**
         * Builds a new PhotoActivitySubcomponentImpl for every photo activity passed in. h.b.g_2.b
         * receives the activity first.
         */
        @Override
        public PhotoActivityComponent a(PhotoActivity photoActivity) {
            h.b.g_2.b(photoActivity);
            return new PhotoActivitySubcomponentImpl(photoActivity);
        }
    }

    // MainActivityComponent
    private final class MainActivitySubcomponentBuilder
            implements com.ixvinix.myair.di.provider.MainActivityComponent.Builder {
        /**
         * Creates one MainActivitySubcomponentImpl per main activity. The activity goes through
         * h.b.g_2.b before the subcomponent is built.
         */
        @Override
        public com.ixvinix.myair.di.provider.MainActivityComponent a(MainActivity mainActivity) {
            h.b.g_2.b(mainActivity);
            return new MainActivitySubcomponentImpl(mainActivity);
        }
    }

    // MainActivityComponent
    private final class MainActivitySubcomponentImpl
            implements com.ixvinix.myair.di.provider.MainActivityComponent {
        /**
         * Despite the name, this is typed to the settings-fragment members injector builder.
         * OtherInfoFragmentBuilder below implements that type.
         */
        private j.a.a<SettingsFragmentMembersInjector.Builder> otherInfoFragmentFactoryProvider;

        private j.a.a<BleOtaUpdateFragmentComponent.Builder> bleOtaUpdateFragmentFactoryProvider;

        private j.a.a<StartPageViewModel>
                startPageViewModelProvider;

        private j.a.a<PollutionPaint> pollutionPaintProvider;

        /**
         * Typed to the pollution measure fragment builder even though the name mentions a profile
         * fragment. Go by the type when tracing which builder this yields.
         */
        private j.a.a<PollutionMeasureFragmentComponent.Builder>
                profileFragmentInjectorProvider;

        private j.a.a<DataStore> dataStoreProvider;


        /**
         * The main activity is not stored. The activity actually injected is the one given to
         * a(...).
         */
        private MainActivitySubcomponentImpl(MainActivity mainActivity) {

        }

        /**
         * Hands the activity to injectMainActivity, which performs the member injection for this
         * subcomponent.
         */
        @Override
        public void a(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        /**
         * Builder for bar chart fragment injectors. The target type is written fully qualified
         * because the nested class declared below reuses the simple name BarChartFragmentInjector.
         */
        private final class BarChartFragmentBuilder
                implements com.ixvinix.myair.di.provider.BarChartFragmentInjector.Builder {
            @Override
            public com.ixvinix.myair.di.provider.BarChartFragmentInjector a(
                    BarChartFragment barChartFragment) {
                // The fragment passes through h.b.g_2.b before a fresh injector is created, so
                // every bar chart fragment gets its own injector object.
                h.b.g_2.b(barChartFragment);
                return new BarChartFragmentInjector(barChartFragment);
            }
        }

        private final class BarChartFragmentInjector
                implements com.ixvinix.myair.di.provider.BarChartFragmentInjector {
            private BarChartFragmentInjector(BarChartFragment barChartFragment) {

            }

            /**
             * h.a.j.e_2.a runs first with androidInjector(), then the view model factory and the
             * PollutantRepository are set. Every fragment injector here keeps that same order:
             * androidInjector first, then the factory, then extras.
             */
            private BarChartFragment injectBarChartFragment(
                    BarChartFragment barChartFragment) {
                h.a.j.e_2.a(barChartFragment, androidInjector());
                // The fully qualified name points at the fragment package's setter class, not the
                // nested injector of the same simple name. Dropping the package would resolve to
                // the inner class and fail to compile.
                com.ixvinix.myair.fragment.BarChartFragmentInjector.injectViewModelFactory(barChartFragment,
                        viewModelFactory());

                // injectSettings receives contextProvider.get(), which is a PollutantRepository,
                // not a settings object.
                com.ixvinix.myair.fragment.BarChartFragmentInjector.injectSettings(barChartFragment,
                        contextProvider.get());
                return barChartFragment;
            }

            @Override
            public void a(BarChartFragment barChartFragment) {
                injectBarChartFragment(barChartFragment);
            }
        }

        /**
         * Builder for the BLE device search fragment. Each call yields a new injector tied to that
         * fragment.
         */
        private final class BleDeviceSearchFragmentBuilder
                implements com.ixvinix.myair.di.provider.BleDeviceSearchFragmentComponent.Builder {
            @Override
            public com.ixvinix.myair.di.provider.BleDeviceSearchFragmentComponent a(
                    BleDeviceSearchFragment bleDeviceSearchFragment) {
                h.b.g_2.b(bleDeviceSearchFragment);
                return new BleDeviceSearchFragmentInjector(bleDeviceSearchFragment);
            }
        }

        private final class BleDeviceSearchFragmentInjector
                implements com.ixvinix.myair.di.provider.BleDeviceSearchFragmentComponent {
            private BleDeviceSearchFragmentInjector(BleDeviceSearchFragment bleDeviceSearchFragment) {

            }

            /**
             * After the h.a.j.e_2.a step, this gives the fragment a view model factory and the
             * shared LocationService from settingsProvider2.
             */
            private BleDeviceSearchFragment injectBleDeviceSearchFragment(
                    BleDeviceSearchFragment bleDeviceSearchFragment) {
                h.a.j.e_2.a(bleDeviceSearchFragment, androidInjector());
                ViewModelSetters.injectViewModelFactory(bleDeviceSearchFragment, viewModelFactory());
                ViewModelSetters.injectLocationService(bleDeviceSearchFragment,
                        settingsProvider2.get());
                return bleDeviceSearchFragment;
            }

            @Override
            public void a(BleDeviceSearchFragment bleDeviceSearchFragment) {
                injectBleDeviceSearchFragment(bleDeviceSearchFragment);
            }
        }

        /**
         * Builder for the OTA download fragment. Each fragment instance gets a fresh injector.
         */
        private final class BleOTADownloadFragmentBuilder
                implements BleOtaDownloadFragmentComponent.Builder {
            @Override
            public BleOtaDownloadFragmentComponent a(BleOTADownloadFragment bleOtaDownloadFragment) {
                h.b.g_2.b(bleOtaDownloadFragment);
                return new BleOTADownloadFragmentInjector(bleOtaDownloadFragment);
            }
        }

        private final class BleOTADownloadFragmentInjector implements BleOtaDownloadFragmentComponent {
            private BleOTADownloadFragmentInjector(BleOTADownloadFragment bleOtaDownloadFragment) {

            }

            /**
             * Of all the fragment injectors here, this one sets the fewest members: only the
             * h.a.j.e_2.a step and a view model factory. The download fragment receives no
             * location service or repository.
             */
            private BleOTADownloadFragment injectBleOTADownloadFragment(
                    BleOTADownloadFragment bleOtaDownloadFragment) {
                h.a.j.e_2.a(bleOtaDownloadFragment, androidInjector());
                ViewModelFactorySetter.injectViewModelFactory(bleOtaDownloadFragment, viewModelFactory());
                return bleOtaDownloadFragment;
            }

            @Override
            public void a(BleOTADownloadFragment bleOtaDownloadFragment) {
                injectBleOTADownloadFragment(bleOtaDownloadFragment);
            }
        }

        /**
         * Builder for the OTA update fragment. Its injector mirrors the download one but goes
         * through FactorySetters.
         */
        private final class BleOtaUpdateFragmentBuilder
                implements com.ixvinix.myair.di.provider.BleOtaUpdateFragmentComponent.Builder {
            @Override
            public com.ixvinix.myair.di.provider.BleOtaUpdateFragmentComponent a(
                    BleOtaUpdateFragment bleOtaUpdateFragment) {
                h.b.g_2.b(bleOtaUpdateFragment);
                return new BleOtaUpdateFragmentInjector(bleOtaUpdateFragment);
            }
        }

        private final class BleOtaUpdateFragmentInjector
                implements com.ixvinix.myair.di.provider.BleOtaUpdateFragmentComponent {
            private BleOtaUpdateFragmentInjector(BleOtaUpdateFragment bleOtaUpdateFragment) {

            }

            /**
             * Sets only the view model factory after the h.a.j.e_2.a step, so any other dependency
             * of this fragment must come from that factory's view models.
             */
            private BleOtaUpdateFragment injectBleOtaUpdateFragment(
                    BleOtaUpdateFragment bleOtaUpdateFragment) {
                h.a.j.e_2.a(bleOtaUpdateFragment, androidInjector());
                FactorySetters.injectViewModelFactory(bleOtaUpdateFragment, viewModelFactory());

                return bleOtaUpdateFragment;
            }

            @Override
            public void a(BleOtaUpdateFragment bleOtaUpdateFragment) {
                injectBleOtaUpdateFragment(bleOtaUpdateFragment);
            }
        }

        /**
         * Builder for the BLE settings fragment. Each call creates a new
         * BleSettingsFragmentInjector.
         */
        private final class BleSettingsFragmentBuilder
                implements com.ixvinix.myair.di.provider.BleSettingsFragmentComponent.Builder {
            @Override
            public com.ixvinix.myair.di.provider.BleSettingsFragmentComponent a(
                    BleSettingsFragment bleSettingsFragment) {
                h.b.g_2.b(bleSettingsFragment);
                return new BleSettingsFragmentInjector(bleSettingsFragment);
            }
        }

        private final class BleSettingsFragmentInjector
                implements com.ixvinix.myair.di.provider.BleSettingsFragmentComponent {
            private BleSettingsFragmentInjector(BleSettingsFragment bleSettingsFragment) {

            }

            /**
             * Sets three members through LifecycleSetters: the view model factory, the
             * notification helper from mapPresenterProvider (the same source the receiver and FCM
             * service use), and the shared LocationService.
             */
            private BleSettingsFragment injectBleSettingsFragment(
                    BleSettingsFragment bleSettingsFragment) {
                h.a.j.e_2.a(bleSettingsFragment, androidInjector());
                LifecycleSetters.injectViewModelFactory(bleSettingsFragment, viewModelFactory());

                LifecycleSetters.injectNotificationHelper(bleSettingsFragment,
                        mapPresenterProvider.get());
                LifecycleSetters.injectLocationService(bleSettingsFragment,
                        settingsProvider2.get());
                return bleSettingsFragment;
            }

            @Override
            public void a(BleSettingsFragment bleSettingsFragment) {
                injectBleSettingsFragment(bleSettingsFragment);
            }
        }

        /**
         * Builder for dashboard fragment injectors. It creates one injector per dashboard
         * fragment.
         */
        private final class DashboardFragmentBuilder
                implements com.ixvinix.myair.di.provider.DashboardFragmentComponent.Builder {
            @Override
            public com.ixvinix.myair.di.provider.DashboardFragmentComponent a(
                    DashboardFragment dashboardFragment) {
                h.b.g_2.b(dashboardFragment);
                return new DashboardFragmentInjector(dashboardFragment);
            }
        }

        private final class DashboardFragmentInjector
                implements com.ixvinix.myair.di.provider.DashboardFragmentComponent {
            private DashboardFragmentInjector(DashboardFragment dashboardFragment) {

            }

            /**
             * Besides the factory and LocationService, the dashboard gets a measure source.
             * createMeasureSource() is called again on every injection.
             */
            private DashboardFragment injectDashboardFragment(
                    DashboardFragment dashboardFragment) {
                h.a.j.e_2.a(dashboardFragment, androidInjector());
                DashboardFragmentSetters.injectViewModelFactory(dashboardFragment, viewModelFactory());

                DashboardFragmentSetters.injectLocationService(dashboardFragment,
                        settingsProvider2.get());
                // The dashboard, pollution measure and real-time map fragments are the three
                // injectors that call createMeasureSource().
                DashboardFragmentSetters.injectMeasureSource(dashboardFragment, createMeasureSource());
                return dashboardFragment;
            }

            @Override
            public void a(DashboardFragment dashboardFragment) {
                injectDashboardFragment(dashboardFragment);
            }
        }

        /**
         * Builder for the life detail fragment. Each call produces a fresh injector for the given
         * fragment.
         */
        private final class LifeDetailFragmentBuilder
                implements com.ixvinix.myair.di.provider.LifeDetailFragmentComponent.Builder {
            @Override
            public com.ixvinix.myair.di.provider.LifeDetailFragmentComponent a(
                    LifeDetailFragment lifeDetailFragment) {
                h.b.g_2.b(lifeDetailFragment);
                return new LifeDetailFragmentInjector(lifeDetailFragment);
            }
        }

        private final class LifeDetailFragmentInjector
                implements com.ixvinix.myair.di.provider.LifeDetailFragmentComponent {
            private LifeDetailFragmentInjector(LifeDetailFragment lifeDetailFragment) {

            }

            /**
             * Sets the view model factory and the PollutantRepository from contextProvider. It
             * uses the fully qualified LifeDetailFragmentSetters class because that class is not
             * imported.
             */
            private LifeDetailFragment injectLifeDetailFragment(
                    LifeDetailFragment lifeDetailFragment) {
                h.a.j.e_2.a(lifeDetailFragment, androidInjector());
                com.ixvinix.myair.fragment.LifeDetailFragmentSetters.injectViewModelFactory(lifeDetailFragment,
                        viewModelFactory());

                com.ixvinix.myair.fragment.LifeDetailFragmentSetters.injectPollutantRepository(lifeDetailFragment,
                        contextProvider.get());
                return lifeDetailFragment;
            }

            @Override
            public void a(LifeDetailFragment lifeDetailFragment) {
                injectLifeDetailFragment(lifeDetailFragment);
            }
        }

        /**
         * Builder for location fragments. It is typed to LocationFragmentMembersInjector.Builder
         * and returns the nested LocationFragmentInjector.
         */
        private final class LocationFragmentBuilder
                implements com.ixvinix.myair.di.provider.LocationFragmentMembersInjector.Builder {
            @Override
            public com.ixvinix.myair.di.provider.LocationFragmentMembersInjector a(
                    com.ixvinix.myair.fragment.LocationFragment locationFragment) {
                h.b.g_2.b(locationFragment);
                return new LocationFragmentInjector(locationFragment);
            }
        }

        private final class LocationFragmentInjector
                implements com.ixvinix.myair.di.provider.LocationFragmentMembersInjector {
            private LocationFragmentInjector(com.ixvinix.myair.fragment.LocationFragment locationFragment) {

            }

            /**
             * Injects three members after the h.a.j.e_2.a step: view model factory,
             * LocationService and PollutantRepository, all through FragmentSetters.
             */
            private com.ixvinix.myair.fragment.LocationFragment injectLocationFragment(
                    com.ixvinix.myair.fragment.LocationFragment locationFragment) {
                h.a.j.e_2.a(locationFragment, androidInjector());
                FragmentSetters.injectViewModelFactory(locationFragment, viewModelFactory());

                FragmentSetters.injectLocationService(locationFragment,
                        settingsProvider2.get());
                FragmentSetters.injectPollutantRepository(locationFragment,
                        contextProvider.get());
                return locationFragment;
            }

            @Override
            public void a(com.ixvinix.myair.fragment.LocationFragment locationFragment) {
                injectLocationFragment(locationFragment);
            }
        }

        /**
         * The nested name matches the fragment package's MyProfileFragmentInjector setter class.
         * That is why each setter call below spells out the full package.
         */
        private final class MyProfileFragmentInjector
                implements com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector {
            private MyProfileFragmentInjector(MyProfileFragment myProfileFragment) {

            }

            /**
             * Sets the view model factory, the event bus from eventBusProvider, and a photo
             * picker. PhotoPickerFactory.create() is called on each injection rather than read
             * from a provider field.
             */
            private MyProfileFragment injectMyProfileFragment(
                    MyProfileFragment myProfileFragment) {
                h.a.j.e_2.a(myProfileFragment, androidInjector());
                com.ixvinix.myair.fragment.MyProfileFragmentInjector.injectViewModelFactory(myProfileFragment,
                        viewModelFactory());

                com.ixvinix.myair.fragment.MyProfileFragmentInjector.injectEventBus(myProfileFragment,
                        eventBusProvider.get());
                com.ixvinix.myair.fragment.MyProfileFragmentInjector.injectPhotoPicker(myProfileFragment,
                        com.ixvinix.myair.common.photo.PhotoPickerFactory.create());
                return myProfileFragment;
            }

            @Override
            public void a(MyProfileFragment myProfileFragment) {
                injectMyProfileFragment(myProfileFragment);
            }
        }

        /**
         * Builder producing MyProfileFragmentInjector. It sits after the injector it creates,
         * which Java allows for nested classes.
         */
        private final class MyProfileFragmentSubcomponentBuilder
                implements com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector.Builder {
            @Override
            public com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector a(
                    MyProfileFragment myProfileFragment) {
                h.b.g_2.b(myProfileFragment);
                return new MyProfileFragmentInjector(myProfileFragment);
            }
        }

        /**
         * Builder for pollution measure fragments. The same builder type is also referenced by the
         * profileFragmentInjectorProvider field above.
         */
        private final class PollutionMeasureFragmentBuilder
                implements com.ixvinix.myair.di.provider.PollutionMeasureFragmentComponent.Builder {
            @Override
            public com.ixvinix.myair.di.provider.PollutionMeasureFragmentComponent a(
                    com.ixvinix.myair.fragment.PollutionMeasureFragment pollutionMeasureFragment) {
                h.b.g_2.b(pollutionMeasureFragment);
                return new PollutionMeasureFragmentInjector(pollutionMeasureFragment);
            }
        }

        private final class PollutionMeasureFragmentInjector
                implements com.ixvinix.myair.di.provider.PollutionMeasureFragmentComponent {
            private PollutionMeasureFragmentInjector(
                    com.ixvinix.myair.fragment.PollutionMeasureFragment pollutionMeasureFragment) {

            }

            /**
             * Sets four members through PollutionMeasureFragmentSetters: factory, LocationService,
             * PollutantRepository and a measure source from createMeasureSource().
             */
            private com.ixvinix.myair.fragment.PollutionMeasureFragment injectPollutionMeasureFragment(
                    com.ixvinix.myair.fragment.PollutionMeasureFragment pollutionMeasureFragment) {
                h.a.j.e_2.a(pollutionMeasureFragment, androidInjector());
                PollutionMeasureFragmentSetters.injectViewModelFactory(pollutionMeasureFragment, viewModelFactory());

                PollutionMeasureFragmentSetters.injectLocationService(pollutionMeasureFragment,
                        settingsProvider2.get());
                PollutionMeasureFragmentSetters.injectPollutantRepository(pollutionMeasureFragment,
                        contextProvider.get());
                PollutionMeasureFragmentSetters.injectMeasureSource(pollutionMeasureFragment, createMeasureSource());

                return pollutionMeasureFragment;
            }

            @Override
            public void a(com.ixvinix.myair.fragment.PollutionMeasureFragment pollutionMeasureFragment) {
                injectPollutionMeasureFragment(pollutionMeasureFragment);
            }
        }

        /**
         * Injector for the real-time map fragment. It sets more members than any other fragment
         * injector in this component.
         */
        private final class RealTimeMapFragmentInjector
                implements com.ixvinix.myair.di.provider.RealTimeMapFragmentInjector {
            private RealTimeMapFragmentInjector(RealTimeMapFragment realTimeMapFragment) {

            }

            /**
             * After the h.a.j.e_2.a step, this sets the view model factory, LocationService, event
             * bus, marker drawer, PollutantRepository and measure source, in that order. All six
             * go through RealTimeMapFragmentSetters.
             */
            private RealTimeMapFragment injectRealTimeMapFragment(
                    RealTimeMapFragment realTimeMapFragment) {
                h.a.j.e_2.a(realTimeMapFragment, androidInjector());
                RealTimeMapFragmentSetters.injectViewModelFactory(realTimeMapFragment, viewModelFactory());

                RealTimeMapFragmentSetters.injectLocationService(realTimeMapFragment,
                        settingsProvider2.get());
                RealTimeMapFragmentSetters.injectEventBus(realTimeMapFragment,
                        eventBusProvider.get());
                // The marker drawer comes from createSquareMarkerDrawer(). The map fragment is
                // handed that drawer rather than the circle, icon or label drawers held by the
                // start page subcomponent.
                RealTimeMapFragmentSetters.injectMarkerDrawer(realTimeMapFragment,
                        createSquareMarkerDrawer());

                RealTimeMapFragmentSetters.injectPollutantRepository(realTimeMapFragment, contextProvider.get());
                RealTimeMapFragmentSetters.injectMeasureSource(realTimeMapFragment, createMeasureSource());
                return realTimeMapFragment;
            }

            @Override
            public void a(RealTimeMapFragment realTimeMapFragment) {
                injectRealTimeMapFragment(realTimeMapFragment);
            }
        }

        /**
         * Builder that yields a RealTimeMapFragmentInjector. The type is fully qualified because
         * the nested injector has the same simple name.
         */
        private final class RealTimeMapFragmentSubcomponentBuilder
                implements com.ixvinix.myair.di.provider.RealTimeMapFragmentInjector.Builder {
            @Override
            public com.ixvinix.myair.di.provider.RealTimeMapFragmentInjector a(
                    RealTimeMapFragment realTimeMapFragment) {
                h.b.g_2.b(realTimeMapFragment);
                return new RealTimeMapFragmentInjector(realTimeMapFragment);
            }
        }

        /**
         * Although typed to DeviceFragmentMembersInjector.Builder, this builder serves
         * RecordFragment and returns RecordFragmentInjector.
         */
        private final class RecordFragmentBuilder
                implements com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector.Builder {
            @Override
            public com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector a(
                    RecordFragment recordFragment) {
                h.b.g_2.b(recordFragment);
                return new RecordFragmentInjector(recordFragment);
            }
        }

        private final class RecordFragmentInjector
                implements com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector {
            private RecordFragmentInjector(RecordFragment recordFragment) {

            }

            /**
             * Sets the view model factory, LocationService and PollutantRepository through
             * SecondaryFragmentSetters. This is the same trio the location fragment receives.
             */
            private RecordFragment injectRecordFragment(
                    RecordFragment recordFragment) {
                h.a.j.e_2.a(recordFragment, androidInjector());
                SecondaryFragmentSetters.injectViewModelFactory(recordFragment, viewModelFactory());

                SecondaryFragmentSetters.injectLocationService(recordFragment,
                        settingsProvider2.get());
                SecondaryFragmentSetters.injectPollutantRepository(recordFragment,
                        contextProvider.get());
                return recordFragment;
            }

            @Override
            public void a(RecordFragment recordFragment) {
                injectRecordFragment(recordFragment);
            }
        }

        /**
         * Builder typed to SettingsFragmentMembersInjector.Builder that actually serves
         * OtherInfoFragment. It creates one injector per fragment.
         */
        private final class OtherInfoFragmentBuilder
                implements SettingsFragmentMembersInjector.Builder {
            @Override
            public SettingsFragmentMembersInjector a(OtherInfoFragment otherInfoFragment) {
                h.b.g_2.b(otherInfoFragment);
                return new OtherInfoFragmentInjector(otherInfoFragment);
            }
        }

        private final class OtherInfoFragmentInjector
                implements SettingsFragmentMembersInjector {
            private OtherInfoFragmentInjector(OtherInfoFragment otherInfoFragment) {

            }

            /**
             * Sets the view model factory and a measure service from createMeasureService(). The
             * fully qualified setter class avoids a clash with this nested class's own name.
             */
            private OtherInfoFragment injectOtherInfoFragment(
                    OtherInfoFragment otherInfoFragment) {
                h.a.j.e_2.a(otherInfoFragment, androidInjector());
                com.ixvinix.myair.fragment.OtherInfoFragmentInjector.injectViewModelFactory(otherInfoFragment,
                        viewModelFactory());

                com.ixvinix.myair.fragment.OtherInfoFragmentInjector.injectMeasureService(otherInfoFragment,
                        createMeasureService());
                return otherInfoFragment;
            }

            @Override
            public void a(OtherInfoFragment otherInfoFragment) {
                injectOtherInfoFragment(otherInfoFragment);
            }
        }
    }

    // StartPageActivityComponent
    private final class StartPageActivitySubcomponentImpl implements StartPageActivityComponent {
        /**
         * Repository and view model providers. In the shown code they are only declared; nothing
         * here calls get() on them.
         */
        private j.a.a<NearbyStationRepository> nearbyStationRepositoryProvider;
        private j.a.a<RealTimeMapViewModel> realTimeMapViewModelProvider;
        private j.a.a<AirQualityRepository> airQualityRepositoryProvider;
        private j.a.a<LifeDetailViewModel> lifeDetailViewModelProvider;
        private j.a.a<DeviceRepository> deviceRepositoryProvider;
        private j.a.a<SpotViewModel> spotViewModelProvider;
        private j.a.a<RecordViewModel> recordViewModelProvider;
        private j.a.a<PollutionMeasureViewModel> pollutionMeasureViewModelProvider;
        private j.a.a<BarChartViewModel> barChartViewModelProvider;
        private j.a.a<BleDeviceSearchViewModel> bleDeviceSearchViewModelProvider;
        private j.a.a<AboutViewModel> aboutViewModelProvider;
        /**
         * Map-rendering providers: a data cache, a paint, four marker drawers, six layer sources
         * and a base drawer.
         */
        private j.a.a<MapDataCache> mapDataCacheProvider;
        private j.a.a<PollutionPaint> pollutionPaintProvider;
        private j.a.a<LabelMarkerDrawer> labelMarkerDrawerProvider;
        private j.a.a<CircleMarkerDrawer> circleMarkerDrawerProvider;
        private j.a.a<SquareMarkerDrawer> squareMarkerDrawerProvider;
        private j.a.a<IconMarkerDrawer> iconMarkerDrawerProvider;
        private j.a.a<StationLayerSource> stationLayerSourceProvider;
        private j.a.a<TemperatureLayerSource> temperatureLayerSourceProvider;
        private j.a.a<HumidityLayerSource> humidityLayerSourceProvider;
        private j.a.a<AqiLayerSource> aqiLayerSourceProvider;
        private j.a.a<Pm25LayerSource> pm25LayerSourceProvider;
        private j.a.a<Pm10LayerSource> pm10LayerSourceProvider;
        private j.a.a<BaseMarkerDrawer> baseMarkerDrawerProvider;
        private j.a.a<RecordRepository> recordRepositoryProvider;
        private j.a.a<SettingsViewModel> settingsViewModelProvider;
        /**
         * Providers for fragment injector builders, one per fragment type handled by the
         * MainActivity subcomponent. introFragmentProvider and aboutFragmentProvider differ: they
         * hold fragment instances rather than builders.
         */
        private j.a.a<PollutionMeasureFragmentComponent.Builder> pollutionMeasureFragmentFactoryProvider;
        private j.a.a<IntroFragment> introFragmentProvider;
        private j.a.a<LocationFragmentMembersInjector.Builder> locationFragmentFactoryProvider;
        private j.a.a<AboutFragment> aboutFragmentProvider;
        private j.a.a<LifeDetailFragmentComponent.Builder> lifeDetailFragmentFactoryProvider;
        private j.a.a<DeviceFragmentMembersInjector.Builder> recordFragmentFactoryProvider;
        private j.a.a<SettingsFragmentMembersInjector.Builder> otherInfoFragmentFactoryProvider;
        private j.a.a<MyProfileFragmentMembersInjector.Builder> myProfileFragmentFactoryProvider;
        private j.a.a<BleDeviceSearchFragmentComponent.Builder> bleDeviceSearchFragmentFactoryProvider;
        private j.a.a<BleSettingsFragmentComponent.Builder> bleSettingsFragmentFactoryProvider;
        private j.a.a<BleOtaDownloadFragmentComponent.Builder> bleOtaDownloadFragmentFactoryProvider;
        private j.a.a<BleOtaUpdateFragmentComponent.Builder> bleOtaUpdateFragmentFactoryProvider;
        private j.a.a<com.ixvinix.myair.di.provider.RealTimeMapFragmentInjector.Builder>
                realTimeMapFragmentFactoryProvider;
        private j.a.a<DashboardFragmentComponent.Builder> dashboardFragmentFactoryProvider;
        private j.a.a<com.ixvinix.myair.di.provider.BarChartFragmentInjector.Builder>
                barChartFragmentFactoryProvider;
        private j.a.a<StartPageViewModel> startPageViewModelProvider;
        /**
         * Sensor reading, parsing and uploading each get their own provider.
         */
        private j.a.a<SensorReader> sensorReaderProvider;
        private j.a.a<SensorParser> sensorParserProvider;
        private j.a.a<SensorUploader> sensorUploaderProvider;
        private j.a.a<MainViewModel> mainViewModelProvider;
        private j.a.a<ApiClient> apiClientProvider;
        private j.a.a<BleOtaViewModel> bleOtaViewModelProvider;
        private j.a.a<DataStore> dataStoreProvider;
        private j.a.a<MyProfileViewModel> myProfileViewModelProvider;
        private j.a.a<BleSettingsViewModel> bleSettingsViewModelProvider;
        private j.a.a<LocationViewModel> locationViewModelProvider;
        private j.a.a<DashboardViewModel> dashboardViewModelProvider;
        private j.a.a<OtherInfoViewModel> otherInfoViewModelProvider;

        /**
         * Unlike the other subcomponents, this constructor passes its activity on to initialize.
         * Set-up therefore runs once, when the subcomponent is created.
         */
        private StartPageActivitySubcomponentImpl(StartPageActivity activity) {
            initialize(activity);
        }

        /**
         * Builds a new ViewModelFactory over createViewModelMap() on every call. Each fragment
         * injection that asks for a factory therefore receives a separate factory object.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(createViewModelMap());
        }

        /**
         * Combines createInjectorMap() with the result of f.b.c.c.j_2.j() through h.a.h_2.a.
         * createInjectorMap() runs again on every call.
         */
        private h.a.g_2<Object> androidInjector() {
            return h.a.h_2.a(createInjectorMap(), f.b.c.c.j_2.j());
        }
    }
}
