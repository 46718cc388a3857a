/*
 * Builds BleSearchViewModel instances for injection. On every get() call it fetches the DAO and
 * the Bluetooth helper from their providers and hands them to newInstance in that order.
 */
package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.db.dao.ModelDetailDao;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for BleSearchViewModel built from a ModelDetailDao and an app.bluetooth.BluetoothLeHelper.
 */
public final class DetectorFactory implements Factory<BleSearchViewModel> {
    private final Provider<ModelDetailDao> dbProvider;
    /**
     * analyticsProvider yields the app.bluetooth.BluetoothLeHelper that becomes the second view
     * model argument.
     */
    private final Provider<app.bluetooth.BluetoothLeHelper> analyticsProvider;

    public DetectorFactory(Provider<ModelDetailDao> dbProvider,
            Provider<app.bluetooth.BluetoothLeHelper> analyticsProvider) {
        this.dbProvider = dbProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static DetectorFactory create(Provider<ModelDetailDao> dbProvider,
            Provider<app.bluetooth.BluetoothLeHelper> analyticsProvider) {
        return new DetectorFactory(dbProvider, analyticsProvider);
    }

    public static BleSearchViewModel newInstance(ModelDetailDao db,
            app.bluetooth.BluetoothLeHelper bluetoothLeHelper) {
        // Creates a fresh view model per call and caches nothing here. Whether the DAO and helper
        // instances are shared depends on the providers passed in.
        return new BleSearchViewModel(db, bluetoothLeHelper);
    }

    @Override
    public BleSearchViewModel get() {
        return newInstance(dbProvider.get(), analyticsProvider.get());
    }
}
