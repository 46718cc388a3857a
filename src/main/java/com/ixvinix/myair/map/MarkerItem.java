/*
 * Holds a fixed map clustering item built from raw latitude and longitude plus a title, a snippet
 * and a numeric value; the constructor sets every field once.
 */
package com.ixvinix.myair.map;

import com.google.android.gms.maps.model.LatLng;

public class MarkerItem implements com.google.maps.android.clustering.ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final double value;


    public MarkerItem(double lat, double lng, String title, String snippet, double value) {
        // The LatLng is built once here, so getPosition always returns the same object.
        this.position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }
}
