/*
 * Captures the generic type List<? extends WeatherData> so Gson can deserialize weather lists
 * despite type erasure; WeatherListCallback creates one for each response.
 */
package com.ixvinix.myair.repository;

import com.google.gson.reflect.TypeToken;
import com.ixvinix.myair.bean.WeatherData;

import java.util.List;

/**
 * Type Token for List<WeatherData> conversion
 */
public final class WeatherListTypeToken extends TypeToken<List<? extends WeatherData>> {
    WeatherListTypeToken() {
    }
}
