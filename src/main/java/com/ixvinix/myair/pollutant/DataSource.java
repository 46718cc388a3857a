/*
 * Maps each data-source option to the lowercase key string it carries, and back. getSourceKey
 * gives the key, and the shared finder's fromKey turns a key into its constant or null.
 */
package com.ixvinix.myair.pollutant;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum DataSource {
    ALL("all"),
    USER("user"),
    OPEN_DATA("open_data");
    
    public static final Finder finder;
    /**
     * Assigned once in the constructor and read through getSourceKey; there is no setter.
     */
    private String sourceKey;
    public static final class Finder {
        private Finder() {
        }

        public Finder(DefaultConstructorMarker marker) {
            this();
        }

        public final DataSource fromKey(String str) {
            Intrinsics.checkNotNullParameter(str, "id");
            // The hash only routes to one candidate, and equals still has to confirm it, so a
            // different string with the same hash falls through to null. Matching is exact and
            // case-sensitive: "All" or "OPEN_DATA" give null.
            int hashCode = str.hashCode();
            if (hashCode != 96673) {
                if (hashCode != 3599307) {
                    if (hashCode == 1545855103 && str.equals("open_data")) {
                        return DataSource.OPEN_DATA;
                    }
                } else if (str.equals("user")) {
                    return DataSource.USER;
                }
            } else if (str.equals("all")) {
                return DataSource.ALL;
            }
            return null;
        }
    }

    static {
        finder = new Finder(null);
    }

    private DataSource(String str) {
        this.sourceKey = str;
    }

    public final String getSourceKey() {
        return this.sourceKey;
    }
}
