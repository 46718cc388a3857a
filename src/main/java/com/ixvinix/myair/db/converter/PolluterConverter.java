/*
 * Turns Polluter lists into JSON text and back with Gson, passing null through unchanged in both
 * directions.
 */
package com.ixvinix.myair.db.converter;

import com.google.gson.Gson;
import com.ixvinix.myair.bean.Polluter;

import java.lang.reflect.Type;
import java.util.List;

public final class PolluterConverter {
    private final Gson gson = new Gson();

    public final String serialize(List<Polluter> list) {
        return list != null ? gson.toJson(list) : null;
    }

    public final List<Polluter> deserialize(String json) {
        List list = null;
        if (json != null) {
            // The TypeToken subclass keeps the element type that erasure would otherwise lose.
            Type type = new PolluterConverter$PolluterListType().getType();
            list = (List<Polluter>) gson.fromJson(json, type);
        }
        return list;
    }
}
