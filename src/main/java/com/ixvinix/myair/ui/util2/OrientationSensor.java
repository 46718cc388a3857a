package com.ixvinix.myair.ui.util2;

import androidx.lifecycle.c0;

/**
 * Reports device orientation as live data between start and stop.
 */
public interface OrientationSensor {
    void start();

    DeviceSide getDeviceSide();

    void stop();

    c0<Orientation> orientationLiveData();

    void refresh();

    /**
     * Returns the rotation associated with the given orientation.
     */
    float getRotation(Orientation orientation);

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
