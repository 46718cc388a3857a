/*
 * Declares the overlay operations for a GoogleMap: loading overlay data, exposing a loading flag
 * as LiveData, drawing one overlay at a LatLng with a city name, and clearing it.
 */
package com.ixvinix.myair.map.layer;

import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public interface MapOverlayController {
    // Creates the holder instance as soon as the interface is initialized.
    boolean holderReady = initHolder();

    static boolean initHolder() {
        // Reading SingletonHolder.instance forces that class to initialize, so its single instance
        // exists once this returns; the result is always true.
        SingletonHolder holder = SingletonHolder.instance;
        return true;
    }

    Object loadOverlays(k.x.d_2<? super f.a.a.a.d_2> continuation);


    LiveData<Boolean> getLoading();


    Object drawOverlay(GoogleMap googleMap, f.a.a.a.d_2 airQualityOverlay, LatLng latLng, String cityName, k.x.d_2<? super k.u> continuation);
    Object clearOverlay(GoogleMap googleMap, k.x.d_2<? super k.u> continuation);

    
    public static final class SingletonHolder {
        static final SingletonHolder instance = new SingletonHolder();

        private SingletonHolder() {}
    }
}
