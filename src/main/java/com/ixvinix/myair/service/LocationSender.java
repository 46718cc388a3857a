/*
 * Suspend-style contract for sending a measurement or a location with its place type. Each method
 * takes a continuation and returns an Object, following Kotlin's coroutine calling convention.
 */
package com.ixvinix.myair.service;

import android.location.Location;

import com.ixvinix.myair.pollutant.PlaceType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LocationSender {
    Object sendMeasurement(PlaceType placeType, Continuation<? super Unit> continuation);

    Object sendLocation(Location location, PlaceType placeType, Continuation<? super Unit> continuation);
}
