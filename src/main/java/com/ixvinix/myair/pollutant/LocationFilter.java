/*
 * Maps each location filter to its lowercase key and back. getFilterKey gives the key, and the
 * shared finder's fromKey returns the matching constant or null.
 */
package com.ixvinix.myair.pollutant;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum LocationFilter {
    ALL("all"),
    INDOOR("indoor"),
    OUTDOOR("outdoor");
    
    public static final Finder finder;
    /**
     * Lowercase key returned by getFilterKey; for ALL it is "all", the same text as
     * DataSource.ALL's key.
     */
    private String filterKey;
    public static final class Finder {
        private Finder() {
        }

        public Finder(DefaultConstructorMarker marker) {
            this();
        }

        public final LocationFilter fromKey(String str) {
            Intrinsics.checkNotNullParameter(str, "id");
            // fromKey("indoor") gives INDOOR. "Indoor", an empty string, or a string with an equal
            // hash but different text all give null, because equals must pass as well.
            int hashCode = str.hashCode();
            if (hashCode != 96673) {
                if (hashCode != -1106478084) {
                    if (hashCode == -1184229805 && str.equals("indoor")) {
                        return LocationFilter.INDOOR;
                    }
                } else if (str.equals("outdoor")) {
                    return LocationFilter.OUTDOOR;
                }
            } else if (str.equals("all")) {
                return LocationFilter.ALL;
            }
            return null;
        }
    }

    static {
        finder = new Finder(null);
    }

    private LocationFilter(String str) {
        this.filterKey = str;
    }

    public final String getFilterKey() {
        return this.filterKey;
    }
}
