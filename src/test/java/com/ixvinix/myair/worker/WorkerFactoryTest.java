/*
 * Asks the application's Dagger worker factory for two workers, built from hand-made
 * WorkerParameters. One is a registered worker class and must come back as that class. The other
 * is Unregistered, declared here; it must give null and leave its message as the latest exception
 * recorded by FirebaseCrashlytics. The database is closed before and after each test, so each
 * test's application opens its own.
 */
package com.ixvinix.myair.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.db.TestDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The worker factory the component gives CoreApplication builds the workers it has creators for
 * (the jobs' own tests run them); a worker class it has no creator for is left to WorkManager's
 * default factory (null) and reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class WorkerFactoryTest {
    @Before
    @After
    public void closeDatabase() {
        TestDatabase.INSTANCE.close();
    }

    @Test
    public void workerWithoutCreatorIsReportedAndLeftToTheDefaultFactory() {
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        WorkerFactory factory = app.getDaggerWorkerFactory();
        // The parameters are assembled by hand: Runnable::run executors run work on the calling
        // thread, the factory itself is passed as the worker factory, and the last two arguments
        // are null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run),
                factory, null, null);
        assertTrue(factory.createWorker(app, RecordSpecificLocationWorker.class.getName(), parameters)
                instanceof RecordSpecificLocationWorker);
        assertNull(factory.createWorker(app, Unregistered.class.getName(), parameters));
        // The last recorded exception is the one checked, so reports made earlier, for example
        // during the app's start, do not affect the result.
        List<Throwable> reported = FirebaseCrashlytics.getInstance().exceptions;
        assertEquals("unknown worker class name: " + Unregistered.class.getName(),
                reported.get(reported.size() - 1).getMessage());
    }

    /**
     * Public and static, with the (Context, WorkerParameters) constructor a worker needs, yet the
     * app's factory has no creator for it, as the null above shows.
     */
    public static class Unregistered extends Worker {
        public Unregistered(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            return Result.success();
        }
    }
}
