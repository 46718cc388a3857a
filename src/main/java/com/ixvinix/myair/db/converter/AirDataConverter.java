/*
 * Turns AirData lists into JSON text and back with Gson, passing null through unchanged in both
 * directions.
 */
package com.ixvinix.myair.db.converter;

import com.google.gson.Gson;
import com.ixvinix.myair.service.model.AirData;

import java.lang.reflect.Type;
import java.util.List;

public final class AirDataConverter {
    private final Gson gson = new Gson();

    public final String serialize(List<AirData> list) {
        return list != null ? gson.toJson(list) : null;
    }

    public final List<AirData> deserialize(String json) {
        List list = null;
        if (json != null) {
            // The TypeToken subclass keeps the element type that erasure would otherwise lose.
            Type type = new AirDataConverter$AirDataListType().getType();
            list = (List<AirData>) gson.fromJson(json, type);
        }
        return list;
    }
}
