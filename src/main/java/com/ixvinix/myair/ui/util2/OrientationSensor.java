/*
 * Contract for a sensor that is started and stopped, publishes the device orientation as LiveData,
 * and reports a device side and an angle for each orientation.
 */
package com.ixvinix.myair.ui.util2;

import androidx.lifecycle.MutableLiveData;

public interface OrientationSensor {
    void start();

    DeviceSide getSide();

    void stop();

    MutableLiveData<Orientation> getOrientationLiveData();

    void refresh();

    float getAngle(Orientation orientation);

    public enum DeviceSide {
        LEFT,
        RIGHT
    }

    public enum Orientation {
        PORTRAIT_UP,
        PORTRAIT_DOWN,
        LANDSCAPE_LEFT,
        LANDSCAPE_RIGHT
    }
}
