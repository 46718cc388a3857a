/*
 * Supplies the lazy factory that builds the prepopulate callback; its one shared instance is
 * handed to the database's lazy holder.
 */
package com.ixvinix.myair.db;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MyAirDataBase$CallbackFactory extends Lambda<MyAirDataBase$PrepopulateCallback> implements Function0<MyAirDataBase$PrepopulateCallback> {
    public static final MyAirDataBase$CallbackFactory INSTANCE = new MyAirDataBase$CallbackFactory();

    MyAirDataBase$CallbackFactory() {
        // Arity 0 for the Kotlin lambda base class.
        super(0);
    }

    @Override
    public final MyAirDataBase$PrepopulateCallback invoke() {
        return new MyAirDataBase$PrepopulateCallback();
    }
}
