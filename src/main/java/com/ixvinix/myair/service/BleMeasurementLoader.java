/*
 * Declares a callback-based loader of stored BLE measurements, plus a static helper that applies
 * the default argument for the weak callback reference.
 */
package com.ixvinix.myair.service;

import com.ixvinix.myair.callback.UploadCallback;

import java.lang.ref.WeakReference;

public interface BleMeasurementLoader {
    void loadBleMeasurementDataFromDB(WeakReference<UploadCallback> weakReference);

    public static final class DefaultImpls {
        /**
         * Bit 1 of the mask means the caller omitted the argument, so the reference becomes null.
         * A non-null final object means a super call, which throws UnsupportedOperationException.
         */
        public static void loadBleMeasurementDataFromDB(BleMeasurementLoader bleMeasurementLoader, WeakReference weakReference, int mask, Object obj) {

            if(obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadBleMeasurementDataFromDB");
            }
            if((mask & 1) != 0) {
                weakReference = null;
            }
            bleMeasurementLoader.loadBleMeasurementDataFromDB((WeakReference<UploadCallback>) weakReference);
        }
    }
}
