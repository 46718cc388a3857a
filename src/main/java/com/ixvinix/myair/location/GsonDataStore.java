/*
 * DataStore that passes the stored context and Gson to ContextExtKt helpers to build an object
 * from a resource id. Both lookups catch every Exception, log it at debug level under the class's
 * simple name and return null, so a caller gets null for any failure and must check for it.
 */
package com.ixvinix.myair.location;

import android.content.Context;
import android.util.Log;

import com.ixvinix.myair.util.ContextExtKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlin.jvm.internal.Intrinsics;

public final class GsonDataStore implements DataStore {

    private final Context context;
    private final Gson gson;
    private final String logTag;

    public GsonDataStore(Context context, Gson gson) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.context = context;
        this.gson = gson;
        this.logTag = GsonDataStore.class.getSimpleName();
    }

    @Override
    public <T> T getObject(int resourceId, Class<T> type) {
        Intrinsics.checkNotNullParameter(type, "type");
        T result = null;
        try {
            result = ContextExtKt.fromJsonClass(context, resourceId, gson, type);
        } catch (Exception e) {
            Log.d(logTag, e.toString());
        }
        return result;
    }

    @Override
    public <T> T getObjectByType(int resourceId, TypeToken<T> typeToken) {
        Intrinsics.checkNotNullParameter(typeToken, "type");

        T result = null;
        try {
            result = ContextExtKt.fromJsonTypeToken(context, resourceId, gson, typeToken);
        } catch (Exception e) {
            Log.d(logTag, e.toString());
        }
        return result;

    }
}
