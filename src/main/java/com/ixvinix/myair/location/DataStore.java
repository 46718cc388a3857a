/*
 * Reads objects from resource ids, by Class or by generic TypeToken.
 */
package com.ixvinix.myair.location;

import com.google.gson.reflect.TypeToken;

public interface DataStore {
    <T> T getObject(int resourceId, Class<T> type);

    <T> T getObjectByType(int resourceId, TypeToken<T> typeToken);
}
