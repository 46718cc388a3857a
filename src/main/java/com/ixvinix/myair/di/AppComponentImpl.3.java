/*
 * Wires the app's dependencies for the dagger.android injection setup: the outer component holds
 * one Provider field per dependency, such as DAOs, LevelChecker instances, repositories, services,
 * worker creators and activity component factories. Nested factory classes each take one Android
 * object (a service, an activity or a fragment), reject null, and return a component bound to that
 * object. SpotPickerComponentImpl adds fragment-level factories and LifeDetailComponent.
 * LifeDetailComponent fills a LifeDetailFragment from that subcomponent's own methods and from the
 * outer component's providers, so those providers must be set before any fragment is injected.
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
import com.ixvinix.myair.activity.WebViewActivity;
import com.ixvinix.myair.autodetect.AutoDetectController;
import com.ixvinix.myair.autodetect.BleCommandHandler;
import com.ixvinix.myair.autodetect.EnableBleNotificationHandler;
import com.ixvinix.myair.chartdata.ChartDataBuilder;
import com.ixvinix.myair.chartdata.CompareChartMapper;
import com.ixvinix.myair.chartdata.HistoryChartMapper;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.db.dao.LastUploadDateDao;
import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.db.dao.SysParameterLightDao;
import com.ixvinix.myair.di.provider.BarChartFragmentInjector;
import com.ixvinix.myair.di.provider.BleDeviceActivityComponent;
import com.ixvinix.myair.di.provider.BleDeviceSearchFragmentInjector;
import com.ixvinix.myair.di.provider.BleOtaDownloadFragmentInjector;
import com.ixvinix.myair.di.provider.BleOtaUpdateFragmentInjector;
import com.ixvinix.myair.di.provider.BleSettingsFragmentInjector;
import com.ixvinix.myair.di.provider.BluetoothLeServiceComponent;
import com.ixvinix.myair.di.provider.DashboardFragmentInjector;
import com.ixvinix.myair.di.provider.DeveloperActivityComponent;
import com.ixvinix.myair.di.provider.DeviceFragmentMembersInjector;
import com.ixvinix.myair.di.provider.LauncherActivityComponent;
import com.ixvinix.myair.di.provider.LifeDetailFragmentInjector;
import com.ixvinix.myair.di.provider.LocationFragmentMembersInjector;
import com.ixvinix.myair.di.provider.LocationPickerActivityComponent;
import com.ixvinix.myair.di.provider.MyProfileFragmentMembersInjector;
import com.ixvinix.myair.di.provider.PollutionMeasureFragmentInjector;
import com.ixvinix.myair.di.provider.RealTimeMapFragmentInjector;
import com.ixvinix.myair.di.provider.SettingsFragmentMembersInjector;
import com.ixvinix.myair.di.provider.SpotPickerActivityComponent;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.BarChartFragmentViewModel;
import com.ixvinix.myair.fragment.BleDeviceSearchFragment;
import com.ixvinix.myair.fragment.BleOTADownloadFragment;
import com.ixvinix.myair.fragment.BleOtaUpdateFragment;
import com.ixvinix.myair.fragment.BleSettingsFragment;
import com.ixvinix.myair.fragment.DashboardFragment;
import com.ixvinix.myair.fragment.DashboardFragmentViewModel;
import com.ixvinix.myair.fragment.HomeFragment;
import com.ixvinix.myair.fragment.LifeDetailFragment;
import com.ixvinix.myair.fragment.LifeDetailFragmentMembersInjector;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.fragment.OtherInfoFragment;
import com.ixvinix.myair.fragment.PollutionMeasureFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RecordFragment;
import com.ixvinix.myair.bicyclepath.KmlHelper;
import com.ixvinix.myair.map.layer.FirebasePolylineGenerator;
import com.ixvinix.myair.map.layer.MyAirPolylineGenerator;
import com.ixvinix.myair.map.layer.PM25Route;
import com.ixvinix.myair.map.layer.RouteCheckPointFinder;
import com.ixvinix.myair.map.layer.RouteContributeCheckPointFinder;
import com.ixvinix.myair.map.layer.route.RouteWeatherSource;
import com.ixvinix.myair.feature.marker.AirMapMarkerController;
import com.ixvinix.myair.feature.marker.CircleMarkerDrawer;
import com.ixvinix.myair.feature.marker.ImageMarkerDrawer;
import com.ixvinix.myair.feature.marker.LabelTextPaint;
import com.ixvinix.myair.feature.marker.PollutionPaint;
import com.ixvinix.myair.feature.marker.SquareMarkerDrawer;
import com.ixvinix.myair.feature.marker.SquareMarkerPaint;
import com.ixvinix.myair.receiver.BleConnectionReceiver;
import com.ixvinix.myair.receiver.NotificationActionReceiver;
import com.ixvinix.myair.repository.LastUploadRepositoryImpl;
import com.ixvinix.myair.repository.MainHistoryRepositoryImpl;
import com.ixvinix.myair.repository.NearbyStationRepository;
import com.ixvinix.myair.service.FCMService;
import com.ixvinix.myair.service.MemberInfoService;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.SyncMeasureDataService;
import com.ixvinix.myair.service.UploadDataService;
import com.ixvinix.myair.viewmodel2.MultiViewModelFactory;
import com.ixvinix.myair.ui.util2.OrientationSensor;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.data.airquality.CheckerFactory;
import com.ixvinix.myair.data.airquality.LevelChecker;
import com.ixvinix.myair.viewmodel.BleOtaViewModel;
import com.ixvinix.myair.viewmodel.BleSearchViewModel;
import com.ixvinix.myair.viewmodel.BleSettingsFragmentViewModel;
import com.ixvinix.myair.viewmodel.CameraActivityViewModel;
import com.ixvinix.myair.viewmodel.DeveloperActivityViewModel;
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel;
import com.ixvinix.myair.viewmodel.LifeFragmentViewModel;
import com.ixvinix.myair.viewmodel.LocationPickerViewModel;
import com.ixvinix.myair.viewmodel.MainActivityViewModel;
import com.ixvinix.myair.viewmodel.MapViewModel;
import com.ixvinix.myair.viewmodel.MeasuringFragmentViewModel;
import com.ixvinix.myair.viewmodel.MyProfileViewModel;
import com.ixvinix.myair.viewmodel.MyRecordViewModel;
import com.ixvinix.myair.viewmodel.OtherInfoFragmentViewModel;
import com.ixvinix.myair.viewmodel.RealTimeMapFragmentViewModel;
import com.ixvinix.myair.viewmodel.RecordFragmentViewModel;
import com.ixvinix.myair.viewmodel.StartPageViewModel;
import com.ixvinix.myair.viewmodel.WebViewModel;
import com.ixvinix.myair.viewmodel.WebViewModelFactory;
import com.ixvinix.myair.worker.LocationUpdateWorkerCreator;
import com.ixvinix.myair.worker.OutdoorAirQualityWorkerCreator;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

/**
 * Implements ApplicationComponent. Every dependency is held as a Provider, so callers get their
 * value through get() instead of a stored object. Inner classes reach these fields through
 * AppComponentImpl.this.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Supplies SysParameterLightDao.
   */
  private Provider<SysParameterLightDao> dataCacheProvider;

  /**
   * The first of eight Provider<LevelChecker> fields, A through H. They share a type, so code that
   * needs one checker must pick it by field.
   */
  private Provider<LevelChecker> aqiCacheA;

  private Provider<LevelChecker> aqiCacheB;

  private Provider<LevelChecker> aqiCacheC;

  private Provider<LevelChecker> aqiCacheD;

  private Provider<LevelChecker> aqiCacheE;

  private Provider<LevelChecker> aqiCacheF;

  private Provider<LevelChecker> aqiCacheG;

  private Provider<LevelChecker> aqiCacheH;

  /**
   * Supplies the CheckerFactory, kept apart from the eight LevelChecker providers above.
   */
  private Provider<CheckerFactory> aqiCacheI;

  /**
   * Despite its name, this yields a PollutantRepository. LifeDetailComponent reads it each time it
   * injects a LifeDetailFragment.
   */
  private Provider<PollutantRepository> contextProvider;

  /**
   * Yields a MemberInfoService; the field name does not match its type.
   */
  private Provider<MemberInfoService> bleServiceProvider;

  private Provider<LocationUpdateWorkerCreator> locationWorkerProvider;

  private Provider<NearByStationDao> database2;

  private Provider<DataStore> preferenceProvider;

  private Provider<NearbyStationRepository> nearByRepositoryProvider;

  private Provider<HistoryDao> alarmDaoProvider;

  /**
   * Yields a MainHistoryRepositoryImpl, not a location object.
   */
  private Provider<MainHistoryRepositoryImpl> locationProvider;

  private Provider<BleMeasurementDao> specificLocationDaoProvider;

  private Provider<NotificationHelper> mapPresenterProvider;

  private Provider<OutdoorAirQualityWorkerCreator> workerProvider;

  private Provider<LastUploadDateDao> historyDaoProvider;

  /**
   * Yields a LastUploadRepositoryImpl.
   */
  private Provider<LastUploadRepositoryImpl> apiService;

  private Provider<UploadDataService> chartPresenterProvider;

  /**
   * Supplies the factory for LauncherActivityComponent. The capitalised field name is kept as it
   * stands.
   */
  private Provider<LauncherActivityComponent.Factory> LauncherActivityProvider;

  private Provider<LocationPickerActivityComponent.Factory> LocationPickerActivityProvider;

  /**
   * Builds the component for a BluetoothLeService through the create method of
   * BluetoothLeServiceComponent.Builder.
   */
  private final class BluetoothLeServiceInjectorFactory implements BluetoothLeServiceComponent.Builder {
    @Override
    public BluetoothLeServiceComponent create(BluetoothLeService service) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a component is never
      // built around a null service.
      Preconditions.checkNotNull(service);
      // Each call returns a new BluetoothServiceInjector bound to the given service. Nothing is
      // cached here, so two calls give two separate components.
      return new BluetoothServiceInjector(service);
    }
  }


  /**
   * Creates the component for one DeveloperActivity.
   */
  private final class DeveloperActivityBuilder implements DeveloperActivityComponent.Factory {
    @Override
    public DeveloperActivityComponent create(DeveloperActivity activity) {
      // Fails fast with NullPointerException on a null activity, before any component exists.
      Preconditions.checkNotNull(activity);
      // Each call returns a fresh DeveloperSubcomponentImpl for that activity.
      return new DeveloperSubcomponentImpl(activity);
    }
  }

  /**
   * Component scoped to a SpotPickerActivity. Its nested factories turn a fragment instance into a
   * fragment component. Those components can call this class's androidInjector() and
   * createViewModelFactory() as well as the outer component's providers.
   */
  private final class SpotPickerComponentImpl implements SpotPickerActivityComponent {

    /**
     * Takes a DashboardFragment and returns a SpotFragmentComponent as its
     * DashboardFragmentInjector.
     */
    private final class SpotFragmentComponentFactory implements DashboardFragmentInjector.Builder {
      @Override
      public DashboardFragmentInjector create(DashboardFragment fragment) {
        // A null fragment stops here with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new SpotFragmentComponent(fragment);
      }
    }

    /**
     * Takes a BleOtaUpdateFragment and returns a RecordFragmentComponent as its
     * BleOtaUpdateFragmentInjector.
     */
    private final class RecordFragmentComponentFactory implements BleOtaUpdateFragmentInjector.Builder {
      @Override
      public BleOtaUpdateFragmentInjector create(BleOtaUpdateFragment fragment) {
        // A null fragment stops here with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new RecordFragmentComponent(fragment);
      }
    }

    /**
     * Takes a BleOTADownloadFragment and returns a ListFragmentComponent as its
     * BleOtaDownloadFragmentInjector.
     */
    private final class ListFragmentComponentFactory implements BleOtaDownloadFragmentInjector.Builder {
      @Override
      public BleOtaDownloadFragmentInjector create(BleOTADownloadFragment fragment) {
        // A null fragment stops here with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new ListFragmentComponent(fragment);
      }
    }

    /**
     * Takes a BleSettingsFragment and returns a SettingsFragmentComponent as its
     * BleSettingsFragmentInjector.
     */
    private final class SettingsFragmentComponentFactory implements BleSettingsFragmentInjector.Builder {
      @Override
      public BleSettingsFragmentInjector create(BleSettingsFragment fragment) {
        // A null fragment stops here with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new SettingsFragmentComponent(fragment);
      }
    }

    /**
     * Fills the fields of a LifeDetailFragment. It keeps no state of its own, so the fragment to
     * fill arrives through inject.
     */
    private final class LifeDetailComponent implements LifeDetailFragmentInjector {
      private LifeDetailComponent(LifeDetailFragment fragment) {
      }

      /**
       * Runs three steps in a fixed order on the same instance and returns it. Each dependency is
       * fetched at injection time, so a fragment injected twice gets values from fresh get() and
       * factory calls.
       */
      private LifeDetailFragment injectLifeDetailFragment(LifeDetailFragment instance) {
        // Hands the fragment the enclosing subcomponent's androidInjector(). The called method is
        // used as it stands.
        h.a.j.e_2.a(instance, SpotPickerComponentImpl.this.androidInjector());
        // Sets the fragment's view-model factory from
        // SpotPickerComponentImpl.createViewModelFactory().
        LifeDetailFragmentMembersInjector.injectFactory(instance, SpotPickerComponentImpl.this.createViewModelFactory());
        // Reads the outer component's PollutantRepository provider, so that provider must already
        // be assigned when this runs.
        LifeDetailFragmentMembersInjector.injectPollutantRepository(instance, AppComponentImpl.this.contextProvider.get());
        return instance;
      }

      @Override
      public void inject(LifeDetailFragment fragment) {
        // Delegates to injectLifeDetailFragment and drops the returned instance, since the
        // fragment is changed in place.
        injectLifeDetailFragment(fragment);
      }
    }

    /**
     * Takes a PollutionMeasureFragment and returns a MapFragmentInjector as its
     * PollutionMeasureFragmentInjector.
     */
    private final class MapFragmentInjectorFactory implements PollutionMeasureFragmentInjector.Builder {
      @Override
      public PollutionMeasureFragmentInjector create(PollutionMeasureFragment fragment) {
        // A null fragment stops here with NullPointerException.
        Preconditions.checkNotNull(fragment);
        // A new MapFragmentInjector is made for each fragment passed in.
        return new MapFragmentInjector(fragment);
      }
    }



  }
}
