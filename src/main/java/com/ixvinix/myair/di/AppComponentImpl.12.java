/*
 * Injects dependencies into an Android service, a broadcast receiver, several activities and their
 * fragments. Each Factory class rejects a null target and returns a matching subcomponent. Calling
 * inject() on that subcomponent writes dependencies into the target's fields through static
 * MembersInjector calls. Those dependencies come from shared providers on the enclosing
 * AppComponentImpl, reached through AppComponentImpl.this. Fragments under the map activity also
 * get a DispatchingAndroidInjector and a ViewModelFactory from their activity subcomponent. The
 * web view and main activity subcomponents first build their own view-model providers, and only
 * then expose them as a class-keyed map wrapped in a ViewModelFactory.
 */
package com.ixvinix.myair.di;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.ixvinix.myair.activity.BleDeviceActivity;
import com.ixvinix.myair.activity.LocationPickerActivity;
import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.activity.MapActivity;
import com.ixvinix.myair.activity.WebViewActivity;
import com.ixvinix.myair.activity.WebViewActivity_MembersInjector;
import com.ixvinix.myair.datasource.DataRepository;
import com.ixvinix.myair.datasource.LocalDataSource;
import com.ixvinix.myair.datasource.RemoteDataSource;
import com.ixvinix.myair.device.core.command.BatteryCommand;
import com.ixvinix.myair.device.core.command.FirmwareCommand;
import com.ixvinix.myair.device.core.command.InfoCommand;
import com.ixvinix.myair.device.core.command.RecordCommand;
import com.ixvinix.myair.device.core.command.SyncCommand;
import com.ixvinix.myair.device.core.command.TimeCommand;
import com.ixvinix.myair.device.core.scan.BleScanner;
import com.ixvinix.myair.device.data.DeviceBindingRepository;
import com.ixvinix.myair.device.data.DeviceFirmwareRepository;
import com.ixvinix.myair.device.data.DeviceInfoRepository;
import com.ixvinix.myair.device.data.DeviceRecordRepository;
import com.ixvinix.myair.device.data.DeviceStatusRepository;
import com.ixvinix.myair.device.data.DeviceSyncRepository;
import com.ixvinix.myair.di.module.AccountFragmentSubcomponent;
import com.ixvinix.myair.di.provider.BleConnectionReceiverComponent;
import com.ixvinix.myair.di.module.BleDeviceActivitySubcomponent;
import com.ixvinix.myair.di.module.CameraActivitySubcomponent;
import com.ixvinix.myair.di.module.ConfigFactory;
import com.ixvinix.myair.di.module.DataRepositoryFactory;
import com.ixvinix.myair.di.module.DeviceListFragmentSubcomponent;
import com.ixvinix.myair.di.provider.EditorViewFactory;
import com.ixvinix.myair.di.module.FavoriteStationFragmentSubcomponent;
import com.ixvinix.myair.di.provider.FcmServiceComponent;
import com.ixvinix.myair.di.provider.FilterViewFactory;
import com.ixvinix.myair.di.module.HelpFragmentSubcomponent;
import com.ixvinix.myair.di.module.LocalDataSourceFactory;
import com.ixvinix.myair.di.module.LocationPickerActivitySubcomponent;
import com.ixvinix.myair.di.module.MainActivitySubcomponent;
import com.ixvinix.myair.di.module.MapActivitySubcomponent;
import com.ixvinix.myair.di.module.MapFragmentSubcomponent;
import com.ixvinix.myair.di.module.MyProfileFragmentSubcomponent;
import com.ixvinix.myair.di.module.NewsFragmentSubcomponent;
import com.ixvinix.myair.di.module.NotificationFragmentSubcomponent;
import com.ixvinix.myair.di.module.PriceFormatFactory;
import com.ixvinix.myair.di.module.RankingFragmentSubcomponent;
import com.ixvinix.myair.di.module.RemoteDataSourceFactory;
import com.ixvinix.myair.di.module.ReportFragmentSubcomponent;
import com.ixvinix.myair.di.provider.SessionFactory;
import com.ixvinix.myair.di.module.StationDetailFragmentSubcomponent;
import com.ixvinix.myair.di.module.StationListFragmentSubcomponent;
import com.ixvinix.myair.di.module.StationMapFragmentSubcomponent;
import com.ixvinix.myair.di.module.WebViewActivitySubcomponent;
import com.ixvinix.myair.fragment.AccountFragment;
import com.ixvinix.myair.fragment.AccountFragment_MembersInjector;
import com.ixvinix.myair.fragment.DashboardFragment;
import com.ixvinix.myair.fragment.DeviceListFragment;
import com.ixvinix.myair.fragment.DeviceListFragment_MembersInjector;
import com.ixvinix.myair.fragment.FavoriteStationFragment;
import com.ixvinix.myair.fragment.FavoriteStationFragment_MembersInjector;
import com.ixvinix.myair.fragment.HomeFragment;
import com.ixvinix.myair.fragment.MapFragment;
import com.ixvinix.myair.fragment.MapFragment_MembersInjector;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.MyProfileFragment_MembersInjector;
import com.ixvinix.myair.fragment.NewsFragment;
import com.ixvinix.myair.fragment.NewsFragment_MembersInjector;
import com.ixvinix.myair.fragment.StationDetailFragment;
import com.ixvinix.myair.fragment.StationDetailFragment_MembersInjector;
import com.ixvinix.myair.fragment.StationListFragment;
import com.ixvinix.myair.fragment.StationListFragment_MembersInjector;
import com.ixvinix.myair.fragment.StationMapFragment;
import com.ixvinix.myair.fragment.StationMapFragment_MembersInjector;
import com.ixvinix.myair.manager.DeviceManager;
import com.ixvinix.myair.manager.SettingsManager;
import com.ixvinix.myair.manager.StationManager;
import com.ixvinix.myair.manager.UserManager;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.BleConnectionReceiver_MembersInjector;
import com.ixvinix.myair.repository.AlertRepository;
import com.ixvinix.myair.repository.HistoryRepository;
import com.ixvinix.myair.repository.NewsRepository;
import com.ixvinix.myair.repository.NotificationRepository;
import com.ixvinix.myair.repository.PriceSourceFactory;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.FCMService_MembersInjector;
import com.ixvinix.myair.util.provider.DateFormatterFactory;
import com.ixvinix.myair.util.provider.SessionStoreFactory;
import com.ixvinix.myair.util.session.SessionStore;
import com.ixvinix.myair.util.viewmodel.ViewModelFactory;
import com.ixvinix.myair.viewmodel.AboutViewModel;
import com.ixvinix.myair.viewmodel.AccountViewModel;
import com.ixvinix.myair.viewmodel.AlertViewModel;
import com.ixvinix.myair.viewmodel.FavoriteViewModel;
import com.ixvinix.myair.viewmodel.GuideViewModel;
import com.ixvinix.myair.viewmodel.GuideViewModel_Factory;
import com.ixvinix.myair.viewmodel.HistoryViewModel;
import com.ixvinix.myair.viewmodel.HomeViewModel;
import com.ixvinix.myair.viewmodel.LoginViewModel;
import com.ixvinix.myair.viewmodel.LoginViewModel_Factory;
import com.ixvinix.myair.viewmodel.NewsViewModel;
import com.ixvinix.myair.viewmodel.NotificationViewModel;
import com.ixvinix.myair.viewmodel.OrderViewModel;
import com.ixvinix.myair.viewmodel.OrderViewModel_Factory;
import com.ixvinix.myair.viewmodel.PageViewModel;
import com.ixvinix.myair.viewmodel.PageViewModel_Factory;
import com.ixvinix.myair.viewmodel.PriceViewModel;
import com.ixvinix.myair.viewmodel.PriceViewModel_Factory;
import com.ixvinix.myair.viewmodel.ProductViewModel;
import com.ixvinix.myair.viewmodel.ProductViewModel_Factory;
import com.ixvinix.myair.viewmodel.RankingViewModel;
import com.ixvinix.myair.viewmodel.SearchViewModel;
import com.ixvinix.myair.viewmodel.StoreViewModel;
import com.ixvinix.myair.viewmodel.StoreViewModel_Factory;
import com.ixvinix.myair.viewmodel.UseCaseViewModel;
import com.ixvinix.myair.viewmodel.UseCaseViewModel_Factory;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

