package com.ixvinix.myair;

import androidx.work.impl.WorkManagerImpl;

import com.ixvinix.myair.service.UploadDataService;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * CoreApplication initialises WorkManager itself on every start; Robolectric starts a new
 * application per test in one process, so WorkManager's singleton is cleared before each start.
 * UploadDataService's consumers live in its companion scope and would take the next app's upload
 * requests to an earlier test's database (SQLITE_BUSY): they are cancelled too.
 */
public class WorkManagerReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Both instances are cleared, so the next start's own WorkManager initialisation is not
        // refused as a second one.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // Only the children are cancelled. The companion's Job itself stays active, so the next
        // app can start new consumers in the same scope.
        JobKt.cancelChildren((Job) ReflectionHelpers.getStaticField(UploadDataService.class, "job"), null);
    }
}
