package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.db.dao.ModelDetailDao;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for BleSearchViewModel built from a ModelDetailDao and an f.d.b.i.a.
 */
public final class DetectorFactory implements Factory<BleSearchViewModel> {
    private final Provider<ModelDetailDao> dbProvider;
    private final Provider<f.d.b.i.a> analyticsProvider;

    public DetectorFactory(Provider<ModelDetailDao> dbProvider,
            Provider<f.d.b.i.a> analyticsProvider) {
        this.dbProvider = dbProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static DetectorFactory create(Provider<ModelDetailDao> dbProvider,
            Provider<f.d.b.i.a> analyticsProvider) {
        return new DetectorFactory(dbProvider, analyticsProvider);
    }

    /**
     * The second argument keeps the constructor order; its provider field name does not describe
     * it.
     */
    public static BleSearchViewModel newInstance(ModelDetailDao db,
            f.d.b.i.a bluetoothLeHelper) {
        return new BleSearchViewModel(db, bluetoothLeHelper);
    }

    @Override
    public BleSearchViewModel get() {
        return newInstance(dbProvider.get(), analyticsProvider.get());
    }
}
