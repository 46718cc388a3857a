/*
 * Hosts the app's bottom-navigation shell: each menu item maps to a MainFragment placed in
 * R.id.frame_layout and pushed on the back stack under the item's name, and back-stack changes
 * feed the highlighted menu item back. onCreate wires things in a fixed order: view model, layout,
 * id maps, reconnect to the saved Bluetooth device, broadcast receivers, network callback and
 * view-model observers. It then either restores the saved tab or acts on the launch intent. Three
 * view-model LiveData are observed forever through observers kept in fields, so onDestroy can
 * remove exactly those instances. Measurement readings flow into a PM2.5 danger check that posts a
 * notification, and each newly available network triggers an upload of stored readings.
 */
package com.ixvinix.myair.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleObserver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import app.tracking.Tracker;
import com.sdk.ble.dialog.ProgressDialog;
import com.sdk.ble.dialog.ProgressDialogs;
import app.bluetooth.BluetoothLeHelper;
import app.device.bluetooth.listener.BleDataListener;
import app.device.bluetooth.listener.BluetoothCharacteristicListener;
import app.device.bluetooth.listener.BleCallback;
import app.device.bluetooth.listener.BleConnectionCallback;
import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.DefaultPageConfig;
import com.ixvinix.myair.bean.NotificationAction;
import com.ixvinix.myair.bean.NotificationData;
import com.ixvinix.myair.callback2.BluetoothDeviceCallback;
import com.ixvinix.myair.callback2.ViewActionCallback;
import com.ixvinix.myair.location.AccountUtilsKt;
import com.ixvinix.myair.binding.ActivityMainBinding;
import com.ixvinix.myair.util.ContextExtKt;
import com.ixvinix.myair.fragment.MainFragment;
import com.ixvinix.myair.pollutant.BottomNavItem;
import com.ixvinix.myair.pollutant.MainTab;
import com.ixvinix.myair.pollutant.NotificationType;
import com.ixvinix.myair.receiver.BleBroadcastReceiver;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.BleMeasurementLoader;
import com.ixvinix.myair.service.model.BannerInfoDetail;
import com.ixvinix.myair.service.model.ResponseData;
import com.ixvinix.myair.ui.util.ActivityUtilsKt;
import com.ixvinix.myair.ui.util.FirebaseEventKt;
import com.ixvinix.myair.util.ActivityHelper;
import com.ixvinix.myair.location.DateUtil;
import com.ixvinix.myair.location.DebugLogger;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.location.RemoteConfigManager;
import com.ixvinix.myair.location.StringPreferenceLiveData;
import com.ixvinix.myair.data.airquality.LevelState;
import com.ixvinix.myair.viewmodel.MainActivityViewModel;

