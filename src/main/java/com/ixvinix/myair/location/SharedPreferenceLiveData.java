/*
 * LiveData that mirrors one SharedPreferences key, leaving readValue to subclasses for the key's
 * type. It reads the value when it becomes active and then follows changes through a listener that
 * is registered only while it is active.
 */
package com.ixvinix.myair.location;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

public abstract class SharedPreferenceLiveData<T> extends LiveData<T> {

    private final SharedPreferences sharedPreferences;
    private final String key;
    private final T defaultValue;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public SharedPreferenceLiveData(SharedPreferences sharedPref, String key, T defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(key, "key");
        this.sharedPreferences = sharedPref;
        this.key = key;
        this.defaultValue = defaultValue;
        // Ignores changes to other keys. For this key it rereads the value through readValue with
        // the stored default and pushes it to observers.
        this.listener = (preferences, changedKey) -> {
            if (Intrinsics.areEqual(changedKey, this.key)) {
                Intrinsics.checkNotNullExpressionValue(preferences, "sharedPref");
                setValue(readValue(preferences, changedKey, this.defaultValue));
            }
        };
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Reading before registering gives observers the current value, including any change made
        // while inactive, since no listener ran then.
        setValue(readValue(sharedPreferences, key, defaultValue));
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        // Unregistering needs the same listener instance, which is why the listener is kept in a
        // field.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * 直接回傳新值
     */
    @Nullable
    public abstract T readValue(@NonNull SharedPreferences sp,
                                @NonNull String key,
                                @Nullable T defaultValue);
}
