package com.ixvinix.myair.db

/**
 * MyAirDataBase keeps its instance in a static field, which outlives one Robolectric test while
 * the app's files do not: tests close and drop it after each run.
 */
object TestDatabase {
    /**
     * Runs on its own thread and joins it, so the DAO query below stays off the caller's thread
     * and close still returns only once the database is shut.
     */
    fun close() = Thread { closeOffMainThread() }.run { start(); join() }

    private fun closeOffMainThread() {
        val field = MyAirDataBase::class.java.getDeclaredField("INSTANCE")
        field.isAccessible = true
        // No instance yet: nothing to wait for or close.
        val db = field.get(null) as MyAirDataBase? ?: return
        // a new database seeds its Model row on another thread: let it finish first
        val deadline = System.currentTimeMillis() + 5000
        // Stops waiting after five seconds, or at once if the database is already closed, so a
        // Model row that never comes cannot hang the test.
        while (db.isOpen && db.modelDetailDao().getAll().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        db.close()
        // Clearing the static field keeps the next test from reusing this closed instance.
        field.set(null, null)
    }
}
