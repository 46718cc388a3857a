/*
 * Injects dependencies into the app's activities, fragments, services and Bluetooth connection
 * receiver. Setup begins at AppComponentFactory, which builds the root object from a Context. The
 * root holds providers for shared objects such as the pollutant and location repositories. For
 * each injectable type, a factory null-checks the instance and returns an injector; that
 * injector's inject method sets the instance's fields through static member-injector helpers,
 * using values it reads from providers at that moment. Fragment injectors sit inside
 * StartPageActivitySubcomponentImpl, so they take the view model factory and fragment injector
 * from that activity level and the repositories from the root.
 */
package com.ixvinix.myair.di;

import android.content.Context;

import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.bluetooth.service.BluetoothLeServiceInjector;
import com.ixvinix.myair.activity.CameraActivity;
import com.ixvinix.myair.activity.LauncherActivity;
import com.ixvinix.myair.activity.PhotoActivity;
import com.ixvinix.myair.activity.StartPageActivity;
import com.ixvinix.myair.common.image.ImageLoaderFactory;
import com.ixvinix.myair.di.BarChartFragmentComponent;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.CameraActivityComponent;
import com.ixvinix.myair.di.provider.DeviceListFragmentComponent;
import com.ixvinix.myair.di.provider.FaqFragmentComponent;
import com.ixvinix.myair.di.provider.FavoriteFragmentComponent;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.provider.HomeFragmentComponent;
import com.ixvinix.myair.di.provider.LauncherActivityComponent;
import com.ixvinix.myair.di.provider.LocationFragmentComponent;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MapFragmentComponent;
import com.ixvinix.myair.di.provider.MonitorFragmentComponent;
import com.ixvinix.myair.di.provider.MyProfileFragmentComponent;
import com.ixvinix.myair.di.provider.NearbyFragmentComponent;
import com.ixvinix.myair.di.provider.NotificationFragmentComponent;
import com.ixvinix.myair.di.provider.PhotoActivityComponent;
import com.ixvinix.myair.di.RealTimeMapFragmentComponent;
import com.ixvinix.myair.di.provider.StartPageActivityComponent;
import com.ixvinix.myair.di.provider.StationFragmentComponent;
import com.ixvinix.myair.di.provider.WebViewActivityComponent;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.BarChartFragment_MembersInjector;
import com.ixvinix.myair.fragment.DeviceListFragment;
import com.ixvinix.myair.fragment.DeviceListFragment_MembersInjector;
import com.ixvinix.myair.fragment.FaqFragment;
import com.ixvinix.myair.fragment.FaqFragment_MembersInjector;
import com.ixvinix.myair.fragment.FavoriteFragment;
import com.ixvinix.myair.fragment.FavoriteFragment_MembersInjector;
import com.ixvinix.myair.fragment.HomeFragment;
import com.ixvinix.myair.fragment.HomeFragment_MembersInjector;
import com.ixvinix.myair.fragment.LocationFragment;
import com.ixvinix.myair.fragment.LocationFragment_MembersInjector;
import com.ixvinix.myair.fragment.MapFragment;
import com.ixvinix.myair.fragment.MapFragment_MembersInjector;
import com.ixvinix.myair.fragment.MonitorFragment;
import com.ixvinix.myair.fragment.MonitorFragment_MembersInjector;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.MyProfileFragment_MembersInjector;
import com.ixvinix.myair.fragment.NearbyFragment;
import com.ixvinix.myair.fragment.NearbyFragment_MembersInjector;
import com.ixvinix.myair.fragment.NotificationFragment;
import com.ixvinix.myair.fragment.NotificationFragment_MembersInjector;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragment_MembersInjector;
import com.ixvinix.myair.fragment.StationFragment;
import com.ixvinix.myair.fragment.StationFragment_MembersInjector;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.location.LocationRepository;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.BleConnectionReceiverMembersInjector;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.FCMServiceMembersInjector;
import com.ixvinix.myair.viewmodel.paint.ColorPaint;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the injection graph. Every nested class except AppComponentFactory is an inner
 * (non-static) class, so it reaches these providers through AppComponentImpl.this. Values are
 * fetched with get() only when an inject method runs, never when a factory or injector is built.
 */
