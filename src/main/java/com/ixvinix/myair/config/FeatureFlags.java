/*
 * Holds a fixed set of boolean feature switches, each a FeatureFlag subclass that only names an
 * R.bool resource. Callers get a flag through a getter on the INSTANCE singleton and call
 * isEnabled with a Context. The flag answers with its override if setOverride was called,
 * otherwise with the resource value, and only when the global BooleanDefaults.DEFAULT_FLAG is
 * TRUE. The flags are static, so an override lasts for the whole process and every caller that
 * gets the same object sees it.
 */
package com.ixvinix.myair.config;

import android.content.Context;

import com.ixvinix.myair.BooleanDefaults;
import com.ixvinix.myair.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlags {
    /**
     * The only instance, but the flags are static fields, so every getter returns objects shared
     * across the process.
     */
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    /**
     * Every flag below follows this pattern: an anonymous subclass whose resourceId field is set
     * once at creation and returned from resourceId, which isEnabled reads when no override is
     * set.
     */
    private static final FeatureFlag nightMapFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_night_map;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag sourceFilterFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_map_source_filter;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag apiMockDataFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_map_api_mock_data;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag heatMapFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_map_heat_map_visual;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag heatMapCircleFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_map_heat_map_circle_visual;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag bikeRoutesFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_map_bike_routes;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    /**
     * Reads the same resource as bikeRoutesFlag but is a separate object, so calling setOverride
     * on one does not change the other.
     */
    private static final FeatureFlag bikeRoutesFallbackFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_map_bike_routes;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag marathonCoursesFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_marathon_courses;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag myAttentionFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_map_my_attention;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    /**
     * Uses feature_realtime_map_draw_bike_routes, a different resource from the
     * feature_realtime_map_bike_routes used by bikeRoutesFlag, so the two can be set apart in
     * resources.
     */
    private static final FeatureFlag drawBikeRoutesFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_map_draw_bike_routes;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    /**
     * getNightMapFlagAlt also returns this field, so both getters hand out this one object and
     * share its override.
     */
    private static final FeatureFlag clusterBikeMarkersFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_map_cluster_bike_routes_markers;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag nearbyFirebaseFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_nearby_from_firebase;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag drawRegionsFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_realtime_map_draw_regions;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag uploadAirInfoFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_upload_air_info_to_firebase;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag goForAWalkFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_go_for_a_walk;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag thumbnailFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_thumbnail;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private static final FeatureFlag googleMapPaddingFlag = new FeatureFlag() {
        private final int resourceId = R.bool.feature_update_google_map_padding;

        @Override
        protected int resourceId() {
            return resourceId;
        }
    };

    private FeatureFlags() {
        // singleton
    }

    /**
     * Each getter returns the field itself and reads or creates nothing, so calling a getter never
     * touches resources.
     */
    public final FeatureFlag getClusterBikeMarkersFlag() {
        return clusterBikeMarkersFlag;
    }

    public final FeatureFlag getDrawBikeRoutesFlag() { return drawBikeRoutesFlag; }

    /** FeatureToggleActivity's name for the flag of its cluster-bike-routes switch. */
    public final FeatureFlag getNightMapFlagAlt() {
        return clusterBikeMarkersFlag;
    }

    public final FeatureFlag getDrawRegionsFlag() {
        return drawRegionsFlag;
    }

    public final FeatureFlag getGoForAWalkFlag() {
        return goForAWalkFlag;
    }

    public final FeatureFlag getApiMockDataFlag() {
        return apiMockDataFlag;
    }

    public final FeatureFlag getMyAttentionFlag() { return myAttentionFlag; }

    public final FeatureFlag getNearbyFirebaseFlag() {
        return nearbyFirebaseFlag;
    }

    public final FeatureFlag getNightMapFlag() { return nightMapFlag; }

    public final FeatureFlag getBikeRoutesFallbackFlag() {
        return bikeRoutesFallbackFlag;
    }

    public final FeatureFlag getBikeRoutesFlag() {
        return bikeRoutesFlag;
    }

    public final FeatureFlag getHeatMapCircleFlag() {
        return heatMapCircleFlag;
    }

    public final FeatureFlag getHeatMapFlag() {
        return heatMapFlag;
    }

    public final FeatureFlag getMarathonCoursesFlag() { return marathonCoursesFlag; }

    public final FeatureFlag getSourceFilterFlag() {
        return sourceFilterFlag;
    }

    public final FeatureFlag getThumbnailFlag() {
        return thumbnailFlag;
    }

    public final FeatureFlag getGoogleMapPaddingFlag() {
        return googleMapPaddingFlag;
    }

    public final FeatureFlag getUploadAirInfoFlag() {
        return uploadAirInfoFlag;
    }

    /**
     * Base class for every flag: a subclass supplies only the resource id, while the override
     * state and the enable check live here.
     */
    public abstract static class FeatureFlag {
        /**
         * Value set through setOverride; used instead of the resource value when not null.
         */
        private Boolean overrideValue;

        /**
         * The boolean resource identifier.
         *
         * @see R.bool
         */
        protected abstract int resourceId();

        /**
         * Starts from false and returns it whenever the try block throws, for example when
         * resourceId names no boolean resource, so callers never get an exception from this check.
         */
        public final boolean isEnabled(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Declared outside the try so that the value set before any exception is still
            // returned after the catch.
            boolean result = false;
            try {
                // Flags are only read when the global switch is TRUE; a null switch ends up as disabled
                if (Intrinsics.areEqual(BooleanDefaults.DEFAULT_FLAG, Boolean.TRUE)) {
                    // The override takes precedence over the resource: if overrideValue is TRUE,
                    // the flag is on even when the R.bool value is false.
                    result = overrideValue != null
                            ? overrideValue.booleanValue()
                            : context.getResources().getBoolean(resourceId());
                } else if (!Intrinsics.areEqual(BooleanDefaults.DEFAULT_FLAG, Boolean.FALSE)) {
                    throw new NoWhenBranchMatchedException();
                }
            } catch (Exception ignored) { }
            return result;
        }

        /**
         * Boxes the value into overrideValue. The class has no call that sets it back to null, so
         * from then on this flag object no longer reads its resource.
         */
        public final void setOverride(boolean value) {
            overrideValue = value;
        }
    }
}
