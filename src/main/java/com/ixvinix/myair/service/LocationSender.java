package com.ixvinix.myair.service;

import android.location.Location;

import com.ixvinix.myair.pollutant.PlaceType;

import k.Unit;
import k.x.Continuation;

/**
 * Suspending operations; the Continuation parameter carries the coroutine result.
 */
public interface LocationSender {
    Object sendMeasurement(PlaceType placeType, Continuation<? super Unit> continuation);

    Object sendLocation(Location location, PlaceType placeType, Continuation<? super Unit> continuation);
}
