/*
 * Captures the generic type List of AirData so Gson can rebuild the elements as AirData objects.
 */
package com.ixvinix.myair.db.converter;

import com.google.gson.reflect.TypeToken;
import com.ixvinix.myair.service.model.AirData;

import java.util.List;

public final class AirDataConverter$AirDataListType extends TypeToken<List<? extends AirData>> {
    AirDataConverter$AirDataListType() {
    }
}
