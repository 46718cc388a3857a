/*
 * Static helpers that write a LocationService, a NotificationHelper and a ViewModelProvider
 * factory straight into a BleSettingsFragment's fields. Each call only assigns the value, with no
 * checks, so the last value passed wins.
 */
package com.ixvinix.myair.fragment;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.NotificationHelper;

public final class LifecycleSetters {
    public static void setRenderer(BleSettingsFragment renderer, LocationService locationUtil) {
        renderer.locationUtil = locationUtil;
    }

    public static void setController(BleSettingsFragment controller, NotificationHelper notificationUtil) {
        controller.notificationUtil = notificationUtil;
    }

    public static void setFactoryOwner(BleSettingsFragment factoryOwner, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        factoryOwner.viewModelFactory = viewModelFactory;
    }
}
