/*
 * Gives the LiveData base class its Boolean reader: readValue returns the stored value for the
 * key, or the given default when the key is absent.
 */
package com.ixvinix.myair.location;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes a Boolean preference as LiveData. The default is used whenever the key is absent.
 */
public final class BooleanPreference extends SharedPreferenceLiveData<Boolean> {

    public BooleanPreference(SharedPreferences sharedPref, String key, Boolean defaultValue) {
        super(sharedPref, key, defaultValue);
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(key, "key");
    }

    @Override
    public Boolean readValue(SharedPreferences sp, String key, Boolean defaultValue) {
        Intrinsics.checkNotNullParameter(sp, "sharedPref");
        Intrinsics.checkNotNullParameter(key, "key");
        // getBoolean takes a primitive default, so the Boolean default is unboxed here and must
        // not be null.
        return sp.getBoolean(key, defaultValue);
    }
}
