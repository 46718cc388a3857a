/*
 * Builds the app's dependency graph out of provider chains. The application component keeps
 * app-wide providers and the application context. A subcomponent for BleDeviceActivity turns these
 * into view model providers, measure data sources and fragment subcomponent factories. Its
 * constructor runs initialize, which assigns the provider fields in dependency order, and the
 * injection methods read those fields later. A fragment subcomponent reaches back through its
 * enclosing activity subcomponent for the dispatching injector and view model factory, and through
 * the application component for shared objects such as user preferences, Gson and the data
 * repository.
 */
package com.ixvinix.myair.di;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.ixvinix.myair.activity.BleDeviceActivity;
import com.ixvinix.myair.activity.DeveloperActivity;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.di.module.AppModule_ProvideJsonLoaderFactory;
import com.ixvinix.myair.di.module.CalendarFactory;
import com.ixvinix.myair.di.module.MyProfileActivitySubcomponent;
import com.ixvinix.myair.di.module.ServiceSubcomponent;
import com.ixvinix.myair.di.module.StartPageActivitySubcomponent;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.service.ApiService;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

/**
 * Root component. Inner subcomponents read these provider fields through AppComponentImpl.this at
 * the moment they initialize or inject. A field that has not been assigned by then is passed on as
 * null.
 */
public final class AppComponentImpl implements ApplicationComponent {
    private Provider<ApiService> apiServiceProvider;
    private Provider<MyAirDataBase> databaseProvider;
    private Provider<com.ixvinix.myair.repository.cache.AirQualityApiCache> aqiCacheA;
    private Provider<com.ixvinix.myair.repository.cache.AirQualityApiCache> aqiCacheB;
    private Provider<com.ixvinix.myair.repository.cache.AirQualityApiCache> aqiCacheC;
    private Provider<com.ixvinix.myair.repository.cache.AirQualityApiCache> aqiCacheD;
    private Provider<com.ixvinix.myair.repository.cache.AirQualityApiCache> aqiCacheE;
    private Provider<com.ixvinix.myair.repository.cache.AirQualityApiCache> aqiCacheF;
    private Provider<com.ixvinix.myair.repository.cache.AirQualityApiCache> aqiCacheG;
    /**
     * Resolved with get() at every fragment injection that takes user preferences and at every
     * direct construction of a measure data source. It is also passed unresolved to many view
     * model and data source factories in initialize.
     */
    private Provider<com.ixvinix.myair.repository.UserPreferences> userPreferencesProvider;
    private Provider<com.ixvinix.myair.service.MeasureDataService> measureDataServiceProvider;
    private Provider<com.ixvinix.myair.di.module.DeveloperActivitySubcomponent.Factory> developerActivitySubcomponentFactoryProvider;
    private Provider<com.ixvinix.myair.di.module.MapActivitySubcomponent.Factory> mapActivitySubcomponentFactoryProvider;
    private Provider<com.ixvinix.myair.di.module.HistoryActivitySubcomponent.Factory> historyActivitySubcomponentFactoryProvider;
    private Provider<MyProfileActivitySubcomponent.Factory> myProfileActivitySubcomponentFactoryProvider;
    private Provider<StartPageActivitySubcomponent.Factory> startPageActivitySubcomponentFactoryProvider;
    private Provider<ServiceSubcomponent.Factory> serviceSubcomponentFactoryProvider;
    /**
     * View model and helper factories receive this provider. The final context field below is
     * instead read directly when the activity subcomponent builds measure data sources with new.
     */
    private Provider<Context> contextProvider;
    private Provider<com.ixvinix.myair.network.ApiClient> apiClientProvider;
    private Provider<com.ixvinix.myair.network.ApiRepository> apiRepositoryProvider;
    /**
     * Used both resolved, when injecting RealTimeMapFragment, and unresolved, when handed to the
     * json loader, device view model, measure source and forecast factories.
     */
    private Provider<Gson> gsonProvider;
    private Provider<com.ixvinix.myair.network.ApiConfig> apiConfigProvider;
    /**
     * Read as is, with no provider in between, by createMeasureCacheDataSource and
     * createMeasureLocalDataSource. Being final, it stays fixed for the component's lifetime.
     */
    private final Context context;

