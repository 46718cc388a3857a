/*
 * Supplies the DataStore for injection as a new GsonDataStore over the given Context and Gson, and
 * rejects a null for either argument before construction.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.location.GsonDataStore;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class GsonStoreModule {
    public static final GsonStoreModule INSTANCE = new GsonStoreModule();

    private GsonStoreModule() {
        // singleton
    }

    public final DataStore createGsonStore(Context context, Gson gson) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gson, "gson");
        return new GsonDataStore(context, gson);
    }

}
