/*
 * Seeds one model detail row when the database is first created.
 */
package com.ixvinix.myair.db;

import com.ixvinix.myair.db.entity.ModelDetail;

import kotlin.collections.CollectionsKt;

final class MyAirDataBase$PrepopulateRunnable implements Runnable {
    public static final MyAirDataBase$PrepopulateRunnable INSTANCE = new MyAirDataBase$PrepopulateRunnable();

    @Override
    public final void run() {
        ModelDetail data = new ModelDetail("MyAir-S1", "0.200", "0.200");
        // Uses the stored singleton, so it relies on getDatabase having assigned INSTANCE before
        // this task runs.
        MyAirDataBase instance = MyAirDataBase.getInstance();
        instance.getModelDetailDao().insertAll(CollectionsKt.listOf(data));
    }
}