/**
 * Root of the graph. Every inner class is a non-static member, so subcomponents created from one
 * AppComponentImpl read the same provider fields. Two injections therefore draw from identical
 * providers; whether they get the same object depends on each provider.
 */
public final class AppComponentImpl implements ApplicationComponent {
    /**
     * Providers of subcomponent factories. Each factory, when asked, builds the subcomponent for
     * one activity type.
     */
    private Provider<WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;
    private Provider<CameraActivitySubcomponent.Factory> cameraActivitySubcomponentFactoryProvider;
    private Provider<LocationPickerActivitySubcomponent.Factory> locationPickerActivitySubcomponentFactoryProvider;
    /**
     * Used in two ways: fragment injectors call get() on it directly, and view-model factories
     * receive the Provider itself rather than a resolved UserManager.
     */
    private Provider<UserManager> userManagerProvider;
    /**
     * Supplies the f.b.f.e_2 object. MyProfileFragment receives it, and it is also passed as a
     * Provider to UseCaseViewModel_Factory and SessionFactory.
     */
    private Provider<f.b.f.e_2> gsonProvider;

    /**
     * Subcomponent for FCMService. The constructor keeps nothing, so inject() fills whatever
     * service instance it is given.
     */
    private final class FcmServiceInjector implements FcmServiceComponent {
        private FcmServiceInjector(FCMService service) {
        }

