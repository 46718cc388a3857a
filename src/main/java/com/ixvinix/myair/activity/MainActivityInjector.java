/*
 * Static setters assign six MainActivity fields, one dependency per method. Each method writes
 * only its own field, so they can run in any order. No argument is checked, and a repeat call
 * replaces the stored value.
 */
package com.ixvinix.myair.activity;

import androidx.lifecycle.ViewModelProvider;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.service.BleMeasurementLoader;
import com.google.gson.Gson;
import app.bluetooth.BluetoothLeHelper;

public final class MainActivityInjector {

    /**
     * The BluetoothLeHelper instance is stored in bluetoothLeHelper.
     */
    public static void injectDependencyA(MainActivity target, BluetoothLeHelper repository) {
        target.bluetoothLeHelper = repository;
    }

    /**
     * The Gson value goes into gson as given, null included.
     */
    public static void injectDependencyB(MainActivity target, Gson repository) {
        target.gson = repository;
    }

    /**
     * The NotificationHelper is kept in notificationUtil.
     */
    public static void injectDependencyC(MainActivity target, NotificationHelper repository) {
        target.notificationUtil = repository;
    }

    /**
     * The PollutantRepository lands in the field named polluterLightUtil.
     */
    public static void injectDependencyD(MainActivity target, PollutantRepository repository) {
        target.polluterLightUtil = repository;
    }

    /**
     * The BleMeasurementLoader is stored in uploadDataService.
     */
    public static void injectServiceDependency(MainActivity target, BleMeasurementLoader repository) {
        target.uploadDataService = repository;
    }

    /**
     * Same factory assignment as the other activities, here for MainActivity.
     */
    public static void injectViewModelFactory(MainActivity target, ViewModelProvider.Factory repository) {
        target.viewModelFactory = repository;
    }
}