import dagger.android.support.DaggerAppCompatActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class MainActivity extends DaggerAppCompatActivity implements LifecycleObserver,
        BottomNavigationView.OnNavigationItemSelectedListener, FragmentManager.OnBackStackChangedListener,
        BluetoothDeviceCallback {

    /**
     * Static, so it outlives any single activity instance; it is written only through
     * Companion.setMeasureService, which ServiceObserver calls each time the view model's service
     * LiveData changes.
     */
    private static StartMeasureAirService measureAirService;

    /**
     * Only instance of the accessor class, whose constructor is private; it reads and writes the
     * static measureAirService.
     */
    public static final Companion Companion = new Companion();

    /**
     * Never assigned in this class; it must be populated before onCreate, which uses it to build
     * the MainActivityViewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Never assigned here; checkDangerLevel uses it to post the danger-level notification.
     */
    public NotificationHelper notificationUtil;

    /**
     * Never assigned here; handleIntent uses it to parse the JSON in the notificationData extra.
     */
    public Gson gson;

    /**
     * Never assigned here; checkDangerLevel asks it which level range a PM2.5 reading falls in.
     */
    public PollutantRepository polluterLightUtil;

    /**
     * Set in onCreate before any navigation code runs; methods that reach vb.navigation before
     * that point would throw.
     */
    private ActivityMainBinding vb;

    private int[] overviewTabTitleIds;

    /**
     * Menu item id of the tab last navigated to, null until the first navigateTo.
     * onNavigationItemSelected ignores taps on this id, and onSaveInstanceState stores it for
     * restoration.
     */
    private Integer focusItemId;

    private MainActivityViewModel viewModel;

    private BroadcastReceiver broadcastReceiver;

    private BleBroadcastReceiver bondStateReceiver;

    /**
     * Created lazily by goToDevicePage and reused on later calls.
     */
    private ProgressDialog progressDialog;

    /**
     * Standard passed to the PM2.5 level lookup; it is 0 until the view model's level-standard
     * LiveData delivers a non-null value.
     */
    private int levelStandard;

    /**
     * Together with the next two fields, these hold the exact observer instances registered with
     * observeForever, because onDestroy must pass the same objects to removeObserver.
     */
    private Observer<String> measureDoneObserver;

    private Observer<Boolean> gattConnectedObserver;

    private Observer<Boolean> syncParamsDoneObserver;

    public BluetoothLeHelper bluetoothLeHelper;

    /**
     * Replaced by a new manager on every checkAppUpdate or checkForceUpdate call.
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Kept so showRematchDialog can skip building a second dialog while one is showing, and so
     * onDestroy and the neutral button can dismiss it.
     */
    private AlertDialog rematchDialog;

    /**
     * Never assigned here; the network callback uses it to load stored BLE measurements, so it
     * must be set before a network becomes available.
     */
    public BleMeasurementLoader uploadDataService;

    /**
     * Tag used for the banner debug log line.
     */
    private final String tagName = MainActivity.class.getSimpleName();
    /**
     * Each title-id array pairs by position with the fragment-name array after it, and getFragment
     * puts both into the MainFragment arguments. For example, REPORT gets the titles tab_life and
     * tab_trend for the LIFE and TREND pages.
     */
    private final String[] overviewFragments = {MainTab.OVERVIEW.name(), MainTab.MYRECORD.name()};
    private final Integer[] realtimeMapTabTitleIds = {R.string.tab_realtime_map};
    private final String[] realtimeMapFragments = {MainTab.REALTIMEMAP.name()};
    private final Integer[] deviceTabTitleIds = {R.string.tab_device};
    private final String[] deviceFragments = {MainTab.DEVICE.name()};
    private final Integer[] reportTabTitleIds = {R.string.tab_life, R.string.tab_trend};
    private final String[] reportFragments = {MainTab.LIFE.name(), MainTab.TREND.name()};
    private final Integer[] settingTabTitleIds = {R.string.tab_more_setting};
    private final String[] settingFragments = {MainTab.ABOUT.name()};
    private final Integer[] otaTabTitleIds = {R.string.tab_ota};
    private final String[] otaFragments = {MainTab.OTA.name()};

    // Bottom navigation item id for each BottomNavItem name
    private final Map<String, Integer> navItemIds = new HashMap<>();

    // Menu index for each bottom navigation item id
    private final Map<Integer, Integer> navItemIndexes = new HashMap<>();

    /**
     * Lazy because getSharedPreferences needs the activity's base context, which is not attached
     * yet while the constructor runs.
     */
    private final Lazy<StringPreferenceLiveData> isLoginLiveData;

    /**
     * While false, onBackPressed ignores the key entirely; it is toggled through
     * setBackPressEnabled.
     */
    private boolean backPressEnabled;

    /**
     * Registered in onCreate and unregistered in onDestroy with this same instance.
     */
    private final ConnectivityManager.NetworkCallback networkCallback;

    public MainActivity() {
        // The first getIsLoginLiveData call builds the wrapper over the "isLogin" key of
        // "account_preference", with "false" as the default string.
        isLoginLiveData = LazyKt.lazy(() -> {
            SharedPreferences sharedPreferences = getSharedPreferences("account_preference", 0);
            return sharedPreferences != null ? new StringPreferenceLiveData(sharedPreferences, "isLogin", "false") : null;
        });
        backPressEnabled = true;
        // onAvailable fires for each network that comes up, including right after registration if
        // a matching network is already available. Every such event starts a fresh upload.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // Runs on the ConnectivityManager callback thread, not the main thread, because no
                // handler is given at registration.
                uploadData();
            }
        };
    }

    /**
     * Called from onCreate only after viewModel is set. Observers bound to this activity stop with
     * its lifecycle, while the sync, GATT and measure observers use observeForever and rely on
     * onDestroy to be removed.
     */
    private final void observeViewModel() {
        RemoteConfigManager.INSTANCE.getConfigUpdated().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean updated) {
                // Only an explicit TRUE forwards the update; null and false are ignored.
                if (Boolean.TRUE.equals(updated)) {
                    if (viewModel != null) {
                        viewModel.onConfigUpdated(MainActivity.this);
                    }
                }
            }
        });
        StringPreferenceLiveData loginLiveData = getIsLoginLiveData();
        if (loginLiveData != null) {
            loginLiveData.observe(this, new Observer<String>() {
                @Override
                public final void onChanged(String isLogin) {
                    // Boolean.parseBoolean is true only for "true" in any case. A value of "true"
                    // loads the user once, skipped if already loaded, and any other non-null value
                    // such as "false" or "yes" clears the user. null does neither.
                    if (viewModel != null && !viewModel.isUserLoaded() && isLogin != null
                            && Boolean.parseBoolean(isLogin)) {
                        if (viewModel != null) {
                            viewModel.loadUser();
                        }
                    }
                    if (isLogin != null && !Boolean.parseBoolean(isLogin)) {
                        if (viewModel != null) {
                            viewModel.clearUser();
                        }
                    }
                }
            });
        }
        MainActivityViewModel mainViewModel = viewModel;
        if (mainViewModel != null) {
            // setSelectedItemId runs onNavigationItemSelected, so a view-model id change performs
            // the real navigation; ids equal to focusItemId are ignored there.
            mainViewModel.getSelectedNavItemId().observe(this, new Observer<Integer>() {
                @Override
                public final void onChanged(Integer itemId) {
                    if (itemId != null) {
                        BottomNavigationView navigation = vb.navigation;
                        navigation.setSelectedItemId(itemId);
                    }
                }
            });
            mainViewModel.getResponseData().observe(this, new Observer<ResponseData>() {
                @Override
                public final void onChanged(ResponseData data) {}
            });
            // The three observers are created by getters that also store them in fields; see
            // onDestroy for their removal.
            mainViewModel.isSyncParamsDone().observeForever(getSyncParamsDoneObserver());
            mainViewModel.isGattConnected().observeForever(getGattConnectedObserver());
            // The view model is passed in so the observer can read isSyncParamsDone directly when
            // a reading arrives.
            mainViewModel.isMeasureDone().observeForever(getMeasureDoneObserver(mainViewModel));
            LiveData<Integer> levelStandardLiveData = mainViewModel.getLevelStandard();
            if (levelStandardLiveData != null) {
                levelStandardLiveData.observe(this, new Observer<Integer>() {
                    @Override
                    public final void onChanged(Integer standard) {
                        if (standard != null) {
                            levelStandard = standard.intValue();
                        }
                    }
                });
            }
            // ServiceObserver copies every emitted service into the static holder used by
            // Companion.getMeasureService.
            mainViewModel.getMeasureAirService().observe(this, ServiceObserver.INSTANCE);
            mainViewModel.isForceUpdate().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean forceUpdate) {
                    // A null value counts as false, so it leads to the optional update check
                    // rather than the forced one.
                    boolean isForceUpdate = Boolean.TRUE.equals(forceUpdate);
                    if (isForceUpdate) {
                        checkForceUpdate();
                    } else {
                        checkAppUpdate();
                    }
                }
            });
            mainViewModel.getBannerInfoDetail().observe(this, new Observer<BannerInfoDetail>() {
                @Override
                public final void onChanged(BannerInfoDetail detail) {
                    if (detail != null) {
                        DebugLogger.logDebug(tagName, "bannerInfoDetail= " + detail);
                        BannerInfoDetail.BannerContentType bannerContent = detail.getBannerContent();
                        if (bannerContent != null) {
                            // Only the W content type opens the banner web view; every other type,
                            // and a null type, is ignored.
                            switch (bannerContent) {
                                case W:
                                    openBanner(detail);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads launch extras, stores two map options, handles a notification payload and chooses the
     * page to show. It returns true only when a notification payload or url was handled; onCreate
     * and onNewIntent refresh the view model when it returns false.
     */
    private final boolean handleIntent(Intent intent) {
        Integer notificationId;
        if (intent != null) {
            // getIntExtra yields -1 when the extra is absent, so -1 and a null intent both mean
            // the launch did not come with a notification id.
            notificationId = intent.getIntExtra("notificationId", -1);
        } else {
            notificationId = null;
        }
        Serializable serializableExtra;
        if (intent != null) {
            serializableExtra = intent.getSerializableExtra("focusBottomNavigationItem");
        } else {
            serializableExtra = null;
        }
        BottomNavItem navItem = serializableExtra instanceof BottomNavItem ? (BottomNavItem) serializableExtra : null;
        String focusTab = intent != null ? intent.getStringExtra("focusTab") : null;
        boolean handled = false;
        // Written on every call, so an intent without these extras resets the stored values to
        // false and null.
        saveShowNearestStation(this, intent != null ? intent.getBooleanExtra("showNearestStation", false) : false);
        saveMapFocusPolluter(this, intent != null ? intent.getStringExtra("mapFocusPolluter") : null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean hasBackStack = fragmentManager.getBackStackEntryCount() > 0;
        NotificationData notificationData = null;
        if (intent != null) {
            // The JSON notificationData extra takes precedence; the plain url extra is used only
            // when that JSON is missing, and it is wrapped as an openURL action.
            String json = intent.getStringExtra("notificationData");
            if (json != null) {
                notificationData = gson.fromJson(json, NotificationData.class);
            }
        }
        if (notificationData == null && intent != null) {
            String url = intent.getStringExtra("url");
            if (url != null) {
                notificationData = new NotificationData(NotificationAction.openURL, url);
            }
        }
        if (notificationData != null) {
            handleNotificationData(notificationData);
            handled = true;
        }
        // An explicit navigation item wins. If its name has no entry in navItemIds, nothing is
        // navigated and the default page is not shown either.
        if (navItem != null) {
            Integer itemId = navItemIds.get(navItem.name());
            if (itemId != null) {
                navigateTo(navItem, itemId.intValue(), focusTab);
            }
        } else if (notificationId == null || notificationId.intValue() == -1 || !hasBackStack) {
            showDefaultPage();
        }
        return handled;
    }

    /**
     * Returns the fragment already added under the item's name, updating only its focus index.
     * Otherwise it builds a new MainFragment whose arguments describe its tabs.
     */
    private final Fragment getFragment(BottomNavItem navItem, String focusIndex) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(navItem.name());
        // A fragment found by tag but not added is not reused; a fresh one replaces it.
        if (fragment != null && fragment.isAdded()) {
            MainFragment mainFragment = fragment instanceof MainFragment ? (MainFragment) fragment : null;
            if (mainFragment != null) {
                mainFragment.setFocusIndex(focusIndex);
            }
        } else {
            fragment = new MainFragment();
            Bundle bundle = new Bundle();
            switch (navItem) {
                case OVERVIEW:
                    bundle.putIntArray("tabTitleIds", overviewTabTitleIds);
                    bundle.putStringArray("viewPagerFragments", overviewFragments);
                    bundle.putBoolean("showBackBtn", false);
                    break;
                case REPORT:
                    // Bundle takes a primitive int[], so the Integer[] title arrays are converted
                    // first.
                    bundle.putIntArray("tabTitleIds", ArraysKt.toIntArray(reportTabTitleIds));
                    bundle.putStringArray("viewPagerFragments", reportFragments);
                    break;
                case MAP:
                    bundle.putIntArray("tabTitleIds", ArraysKt.toIntArray(realtimeMapTabTitleIds));
                    bundle.putStringArray("viewPagerFragments", realtimeMapFragments);
                    bundle.putBoolean("showBackBtn", false);
                    // MAP is the only item that gets a right-side icon.
                    bundle.putInt("right_icon", R.drawable.info_circle_white);
                    break;
                case DEVICE:
                    bundle.putIntArray("tabTitleIds", ArraysKt.toIntArray(deviceTabTitleIds));
                    bundle.putBoolean("showBackBtn", false);
                    bundle.putStringArray("viewPagerFragments", deviceFragments);
                    break;
                case SETTING:
                    bundle.putIntArray("tabTitleIds", ArraysKt.toIntArray(settingTabTitleIds));
                    bundle.putBoolean("showBackBtn", false);
                    bundle.putStringArray("viewPagerFragments", settingFragments);
                    break;
                case FIRMWARE:
                    bundle.putIntArray("tabTitleIds", ArraysKt.toIntArray(otaTabTitleIds));
                    bundle.putStringArray("viewPagerFragments", otaFragments);
                    break;
                default:
                    break;
            }
            // A null focus index is stored as-is.
            bundle.putString("focusIndex", focusIndex);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private final void showBondedToast() {
        showBondStateToast(true);
    }

    /**
     * Shows the unbonded toast and then the rematch dialog; the dialog reads the same saved device
     * name.
     */
    private final void showUnbondedMessage() {
        showBondStateToast(false);
        showRematchDialog();
    }

    /**
     * Builds a fresh manager, stores it and waits asynchronously for update info. Only the success
     * path is handled, so a failed lookup shows nothing. When an update is available, a cancelable
     * dialog offers the app store.
     */
    private final void checkAppUpdate() {
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        appUpdateManager = manager;
        if (manager != null) {
            Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
            if (task != null) {
                task.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public final void onSuccess(AppUpdateInfo info) {
                        // getPackageInfo declares a checked exception that onSuccess cannot throw,
                        // so any Throwable is rethrown unchanged through sneakyThrow.
                        try {
                            // Only active when built for uat
                            if ("prod".equals("uat")) {
                                long versionCode = PackageInfoCompat.getLongVersionCode(getPackageManager()
                                        .getPackageInfo(getPackageName(), 0));
                                ContextExtKt.showToast(MainActivity.this,
                                        "version code = " + versionCode + " / updateAvailability = "
                                                + (info.updateAvailability() == 2), 1);
                                String message = "MainActivity => version code = " + versionCode
                                        + " / updateAvailability = " + (info.updateAvailability() == 2);
                                System.out.println((Object) message);
                            }
                            // 2 is the Play Core UPDATE_AVAILABLE value; any other availability
                            // shows no dialog.
                            if (info.updateAvailability() == 2) {
                                try {
                                    // Errors while building or showing the dialog are printed and
                                    // swallowed, so a failed prompt does not crash the activity.
                                    new AlertDialog.Builder(MainActivity.this)
                                            .setTitle(R.string.app_name)
                                            .setMessage(R.string.app_update_comment)
                                            .setCancelable(true)
                                            .setPositiveButton(R.string.go_to_update,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public final void onClick(DialogInterface dialog, int which) {
                                                            openAppStore();
                                                        }
                                                    })
                                            .setNegativeButton(R.string.cancel, UpdateDialogNoOpListener.INSTANCE)
                                            .show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }

                    // Rethrows checked exceptions unchanged
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
            }
        }
    }

    /**
     * Same lookup as checkAppUpdate, but the dialog cannot be dismissed by back or outside taps,
     * and its cancel button finishes the activity. The user can therefore only update or leave.
     */
    private final void checkForceUpdate() {
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        appUpdateManager = manager;
        if (manager != null) {
            Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
            if (task != null) {
                task.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public final void onSuccess(AppUpdateInfo info) {
                        if (info.updateAvailability() == 2) {
                            try {
                                new AlertDialog.Builder(MainActivity.this)
                                        .setTitle(R.string.app_name)
                                        .setMessage(R.string.app_update_comment)
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.go_to_update,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public final void onClick(DialogInterface dialog, int which) {
                                                        openAppStore();
                                                    }
                                                })
                                        .setNegativeButton(R.string.cancel,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public final void onClick(DialogInterface dialog, int which) {
                                                        MainActivity.this.finish();
                                                    }
                                                })
                                        .show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Only openURL actions are handled, and their url is opened in an external viewer. A null
     * action or null url does nothing.
     */
    private final void handleNotificationData(NotificationData data) {
        NotificationAction action = data.getAction();
        if (action != null) {
            switch (action) {
                case openURL: {
                    String url = data.getUrl();
                    if (url != null) {
                        openUrl(url, true);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private final boolean isLogin() {
        return AccountUtilsKt.isLoggedIn();
    }

    /**
     * Opens the in-app web view for a banner. Request code 3001 routes its result to
     * onBannerWebViewResult in onActivityResult.
     */
    private final void openBannerWebView(String url, String shareUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("extraShareUrl", shareUrl);
        bundle.putBoolean("addUrlIdentifiers", false);
        bundle.putBoolean("takeHeaders", true);
        bundle.putBoolean("extraShowNaviButtons", false);
        bundle.putBoolean("navigationBackAsExit", true);
        bundle.putBoolean("confirmBeforeExit", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3001);
    }

    /**
     * With external true, the url goes to whatever app handles ACTION_VIEW; otherwise it opens in
     * WebViewActivity with only the url extra.
     */
    private final void openUrl(String url, boolean external) {
        Intent intent;
        if (external) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        } else {
            intent = new Intent(this, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Each call replaces the stored observer, so it must be called once per registration for
     * onDestroy to remove the registered instance.
     */
    private final Observer<Boolean> getGattConnectedObserver() {
        gattConnectedObserver = new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean connected) {
                // The connection state is stored on the view model first, then the view model is
                // notified with this activity as context.
                if (viewModel != null) {
                    viewModel.setGattConnected(connected);
                }
                if (viewModel != null) {
                    viewModel.onGattConnectionChanged(MainActivity.this, connected);
                }
            }
        };
        return gattConnectedObserver;
    }

    /**
     * navItemIds maps item names to menu ids, and navItemIndexes maps menu ids to menu positions.
     * These positions must match the menu order. FIRMWARE shares the device id, so the firmware
     * page highlights the device tab at index 2.
     */
    private final void initNavItemMaps() {
        Integer overviewId = R.id.action_navi_bottom_item_overview;
        navItemIds.put(BottomNavItem.OVERVIEW.name(), overviewId);
        Integer reportId = R.id.action_navi_bottom_item_report;
        navItemIds.put(BottomNavItem.REPORT.name(), reportId);
        Integer deviceId = R.id.action_navi_bottom_item_device;
        navItemIds.put(BottomNavItem.DEVICE.name(), deviceId);
        navItemIds.put(BottomNavItem.FIRMWARE.name(), deviceId);
        Integer settingId = R.id.action_navi_bottom_item_setting;
        navItemIds.put(BottomNavItem.SETTING.name(), settingId);
        Integer mapId = R.id.action_navi_bottom_item_map;
        navItemIds.put(BottomNavItem.MAP.name(), mapId);
        navItemIndexes.put(overviewId, 0);
        navItemIndexes.put(mapId, 1);
        navItemIndexes.put(deviceId, 2);
        navItemIndexes.put(reportId, 3);
        navItemIndexes.put(settingId, 4);
    }

    /**
     * The observed value is a reading string. When it arrives before parameters are synced, a sync
     * is started first. Every non-null reading is then checked against the danger level, and null
     * is ignored.
     */
    private final Observer<String> getMeasureDoneObserver(final MainActivityViewModel mainViewModel) {
        measureDoneObserver = new Observer<String>() {
            @Override
            public final void onChanged(String value) {
                if (value != null) {
                    // Reads the LiveData directly; a null value counts as not yet synced.
                    if (!Boolean.TRUE.equals(mainViewModel.isSyncParamsDone().getValue())) {
                        if (viewModel != null) {
                            viewModel.syncParams();
                        }
                    }
                    checkDangerLevel(levelStandard, value);
                }
            }
        };
        return measureDoneObserver;
    }

    /**
     * Once parameters are synced, the observer asks the view model for device info and then a
     * measurement. null and false do nothing.
     */
    private final Observer<Boolean> getSyncParamsDoneObserver() {
        syncParamsDoneObserver = new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean done) {
                if (Boolean.TRUE.equals(done)) {
                    if (viewModel != null) {
                        viewModel.requestDeviceInfo();
                    }
                    if (viewModel != null) {
                        viewModel.requestMeasure();
                    }
                }
            }
        };
        return syncParamsDoneObserver;
    }

    private final StringPreferenceLiveData getIsLoginLiveData() {
        return isLoginLiveData.getValue();
    }

    /**
     * Banners without a link are ignored; the share link may be null.
     */
    private final void openBanner(BannerInfoDetail detail) {
        String link = detail.getLink();
        if (link != null) {
            openBannerWebView(link, detail.getShareLink());
        }
    }

    /**
     * Opens the store url from resources with ACTION_VIEW. A missing handler or other failure is
     * printed and swallowed.
     */
    private final void openAppStore() {
        try {
            String url = getString(R.string.app_update_url);
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each top-level fragment, it asks only the first child that implements
     * ViewActionCallback, then stops at the first true answer. It returns false when no fragment
     * claims the back press.
     */
    private final boolean dispatchBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean handled = false;
        for (Fragment fragment : fragmentManager.getFragments()) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            for (Fragment childFragment : childFragmentManager.getFragments()) {
                if (childFragment instanceof ViewActionCallback) {
                    // The break stops at the first callback child, so a second callback in the
                    // same parent fragment is never asked.
                    handled = ((ViewActionCallback) childFragment).isReady();
                    break;
                }
            }
            if (handled) {
                return handled;
            }
        }
        return handled;
    }

    /**
     * -1 is Activity.RESULT_OK; any other banner result is ignored.
     */
    private final void onBannerWebViewResult(int resultCode) {
        if (resultCode == -1) {
            if (viewModel != null) {
                viewModel.onBannerConfirmed();
            }
        }
    }

    /**
     * With a saved MAC address, it reports the bond state and reconnects to that device. An empty
     * or missing address skips both steps. The device-info service is created in every case.
     */
    private final void initBluetooth() {
        String macAddress = getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0)
                .getString("com.ixvinix.bluetooth.mac_address", "");
        if (macAddress != null && macAddress.length() != 0) {
            if (viewModel != null) {
                MainActivityViewModel.BondState bondState = viewModel.getBondState(this, macAddress);
                // Only BONDED and NONE_BOND produce a message; other states pass silently.
                switch (bondState) {
                    case BONDED:
                        showBondedToast();
                        break;
                    case NONE_BOND:
                        showUnbondedMessage();
                        break;
                    default:
                        break;
                }
            }
            String deviceName = getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0)
                    .getString("com.ixvinix.bluetooth.device_name", "");
            // No listeners are attached for this automatic reconnect; all four are passed as null.
            connectDevice(macAddress, deviceName, null, null, null, null);
        }
        Context applicationContext = getApplicationContext();
        new BleDeviceInfoService(applicationContext);
    }

    private final void onPermissionResult(int resultCode) {}

    /**
     * 0 is Activity.RESULT_CANCELED, which closes this activity; other results keep it open.
     */
    private final void onExitRequestResult(int resultCode) {
        if (resultCode == 0) {
            finish();
        }
    }

    /**
     * The navigation receiver is registered with LocalBroadcastManager for the five go-to actions
     * and with the context for the two Bluetooth LE actions. unregisterReceivers removes it from
     * both. It is skipped when the view model cannot create one.
     */
    private final void registerReceivers() {
        BroadcastReceiver receiver;
        if (viewModel != null) {
            receiver = viewModel.createNavigationReceiver();
        } else {
            receiver = null;
        }
        broadcastReceiver = receiver;
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                    new IntentFilter("com.ixvinix.com.BROADCAST_ACTION_GO_TO_OVERVIEW"));
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                    new IntentFilter("com.ixvinix.com.BROADCAST_ACTION_GO_TO_REPORT"));
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                    new IntentFilter("com.ixvinix.com.BROADCAST_ACTION_GO_TO_DEVICE"));
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                    new IntentFilter("com.ixvinix.com.BROADCAST_ACTION_GO_TO_SETTINGS"));
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                    new IntentFilter("com.ixvinix.com.BROADCAST_ACTION_GO_TO_MAP"));
            registerReceiver(receiver,
                    new IntentFilter("com.ixvinix.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"));
            registerReceiver(receiver,
                    new IntentFilter("com.ixvinix.bluetooth.le.ACTION_ON_CHARASTERISTIC_CHANGED"));
        }
        BleBroadcastReceiver bleReceiver = null;
        if (viewModel != null) {
            bleReceiver = viewModel.createBondStateReceiver(this);
        }
        bondStateReceiver = bleReceiver;
        // The bond-state receiver listens for the system broadcast sent when a device's bond state
        // changes.
        registerReceiver(bleReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
    }

    /**
     * Uses a default network request, so networkCallback fires for ordinary network availability.
     */
    private final void registerNetworkCallback() {
        Object systemService = getSystemService("connectivity");
        ConnectivityManager manager = systemService instanceof ConnectivityManager
                ? (ConnectivityManager) systemService : null;
        if (manager != null) {
            manager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
        }
    }

    /**
     * Shows the page for navItem, reusing a back-stack entry when one exists, and then checks the
     * matching menu item.
     */
    private final void navigateTo(BottomNavItem navItem, int itemId, String focusIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Flag 0 pops only the entries above the most recent entry with this name and keeps it. It
        // returns true only if something was popped; an entry already on top, or no such entry,
        // gives false and leads to a new transaction.
        boolean popped = fragmentManager.popBackStackImmediate(navItem.name(), 0);
        // Recorded whether or not a transaction follows, so a repeated tap on this tab is ignored.
        focusItemId = itemId;
        if (!popped) {
            Fragment fragment = getFragment(navItem, focusIndex);
            if (fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The same animations serve entering and popping, so going back plays the same
                // slide.
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                        R.anim.enter_from_left, R.anim.exit_to_right);
                transaction.replace(R.id.frame_layout, fragment, navItem.name());
                // The tag and back-stack name are both the item name; onBackStackChanged maps this
                // name back to a menu id.
                transaction.addToBackStack(navItem.name());
                transaction.commit();
            }
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(navItem.name());
            MainFragment mainFragment = fragment instanceof MainFragment ? (MainFragment) fragment : null;
            if (mainFragment != null) {
                mainFragment.setFocusIndex(focusIndex);
            }
        }
        BottomNavigationView navigation = vb.navigation;
        Menu menu = navigation.getMenu();
        Integer index = navItemIndexes.get(itemId);
        // An id missing from navItemIndexes falls back to the first menu item.
        MenuItem item = menu.getItem(index != null ? index.intValue() : 0);
        if (item != null) {
            item.setChecked(true);
        }
    }

    /**
     * Initializes the tracker with the profile id from resources and starts it.
     */
    private final void initTracking() {
        String profileId = getString(R.string.tamedia_profile_id);
        Tracker.getInstance().init(this, profileId, false);
        Tracker.getInstance().start();
    }

    /**
     * Posts a danger notification when the reading exceeds its PM2.5 range. Because levelStandard
     * is an int, the standard argument is never null here. An empty value is skipped, and a value
     * that is not a float throws.
     */
    private final void checkDangerLevel(Integer standard, String value) {
        if (standard != null) {
            if (value != null && value.length() != 0) {
                LevelState level = polluterLightUtil.getLevelRange("pm25", standard, Float.parseFloat(value));
                // Only the Exceed state notifies. For a reading "80" classed as Exceed, the title
                // embeds "80" and the content embeds the current time as yyyy/MM/dd HH:mm.
                if (level instanceof LevelState.Exceed) {
                    String title = String.format(getString(R.string.myair_air_danger_alert), value);
                    String content = String.format(getString(R.string.over_air_danger_level),
                            DateUtil.INSTANCE.formatNow("yyyy/MM/dd HH:mm"));
                    notificationUtil.showNotification(this, title, content,
                            NotificationType.DANGER_LEVEL_NOTIFICATION, null);
                }
            }
        }
    }

    /**
     * The device name comes from the saved Bluetooth preferences, defaulting to an empty string.
     * bonded chooses between the bonded and unbonded message.
     */
    private final void showBondStateToast(boolean bonded) {
        String deviceName = getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0)
                .getString("com.ixvinix.bluetooth.device_name", "");
        String message;
        if (!bonded) {
            message = String.format(getString(R.string.device_is_unbonded_and_repair_it), deviceName);
        } else {
            message = String.format(getString(R.string.device_is_bonded), deviceName);
        }
        ContextExtKt.showToast(this, message, 0);
    }

    /**
     * The page comes from remote config, matched by label; a null or unmatched label falls back to
     * MAP. The tab label becomes a MainTab name, or null when missing or unmatched. For example,
     * an unknown page label with a null tab navigates to MAP without a focus index.
     */
    private final void showDefaultPage() {
        DefaultPageConfig config = RemoteConfigManager.INSTANCE.getDefaultPageConfig();
        String defaultPage = config.getDefaultPage();
        BottomNavItem navItem;
        if (defaultPage != null) {
            navItem = BottomNavItem.finder.fromLabel(getApplicationContext(), defaultPage);
            if (navItem == null) {
                navItem = BottomNavItem.MAP;
            }
        } else {
            navItem = BottomNavItem.MAP;
        }
        Integer itemId = navItemIds.get(navItem.name());
        // Falls back to the map id if the chosen item has no entry in navItemIds.
        int id = itemId != null ? itemId.intValue() : R.id.action_navi_bottom_item_map;
        String defaultTab = config.getDefaultTab();
        MainTab tab;
        if (defaultTab != null) {
            tab = MainTab.finder.fromLabel(getApplicationContext(), defaultTab);
        } else {
            tab = null;
        }
        navigateTo(navItem, id, tab != null ? tab.name() : null);
    }

    /**
     * Builds a new dialog only when none exists or the previous one is no longer showing. This
     * keeps repeated bond events from stacking dialogs. The positive button starts a rematch
     * through the view model.
     */
    private final void showRematchDialog() {
        AlertDialog dialog = rematchDialog;
        if (dialog == null || !dialog.isShowing()) {
            String deviceName = getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0)
                    .getString("com.ixvinix.bluetooth.device_name", "");
            String message = String.format(getString(R.string.device_is_unbonded_and_repair_it), deviceName);
            rematchDialog = new AlertDialog.Builder(this).setTitle(R.string.rematch).setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface di, int which) {
                            if (viewModel != null) {
                                viewModel.rematchDevice(MainActivity.this);
                            }
                        }
                    }).setNegativeButton(R.string.cancel, BluetoothDialogNoOpListener.INSTANCE)
                    .setNeutralButton(getString(R.string.go_to_system_bluetooth_settings),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface di, int which) {
                                    Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the system
                                    // Bluetooth settings open in their own task.
                                    intent.addFlags(268435456);
                                    ActivityUtilsKt.startActivitySafely(MainActivity.this, intent);
                                    AlertDialog shownDialog = rematchDialog;
                                    if (shownDialog != null) {
                                        shownDialog.dismiss();
                                    }
                                }
                            }).show();
        }
    }

    /**
     * Removes the navigation receiver from both LocalBroadcastManager and the context, then
     * removes the bond-state receiver. Any exception is printed and swallowed so teardown
     * continues.
     */
    private final void unregisterReceivers() {
        try {
            BroadcastReceiver receiver = this.broadcastReceiver;
            if (receiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
                unregisterReceiver(receiver);
            }
            BleBroadcastReceiver bleReceiver = this.bondStateReceiver;
            if (bleReceiver != null) {
                unregisterReceiver(bleReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void unregisterNetworkCallback() {
        Object systemService = getSystemService("connectivity");
        ConnectivityManager manager = systemService instanceof ConnectivityManager
                ? (ConnectivityManager) systemService : null;
        if (manager != null) {
            manager.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * Uses the same preferences file as the saved Bluetooth device; a null polluter is stored as
     * null.
     */
    private final void saveMapFocusPolluter(Context context, String polluter) {
        context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("MAP_FOCUS_POLLUTER", polluter).apply();
    }

    private final void saveShowNearestStation(Context context, boolean show) {
        context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putBoolean("SHOW_NEAREST_STATION", show).apply();
    }

    /**
     * Loads stored BLE measurements, passing null as the only argument; it is called from the
     * network callback.
     */
    private final void uploadData() {
        uploadDataService.loadBleMeasurementDataFromDB(null);
    }

    private final void fetchRemoteConfig() {
        RemoteConfigManager.INSTANCE.fetch();
    }

    /**
     * An empty macAddress makes this a no-op, and macAddress must not be null. Connection and GATT
     * listeners are added to the helper's existing ones, while the data and characteristic
     * listeners replace any previous ones.
     */
    public final void connectDevice(String macAddress, String deviceName,
            BleCallback connectionListener, BleConnectionCallback gattListener,
            BleDataListener dataListener, BluetoothCharacteristicListener characteristicListener) {
        if (macAddress.length() > 0) {
            BluetoothLeHelper helper = this.bluetoothLeHelper;
            helper.setMacAddress(macAddress);
            helper.setDeviceName(deviceName);
            helper.addConnectionListener(connectionListener);
            helper.addGattListener(gattListener);
            helper.setDataListener(dataListener);
            helper.setCharacteristicListener(characteristicListener);
            helper.connect();
        }
    }

    @Override
    public void onDeviceSelected(BluetoothDevice device) {}

    @Override
    public void onDeviceConnectionState(BluetoothDevice device, int state) {}

    /**
     * Keeps the highlighted menu item in step with the top back-stack entry. An empty back stack
     * changes nothing.
     */
    @Override
    public void onBackStackChanged() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int entryCount = fragmentManager.getBackStackEntryCount();
        if (entryCount > 0) {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(entryCount - 1);
            // The entry name is the item name set in navigateTo; unknown names fall back to the
            // overview id, and FIRMWARE maps to the device id.
            Integer itemId = navItemIds.get(entry.getName());
            int id;
            if (itemId != null) {
                id = itemId;
            } else {
                id = R.id.action_navi_bottom_item_overview;
            }
            BottomNavigationView navigation = vb.navigation;
            // setChecked only moves the highlight. Unlike setSelectedItemId, it does not run
            // onNavigationItemSelected, so no further navigation starts.
            if (id != navigation.getSelectedItemId()) {
                Integer index = navItemIndexes.get(id);
                int menuIndex = index != null ? index.intValue() : 0;
                focusItemId = id;
                BottomNavigationView currentNavigation = vb.navigation;
                MenuItem item = currentNavigation.getMenu().getItem(menuIndex);
                if (item != null) {
                    item.setChecked(true);
                }
            }
        }
    }

    /**
     * Every bond-state callback shows the bonded toast, whatever the state value.
     */
    @Override
    public void onDeviceBondState(BluetoothDevice device, int state) {
        showBondedToast();
    }

    public final void removeGattListener(BleConnectionCallback bluetoothLeGattListener) {
        bluetoothLeHelper.removeGattListener(bluetoothLeGattListener);
    }

    public final void removeConnectionListener(BleCallback bluetoothLeConnectionListener) {
        bluetoothLeHelper.removeConnectionListener(bluetoothLeConnectionListener);
    }

    public final void addGattListener(BleConnectionCallback bluetoothLeGattListener) {
        bluetoothLeHelper.addGattListener(bluetoothLeGattListener);
    }

    /**
     * A tap on the current tab does nothing. Each other known tab logs a page-click event and then
     * navigates. Unknown ids return without navigating, and true is returned in every case, so the
     * tapped item shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Integer currentItemId = focusItemId;
        if (currentItemId == null || itemId != currentItemId.intValue()) {
            BottomNavItem navItem;
            int navItemId;
            if (itemId == R.id.action_navi_bottom_item_overview) {
                FirebaseEventKt.logFirebaseEvent(this, R.string.firebase_event_click_page,
                        MapsKt.mapOf(TuplesKt.to(getString(R.string.firebase_event_key_page_name),
                                getString(R.string.firebase_event_value_overall))));
                navItem = BottomNavItem.OVERVIEW;
                navItemId = R.id.action_navi_bottom_item_overview;
            } else if (itemId == R.id.action_navi_bottom_item_report) {
                FirebaseEventKt.logFirebaseEvent(this, R.string.firebase_event_click_page,
                        MapsKt.mapOf(TuplesKt.to(getString(R.string.firebase_event_key_page_name),
                                getString(R.string.firebase_event_value_report))));
                navItem = BottomNavItem.REPORT;
                navItemId = R.id.action_navi_bottom_item_report;
            } else if (itemId == R.id.action_navi_bottom_item_map) {
                FirebaseEventKt.logFirebaseEvent(this, R.string.firebase_event_click_page,
                        MapsKt.mapOf(TuplesKt.to(getString(R.string.firebase_event_key_page_name),
                                getString(R.string.firebase_event_value_realtime_map))));
                navItem = BottomNavItem.MAP;
                navItemId = R.id.action_navi_bottom_item_map;
            } else if (itemId == R.id.action_navi_bottom_item_device) {
                FirebaseEventKt.logFirebaseEvent(this, R.string.firebase_event_click_page,
                        MapsKt.mapOf(TuplesKt.to(getString(R.string.firebase_event_key_page_name),
                                getString(R.string.firebase_event_value_device))));
                navItem = BottomNavItem.DEVICE;
                navItemId = R.id.action_navi_bottom_item_device;
            } else {
                if (itemId != R.id.action_navi_bottom_item_setting) {
                    return true;
                }
                FirebaseEventKt.logFirebaseEvent(this, R.string.firebase_event_click_page,
                        MapsKt.mapOf(TuplesKt.to(getString(R.string.firebase_event_key_page_name),
                                getString(R.string.firebase_event_value_setting))));
                navItem = BottomNavItem.SETTING;
                navItemId = R.id.action_navi_bottom_item_setting;
            }
            navigateTo(navItem, navItemId, null);
        }
        return true;
    }

    public final void addConnectionListener(BleCallback bluetoothLeConnectionListener) {
        bluetoothLeHelper.addConnectionListener(bluetoothLeConnectionListener);
    }

    /**
     * Enables or disables every menu item at once.
     */
    public final void setNavigationEnabled(boolean enabled) {
        BottomNavigationView navigation = vb.navigation;
        Menu menu = navigation.getMenu();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            item.setEnabled(enabled);
        }
    }

    @Override
    public void onDeviceRssi(BluetoothDevice device, int rssi) {}

    public final void setBackPressEnabled(boolean backPressEnabled) {
        this.backPressEnabled = backPressEnabled;
    }

    /**
     * 11 is BluetoothDevice.BOND_BONDING, so an in-progress bond is ignored. Logged-in users also
     * get no prompt, and any other state shows the unbonded toast and rematch dialog.
     */
    @Override
    public void onDeviceBonding(BluetoothDevice device, int state) {
        if (state == 11) {
            return;
        }
        if (isLogin()) {
            return;
        }
        showUnbondedMessage();
    }

    public final void syncParams() {
        if (viewModel != null) {
            viewModel.syncParams();
        }
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so a hidden bar also gives up its layout space.
     */
    public final void setBottomNavVisible(boolean visible) {
        FrameLayout navigation = vb.navigation;
        navigation.setVisibility(visible ? 0 : 8);
    }

    /**
     * Results go to every child fragment of every top-level fragment first. Request codes 3001,
     * 9998 and 9999 are then routed to the banner, permission and exit handlers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (Fragment fragment : fragmentManager.getFragments()) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            for (Fragment childFragment : childFragmentManager.getFragments()) {
                childFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
        if (requestCode != 3001) {
            if (requestCode != 9998) {
                if (requestCode == 9999) {
                    onExitRequestResult(resultCode);
                }
            } else {
                onPermissionResult(resultCode);
            }
        } else {
            onBannerWebViewResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Does nothing while back is disabled or a child fragment claims the press. Otherwise the
     * activity finishes when one entry is left, so back never empties the frame, and pops
     * otherwise.
     */
    @Override
    public void onBackPressed() {
        if (backPressEnabled && !dispatchBackPressed()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() == 1) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * The order matters. The view model must exist before initBluetooth and registerReceivers use
     * it, and the id maps must be filled before the listener and intent handling look them up.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.INSTANCE.setup(this);
        initTracking();
        fetchRemoteConfig();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        // The factory must already be set, or the provider cannot create the view model.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MainActivityViewModel.class);
        vb = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        initNavItemMaps();
        vb.navigation.setOnNavigationItemSelectedListener(this);
        initBluetooth();
        registerReceivers();
        registerNetworkCallback();
        MainActivityViewModel mainViewModel = viewModel;
        if (mainViewModel != null) {
            mainViewModel.setBluetoothLeHelper(bluetoothLeHelper);
            BluetoothLeHelper helper = mainViewModel.getBluetoothLeHelper();
            if (helper != null) {
                mainViewModel.initBluetoothLeHelper(helper);
            }
            mainViewModel.initData();
            mainViewModel.setDeviceCallback(this);
            observeViewModel();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        if (viewModel != null) {
            viewModel.register(this);
        }
        // A saved non-zero id restores that tab. setSelectedItemId navigates because focusItemId
        // is still null on the new instance, and the intent is then not handled.
        if (bundle != null) {
            int itemId = bundle.getInt("focusBottomNavigationItemId");
            if (itemId != 0) {
                BottomNavigationView navigation = vb.navigation;
                navigation.setSelectedItemId(itemId);
                return;
            }
        }
        // A launch that did not handle a notification refreshes the view model.
        if (!handleIntent(getIntent())) {
            if (viewModel != null) {
                viewModel.refresh();
            }
        }
    }

    /**
     * Dismisses the rematch dialog and removes the observeForever observers, which are not bound
     * to the lifecycle and would otherwise keep this activity referenced. It then detaches
     * listeners, closes Bluetooth and unregisters receivers and the network callback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertDialog dialog = this.rematchDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (viewModel != null) {
            LiveData<Boolean> syncParamsDone = viewModel.isSyncParamsDone();
            if (syncParamsDone != null) {
                syncParamsDone.removeObserver(syncParamsDoneObserver);
            }
        }
        if (viewModel != null) {
            LiveData<String> measureDone = viewModel.isMeasureDone();
            if (measureDone != null) {
                measureDone.removeObserver(measureDoneObserver);
            }
        }
        if (viewModel != null) {
            LiveData<Boolean> gattConnected = viewModel.isGattConnected();
            if (gattConnected != null) {
                gattConnected.removeObserver(gattConnectedObserver);
            }
        }
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        if (viewModel != null) {
            viewModel.unregister(this);
        }
        closeBluetooth();
        unregisterReceivers();
        unregisterNetworkCallback();
    }

    /**
     * setIntent makes getIntent return the new intent, so handleIntent and later readers see its
     * extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!handleIntent(getIntent())) {
            if (viewModel != null) {
                viewModel.refresh();
            }
        }
    }

    /**
     * Repeats the helper setup from onCreate each time the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityHelper.INSTANCE.setup(this);
    }

    /**
     * Stores the focused tab id only when one exists; onCreate treats the getInt default of 0 as
     * nothing saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Integer itemId = focusItemId;
        if (itemId != null) {
            outState.putInt("focusBottomNavigationItemId", itemId.intValue());
        }
    }

    /**
     * Called from onDestroy and also available to other callers; bluetoothLeHelper must be set.
     */
    public final void closeBluetooth() {
        bluetoothLeHelper.close();
    }

    /**
     * Creates the progress dialog once and makes it non-cancelable without showing it. It then
     * opens the device page and makes the bottom bar visible.
     */
    public final void goToDevicePage() {
        if (this.progressDialog == null) {
            this.progressDialog = ProgressDialogs.create(this);
        }
        this.progressDialog.setCancelable(false);
        navigateTo(BottomNavItem.DEVICE, R.id.action_navi_bottom_item_device, null);
        setBottomNavVisible(true);
    }

    /**
     * Static access to measureAirService.
     */
    public static final class Companion {
        private Companion() {}

        public static StartMeasureAirService getMeasureService() {
            return measureAirService;
        }

        public static void setMeasureService(StartMeasureAirService service) {
            measureAirService = service;
        }
    }
}