        /**
         * Sets the service's DeviceManager from the app-level provider and returns the same
         * instance, so callers can chain on it.
         */
        private FCMService injectFcmService(FCMService service) {
            // get() runs at injection time, so the service receives whatever the provider yields
            // at that moment, not a value captured when this subcomponent was built.
            FCMService_MembersInjector.injectDeviceManager(service, (DeviceManager) AppComponentImpl.this.deviceManagerProvider.get());
            return service;
        }

        @Override
        public void inject(FCMService service) {
            // The returned instance is ignored because the fields have already been written onto
            // the argument.
            injectFcmService(service);
        }
    }

    /**
     * Subcomponent for BleConnectionReceiver, with the same shape as the FCM one: a DeviceManager
     * is written into the receiver passed to inject().
     */
    private final class BleConnectionReceiverInjector implements BleConnectionReceiverComponent {
        private BleConnectionReceiverInjector(BleConnectionReceiver receiver) {
        }

        private BleConnectionReceiver injectReceiver(BleConnectionReceiver receiver) {
            // Only the DeviceManager is injected. The receiver gets no other field from this
            // subcomponent.
            BleConnectionReceiver_MembersInjector.injectDeviceManager(receiver, (DeviceManager) AppComponentImpl.this.deviceManagerProvider.get());
            return receiver;
        }

        @Override
        public void inject(BleConnectionReceiver receiver) {
            injectReceiver(receiver);
        }
    }

    /**
     * Creates the receiver subcomponent on request. One is built per receiver passed in.
     */
    private final class BleConnectionReceiverInjectorFactory implements BleConnectionReceiverComponent.Factory {
        @Override
        public BleConnectionReceiverComponent create(BleConnectionReceiver receiver) {
            // A null receiver throws NullPointerException here, before any subcomponent exists. A
            // non-null one is checked but not stored.
            Preconditions.checkNotNull(receiver);
            return new BleConnectionReceiverInjector(receiver);
        }
    }

