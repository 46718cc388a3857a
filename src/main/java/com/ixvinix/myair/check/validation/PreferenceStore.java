/*
 * Holds two static SharedPreferences files, "account_preference" for account strings and
 * "sys_status_preference" for boolean flags, both opened by init. Every getter and setter reads
 * the stored static reference and throws an uninitialized-property exception if init has not run,
 * so init must be called first. Reads fall back to an empty string or false when a key is absent,
 * and writes go through apply, so they update memory at once and reach disk later.
 */
package com.ixvinix.myair.check.validation;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {
    /**
     * INSTANCE exists even though every method is static, and the private constructor prevents any
     * other instance.
     */
    public static final PreferenceStore INSTANCE = new PreferenceStore();
    private static SharedPreferences accountPreferences;
    private static SharedPreferences sysStatusPreferences;

    private PreferenceStore() {
    }

    public static String getAccountString(String key) {
        Intrinsics.checkNotNullParameter(key, "mKey");
        SharedPreferences sharedPreferences = accountPreferences;
        if (sharedPreferences != null) {
            String value = sharedPreferences.getString(key, "");
            // getString returns the default "" for a missing key, so checkNotNull throws only if a
            // null is stored; putAccountString cannot write one because it rejects a null value.
            Intrinsics.checkNotNull(value);
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountSharedPreferences");
        throw null;
    }

    public static boolean getSysStatusBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "mKey");
        SharedPreferences sharedPreferences = sysStatusPreferences;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, false);
        }
        Intrinsics.throwUninitializedPropertyAccessException("sysStatusSharedPreferences");
        throw null;
    }

    public static void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. Calling init again replaces both references with the
        // files of the new context.
        SharedPreferences accountSharedPreferences = context.getSharedPreferences("account_preference", 0);
        Intrinsics.checkNotNullExpressionValue(accountSharedPreferences, "context.getSharedPrefere…NT, Context.MODE_PRIVATE)");
        accountPreferences = accountSharedPreferences;
        SharedPreferences sysStatusSharedPreferences = context.getSharedPreferences("sys_status_preference", 0);
        Intrinsics.checkNotNullExpressionValue(sysStatusSharedPreferences, "context.getSharedPrefere…US, Context.MODE_PRIVATE)");
        sysStatusPreferences = sysStatusSharedPreferences;
    }

    public static void putAccountString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "mKey");
        Intrinsics.checkNotNullParameter(value, "mValue");
        SharedPreferences sharedPreferences = accountPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, value);
            edit.apply();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountSharedPreferences");
        throw null;
    }

    public static void putSysStatusBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "mKey");
        SharedPreferences sharedPreferences = sysStatusPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(key, value);
            edit.apply();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sysStatusSharedPreferences");
        throw null;
    }
}
