/*
 * Captures the generic type List of Polluter so Gson can rebuild the elements as Polluter objects.
 */
package com.ixvinix.myair.db.converter;

import com.google.gson.reflect.TypeToken;
import com.ixvinix.myair.bean.Polluter;

import java.util.List;

public final class PolluterConverter$PolluterListType extends TypeToken<List<? extends Polluter>> {
    PolluterConverter$PolluterListType() {
    }
}