    /**
     * Builds a BleDeviceActivitySubcomponentImpl for a non-null activity. A null activity fails at
     * the check.
     */
    private final class BleDeviceActivitySubcomponentFactory implements BleDeviceActivitySubcomponent.Factory {
        @Override
        public BleDeviceActivitySubcomponent create(BleDeviceActivity activity) {
            Preconditions.checkNotNull(activity);
            return new BleDeviceActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Same pattern for LocationPickerActivity: null check, then a new subcomponent on every call.
     */
    private final class LocationPickerActivitySubcomponentFactory implements LocationPickerActivitySubcomponent.Factory {
        @Override
        public LocationPickerActivitySubcomponent create(LocationPickerActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LocationPickerActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for MapActivity. Its fragment subcomponents are nested inner classes, so they
     * reach activity-level helpers through MapActivitySubcomponentImpl.this and app-level managers
     * through AppComponentImpl.this.
     */
    private final class MapActivitySubcomponentImpl implements MapActivitySubcomponent {
        private Provider<StationMapFragmentSubcomponent.Factory> stationMapFragmentSubcomponentFactoryProvider;
        private Provider<NewsFragmentSubcomponent.Factory> newsFragmentSubcomponentFactoryProvider;
        private Provider<AccountFragmentSubcomponent.Factory> accountFragmentSubcomponentFactoryProvider;
        private Provider<ReportFragmentSubcomponent.Factory> reportFragmentSubcomponentFactoryProvider;
        private Provider<SettingsManager> settingsManagerProvider;
        private Provider<ProductViewModel> productViewModelProvider;

        /**
         * The activity argument is not stored. Fragment injection relies only on the outer
         * instances.
         */
        private MapActivitySubcomponentImpl(MapActivity activity) {
        }

        /**
         * Subcomponent for MapFragment. It supplies only the two dependencies every fragment here
         * receives: the android injector and the view-model factory.
         */
        private final class MapFragmentSubcomponentImpl implements MapFragmentSubcomponent {
            private MapFragmentSubcomponentImpl(MapFragment fragment) {
            }

            private MapFragment injectFragment(MapFragment fragment) {
                // createInjectorMap() and createViewModelFactory() run once per injection, so each
                // fragment gets its own injector and factory objects. The DaggerFragment injector
                // is what lets the fragment inject its own child fragments later.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MapActivitySubcomponentImpl.this.createInjectorMap());
                MapFragment_MembersInjector.injectViewModelFactory(fragment, MapActivitySubcomponentImpl.this.createViewModelFactory());
                return fragment;
            }

            @Override
            public void inject(MapFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Returns a new MapFragment subcomponent per fragment. A null fragment throws
         * NullPointerException.
         */
        private final class MapFragmentSubcomponentFactory implements MapFragmentSubcomponent.Factory {
            @Override
            public MapFragmentSubcomponent create(MapFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new MapFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for DeviceListFragment. On top of the two common dependencies, it supplies
         * a DeviceManager and a UserManager.
         */
        private final class DeviceListFragmentSubcomponentImpl implements DeviceListFragmentSubcomponent {
            private DeviceListFragmentSubcomponentImpl(DeviceListFragment fragment) {
            }

            private DeviceListFragment injectFragment(DeviceListFragment fragment) {
                // The common two come first, matching every other fragment injector in this
                // activity subcomponent.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MapActivitySubcomponentImpl.this.createInjectorMap());
                DeviceListFragment_MembersInjector.injectViewModelFactory(fragment, MapActivitySubcomponentImpl.this.createViewModelFactory());
                // Both managers are fetched from app-level providers at the moment of injection.
                DeviceListFragment_MembersInjector.injectDeviceManager(fragment, (DeviceManager) AppComponentImpl.this.deviceManagerProvider.get());
                DeviceListFragment_MembersInjector.injectUserManager(fragment, (UserManager) AppComponentImpl.this.userManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(DeviceListFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Builds one DeviceListFragment subcomponent per non-null fragment.
         */
        private final class DeviceListFragmentSubcomponentFactory implements DeviceListFragmentSubcomponent.Factory {
            @Override
            public DeviceListFragmentSubcomponent create(DeviceListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DeviceListFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for AccountFragment. Besides the common two, it supplies only a
         * UserManager.
         */
        private final class AccountFragmentSubcomponentImpl implements AccountFragmentSubcomponent {
            private AccountFragmentSubcomponentImpl(AccountFragment fragment) {
            }

            private AccountFragment injectFragment(AccountFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MapActivitySubcomponentImpl.this.createInjectorMap());
                AccountFragment_MembersInjector.injectViewModelFactory(fragment, MapActivitySubcomponentImpl.this.createViewModelFactory());
                // The UserManager is resolved through the app-level provider, not through anything
                // held by MapActivitySubcomponentImpl.
                AccountFragment_MembersInjector.injectUserManager(fragment, (UserManager) AppComponentImpl.this.userManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(AccountFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Null check, then a fresh AccountFragment subcomponent.
         */
        private final class AccountFragmentSubcomponentFactory implements AccountFragmentSubcomponent.Factory {
            @Override
            public AccountFragmentSubcomponent create(AccountFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AccountFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for MyProfileFragment. Besides the common two, it supplies the f.b.f.e_2
         * object and a date formatter.
         */
        private final class MyProfileFragmentSubcomponentImpl implements MyProfileFragmentSubcomponent {
            private MyProfileFragmentSubcomponentImpl(MyProfileFragment fragment) {
            }

            private MyProfileFragment injectFragment(MyProfileFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MapActivitySubcomponentImpl.this.createInjectorMap());
                MyProfileFragment_MembersInjector.injectViewModelFactory(fragment, MapActivitySubcomponentImpl.this.createViewModelFactory());
                // The value from gsonProvider is cast to f.b.f.e_2 before being passed to the
                // members injector.
                MyProfileFragment_MembersInjector.injectGson(fragment, (f.b.f.e_2) AppComponentImpl.this.gsonProvider.get());
                // The formatter comes from a static call rather than a Provider field, so it is
                // evaluated again on every injection of this fragment.
                MyProfileFragment_MembersInjector.injectDateFormatter(fragment, DateFormatterFactory.provideDateFormatter());
                return fragment;
            }

            @Override
            public void inject(MyProfileFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Creates the MyProfileFragment subcomponent after rejecting a null fragment.
         */
        private final class MyProfileFragmentSubcomponentFactory implements MyProfileFragmentSubcomponent.Factory {
            @Override
            public MyProfileFragmentSubcomponent create(MyProfileFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new MyProfileFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for NewsFragment. Besides the common two, it supplies a station source.
         */
        private final class NewsFragmentSubcomponentImpl implements NewsFragmentSubcomponent {
            private NewsFragmentSubcomponentImpl(NewsFragment fragment) {
            }

            private NewsFragment injectFragment(NewsFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MapActivitySubcomponentImpl.this.createInjectorMap());
                NewsFragment_MembersInjector.injectViewModelFactory(fragment, MapActivitySubcomponentImpl.this.createViewModelFactory());
                // createStationSource() lives on AppComponentImpl and is called once per
                // injection, so each NewsFragment injection receives the result of its own call.
                NewsFragment_MembersInjector.injectStationSource(fragment, AppComponentImpl.this.createStationSource());
                return fragment;
            }

            @Override
            public void inject(NewsFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Returns a new NewsFragment subcomponent for each non-null fragment.
         */
        private final class NewsFragmentSubcomponentFactory implements NewsFragmentSubcomponent.Factory {
            @Override
            public NewsFragmentSubcomponent create(NewsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new NewsFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for StationDetailFragment. Besides the common two, it supplies a
         * UserManager and a StationManager.
         */
        private final class StationDetailFragmentSubcomponentImpl implements StationDetailFragmentSubcomponent {
            private StationDetailFragmentSubcomponentImpl(StationDetailFragment fragment) {
            }

            private StationDetailFragment injectFragment(StationDetailFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MapActivitySubcomponentImpl.this.createInjectorMap());
                StationDetailFragment_MembersInjector.injectViewModelFactory(fragment, MapActivitySubcomponentImpl.this.createViewModelFactory());
                StationDetailFragment_MembersInjector.injectUserManager(fragment, (UserManager) AppComponentImpl.this.userManagerProvider.get());
                // The StationManager comes from stationManagerProvider. The same provider backs
                // FavoriteStationFragment, StationListFragment and StationMapFragment.
                StationDetailFragment_MembersInjector.injectStationManager(fragment, (StationManager) AppComponentImpl.this.stationManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(StationDetailFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Null check, then a new StationDetailFragment subcomponent.
         */
        private final class StationDetailFragmentSubcomponentFactory implements StationDetailFragmentSubcomponent.Factory {
            @Override
            public StationDetailFragmentSubcomponent create(StationDetailFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new StationDetailFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for FavoriteStationFragment. Unlike the detail and list fragments, it
         * receives a StationManager but no UserManager.
         */
        private final class FavoriteStationFragmentSubcomponentImpl implements FavoriteStationFragmentSubcomponent {
            private FavoriteStationFragmentSubcomponentImpl(FavoriteStationFragment fragment) {
            }

            private FavoriteStationFragment injectFragment(FavoriteStationFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MapActivitySubcomponentImpl.this.createInjectorMap());
                FavoriteStationFragment_MembersInjector.injectViewModelFactory(fragment, MapActivitySubcomponentImpl.this.createViewModelFactory());
                FavoriteStationFragment_MembersInjector.injectStationManager(fragment, (StationManager) AppComponentImpl.this.stationManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(FavoriteStationFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Creates the FavoriteStationFragment subcomponent on request.
         */
        private final class FavoriteStationFragmentSubcomponentFactory implements FavoriteStationFragmentSubcomponent.Factory {
            @Override
            public FavoriteStationFragmentSubcomponent create(FavoriteStationFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new FavoriteStationFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for StationListFragment. It receives the same four dependencies as
         * StationDetailFragment, in the same order.
         */
        private final class StationListFragmentSubcomponentImpl implements StationListFragmentSubcomponent {
            private StationListFragmentSubcomponentImpl(StationListFragment fragment) {
            }

            private StationListFragment injectFragment(StationListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MapActivitySubcomponentImpl.this.createInjectorMap());
                StationListFragment_MembersInjector.injectViewModelFactory(fragment, MapActivitySubcomponentImpl.this.createViewModelFactory());
                StationListFragment_MembersInjector.injectUserManager(fragment, (UserManager) AppComponentImpl.this.userManagerProvider.get());
                StationListFragment_MembersInjector.injectStationManager(fragment, (StationManager) AppComponentImpl.this.stationManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(StationListFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Builds one StationListFragment subcomponent per non-null fragment.
         */
        private final class StationListFragmentSubcomponentFactory implements StationListFragmentSubcomponent.Factory {
            @Override
            public StationListFragmentSubcomponent create(StationListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new StationListFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for StationMapFragment. It receives the most dependencies of any fragment
         * here: the common two, both managers, and a measure source.
         */
        private final class StationMapFragmentSubcomponentImpl implements StationMapFragmentSubcomponent {
            private StationMapFragmentSubcomponentImpl(StationMapFragment fragment) {
            }

            private StationMapFragment injectFragment(StationMapFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, MapActivitySubcomponentImpl.this.createInjectorMap());
                StationMapFragment_MembersInjector.injectViewModelFactory(fragment, MapActivitySubcomponentImpl.this.createViewModelFactory());
                StationMapFragment_MembersInjector.injectUserManager(fragment, (UserManager) AppComponentImpl.this.userManagerProvider.get());
                StationMapFragment_MembersInjector.injectStationManager(fragment, (StationManager) AppComponentImpl.this.stationManagerProvider.get());
                // createMeasureSource() is invoked on AppComponentImpl for each injection, not
                // cached in a field here.
                StationMapFragment_MembersInjector.injectMeasureSource(fragment, AppComponentImpl.this.createMeasureSource());
                return fragment;
            }

            @Override
            public void inject(StationMapFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Returns a fresh StationMapFragment subcomponent. A null fragment throws
         * NullPointerException.
         */
        private final class StationMapFragmentSubcomponentFactory implements StationMapFragmentSubcomponent.Factory {
            @Override
            public StationMapFragmentSubcomponent create(StationMapFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new StationMapFragmentSubcomponentImpl(fragment);
            }
        }
    }

    /**
     * Builds the MapActivity subcomponent after checking the activity is non-null.
     */
    private final class MapActivitySubcomponentFactory implements MapActivitySubcomponent.Factory {
        @Override
        public MapActivitySubcomponent create(MapActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MapActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for WebViewActivity. It assigns its view-model providers once, in initialize().
     * Each createViewModelFactory() call then wraps those same providers in a new map.
     */
    private final class WebViewActivitySubcomponentImpl implements WebViewActivitySubcomponent {
        private Provider<StoreViewModel> viewModelStoreProvider;
        /**
         * In this class, the repository, remote and local providers serve only as inputs to
         * useCaseProvider.
         */
        private Provider<DataRepository> repositoryProvider;
        private Provider<RemoteDataSource> remoteProvider;
        private Provider<LocalDataSource> localProvider;
        private Provider<UseCaseViewModel> useCaseProvider;
        /**
         * Used here only as an input to loginProvider.
         */
        private Provider<SessionStore> sessionProvider;
        private Provider<LoginViewModel> loginProvider;
        /**
         * Used here only as an input to priceProvider.
         */
        private Provider<SettingsManager> settingsProvider;
        private Provider<PriceViewModel> priceProvider;
        private Provider<OrderViewModel> orderProvider;
        private Provider<PageViewModel> pageProvider;
        /**
         * Despite its name, this holds the ProductViewModel provider. The map registers it under
         * ProductViewModel.class.
         */
        private Provider<ProductViewModel> factoryProvider;

        /**
         * initialize() runs in the constructor, so every provider field is set before any
         * view-model map can read it.
         */
        private WebViewActivitySubcomponentImpl(WebViewActivity activity) {
            initialize(activity);
        }

        /**
         * Builds a new ViewModelFactory, backed by a freshly built map, on each call.
         */
        private ViewModelFactory createViewModelFactory() {
            return new ViewModelFactory(createViewModelMap());
        }

        // Each view model class mapped to the provider that builds it.
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
            // The expected size 8 matches the eight put calls below. Guava's builder throws
            // NullPointerException on a null value, so a provider field left unset by initialize()
            // would fail here. build() throws if a view-model class were put twice.
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(8);
            builder.put(StoreViewModel.class, this.viewModelStoreProvider);
            builder.put(UseCaseViewModel.class, this.useCaseProvider);
            builder.put(LoginViewModel.class, this.loginProvider);
            // GuideViewModel_Factory.create() takes no arguments, so none of this subcomponent's
            // providers feed that view model.
            builder.put(GuideViewModel.class, GuideViewModel_Factory.create());
            builder.put(PriceViewModel.class, this.priceProvider);
            builder.put(OrderViewModel.class, this.orderProvider);
            builder.put(PageViewModel.class, this.pageProvider);
            builder.put(ProductViewModel.class, this.factoryProvider);
            return builder.build();
        }

        /**
         * Builds providers in dependency order. A provider is passed as an argument only after its
         * own field is assigned; otherwise a null would be captured. For example,
         * repositoryProvider, remoteProvider and localProvider must exist before useCaseProvider
         * is built.
         */
        private void initialize(WebViewActivity activity) {
            // The store view model draws preferences, database and user manager from app-level
            // providers, with no local ones.
            viewModelStoreProvider = StoreViewModel_Factory.create(
                    AppComponentImpl.this.preferencesProvider,
                    AppComponentImpl.this.databaseProvider,
                    AppComponentImpl.this.userManagerProvider);
            // The data repository takes the app context and API service providers. It is kept only
            // to pass on to useCaseProvider.
            repositoryProvider = DataRepositoryFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider);
            remoteProvider = RemoteDataSourceFactory.create(AppComponentImpl.this.contextProvider);
            localProvider = LocalDataSourceFactory.create(AppComponentImpl.this.contextProvider);
            // Takes eleven providers. Eight are app-level; the three local ones (repository,
            // remote and local sources) were assigned just above.
            useCaseProvider = UseCaseViewModel_Factory.create(
                    AppComponentImpl.this.contextProvider,
                    AppComponentImpl.this.apiServiceProvider,
                    AppComponentImpl.this.preferencesProvider,
                    AppComponentImpl.this.locationServiceProvider,
                    AppComponentImpl.this.measureRepositoryProvider,
                    AppComponentImpl.this.stationRepositoryProvider,
                    AppComponentImpl.this.deviceManagerProvider,
                    repositoryProvider,
                    remoteProvider,
                    localProvider,
                    AppComponentImpl.this.gsonProvider);
            // Must be assigned before loginProvider, which takes it as its fifth argument.
            sessionProvider = SessionStoreFactory.create(AppComponentImpl.this.contextProvider);
            loginProvider = LoginViewModel_Factory.create(
                    AppComponentImpl.this.contextProvider,
                    AppComponentImpl.this.accountRepositoryProvider,
                    AppComponentImpl.this.apiServiceProvider,
                    AppComponentImpl.this.userManagerProvider,
                    sessionProvider,
                    AppComponentImpl.this.stationManagerProvider);
            // SessionFactory produces the SettingsManager provider from the context and
            // gsonProvider. It has to exist before priceProvider is built below.
            settingsProvider = SessionFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.gsonProvider);
            // Combines local settingsProvider with app-level providers and three providers created
            // inline by their factories' create() calls.
            priceProvider = PriceViewModel_Factory.create(
                    AppComponentImpl.this.contextProvider,
                    settingsProvider,
                    (Provider) PriceSourceFactory.create(),
                    AppComponentImpl.this.userManagerProvider,
                    DateFormatterFactory.create(),
                    AppComponentImpl.this.forecastRepositoryProvider,
                    PriceFormatFactory.create());
            // ConfigFactory.create() is called here and again for pageProvider, so each view model
            // gets a provider from its own call.
            orderProvider = OrderViewModel_Factory.create(
                    AppComponentImpl.this.userManagerProvider,
                    AppComponentImpl.this.measureRepositoryProvider,
                    ConfigFactory.create(),
                    AppComponentImpl.this.orderRepositoryProvider);
            // Takes page, account and config repositories, the user manager, and a config provider
            // of its own.
            pageProvider = PageViewModel_Factory.create(
                    AppComponentImpl.this.pageRepositoryProvider,
                    AppComponentImpl.this.accountRepositoryProvider,
                    AppComponentImpl.this.configRepositoryProvider,
                    AppComponentImpl.this.userManagerProvider,
                    ConfigFactory.create());
            // The product view model takes only the device repository and database providers.
            factoryProvider = ProductViewModel_Factory.create(AppComponentImpl.this.deviceRepositoryProvider, AppComponentImpl.this.databaseProvider);
        }

    }

    /**
     * Returns a new WebViewActivity subcomponent for each non-null activity. A null activity
     * throws at the check.
     */
    private final class WebViewActivitySubcomponentFactory implements WebViewActivitySubcomponent.Factory {
        @Override
        public WebViewActivitySubcomponent create(WebViewActivity activity) {
            Preconditions.checkNotNull(activity);
            return new WebViewActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for MainActivity. It holds providers for history, alert, news and notification
     * data, device repositories and commands, every fragment subcomponent factory it serves, and
     * the view models. The constructor passes the activity to initialize() to assign them.
     */
    private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        private Provider<HistoryRepository> historyRepositoryProvider;
        private Provider<HistoryViewModel> historyViewModelProvider;
        private Provider<AlertRepository> alertRepositoryProvider;
        private Provider<AlertViewModel> alertViewModelProvider;
        private Provider<NewsRepository> newsRepositoryProvider;
        private Provider<NewsViewModel> newsViewModelProvider;
        private Provider<HomeViewModel> homeViewModelProvider;
        private Provider<RankingViewModel> rankingViewModelProvider;
        private Provider<AccountViewModel> accountViewModelProvider;
        private Provider<FavoriteViewModel> favoriteViewModelProvider;
        private Provider<AboutViewModel> aboutViewModelProvider;
        /**
         * Providers for scanning and per-device data: status, records, info, sync, firmware and
         * binding.
         */
        private Provider<BleScanner> bleScannerProvider;
        private Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;
        private Provider<DeviceRecordRepository> deviceRecordRepositoryProvider;
        private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;
        private Provider<DeviceSyncRepository> deviceSyncRepositoryProvider;
        private Provider<DeviceFirmwareRepository> deviceFirmwareRepositoryProvider;
        /**
         * One provider per device command: sync, time, info, battery, record and firmware.
         */
        private Provider<SyncCommand> syncCommandProvider;
        private Provider<TimeCommand> timeCommandProvider;
        private Provider<InfoCommand> infoCommandProvider;
        private Provider<BatteryCommand> batteryCommandProvider;
        private Provider<RecordCommand> recordCommandProvider;
        private Provider<FirmwareCommand> firmwareCommandProvider;
        private Provider<DeviceBindingRepository> deviceBindingRepositoryProvider;
        private Provider<NotificationRepository> notificationRepositoryProvider;
        private Provider<NotificationViewModel> notificationViewModelProvider;
        /**
         * Fragment factories and plain fragment providers used when fragments of this activity are
         * injected.
         */
        private Provider<StationMapFragmentSubcomponent.Factory> stationMapFragmentSubcomponentFactoryProvider;
        private Provider<HomeFragment> homeFragmentProvider;
        private Provider<StationListFragmentSubcomponent.Factory> stationListFragmentSubcomponentFactoryProvider;
        private Provider<DashboardFragment> dashboardFragmentProvider;
        private Provider<FavoriteStationFragmentSubcomponent.Factory> favoriteStationFragmentSubcomponentFactoryProvider;
        private Provider<StationDetailFragmentSubcomponent.Factory> stationDetailFragmentSubcomponentFactoryProvider;
        private Provider<NewsFragmentSubcomponent.Factory> newsFragmentSubcomponentFactoryProvider;
        private Provider<MyProfileFragmentSubcomponent.Factory> myProfileFragmentSubcomponentFactoryProvider;
        private Provider<AccountFragmentSubcomponent.Factory> accountFragmentSubcomponentFactoryProvider;
        private Provider<DeviceListFragmentSubcomponent.Factory> deviceListFragmentSubcomponentFactoryProvider;
        private Provider<MapFragmentSubcomponent.Factory> mapFragmentSubcomponentFactoryProvider;
        private Provider<ReportFragmentSubcomponent.Factory> reportFragmentSubcomponentFactoryProvider;
        private Provider<RankingFragmentSubcomponent.Factory> rankingFragmentSubcomponentFactoryProvider;
        private Provider<NotificationFragmentSubcomponent.Factory> notificationFragmentSubcomponentFactoryProvider;
        private Provider<HelpFragmentSubcomponent.Factory> helpFragmentSubcomponentFactoryProvider;
        /**
         * Same view-model provider set as WebViewActivitySubcomponentImpl, plus
         * searchViewModelProvider.
         */
        private Provider<StoreViewModel> storeViewModelProvider;
        private Provider<DataRepository> dataRepositoryProvider;
        private Provider<RemoteDataSource> remoteDataSourceProvider;
        private Provider<LocalDataSource> localDataSourceProvider;
        private Provider<UseCaseViewModel> useCaseViewModelProvider;
        private Provider<SessionStore> sessionStoreProvider;
        private Provider<LoginViewModel> loginViewModelProvider;
        private Provider<SettingsManager> settingsManagerProvider;
        private Provider<PriceViewModel> priceViewModelProvider;
        private Provider<OrderViewModel> orderViewModelProvider;
        private Provider<PageViewModel> pageViewModelProvider;
        private Provider<ProductViewModel> productViewModelProvider;
        private Provider<SearchViewModel> searchViewModelProvider;

        /**
         * initialize() must run in the constructor so the fields are set before either helper
         * below is used.
         */
        private MainActivitySubcomponentImpl(MainActivity activity) {
            initialize(activity);
        }

        /**
         * Returns a new ViewModelFactory over a freshly built view-model map on every call.
         */
        private ViewModelFactory createViewModelFactory() {
            return new ViewModelFactory(createViewModelMap());
        }

        /**
         * Builds the DispatchingAndroidInjector from activityInjectors() and a second, empty map.
         */
        private DispatchingAndroidInjector<Object> createInjectorMap() {
            // ImmutableMap.of() is empty, so only the class-keyed entries from activityInjectors()
            // take part in dispatch.
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectors(), ImmutableMap.of());
        }
    }
}