public final class AppComponentImpl implements ApplicationComponent {
    /**
     * Read by the bar chart, real-time map, station, map, nearby and monitor fragment injectors;
     * each injection calls get() once per field it fills.
     */
    private Provider<PollutantRepository> pollutantRepositoryProvider;
    private Provider<WebViewActivityComponent.Factory> webViewActivityComponentFactoryProvider;
    private Provider<LocationPickerActivityComponent.Factory> locationPickerActivityComponentFactoryProvider;
    /**
     * Read by the location, real-time map, home, favorite, station, nearby and monitor fragment
     * injectors, one get() per injection.
     */
    private Provider<LocationRepository> locationRepositoryProvider;

    /**
     * Fills a BluetoothLeService with an event bus taken from the root's eventBusProvider.
     */
    private final class BluetoothServiceInjector implements BluetoothLeServiceComponent {

        /**
         * The service passed here is not stored; the object that gets filled is the one later
         * handed to inject.
         */
        private BluetoothServiceInjector(BluetoothLeService var1) {
        }

        /**
         * Returns the same instance it was given, so the caller could chain on it; inject ignores
         * the result.
         */
        private BluetoothLeService injectBluetoothLeService(BluetoothLeService instance) {
            // The event bus comes from the root, so every injected service draws from the same
            // provider, not from an activity-level one.
            BluetoothLeServiceInjector.injectDependency(instance, AppComponentImpl.this.eventBusProvider.get());
            return instance;
        }

        @Override
        public void inject(BluetoothLeService bluetoothLeService) {
            injectBluetoothLeService(bluetoothLeService);
        }
    }

    /**
     * Entry point the framework uses to get an injector for a BluetoothLeService.
     */
    private final class BluetoothLeServiceInjectorFactory implements BluetoothLeServiceComponent.Factory {

        @Override
        public BluetoothLeServiceComponent create(BluetoothLeService var1) {
            // Preconditions.checkNotNull throws NullPointerException on a null service, so a
            // missing instance fails here at creation instead of later inside inject.
            Preconditions.checkNotNull(var1);
            return new BluetoothServiceInjector(var1);
        }
    }

    /**
     * Gives an FCMService its location service from the root's locationServiceProvider.
     */
    private final class FcmServiceInjector implements FcmServiceComponent {

        /**
         * The service argument is not kept; inject works on whatever instance it receives.
         */
        private FcmServiceInjector(FCMService var1) {

        }

