/*
 * String-typed SharedPreferenceLiveData whose readValue returns the stored string for the key, or
 * the default when the key is absent.
 */
package com.ixvinix.myair.location;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class StringPreferenceLiveData extends SharedPreferenceLiveData<String> {

    public StringPreferenceLiveData(SharedPreferences sharedPref, String key, String defaultValue) {
        super(sharedPref, key, defaultValue);
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(key, "key");
    }

    @Override
    public String readValue(SharedPreferences sp, String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(sp, "sharedPref");
        Intrinsics.checkNotNullParameter(key, "key");
        // SharedPreferences.getString throws ClassCastException if the key holds a value that is
        // not a string.
        return sp.getString(key, defaultValue);
    }
}
