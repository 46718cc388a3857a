package com.ixvinix.myair

import android.os.Looper
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.MyAirServer

/**
 * What tests that start the real app share. CoreApplication's first API call, made in the
 * background at start, fixes the client's base URL, so a test class that talks to the replacement
 * server is `@LazyApplication(ON)` and calls [startServer] in @Before, before anything touches the
 * application.
 */
object TestApp {
    /** Starts the replacement server on a free port and writes its address into the app's settings. */
    @JvmStatic
    fun startServer(): MyAirServer {
        // MyAirServer.start picks the port, so the address is known only after this call.
        val server = MyAirServer.start()
        // This is Robolectric's data directory for the package. The file must exist before the
        // app's first read of Preference.xml, or the app would use the resource URL.
        val prefs = File(RuntimeEnvironment.getTempDirectory().basePath.toFile(), "com.ixvinix.myair-dataDir/shared_prefs")
        // Nothing may have created the directory yet.
        prefs.mkdirs()
        File(prefs, "Preference.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n" +
                "<map><string name=\"myAir.API.URL\">${server.baseUrl()}</string></map>\n"
        )
        return server
    }

    /** Runs the main looper until [done] holds (background work posts back to it); fails after 15 s. */
    @JvmStatic
    fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is wall-clock time. Each round idles the main looper, so work posted back
        // to it runs before done is checked.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The short sleep gives background threads time to progress between rounds.
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Runs the main looper until, for 300 ms, no other thread is seen running in the app's code: the
     * work CoreApplication starts in the background (API preload and the log entries of its calls,
     * device-state reset, database creation) has ended, also that of an earlier test's app. Threads
     * parked for good (a queue's idle consumer) don't count.
     */
    @JvmStatic
    fun waitForStartWork() {
        // The timer is reset whenever another thread is busy in app code. Waiting ends only after
        // 300 ms without that.
        var quietSince = System.currentTimeMillis()
        waitFor("the app's start work") {
            // Only RUNNABLE or BLOCKED threads with an app frame on the stack count. Waiting and
            // parked threads, and threads running only library code, do not.
            val busy = Thread.getAllStackTraces().any { (thread, stack) ->
                thread !== Thread.currentThread() &&
                    (thread.state == Thread.State.RUNNABLE || thread.state == Thread.State.BLOCKED) &&
                    stack.any { frame -> appPackages.any { frame.className.startsWith(it) } }
            }
            if (busy) quietSince = System.currentTimeMillis()
            System.currentTimeMillis() - quietSince >= 300
        }
    }

    /**
     * These are the package prefixes of the app's own code. A stack frame under any of them counts
     * as app work.
     */
    private val appPackages = listOf("com.ixvinix.", "app.", "api.", "bean.", "ble.", "bluetooth.")
}
