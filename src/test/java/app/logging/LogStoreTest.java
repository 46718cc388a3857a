package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;

import app.logging.db.LogRepository;
import app.logging.model.Action;
import app.logging.model.LogEntry;

import com.ixvinix.android.common.logi.db.LogiDataBase;
import com.ixvinix.myair.TestApp;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The log store AppLogger writes to (the logi database): a logged entry is stored, and only a
 * stored row (one with its row id) can be deleted. Rows are counted with SQL, since reading them
 * back through the DAO stops on its blanked column names. Room refuses the main thread; AppLogger
 * works on Dispatchers.IO, so the steps run on a worker thread.
 */
@RunWith(RobolectricTestRunner.class)
public class LogStoreTest {

    private LogiDataBase db;

    @Before
    public void open() {
        // the app's start logs its API preload's calls into the store once it is open: let that end first
        TestApp.waitForStartWork();
        db = LogiDataBase.COMPANION.getDatabase(RuntimeEnvironment.getApplication());
        // 1000 rows is far above what a test inserts, so trimming cannot change the counts in the
        // first test.
        LogRepository.INSTANCE.setSetting(new LogRepository.Setting(1000));
    }

    @After
    public void close() {
        db.close();
        // Clears the cached instance so the next test's getDatabase opens a new database instead
        // of returning this closed one.
        LogiDataBase.setInstance(null);
    }

    private static void onWorker(Runnable steps) throws Throwable {
        try {
            // get() blocks until the steps end, so the test cannot finish before them.
            Executors.newSingleThreadExecutor().submit(steps).get();
        } catch (ExecutionException e) {
            // The steps' own exception, such as a failed assertion, is rethrown, so the test fails
            // with it rather than with ExecutionException.
            throw e.getCause();
        }
    }

    private int count() {
        // The cursor is closed by try-with-resources, also when the assertion after it fails.
        try (Cursor c = db.query("SELECT COUNT(*) FROM LogEntity", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private LogEntry newLog() {
        LogEntry entry = LogRepository.INSTANCE.createLog(new Action("BLE", "GATT", new HashMap<>()));
        assertNotNull(entry);
        return entry;
    }

    @Test
    public void aStoredLogCanBeDeletedButDeletingANewOneStoresNothing() throws Throwable {
        onWorker(() -> {
            // What the swapped consumer did: delete each new entry. Nothing is stored.
            LogRepository.INSTANCE.deleteLogs(Collections.singletonList(newLog()));
            assertEquals(0, count());

            // The mended order: store on log ...
            LogRepository.INSTANCE.insertLogs(Collections.singletonList(newLog()));
            LogRepository.INSTANCE.insertLogs(Collections.singletonList(newLog()));
            assertEquals(2, count());

            // ... and delete after upload: the rows as read back carry their row ids (1 and 2).
            LogRepository.INSTANCE.deleteLogs(Collections.singletonList(new LogEntry(1, new HashMap<>())));
            assertEquals(1, count());
        });
    }

    @Test
    public void storingTrimsToTheLatestMaxNumberRows() throws Throwable {
        onWorker(() -> {
            // At most 2 rows: three inserts make ids 1, 2 and 3, the oldest is dropped, so the
            // count is 2 and MIN(id) is 2.
            LogRepository.INSTANCE.setSetting(new LogRepository.Setting(2));
            for (int i = 0; i < 3; i++) {
                LogRepository.INSTANCE.insertLogs(Collections.singletonList(newLog()));
            }
            assertEquals(2, count());
            try (Cursor c = db.query("SELECT MIN(id) FROM LogEntity", null)) {
                c.moveToFirst();
                assertEquals(2, c.getInt(0));
            }
        });
    }
}
