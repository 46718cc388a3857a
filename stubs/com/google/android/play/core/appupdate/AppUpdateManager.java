// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager of Play Core (not served here); not the real thing.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.tasks.Task;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();
}
