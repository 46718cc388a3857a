/*
 * Dagger factory for MeasureDataSyncWorkerCreator, which needs no inputs; one shared factory
 * instance lives in a holder class the JVM initializes on the first getInstance call.
 */
package com.ixvinix.myair.worker;

import dagger.internal.Factory;

public final class MeasureDataSyncWorkerCreatorFactory implements Factory<MeasureDataSyncWorkerCreator> {

    private static final class SingletonHolder {
        private static final MeasureDataSyncWorkerCreatorFactory INSTANCE = new MeasureDataSyncWorkerCreatorFactory();
    }

    public static MeasureDataSyncWorkerCreatorFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static MeasureDataSyncWorkerCreator newInstance() {
        return new MeasureDataSyncWorkerCreator();
    }

    @Override
    public MeasureDataSyncWorkerCreator get() {
        // A new creator each time.
        return newInstance();
    }
}
