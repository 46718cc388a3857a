/*
 * Declares the route workflow for each pollutant type. downloadBikeRoute yields a File, and
 * readRouteFile and loadRoutePoints turn a file into LatLng lists. getRouteInfo turns points into
 * PolylineInfo lists, which drawRoute, drawContributes and updateContributes take to a GoogleMap
 * or to AirMarker items. The clear methods and observeContributes are plain void calls keyed by
 * the same pollutant type string.
 */
package com.ixvinix.myair.map.layer;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ixvinix.myair.bean.BikeRoute;
import com.ixvinix.myair.map.AirMarker;
import com.ixvinix.myair.map.contribute.PolylineInfo;

import java.io.File;
import java.util.List;

public interface RouteContributeRepository {

    Object readRouteFile(File file, k.a0.c.p<? super List<LatLng>, ? super k.x.d_2<? super k.u>, ? extends Object> onPoints, k.x.d_2<? super k.u> continuation);

    Object loadRoutePoints(final GoogleMap map, final Context context, final File file, k.x.d_2<? super List<LatLng>> continuation);

    Object getRouteInfo(Context context, final String polluterType, final List<LatLng> points, Integer initRouteSize, k.x.d_2<? super List<PolylineInfo>> continuation);

    Object drawContributes(String polluterType, final GoogleMap map, final Context context, final String entityId, final List<PolylineInfo> contributes, final k.x.d_2<? super k.u> continuation);

    Object downloadBikeRoute(Context context, BikeRoute bikeRoute, k.x.d_2<? super File> continuation);

    void clearRoute(String polluterType);

    Object drawRoute(String polluterType, final GoogleMap map, final Context context, final List<PolylineInfo> contributes, k.x.d_2<? super k.u> continuation);

    void clearRouteOverlay(String polluterType);

    void observeContributes(String polluterType, f.b.h.a.g.c<AirMarker> clusterManager);

    Object updateContributes(String polluterType, f.b.h.a.g.c<AirMarker> clusterManager, String origin, List<PolylineInfo> contributes, k.x.d_2<? super k.u> continuation);

    final class DefaultImpls {
        // Applies the default value of initRouteSize when its bit is set in the mask.
        public static Object getRouteInfo$default(RouteContributeRepository repository, Context context, String polluterType, List points, Integer initRouteSize, k.x.d_2 continuation, int mask, Object superCall) {
            // A non-null superCall throws UnsupportedOperationException, so this helper serves
            // only direct calls and not calls from an overriding implementation.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRouteInfo");
            }
            // Bit 8 marks the fourth parameter, initRouteSize, as omitted. Mask 8 passes null
            // whatever value was given, mask 0 passes the given value, and other bits change
            // nothing.
            return repository.getRouteInfo(context, polluterType, points, (mask & 8) != 0 ? null : initRouteSize, continuation);
        }
    }
}
