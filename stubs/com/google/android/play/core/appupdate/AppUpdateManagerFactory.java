// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory of Play Core (not served here); not the
// real thing. There is no Play Store here: the manager always answers "no update available".
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.tasks.Task;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return () -> Task.completed(new AppUpdateInfo(AppUpdateInfo.UPDATE_NOT_AVAILABLE));
    }
}
