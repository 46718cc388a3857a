/*
 * Turns accelerometer readings into a coarse Orientation, published through LiveData, together
 * with a left or right DeviceSide guess. start() looks up the SensorManager and registers a single
 * lazily built listener, and stop() unregisters that same instance. Each reading goes through
 * onSensorChanged, which picks an orientation from the y and x axes. It then goes to
 * updateDirection, which acts only on a change: it recomputes the side from the previous value and
 * only then publishes the new one. getAngle maps each orientation to a fixed angle in degrees.
 */
package com.ixvinix.myair.ui.util2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OrientationTracker implements OrientationSensor {
    /**
     * Holds the last published orientation; it stays null until a reading falls in one of the
     * recognised bands, and updateSide treats null as having no previous orientation.
     */
    private final MutableLiveData<Orientation> directionLiveData;
    private final Context context;
    /**
     * Set by start(); it stays null if the system service is not a SensorManager, and then start
     * and stop do nothing.
     */
    private SensorManager sensorManager;
    /**
     * Null until updateSide first runs or setSide is called, so getSide and the portrait cases of
     * updateSide can yield null.
     */
    private DeviceSide currentSide;

    public OrientationTracker(Context context) {
        this.context = context;
        directionLiveData = new MutableLiveData<>();
    }

    @Override
    public void start() {
        Object systemService = context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager = systemService instanceof SensorManager ? (SensorManager) systemService : null;
        if (sensorManager != null) {
            // No Handler is passed, so events arrive on the main thread, which the setValue calls
            // on the LiveData require.
            sensorManager.registerListener(getListener(), sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void stop() {
        if (sensorManager != null) {
            // Unregistering works because getListener returns the same cached instance that
            // start() registered, built once by ListenerFactory.
            sensorManager.unregisterListener(getListener());
        }
    }

    private final Lazy<SensorEventListener> listenerHolder = LazyKt.lazy(new ListenerFactory());

    private SensorEventListener getListener() {
        return listenerHolder.getValue();
    }

    @Override
    public MutableLiveData<Orientation> getOrientationLiveData() {
        return directionLiveData;
    }

    @Override
    public void refresh() {
        // Sets the current value again so observers receive it again, because LiveData dispatches
        // even when the value is unchanged.
        getOrientationLiveData().setValue(getOrientationLiveData().getValue());
    }

    @Override
    public float getAngle(Orientation direction) {
        switch (direction) {
            case PORTRAIT_UP:
                return 0f;
            case PORTRAIT_DOWN:
                return 180f;
            case LANDSCAPE_LEFT:
                return 90f;
            case LANDSCAPE_RIGHT:
                return -90f;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public void setRotation(float rotation) {
    }

    public void setSide(DeviceSide side) {
        currentSide = side;
    }

    @Override
    public DeviceSide getSide() {
        return currentSide;
    }

    /**
     * Repeated readings with the same orientation change nothing, so observers see only
     * transitions.
     */
    private void updateDirection(Orientation direction) {
        if (getOrientationLiveData().getValue() != direction) {
            applyRotation(direction);
            // Must run before setValue below, because updateSide reads the still-current value as
            // the previous orientation.
            updateSide(direction);

            getOrientationLiveData().setValue(direction);
        }
    }

    // Decides the side from the new orientation and the previously reported one.
    private void updateSide(Orientation direction) {
        // Example: going from PORTRAIT_UP to PORTRAIT_DOWN gives LEFT, and going from
        // PORTRAIT_DOWN to PORTRAIT_UP also gives LEFT. Going from a landscape value to either
        // portrait value keeps the current side.
        DeviceSide side;
        Orientation lastOrientation;
        switch (direction) {
            case PORTRAIT_UP:
                lastOrientation = getOrientationLiveData().getValue();
                side = lastOrientation == null ? getSide() :
                        lastOrientation == Orientation.PORTRAIT_DOWN ? DeviceSide.LEFT :
                                lastOrientation == Orientation.PORTRAIT_UP ? DeviceSide.RIGHT :
                                        getSide();
                break;
            case PORTRAIT_DOWN:
                lastOrientation = getOrientationLiveData().getValue();
                side = lastOrientation == null ? getSide() :
                        lastOrientation == Orientation.PORTRAIT_DOWN ? DeviceSide.RIGHT :
                                lastOrientation == Orientation.PORTRAIT_UP ? DeviceSide.LEFT :
                                        getSide();
                break;
            case LANDSCAPE_LEFT:
                lastOrientation = getOrientationLiveData().getValue();
                // Example: going from PORTRAIT_UP to LANDSCAPE_LEFT gives RIGHT, while coming from
                // PORTRAIT_DOWN, LANDSCAPE_RIGHT or no previous value gives LEFT. LANDSCAPE_RIGHT
                // below mirrors this.
                side = lastOrientation == null ? DeviceSide.LEFT :
                        lastOrientation == Orientation.PORTRAIT_UP ? DeviceSide.RIGHT :
                                DeviceSide.LEFT;
                break;
            case LANDSCAPE_RIGHT:
                lastOrientation = getOrientationLiveData().getValue();
                side = lastOrientation == null ? DeviceSide.RIGHT :
                        lastOrientation == Orientation.PORTRAIT_UP ? DeviceSide.LEFT :
                                DeviceSide.RIGHT;
                break;
            default:
                return;
        }
        setSide(side);
    }

    private void applyRotation(Orientation direction) {
        float rotation;
        switch (direction) {
            case LANDSCAPE_LEFT:
                rotation = 90f;
                break;
            case PORTRAIT_DOWN:
                rotation = -180f;
                break;
            case LANDSCAPE_RIGHT:
                rotation = -90f;
                break;
            case PORTRAIT_UP:
                rotation = 0f;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        setRotation(rotation);
    }

    private final class ListenerFactory extends Lambda<SensorEventListener> implements Function0<SensorEventListener> {
        public ListenerFactory() {
            super(0);
        }

        @Override
        public final SensorEventListener invoke() {
            return new SensorEventListener() {
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }

                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    if (sensorEvent != null) {
                        // Readings with strong gravity on the z axis mean the device lies flat.
                        boolean isFaceToFace = sensorEvent.values[2] > 8 || sensorEvent.values[2] < -8;
                        if (isFaceToFace) {
                            return;
                        }

                        // Axis values are in m/s², so gravity along y reads near 9.8. Example: a y
                        // of 9.5 gives PORTRAIT_UP, a y of -8 gives PORTRAIT_DOWN, and a y of 1
                        // with an x of 9 gives LANDSCAPE_LEFT. A y of 5 or 10.5 matches no band
                        // and leaves the orientation as it was.
                        if (sensorEvent.values[1] >= 7 && sensorEvent.values[1] <= 10) {
                            updateDirection(Orientation.PORTRAIT_UP);
                        } else if (sensorEvent.values[1] >= -10 && sensorEvent.values[1] <= -7) {
                            updateDirection(Orientation.PORTRAIT_DOWN);
                        } else if (sensorEvent.values[1] >= -3 && sensorEvent.values[1] <= 3) {
                            // An x of exactly 0 counts as LANDSCAPE_RIGHT.
                            if (sensorEvent.values[0] > 0) {
                                updateDirection(Orientation.LANDSCAPE_LEFT);
                            } else {
                                updateDirection(Orientation.LANDSCAPE_RIGHT);
                            }
                        }
                    }
                }
            };
        }
    }
}
