package com.ixvinix.myair.check.validation;

import android.content.Context;
import android.content.SharedPreferences;

import k.a0.d.Intrinsics;

public final class PreferenceStore {
    public static final PreferenceStore INSTANCE = new PreferenceStore();
    private static SharedPreferences accountPreferences;
    private static SharedPreferences sysStatusPreferences;

    private PreferenceStore() {
    }

    public final String getAccountString(String key) {
        Intrinsics.e(key, "mKey");
        SharedPreferences sharedPreferences = accountPreferences;
        if (sharedPreferences != null) {
            String value = sharedPreferences.getString(key, "");
            Intrinsics.c(value);
            return value;
        }
        Intrinsics.q("accountSharedPreferences");
        throw null;
    }

    public final boolean getSysStatusBoolean(String key) {
        Intrinsics.e(key, "mKey");
        SharedPreferences sharedPreferences = sysStatusPreferences;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, false);
        }
        Intrinsics.q("sysStatusSharedPreferences");
        throw null;
    }

    public final void init(Context context) {
        Intrinsics.e(context, "context");
        SharedPreferences accountSharedPreferences = context.getSharedPreferences("account_preference", 0);
        Intrinsics.d(accountSharedPreferences, "context.getSharedPrefere…NT, Context.MODE_PRIVATE)");
        accountPreferences = accountSharedPreferences;
        SharedPreferences sysStatusSharedPreferences = context.getSharedPreferences("sys_status_preference", 0);
        Intrinsics.d(sysStatusSharedPreferences, "context.getSharedPrefere…US, Context.MODE_PRIVATE)");
        sysStatusPreferences = sysStatusSharedPreferences;
    }

    public final void putAccountString(String key, String value) {
        Intrinsics.e(key, "mKey");
        Intrinsics.e(value, "mValue");
        SharedPreferences sharedPreferences = accountPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, value);
            edit.apply();
            return;
        }
        Intrinsics.q("accountSharedPreferences");
        throw null;
    }

    public final void putSysStatusBoolean(String key, boolean value) {
        Intrinsics.e(key, "mKey");
        SharedPreferences sharedPreferences = sysStatusPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(key, value);
            edit.apply();
            return;
        }
        Intrinsics.q("sysStatusSharedPreferences");
        throw null;
    }
}
