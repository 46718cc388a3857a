package com.ixvinix.myair.worker;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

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
import java.util.UUID;

/**
 * The worker factory the component gives CoreApplication builds each registered worker from its
 * class name with the worker's dependencies, and gives WorkManager nothing for a name it does not know.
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
    public void createsRegisteredWorkersByClassName() {
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        WorkerFactory factory = app.getDaggerWorkerFactory();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run),
                factory, null, null);
        assertTrue(factory.createWorker(app, MeasureRecordUploadWorker.class.getName(), parameters)
                instanceof MeasureRecordUploadWorker);
        assertTrue(factory.createWorker(app, OutdoorAirQualityWorker.class.getName(), parameters)
                instanceof OutdoorAirQualityWorker);
        assertNull(factory.createWorker(app, "com.ixvinix.myair.worker.NoSuchWorker", parameters));
    }
}
