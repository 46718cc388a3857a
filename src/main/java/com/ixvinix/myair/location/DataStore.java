package com.ixvinix.myair.location;

import f.b.f.a0.TypeToken;

/**
 * Loads typed objects from a resource id.
 */
public interface DataStore {
    <T> T getObject(int resourceId, Class<T> type);

    <T> T getObjectByType(int resourceId, TypeToken<T> typeToken);
}