    /**
     * Factory for the DeveloperActivity subcomponent. Each create call returns a new subcomponent
     * bound to the given activity.
     */
    private final class DeveloperActivitySubcomponentFactory implements com.ixvinix.myair.di.module.DeveloperActivitySubcomponent.Factory {
        @Override
        public com.ixvinix.myair.di.module.DeveloperActivitySubcomponent create(DeveloperActivity activity) {
            // Throws NullPointerException on a null activity, so no subcomponent is ever built
            // around a missing instance.
            Preconditions.checkNotNull(activity);
            return new DeveloperActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Activity-level subcomponent for BleDeviceActivity. It combines app-level providers into view
     * model and data source providers. It is also the parent of every fragment subcomponent
     * declared inside it, and those reach its getDispatchingAndroidInjector and
     * getViewModelFactory through BleDeviceActivitySubcomponentImpl.this.
     */
    private final class BleDeviceActivitySubcomponentImpl implements com.ixvinix.myair.di.module.BleDeviceActivitySubcomponent {
        /**
         * These view model provider fields are all set in initialize and read by getViewModelMap.
         * They hold providers, not view model instances.
         */
        private Provider<com.ixvinix.myair.viewmodel.RealTimeMapViewModel> realTimeMapViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.LocationViewModel> locationViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.RouteViewModel> routeViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.BleScanViewModel> bleScanViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.BleDeviceViewModel> bleDeviceViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.AlarmViewModel> alarmViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.BleUpgradeViewModel> bleUpgradeViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.AccountViewModel> accountViewModelProvider;
        /**
         * Assigned in initialize and fed to both the device and the measure source repository
         * providers there. createMeasureLocalDataSource builds its own objects with new, so the
         * objects it makes never come from this provider.
         */
        private Provider<com.ixvinix.myair.datasource.local.MeasureLocalDataSource> measureLocalDataSourceProvider;
        private Provider<com.ixvinix.myair.viewmodel.TrackMapViewModel> trackMapViewModelProvider;
        /**
         * The fragment-factory provider fields each wrap an anonymous Provider whose get returns a
         * new factory object on every call.
         */
        private Provider<com.ixvinix.myair.di.module.TrackMapFragmentSubcomponent.Factory> trackMapFragmentSubcomponentFactoryProvider;
        private Provider<com.ixvinix.myair.fragment.TrackRecordViewModel> trackRecordViewModelProvider;
        private Provider<com.ixvinix.myair.fragment.RouteMapViewModel> routeMapViewModelProvider;
        private Provider<com.ixvinix.myair.di.module.HistoryFragmentSubcomponent.Factory> historyFragmentSubcomponentFactoryProvider;
        private Provider<com.ixvinix.myair.di.module.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;
        private Provider<com.ixvinix.myair.di.module.RealTimeMapFragmentSubcomponent.Factory> realTimeMapFragmentSubcomponentFactoryProvider;
        private Provider<com.ixvinix.myair.di.module.DeviceFragmentSubcomponent.Factory> deviceFragmentSubcomponentFactoryProvider;
        private Provider<com.ixvinix.myair.di.BarChartFragmentSubcomponent.Factory> barChartFragmentSubcomponentFactoryProvider;
        private Provider<com.ixvinix.myair.viewmodel.AirQualityViewModel> airQualityViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.DeviceViewModel> deviceViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.DeviceSettingViewModel> deviceSettingViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.MapViewModel> mapViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.HistoryViewModel> historyViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.ProfileViewModel> profileViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.CompareViewModel> compareViewModelProvider;
        private Provider<com.ixvinix.myair.viewmodel.MeasureViewModel> measureViewModelProvider;

        /**
         * initialize must run here because getViewModelMap and the fragment injection paths read
         * the fields it assigns. Guava's ImmutableMap builder rejects null values, so building the
         * map before initialize would throw a NullPointerException.
         */
        private BleDeviceActivitySubcomponentImpl(BleDeviceActivity activity) {
            initialize(activity);
        }

        /**
         * Builds a new HistoryFragment subcomponent per call. The null check throws before any
         * subcomponent object exists.
         */
        private final class HistoryFragmentSubcomponentFactory implements com.ixvinix.myair.di.module.HistoryFragmentSubcomponent.Factory {
            @Override
            public com.ixvinix.myair.di.module.HistoryFragmentSubcomponent create(com.ixvinix.myair.fragment.HistoryFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new HistoryFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * As an inner class of the activity subcomponent, it draws on that subcomponent's view
         * model providers. So a SettingFragment sees the same view model bindings as the other
         * fragments of its host activity.
         */
        private final class SettingFragmentSubcomponentImpl implements com.ixvinix.myair.di.module.SettingFragmentSubcomponent {
            private SettingFragmentSubcomponentImpl(com.ixvinix.myair.fragment.SettingFragment fragment) {}

            /**
             * Sets members in place on the passed fragment and returns the same instance.
             * getViewModelFactory is called anew for each injection. User preferences are resolved
             * at injection time, not when the subcomponent was created.
             */
            private com.ixvinix.myair.fragment.SettingFragment injectSettingFragment(com.ixvinix.myair.fragment.SettingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, BleDeviceActivitySubcomponentImpl.this.getDispatchingAndroidInjector());
                com.ixvinix.myair.fragment.SettingFragment_MembersInjector.injectViewModelFactory(fragment, BleDeviceActivitySubcomponentImpl.this.getViewModelFactory());
                com.ixvinix.myair.fragment.SettingFragment_MembersInjector.injectUserPreferences(fragment, AppComponentImpl.this.userPreferencesProvider.get());
                return fragment;
            }

            /**
             * The returned fragment is discarded. Injection works only by changing the passed
             * instance.
             */
            @Override
            public void inject(com.ixvinix.myair.fragment.SettingFragment fragment) {
                injectSettingFragment(fragment);
            }
        }

        /**
         * Follows the same null-checked pattern as the other fragment factories, for
         * TrackMapFragment.
         */
        private final class TrackMapFragmentSubcomponentFactory implements com.ixvinix.myair.di.module.TrackMapFragmentSubcomponent.Factory {
            @Override
            public com.ixvinix.myair.di.module.TrackMapFragmentSubcomponent create(com.ixvinix.myair.fragment.TrackMapFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new TrackMapFragmentSubcomponentImpl(fragment);
            }
        }

        // View model classes mapped to their providers for the view model factory.
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelMap() {
            // Sized for 20 entries, which matches the 20 put calls below; the size is only a
            // preallocation hint. A duplicate class key would make build() throw
            // IllegalArgumentException. The raw builder type lets providers of specific view model
            // types go into a map typed with Provider<ViewModel>.
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(20);
            builder.put(com.ixvinix.myair.viewmodel.AirQualityViewModel.class, airQualityViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.DeviceViewModel.class, deviceViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.DeviceSettingViewModel.class, deviceSettingViewModelProvider);
            // AboutViewModel has no field here. Its provider comes straight from
            // AboutViewModel_Factory.create(), which takes no dependencies, and is obtained again
            // each time the map is built.
            builder.put(com.ixvinix.myair.viewmodel.AboutViewModel.class, com.ixvinix.myair.viewmodel.AboutViewModel_Factory.create());
            builder.put(com.ixvinix.myair.viewmodel.MapViewModel.class, mapViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.HistoryViewModel.class, historyViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.ProfileViewModel.class, profileViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.CompareViewModel.class, compareViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.MeasureViewModel.class, measureViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.RealTimeMapViewModel.class, realTimeMapViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.LocationViewModel.class, locationViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.RouteViewModel.class, routeViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.BleScanViewModel.class, bleScanViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.BleDeviceViewModel.class, bleDeviceViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.AlarmViewModel.class, alarmViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.BleUpgradeViewModel.class, bleUpgradeViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.AccountViewModel.class, accountViewModelProvider);
            builder.put(com.ixvinix.myair.viewmodel.TrackMapViewModel.class, trackMapViewModelProvider);
            // Keys are the Class objects themselves. TrackRecordViewModel and RouteMapViewModel
            // are therefore found only under their classes in the fragment package, and a
            // same-named class in another package would not match.
            builder.put(com.ixvinix.myair.fragment.TrackRecordViewModel.class, trackRecordViewModelProvider);
            builder.put(com.ixvinix.myair.fragment.RouteMapViewModel.class, routeMapViewModelProvider);
            // A new immutable map is built on every call. The providers in it are the same field
            // objects each time, except AboutViewModel's.
            return builder.build();
        }

        /**
         * Builds a new cache data source on every call from the application context field and user
         * preferences resolved at that moment. Nothing is reused across calls.
         */
        private com.ixvinix.myair.datasource.local.MeasureCacheDataSource createMeasureCacheDataSource() {
            return new com.ixvinix.myair.datasource.local.MeasureCacheDataSource(AppComponentImpl.this.context, AppComponentImpl.this.userPreferencesProvider.get());
        }

        /**
         * Built the same way as the cache source, but for the local source. It bypasses
         * measureLocalDataSourceProvider.
         */
        private com.ixvinix.myair.datasource.local.MeasureLocalDataSource createMeasureLocalDataSource() {
            return new com.ixvinix.myair.datasource.local.MeasureLocalDataSource(AppComponentImpl.this.context, AppComponentImpl.this.userPreferencesProvider.get());
        }

        /**
         * Assembles a new repository per call from a new local source, a new cache source, a new
         * MeasureDataMapper and the app component's measure DAO, in that argument order.
         * RealTimeMapFragment injection calls this, so each injected fragment gets its own
         * repository object.
         */
        private com.ixvinix.myair.datasource.local.MeasureSourceRepository createMeasureSourceRepository() {
            return new com.ixvinix.myair.datasource.local.MeasureSourceRepository(createMeasureLocalDataSource(), createMeasureCacheDataSource(), new com.ixvinix.myair.datasource.local.MeasureDataMapper(), AppComponentImpl.this.getMeasureDao());
        }

        /**
         * Assigns providers in dependency order. A field passed as an argument must already be
         * set, because Java passes its current value and a not-yet-assigned field would hand null
         * to the receiving factory. For example, bleConnectorProvider, locationClientProvider and
         * notificationHelperProvider are assigned before deviceViewModelProvider, which takes all
         * three.
         */
        private void initialize(BleDeviceActivity activity) {
            // Each fragment factory is an inner class, so creating it here captures this activity
            // subcomponent. Fragment subcomponents built from that factory reach
            // getDispatchingAndroidInjector and getViewModelFactory on this same activity
            // subcomponent.
            trackMapFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.TrackMapFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.TrackMapFragmentSubcomponent.Factory get() {
                    return new TrackMapFragmentSubcomponentFactory();
                }
            };
            alarmFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.AlarmFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.AlarmFragmentSubcomponent.Factory get() {
                    return new AlarmFragmentSubcomponentFactory();
                }
            };
            settingFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.SettingFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.SettingFragmentSubcomponent.Factory get() {
                    return new SettingFragmentSubcomponentFactory();
                }
            };
            routeFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.RouteFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.RouteFragmentSubcomponent.Factory get() {
                    return new RouteFragmentSubcomponentFactory();
                }
            };
            locationFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.LocationFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.LocationFragmentSubcomponent.Factory get() {
                    return new LocationFragmentSubcomponentFactory();
                }
            };
            bleScanFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.BleScanFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.BleScanFragmentSubcomponent.Factory get() {
                    return new BleScanFragmentSubcomponentFactory();
                }
            };
            compareFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.CompareFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.CompareFragmentSubcomponent.Factory get() {
                    return new CompareFragmentSubcomponentFactory();
                }
            };
            measureFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.MeasureFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.MeasureFragmentSubcomponent.Factory get() {
                    return new MeasureFragmentSubcomponentFactory();
                }
            };
            historyFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.HistoryFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.HistoryFragmentSubcomponent.Factory get() {
                    return new HistoryFragmentSubcomponentFactory();
                }
            };
            profileFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.ProfileFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.ProfileFragmentSubcomponent.Factory get() {
                    return new ProfileFragmentSubcomponentFactory();
                }
            };
            realTimeMapFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.RealTimeMapFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.RealTimeMapFragmentSubcomponent.Factory get() {
                    return new RealTimeMapFragmentSubcomponentFactory();
                }
            };
            deviceFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.module.DeviceFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.module.DeviceFragmentSubcomponent.Factory get() {
                    return new DeviceFragmentSubcomponentFactory();
                }
            };
            barChartFragmentSubcomponentFactoryProvider = new Provider<com.ixvinix.myair.di.BarChartFragmentSubcomponent.Factory>() {
                @Override
                public com.ixvinix.myair.di.BarChartFragmentSubcomponent.Factory get() {
                    return new BarChartFragmentSubcomponentFactory();
                }
            };
            // AirQualityViewModel shares apiServiceProvider, locationRepositoryProvider and
            // dataRepositoryProvider with several view models below. All three are passed as
            // providers, not as resolved values.
            airQualityViewModelProvider = com.ixvinix.myair.viewmodel.AirQualityViewModel_Factory.create(AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.locationRepositoryProvider, AppComponentImpl.this.dataRepositoryProvider);
            // Set before deviceViewModelProvider because that factory receives it. The same holds
            // for locationClientProvider and notificationHelperProvider on the next two lines.
            // notificationHelperProvider is used again later by bleUpgradeViewModelProvider.
            bleConnectorProvider = com.ixvinix.myair.di.module.AppModule_ProvideBleConnectorFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.bleServiceProvider);
            locationClientProvider = com.ixvinix.myair.di.module.AppModule_ProvideLocationClientFactory.create(AppComponentImpl.this.contextProvider);
            notificationHelperProvider = com.ixvinix.myair.di.module.AppModule_ProvideNotificationHelperFactory.create(AppComponentImpl.this.contextProvider);
            // Takes eleven providers. Three of them are created just above in this subcomponent
            // and the other eight come from the app component.
            deviceViewModelProvider = com.ixvinix.myair.viewmodel.DeviceViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.bleServiceProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.memberRepositoryProvider, AppComponentImpl.this.trackRepositoryProvider, AppComponentImpl.this.settingRepositoryProvider,
                    AppComponentImpl.this.measureRepositoryProvider, bleConnectorProvider, locationClientProvider, notificationHelperProvider, AppComponentImpl.this.gsonProvider);
            // deviceSettingViewModelProvider on the next line receives this, so it has to stay
            // above it.
            networkCheckerProvider = com.ixvinix.myair.util.system.NetworkChecker_Factory.create(AppComponentImpl.this.contextProvider);
            deviceSettingViewModelProvider = com.ixvinix.myair.viewmodel.DeviceSettingViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.bleServiceProvider, AppComponentImpl.this.dataRepositoryProvider, networkCheckerProvider, AppComponentImpl.this.userPreferencesProvider);
            // Shared by the map, real-time map, location and route view model providers, which are
            // all assigned below it.
            jsonLoaderProvider = AppModule_ProvideJsonLoaderFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.gsonProvider);
            // The (Provider) casts drop the generic type so a provider can be passed where the
            // factory's declared parameter type differs. Type mismatches are then no longer
            // checked at compile time.
            mapViewModelProvider = com.ixvinix.myair.viewmodel.MapViewModel_Factory.create(AppComponentImpl.this.contextProvider, jsonLoaderProvider, (Provider) com.ixvinix.myair.usecase.GetAddressUseCase_Factory.create(), AppComponentImpl.this.dataRepositoryProvider,
                    com.ixvinix.myair.util.system.DateFormatter_Factory.create(), AppComponentImpl.this.timeProvider, com.ixvinix.myair.di.provider.IoDispatcherFactory.create());
            historyViewModelProvider = com.ixvinix.myair.viewmodel.HistoryViewModel_Factory.create(AppComponentImpl.this.dataRepositoryProvider, AppComponentImpl.this.trackRepositoryProvider, CalendarFactory.create(), AppComponentImpl.this.userRepositoryProvider);
            profileViewModelProvider = com.ixvinix.myair.viewmodel.ProfileViewModel_Factory.create(AppComponentImpl.this.appInfoProvider, AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.settingsRemoteDataSourceProvider, AppComponentImpl.this.dataRepositoryProvider, CalendarFactory.create());
            compareViewModelProvider = com.ixvinix.myair.viewmodel.CompareViewModel_Factory.create(AppComponentImpl.this.deviceRepositoryProvider, AppComponentImpl.this.locationRepositoryProvider);
            measureViewModelProvider = com.ixvinix.myair.viewmodel.MeasureViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.bleServiceProvider, AppComponentImpl.this.settingRepositoryProvider, AppComponentImpl.this.dataRepositoryProvider, AppComponentImpl.this.userPreferencesProvider);
            // Consumed by realTimeMapViewModelProvider and, much later, by
            // routeMapViewModelProvider, so it must be assigned before either of them.
            getDeviceUseCaseProvider = com.ixvinix.myair.usecase.GetDeviceUseCase_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.userPreferencesProvider);
            // ServiceFactory.create() and IoDispatcherFactory.create() are called here rather than
            // stored. Each view model provider that needs them gets the result of its own call.
            realTimeMapViewModelProvider = com.ixvinix.myair.viewmodel.RealTimeMapViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.locationRepositoryProvider, AppComponentImpl.this.weatherRepositoryProvider, AppComponentImpl.this.airQualityRepositoryProvider, jsonLoaderProvider, (Provider) getDeviceUseCaseProvider,
                    com.ixvinix.myair.di.provider.ServiceFactory.create(), AppComponentImpl.this.dataRepositoryProvider, AppComponentImpl.this.settingRepositoryProvider, AppComponentImpl.this.measureDataServiceProvider, com.ixvinix.myair.di.provider.IoDispatcherFactory.create());
            // Only locationViewModelProvider, on the next line, uses this.
            getLocationUseCaseProvider = com.ixvinix.myair.usecase.GetLocationUseCase_Factory.create(AppComponentImpl.this.contextProvider);
            locationViewModelProvider = com.ixvinix.myair.viewmodel.LocationViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.locationManagerProvider, AppComponentImpl.this.geocoderProvider, AppComponentImpl.this.locationPermissionProvider, jsonLoaderProvider, (Provider) getLocationUseCaseProvider,
                    com.ixvinix.myair.di.provider.IoDispatcherFactory.create());
            // Only routeViewModelProvider uses this. That view model also receives two separately
            // created use case providers, for time and address.
            getRouteUseCaseProvider = com.ixvinix.myair.usecase.GetRouteUseCase_Factory.create(AppComponentImpl.this.contextProvider);
            routeViewModelProvider = com.ixvinix.myair.viewmodel.RouteViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.routeRepositoryProvider, AppComponentImpl.this.timeProvider, jsonLoaderProvider,
                    (Provider) com.ixvinix.myair.usecase.GetTimeUseCase_Factory.create(), (Provider) getRouteUseCaseProvider, (Provider) com.ixvinix.myair.usecase.GetAddressUseCase_Factory.create(),
                    com.ixvinix.myair.di.provider.IoDispatcherFactory.create());
            bleScanViewModelProvider = com.ixvinix.myair.viewmodel.BleScanViewModel_Factory.create(AppComponentImpl.this.trackRepositoryProvider, AppComponentImpl.this.bleServiceProvider, AppComponentImpl.this.apiServiceProvider);
            bleDeviceViewModelProvider = com.ixvinix.myair.viewmodel.BleDeviceViewModel_Factory.create(AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.memberRepositoryProvider, AppComponentImpl.this.trackRepositoryProvider, AppComponentImpl.this.sharedPreferenceChangeProvider, AppComponentImpl.this.bleServiceProvider, AppComponentImpl.this.locationManagerProvider,
                    AppComponentImpl.this.geocoderProvider);
            alarmViewModelProvider = com.ixvinix.myair.viewmodel.AlarmViewModel_Factory.create(AppComponentImpl.this.syncMeasureDataServiceProvider, AppComponentImpl.this.sharedPreferenceChangeProvider);
            bleUpgradeViewModelProvider = com.ixvinix.myair.viewmodel.BleUpgradeViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.bleServiceProvider, AppComponentImpl.this.sharedPreferenceChangeProvider, notificationHelperProvider);
            accountViewModelProvider = com.ixvinix.myair.viewmodel.AccountViewModel_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.bleServiceProvider);
            // measureSourceManagerProvider consumes this further down.
            apiEndpointResolverProvider = com.ixvinix.myair.datasource.remote.api.ApiEndpointResolver_Factory.create(com.ixvinix.myair.util.system.DateFormatter_Factory.create());
            // measureLocalDataSourceProvider and the cache provider on the next line are passed to
            // both the device and the measure source repository providers. Both repositories
            // therefore draw on the same two provider objects.
            measureLocalDataSourceProvider = com.ixvinix.myair.datasource.local.MeasureLocalDataSource_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.userPreferencesProvider);
            measureCacheDataSourceProvider = com.ixvinix.myair.datasource.local.MeasureCacheDataSource_Factory.create(AppComponentImpl.this.contextProvider,
                    AppComponentImpl.this.userPreferencesProvider);
            // Both repository providers must exist before measureSourceManagerProvider and
            // measureUploaderProvider, which take them.
            deviceSourceRepositoryProvider = com.ixvinix.myair.datasource.local.DeviceSourceRepository_Factory.create((Provider) measureLocalDataSourceProvider, (Provider) measureCacheDataSourceProvider, (Provider) com.ixvinix.myair.datasource.local.MeasureDataMapper_Factory.create(),
                    AppComponentImpl.this.measureDaoProvider);
            measureSourceRepositoryProvider = com.ixvinix.myair.datasource.local.MeasureSourceRepository_Factory.create((Provider) measureLocalDataSourceProvider, (Provider) measureCacheDataSourceProvider, (Provider) com.ixvinix.myair.datasource.local.MeasureDataMapper_Factory.create(),
                    AppComponentImpl.this.measureDaoProvider);
            // MeasureDataMapper_Factory.create() is called separately for the converter and for
            // each repository, not shared through a field.
            measureDataConverterProvider = com.ixvinix.myair.datasource.local.MeasureDataConverter_Factory.create((Provider) com.ixvinix.myair.datasource.local.MeasureDataMapper_Factory.create());
            airQualitySourceProvider = com.ixvinix.myair.datasource.remote.source.AirQualitySource_Factory.create(AppComponentImpl.this.dataRepositoryProvider);
            weatherSourceProvider = com.ixvinix.myair.datasource.remote.source.WeatherSource_Factory.create(AppComponentImpl.this.dataRepositoryProvider);
            stationSourceProvider = com.ixvinix.myair.datasource.remote.source.StationSource_Factory.create(AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.userPreferencesProvider);
            deviceSourceProvider = com.ixvinix.myair.datasource.remote.source.DeviceSource_Factory.create(AppComponentImpl.this.deviceInfoProvider, AppComponentImpl.this.userPreferencesProvider);
            // This is the deepest chain in the method. It is assigned after the eight local
            // providers it consumes: the endpoint resolver, both repositories, the converter and
            // the four sources. trackMapViewModelProvider in turn depends on it.
            measureSourceManagerProvider = com.ixvinix.myair.datasource.remote.source.MeasureSourceManager_Factory.create(AppComponentImpl.this.contextProvider, (Provider) apiEndpointResolverProvider, AppComponentImpl.this.gsonProvider, (Provider) deviceSourceRepositoryProvider, (Provider) measureSourceRepositoryProvider, (Provider) measureDataConverterProvider,
                    AppComponentImpl.this.settingsRemoteDataSourceProvider, (Provider) airQualitySourceProvider, (Provider) weatherSourceProvider, (Provider) stationSourceProvider, (Provider) deviceSourceProvider, AppComponentImpl.this.userPreferencesProvider);
            // trackMapViewModelProvider needs this, so it is assigned ahead of that provider.
            forecastSourceProvider = com.ixvinix.myair.datasource.remote.source.ForecastSource_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.gsonProvider, AppComponentImpl.this.stationRepositoryProvider, com.ixvinix.myair.util.system.DateFormatter_Factory.create(),
                    AppComponentImpl.this.dataRepositoryProvider, AppComponentImpl.this.userPreferencesProvider);
            // Reuses the same device and measure repository providers as the source manager, so
            // the uploader and the manager draw on one pair of provider objects.
            measureUploaderProvider = com.ixvinix.myair.datasource.local.MeasureUploader_Factory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.gsonProvider, (Provider) deviceSourceRepositoryProvider, (Provider) measureSourceRepositoryProvider, AppComponentImpl.this.userPreferencesProvider, AppComponentImpl.this.deviceRepositoryProvider);
            // Shared by trackMapViewModelProvider and trackRecordViewModelProvider. Both are
            // assigned after it.
            getSettingUseCaseProvider = com.ixvinix.myair.usecase.GetSettingUseCase_Factory.create(AppComponentImpl.this.userPreferencesProvider);
            // The last assignments depend on nearly everything above. Any new provider they need
            // has to be inserted earlier in this method.
            trackMapViewModelProvider = com.ixvinix.myair.viewmodel.TrackMapViewModel_Factory.create(AppComponentImpl.this.dataRepositoryProvider, AppComponentImpl.this.trackMapRepositoryProvider, (Provider) measureSourceManagerProvider, AppComponentImpl.this.gsonProvider, (Provider) forecastSourceProvider, (Provider) measureUploaderProvider,
                    AppComponentImpl.this.deviceRepositoryProvider, AppComponentImpl.this.historyRepositoryProvider, AppComponentImpl.this.userPreferencesProvider, (Provider) getSettingUseCaseProvider);
            trackRecordViewModelProvider = com.ixvinix.myair.fragment.TrackRecordViewModel_Factory.create(AppComponentImpl.this.dataRepositoryProvider, AppComponentImpl.this.trackRecordDaoProvider, AppComponentImpl.this.settingRepositoryProvider, AppComponentImpl.this.stationRepositoryProvider, AppComponentImpl.this.deviceRepositoryProvider, AppComponentImpl.this.historyRepositoryProvider,
                    AppComponentImpl.this.userPreferencesProvider, (Provider) getSettingUseCaseProvider);
            // Reuses getDeviceUseCaseProvider and the app-level measureDataServiceProvider, the
            // same provider objects given to the real-time map view model.
            routeMapViewModelProvider = com.ixvinix.myair.fragment.RouteMapViewModel_Factory.create(AppComponentImpl.this.apiServiceProvider, AppComponentImpl.this.weatherRepositoryProvider, AppComponentImpl.this.airQualityRepositoryProvider, com.ixvinix.myair.di.provider.ServiceFactory.create(),
                    (Provider) getDeviceUseCaseProvider, AppComponentImpl.this.measureDataServiceProvider, com.ixvinix.myair.di.provider.IoDispatcherFactory.create());
        }

        /**
         * Only the android injector is set on the activity. View model factories and repositories
         * reach the fragments it hosts through their own subcomponents.
         */
        private BleDeviceActivity injectBleDeviceActivity(BleDeviceActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, getDispatchingAndroidInjector());
            return activity;
        }

        @Override
        public void inject(BleDeviceActivity activity) {
            injectBleDeviceActivity(activity);
        }

        /**
         * BarChartFragment receives the same three members as SettingFragment: the activity's
         * dispatching injector, the activity's view model factory and the app-wide user
         * preferences.
         */
        private final class BarChartFragmentSubcomponentImpl implements com.ixvinix.myair.di.BarChartFragmentSubcomponent {
            private BarChartFragmentSubcomponentImpl(BarChartFragment fragment) {}

            /**
             * User preferences come from the app-level provider at injection time, so each
             * injection resolves them again.
             */
            private BarChartFragment injectBarChartFragment(BarChartFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, BleDeviceActivitySubcomponentImpl.this.getDispatchingAndroidInjector());
                com.ixvinix.myair.fragment.BarChartFragment_MembersInjector.injectViewModelFactory(fragment, BleDeviceActivitySubcomponentImpl.this.getViewModelFactory());
                com.ixvinix.myair.fragment.BarChartFragment_MembersInjector.injectUserPreferences(fragment, AppComponentImpl.this.userPreferencesProvider.get());
                return fragment;
            }

            @Override
            public void inject(BarChartFragment fragment) {
                injectBarChartFragment(fragment);
            }
        }

        /**
         * Null-checked factory for BarChartFragment subcomponents, handed out through
         * barChartFragmentSubcomponentFactoryProvider.
         */
        private final class BarChartFragmentSubcomponentFactory implements com.ixvinix.myair.di.BarChartFragmentSubcomponent.Factory {
            @Override
            public com.ixvinix.myair.di.BarChartFragmentSubcomponent create(BarChartFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new BarChartFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * DeviceFragment gets the data repository and map helper in addition to the injector and
         * view model factory.
         */
        private final class DeviceFragmentSubcomponentImpl implements com.ixvinix.myair.di.module.DeviceFragmentSubcomponent {
            private DeviceFragmentSubcomponentImpl(com.ixvinix.myair.fragment.DeviceFragment fragment) {}

            private com.ixvinix.myair.fragment.DeviceFragment injectDeviceFragment(com.ixvinix.myair.fragment.DeviceFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, BleDeviceActivitySubcomponentImpl.this.getDispatchingAndroidInjector());
                com.ixvinix.myair.fragment.DeviceFragment_MembersInjector.injectViewModelFactory(fragment, BleDeviceActivitySubcomponentImpl.this.getViewModelFactory());
                // The cast narrows whatever dataRepositoryProvider yields to DataRepository. If
                // the provider yielded another type, injection would fail here with a
                // ClassCastException.
                com.ixvinix.myair.fragment.DeviceFragment_MembersInjector.injectDataRepository(fragment, (com.ixvinix.myair.repository.DataRepository) AppComponentImpl.this.dataRepositoryProvider.get());
                // getMapHelper belongs to the app component and is called again on each injection.
                com.ixvinix.myair.fragment.DeviceFragment_MembersInjector.injectMapHelper(fragment, AppComponentImpl.this.getMapHelper());
                return fragment;
            }

            @Override
            public void inject(com.ixvinix.myair.fragment.DeviceFragment fragment) {
                injectDeviceFragment(fragment);
            }
        }

        private final class DeviceFragmentSubcomponentFactory implements com.ixvinix.myair.di.module.DeviceFragmentSubcomponent.Factory {
            @Override
            public com.ixvinix.myair.di.module.DeviceFragmentSubcomponent create(com.ixvinix.myair.fragment.DeviceFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DeviceFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * RealTimeMapFragment receives seven members, the most of any fragment here: injector,
         * view model factory, data repository, Gson, measure source repository, user preferences
         * and map helper.
         */
        private final class RealTimeMapFragmentSubcomponentImpl implements com.ixvinix.myair.di.module.RealTimeMapFragmentSubcomponent {
            private RealTimeMapFragmentSubcomponentImpl(RealTimeMapFragment fragment) {}

            private RealTimeMapFragment injectRealTimeMapFragment(RealTimeMapFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, BleDeviceActivitySubcomponentImpl.this.getDispatchingAndroidInjector());
                com.ixvinix.myair.fragment.RealTimeMapFragment_MembersInjector.injectViewModelFactory(fragment, BleDeviceActivitySubcomponentImpl.this.getViewModelFactory());
                com.ixvinix.myair.fragment.RealTimeMapFragment_MembersInjector.injectDataRepository(fragment, (com.ixvinix.myair.repository.DataRepository) AppComponentImpl.this.dataRepositoryProvider.get());
                com.ixvinix.myair.fragment.RealTimeMapFragment_MembersInjector.injectGson(fragment, AppComponentImpl.this.gsonProvider.get());
                // Built with new per injection through createMeasureSourceRepository. This
                // fragment's repository is therefore never one of the objects behind
                // measureSourceRepositoryProvider, which feeds the track map view model.
                com.ixvinix.myair.fragment.RealTimeMapFragment_MembersInjector.injectMeasureSourceRepository(fragment, BleDeviceActivitySubcomponentImpl.this.createMeasureSourceRepository());
                com.ixvinix.myair.fragment.RealTimeMapFragment_MembersInjector.injectUserPreferences(fragment, AppComponentImpl.this.userPreferencesProvider.get());
                com.ixvinix.myair.fragment.RealTimeMapFragment_MembersInjector.injectMapHelper(fragment, AppComponentImpl.this.getMapHelper());
                return fragment;
            }

            @Override
            public void inject(RealTimeMapFragment fragment) {
                injectRealTimeMapFragment(fragment);
            }
        }

        /**
         * Null-checked factory for RealTimeMapFragment subcomponents.
         */
        private final class RealTimeMapFragmentSubcomponentFactory implements com.ixvinix.myair.di.module.RealTimeMapFragmentSubcomponent.Factory {
            @Override
            public com.ixvinix.myair.di.module.RealTimeMapFragmentSubcomponent create(RealTimeMapFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new RealTimeMapFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * ProfileFragment receives two members: the dispatching injector and the view model
         * factory.
         */
        private final class ProfileFragmentSubcomponentImpl implements com.ixvinix.myair.di.module.ProfileFragmentSubcomponent {
            private ProfileFragmentSubcomponentImpl(com.ixvinix.myair.fragment.ProfileFragment fragment) {}

            /**
             * Both members come from the enclosing activity subcomponent; nothing is read from the
             * app component directly.
             */
            private com.ixvinix.myair.fragment.ProfileFragment injectProfileFragment(com.ixvinix.myair.fragment.ProfileFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, BleDeviceActivitySubcomponentImpl.this.getDispatchingAndroidInjector());
                com.ixvinix.myair.fragment.ProfileFragment_MembersInjector.injectViewModelFactory(fragment, BleDeviceActivitySubcomponentImpl.this.getViewModelFactory());
                return fragment;
            }

            @Override
            public void inject(com.ixvinix.myair.fragment.ProfileFragment fragment) {
                injectProfileFragment(fragment);
            }
        }

        /**
         * Null-checked factory for ProfileFragment subcomponents. A null fragment throws
         * NullPointerException before construction.
         */
        private final class ProfileFragmentSubcomponentFactory implements com.ixvinix.myair.di.module.ProfileFragmentSubcomponent.Factory {
            @Override
            public com.ixvinix.myair.di.module.ProfileFragmentSubcomponent create(com.ixvinix.myair.fragment.ProfileFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ProfileFragmentSubcomponentImpl(fragment);
            }
        }
    }
}