        private FCMService injectFcmService(FCMService instance) {
            // The location service is fetched at injection time. It comes from the same provider
            // the receiver and HomeFragment injectors use.
            FCMServiceMembersInjector.injectLocationService(instance, AppComponentImpl.this.locationServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(FCMService arg) {
            injectFcmService(arg);
        }
    }

    /**
     * Gives a BleConnectionReceiver its location service, read from the root's
     * locationServiceProvider like the FCM and home fragment injectors.
     */
    private final class BleConnectionReceiverInjector implements BleConnectionReceiverComponent {

        private BleConnectionReceiverInjector(BleConnectionReceiver var1) {

        }

        private BleConnectionReceiver injectReceiver(BleConnectionReceiver instance) {
            // The helper is named injectReceiver, but the value it stores is the location service,
            // not a receiver.
            BleConnectionReceiverMembersInjector.injectReceiver(instance, AppComponentImpl.this.locationServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(BleConnectionReceiver arg) {
            injectReceiver(arg);
        }
    }

    /**
     * Named as a builder and implementing PhotoActivityComponent.Builder, yet it builds in one
     * create call like the factories, returning a PhotoSubcomponentImpl for the activity.
     */
    private final class PhotoActivitySubcomponentBuilder implements PhotoActivityComponent.Builder {

        @Override
        public PhotoActivityComponent create(PhotoActivity var1) {
            // Null activities are rejected with NullPointerException before any subcomponent is
            // built.
            Preconditions.checkNotNull(var1);
            return new PhotoSubcomponentImpl(var1);
        }
    }

    /**
     * Produces a CameraActivityInjector for each camera activity it is given; a null activity
     * throws NullPointerException.
     */
    private final class CameraActivityInjectorFactory implements CameraActivityComponent.Factory {

        @Override
        public CameraActivityComponent create(CameraActivity var1) {
            Preconditions.checkNotNull(var1);
            return new CameraActivityInjector(var1);
        }
    }

    /**
     * Per-activity subcomponent. StartPageActivityInjectorFactory makes a new one for each
     * StartPageActivity, so its own providers and the objects from fragmentAndroidInjector(),
     * viewModelFactory() and colorPaintSelector() belong to that one activity instance. The nested
     * fragment injectors reach this level through StartPageActivitySubcomponentImpl.this and the
     * root through AppComponentImpl.this.
     */
    private final class StartPageActivitySubcomponentImpl implements StartPageActivityComponent {
        private Provider<ColorPaint> pollutionPaintProvider;
        private Provider<MonitorFragmentComponent.Factory> monitorFragmentComponentFactoryProvider;
        private Provider<NotificationFragmentComponent.Factory> notificationFragmentComponentFactoryProvider;
        private Provider<FaqFragmentComponent.Factory> faqFragmentComponentFactoryProvider;
        private Provider<DataStore> dataStoreProvider;

        /**
         * The activity argument is not stored; the subcomponent's state lives in its provider
         * fields.
         */
        private StartPageActivitySubcomponentImpl(StartPageActivity var1) {
        }

        /**
         * Injects a BarChartFragment with the activity-level fragment injector and view model
         * factory, plus the root's pollutant repository.
         */
        private final class BarChartFragmentInjector implements BarChartFragmentComponent {

            private BarChartFragmentInjector(BarChartFragment fragment) {
            }

            private BarChartFragment injectMembers(BarChartFragment fragment) {
                // The DaggerFragment base-class field is set before the fragment's own fields,
                // following the javax.inject rule that supertype members are injected before
                // subtype members. Every fragment injector below keeps this order.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                BarChartFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                // The repository comes from the root, so it outlives this activity subcomponent,
                // while the view model factory above is tied to it.
                BarChartFragment_MembersInjector.injectPollutantRepository(fragment, AppComponentImpl.this.pollutantRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(BarChartFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class BarChartFragmentInjectorFactory implements BarChartFragmentComponent.Factory {

            @Override
            public BarChartFragmentComponent create(BarChartFragment fragment) {
                // A null fragment throws NullPointerException here, so inject never sees a null.
                Preconditions.checkNotNull(fragment);
                return new BarChartFragmentInjector(fragment);
            }
        }

        /**
         * Injects a LocationFragment with the base injector, view model factory, location
         * repository and location provider.
         */
        private final class LocationFragmentInjector implements LocationFragmentComponent {

            private LocationFragmentInjector(LocationFragment fragment) {
            }

            private LocationFragment injectMembers(LocationFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                LocationFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                LocationFragment_MembersInjector.injectLocationRepository(fragment, AppComponentImpl.this.locationRepositoryProvider.get());
                // locationProvider() is a method on the root rather than a Provider field, so it
                // is called once per injection. The monitor and real-time map injectors use it the
                // same way.
                LocationFragment_MembersInjector.injectLocationProvider(fragment, AppComponentImpl.this.locationProvider());
                return fragment;
            }

            @Override
            public void inject(LocationFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class LocationFragmentInjectorFactory implements LocationFragmentComponent.Factory {

            @Override
            public LocationFragmentComponent create(LocationFragment fragment) {
                // Rejects a null fragment with NullPointerException before creating the injector.
                Preconditions.checkNotNull(fragment);
                return new LocationFragmentInjector(fragment);
            }
        }

        /**
         * Fills seven fields, the most of any injector here: the base injector, view model
         * factory, location repository, event bus, color paint selector, pollutant repository and
         * location provider.
         */
        private final class RealTimeMapFragmentInjector implements RealTimeMapFragmentComponent {

            private RealTimeMapFragmentInjector(RealTimeMapFragment fragment) {
            }

            private RealTimeMapFragment injectMembers(RealTimeMapFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                RealTimeMapFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                RealTimeMapFragment_MembersInjector.injectLocationRepository(fragment, AppComponentImpl.this.locationRepositoryProvider.get());
                // The event bus comes from the same root provider used by the Bluetooth service,
                // launcher activity and profile fragment injectors.
                RealTimeMapFragment_MembersInjector.injectEventBus(fragment, AppComponentImpl.this.eventBusProvider.get());
                // colorPaintSelector() is resolved on the activity subcomponent, not the root, so
                // each StartPageActivity supplies its own selector value.
                RealTimeMapFragment_MembersInjector.injectColorPaintSelector(fragment, StartPageActivitySubcomponentImpl.this.colorPaintSelector());
                RealTimeMapFragment_MembersInjector.injectPollutantRepository(fragment, AppComponentImpl.this.pollutantRepositoryProvider.get());
                RealTimeMapFragment_MembersInjector.injectLocationProvider(fragment, AppComponentImpl.this.locationProvider());
                return fragment;
            }

            @Override
            public void inject(RealTimeMapFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class RealTimeMapFragmentInjectorFactory implements RealTimeMapFragmentComponent.Factory {

            @Override
            public RealTimeMapFragmentComponent create(RealTimeMapFragment fragment) {
                // A null fragment throws NullPointerException before the injector is built.
                Preconditions.checkNotNull(fragment);
                return new RealTimeMapFragmentInjector(fragment);
            }
        }

        /**
         * Fills only the two fields every fragment here gets: the base Android injector and the
         * view model factory.
         */
        private final class FaqFragmentInjector implements FaqFragmentComponent {

            private FaqFragmentInjector(FaqFragment fragment) {
            }

            private FaqFragment injectMembers(FaqFragment fragment) {
                // The base injector comes first, as in every fragment injector, so the superclass
                // field is ready before the subclass field.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                FaqFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            @Override
            public void inject(FaqFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class FaqFragmentInjectorFactory implements FaqFragmentComponent.Factory {

            @Override
            public FaqFragmentComponent create(FaqFragment fragment) {
                // Null check with NullPointerException, as in the other factories.
                Preconditions.checkNotNull(fragment);
                return new FaqFragmentInjector(fragment);
            }
        }

        /**
         * Like the FAQ injector, it sets only the base Android injector and the view model
         * factory.
         */
        private final class DeviceListFragmentInjector implements DeviceListFragmentComponent {

            private DeviceListFragmentInjector(DeviceListFragment fragment) {
            }

            private DeviceListFragment injectMembers(DeviceListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                DeviceListFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            @Override
            public void inject(DeviceListFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class DeviceListFragmentInjectorFactory implements DeviceListFragmentComponent.Factory {

            @Override
            public DeviceListFragmentComponent create(DeviceListFragment fragment) {
                // A null fragment fails here with NullPointerException.
                Preconditions.checkNotNull(fragment);
                return new DeviceListFragmentInjector(fragment);
            }
        }

        /**
         * Adds the root's location service and location repository on top of the two base fields.
         */
        private final class HomeFragmentInjector implements HomeFragmentComponent {

            private HomeFragmentInjector(HomeFragment fragment) {
            }

            private HomeFragment injectMembers(HomeFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                HomeFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                // Of the fragment injectors, only this one takes the location service; the other
                // users are the FCM service and the connection receiver.
                HomeFragment_MembersInjector.injectLocationService(fragment, AppComponentImpl.this.locationServiceProvider.get());
                HomeFragment_MembersInjector.injectLocationRepository(fragment, AppComponentImpl.this.locationRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(HomeFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class HomeFragmentInjectorFactory implements HomeFragmentComponent.Factory {

            @Override
            public HomeFragmentComponent create(HomeFragment fragment) {
                // Rejects null with NullPointerException.
                Preconditions.checkNotNull(fragment);
                return new HomeFragmentInjector(fragment);
            }
        }

        /**
         * Adds only the root's location repository to the two base fields.
         */
        private final class FavoriteFragmentInjector implements FavoriteFragmentComponent {

            private FavoriteFragmentInjector(FavoriteFragment fragment) {
            }

            private FavoriteFragment injectMembers(FavoriteFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                FavoriteFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                FavoriteFragment_MembersInjector.injectLocationRepository(fragment, AppComponentImpl.this.locationRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(FavoriteFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class FavoriteFragmentInjectorFactory implements FavoriteFragmentComponent.Factory {

            @Override
            public FavoriteFragmentComponent create(FavoriteFragment fragment) {
                // A null fragment throws NullPointerException.
                Preconditions.checkNotNull(fragment);
                return new FavoriteFragmentInjector(fragment);
            }
        }

        /**
         * Adds the root's event bus and an image loader to the two base fields.
         */
        private final class MyProfileFragmentInjector implements MyProfileFragmentComponent {

            private MyProfileFragmentInjector(MyProfileFragment fragment) {
            }

            private MyProfileFragment injectMembers(MyProfileFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                MyProfileFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                MyProfileFragment_MembersInjector.injectEventBus(fragment, AppComponentImpl.this.eventBusProvider.get());
                // The image loader comes from a static call to
                // ImageLoaderFactory.provideImageLoader(), not from a provider, and is requested
                // again on each injection.
                MyProfileFragment_MembersInjector.injectImageLoader(fragment, ImageLoaderFactory.provideImageLoader());
                return fragment;
            }

            @Override
            public void inject(MyProfileFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class MyProfileFragmentInjectorFactory implements MyProfileFragmentComponent.Factory {

            @Override
            public MyProfileFragmentComponent create(MyProfileFragment fragment) {
                // Null check before building the injector.
                Preconditions.checkNotNull(fragment);
                return new MyProfileFragmentInjector(fragment);
            }
        }

        /**
         * Adds a service manager from the root's serviceManager() method to the two base fields.
         */
        private final class NotificationFragmentInjector implements NotificationFragmentComponent {

            private NotificationFragmentInjector(NotificationFragment fragment) {
            }

            private NotificationFragment injectMembers(NotificationFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                NotificationFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                // serviceManager() is called on the root during each injection, like
                // locationProvider(), not read from a stored Provider field.
                NotificationFragment_MembersInjector.injectServiceManager(fragment, AppComponentImpl.this.serviceManager());
                return fragment;
            }

            @Override
            public void inject(NotificationFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class NotificationFragmentInjectorFactory implements NotificationFragmentComponent.Factory {

            @Override
            public NotificationFragmentComponent create(NotificationFragment fragment) {
                // A null fragment throws NullPointerException.
                Preconditions.checkNotNull(fragment);
                return new NotificationFragmentInjector(fragment);
            }
        }

        /**
         * Adds both the location and pollutant repositories from the root to the two base fields.
         */
        private final class StationFragmentInjector implements StationFragmentComponent {

            private StationFragmentInjector(StationFragment fragment) {
            }

            private StationFragment injectMembers(StationFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                StationFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                StationFragment_MembersInjector.injectLocationRepository(fragment, AppComponentImpl.this.locationRepositoryProvider.get());
                StationFragment_MembersInjector.injectPollutantRepository(fragment, AppComponentImpl.this.pollutantRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(StationFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class StationFragmentInjectorFactory implements StationFragmentComponent.Factory {

            @Override
            public StationFragmentComponent create(StationFragment fragment) {
                // Null check, as in every factory here.
                Preconditions.checkNotNull(fragment);
                return new StationFragmentInjector(fragment);
            }
        }

        /**
         * Adds only the root's pollutant repository to the two base fields.
         */
        private final class MapFragmentInjector implements MapFragmentComponent {

            private MapFragmentInjector(MapFragment fragment) {
            }

            private MapFragment injectMembers(MapFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                MapFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                MapFragment_MembersInjector.injectPollutantRepository(fragment, AppComponentImpl.this.pollutantRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(MapFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class MapFragmentInjectorFactory implements MapFragmentComponent.Factory {

            @Override
            public MapFragmentComponent create(MapFragment fragment) {
                // A null fragment throws NullPointerException.
                Preconditions.checkNotNull(fragment);
                return new MapFragmentInjector(fragment);
            }
        }

        /**
         * Receives the same repository pair as the station fragment: location and pollutant
         * repositories from the root.
         */
        private final class NearbyFragmentInjector implements NearbyFragmentComponent {

            private NearbyFragmentInjector(NearbyFragment fragment) {
            }

            private NearbyFragment injectMembers(NearbyFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                NearbyFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                NearbyFragment_MembersInjector.injectLocationRepository(fragment, AppComponentImpl.this.locationRepositoryProvider.get());
                NearbyFragment_MembersInjector.injectPollutantRepository(fragment, AppComponentImpl.this.pollutantRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(NearbyFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class NearbyFragmentInjectorFactory implements NearbyFragmentComponent.Factory {

            @Override
            public NearbyFragmentComponent create(NearbyFragment fragment) {
                // Null check before creating the injector.
                Preconditions.checkNotNull(fragment);
                return new NearbyFragmentInjector(fragment);
            }
        }

        /**
         * Adds the location repository, pollutant repository and location provider to the two base
         * fields.
         */
        private final class MonitorFragmentInjector implements MonitorFragmentComponent {

            private MonitorFragmentInjector(MonitorFragment fragment) {
            }

            private MonitorFragment injectMembers(MonitorFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, StartPageActivitySubcomponentImpl.this.fragmentAndroidInjector());
                MonitorFragment_MembersInjector.injectViewModelFactory(fragment, StartPageActivitySubcomponentImpl.this.viewModelFactory());
                MonitorFragment_MembersInjector.injectLocationRepository(fragment, AppComponentImpl.this.locationRepositoryProvider.get());
                MonitorFragment_MembersInjector.injectPollutantRepository(fragment, AppComponentImpl.this.pollutantRepositoryProvider.get());
                // The location provider is requested from the root once per injection, matching
                // the location and real-time map injectors.
                MonitorFragment_MembersInjector.injectLocationProvider(fragment, AppComponentImpl.this.locationProvider());
                return fragment;
            }

            @Override
            public void inject(MonitorFragment fragment) {
                injectMembers(fragment);
            }
        }

        private final class MonitorFragmentInjectorFactory implements MonitorFragmentComponent.Factory {

            @Override
            public MonitorFragmentComponent create(MonitorFragment fragment) {
                // A null fragment throws NullPointerException.
                Preconditions.checkNotNull(fragment);
                return new MonitorFragmentInjector(fragment);
            }
        }
    }

    /**
     * Each create call returns a new StartPageActivitySubcomponentImpl. Activity-level objects
     * such as the view model factory are therefore scoped to the activity passed in, and the
     * fragment injectors nested in that subcomponent inherit this scope.
     */
    private final class StartPageActivityInjectorFactory implements StartPageActivityComponent.Factory {

        @Override
        public StartPageActivityComponent create(StartPageActivity var1) {
            // A null activity fails here with NullPointerException before a subcomponent exists.
            Preconditions.checkNotNull(var1);
            return new StartPageActivitySubcomponentImpl(var1);
        }
    }

    /**
     * Injects a LauncherActivity directly from the root. It has no activity-level subcomponent of
     * its own, unlike StartPageActivity.
     */
    private final class LauncherActivityInjector implements LauncherActivityComponent {

        private LauncherActivityInjector(LauncherActivity var1) {

        }

        private LauncherActivity injectMembers(LauncherActivity arg) {
            // The base DaggerAppCompatActivity field is set first and receives the root's
            // dispatchingAndroidInjector(), so fragments under this activity would be resolved
            // through the root.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(arg, AppComponentImpl.this.dispatchingAndroidInjector());
            // The helper is written fully qualified because the simple name
            // LauncherActivityInjector already refers to this inner class in this scope.
            com.ixvinix.myair.activity.LauncherActivityInjector.injectEventBus(arg, AppComponentImpl.this.eventBusProvider.get());
            return arg;
        }

        @Override
        public void inject(LauncherActivity arg) {
            injectMembers(arg);
        }
    }

    private final class LauncherActivityInjectorFactory implements LauncherActivityComponent.Factory {

        @Override
        public LauncherActivityComponent create(LauncherActivity var1) {
            // Rejects a null activity with NullPointerException.
            Preconditions.checkNotNull(var1);
            return new LauncherActivityInjector(var1);
        }
    }

    /**
     * Static because it creates the root itself and so cannot depend on an enclosing
     * AppComponentImpl. It is the one way, among the shown code, to obtain an
     * ApplicationComponent.
     */
    private static final class AppComponentFactory implements ApplicationComponent.Factory {
        @Override
        public ApplicationComponent create(Context context) {
            // A null Context throws NullPointerException before the root is built, so the root and
            // its providers never see a null context.
            Preconditions.checkNotNull(context);
            return new AppComponentImpl(context);
        }
    }
}
