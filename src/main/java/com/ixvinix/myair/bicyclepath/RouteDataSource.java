package com.ixvinix.myair.bicyclepath;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import f.b.h.a.i.k.f_2;

import java.io.File;
import java.util.List;

import k.x.d_2;

/**
 * Suspending route sources; the last parameter of each method is the coroutine continuation that
 * receives the result.
 */
public interface RouteDataSource {

    /** Reads the route coordinates from the given file.
     *
     * @param file the route file to parse
     * @return the coordinates inside the input file
     */
    Object parseRouteFile(final File file, d_2<? super List<LatLng>> continuation);

    /** Collects the route coordinates from the given source.
     *
     *  @param geoInfo the source holding the route geometry
     *  @return the coordinates as LatLng
     */
    Object fetchRouteFromSource(final f_2 geoInfo, d_2<? super List<LatLng>> continuation);

    /** Downloads the route file and returns it. */
    Object downloadRouteFile(Context context, String downloadUrl, String filename, d_2<? super File> continuation);

}
