/*
 * Holds only a static helper that asks ServiceModule.provideCloudUploader for a
 * SyncMeasureAirDataHandler built from a Context and an Uploader; the class is abstract and has no
 * get of its own.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.autodetect.SyncMeasureAirDataHandler;
import com.ixvinix.myair.ui.util2.Uploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidedFeatureStoreFactory implements Factory<SyncMeasureAirDataHandler> {

    public static SyncMeasureAirDataHandler provideFeatureStore(Context context, Uploader uploader) {
        SyncMeasureAirDataHandler contextInjector = ServiceModule.INSTANCE.provideCloudUploader(context, uploader);
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

}
