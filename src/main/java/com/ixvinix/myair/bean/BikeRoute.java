/*
 * Pairs a route name with its KML text, both read through getters. Equality needs both strings to
 * match, with null matching only null, and the hash is the name's hash times 31 plus the KML's,
 * where a null counts as 0.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.Intrinsics;

public final class BikeRoute {
    private String kml;
    private String name;

    public final String getKml() {
        return this.kml;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BikeRoute) {
            BikeRoute bikeRoute = (BikeRoute) obj;
            if (Intrinsics.areEqual(this.name, bikeRoute.name) && Intrinsics.areEqual(this.kml, bikeRoute.kml)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        String kml = this.kml;
        return hashCode + (kml != null ? kml.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BikeRoute(name=" + this.name + ", kml=" + this.kml + ")";
    }
}
