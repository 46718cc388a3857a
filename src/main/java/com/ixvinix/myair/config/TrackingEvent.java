/*
 * An analytics event that pairs a TrackingCategory with an optional map of parameters; the nested
 * enum gives each category a category-name string and an action-name string.
 */
package com.ixvinix.myair.config;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class TrackingEvent {
    private final TrackingEvent.TrackingCategory category;
    private final Map<String, Object> params;

    /**
     * Only category is checked for null. params may be null, and the caller's map is stored as it
     * is, so later changes to that map show through getParams.
     */
    public TrackingEvent(TrackingEvent.TrackingCategory category, Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(category, "category");

        this.category = category;
        this.params = (Map<String, Object>)params;
    }

    public final TrackingEvent.TrackingCategory getCategory() {
        return category;
    }

    public final Map<String, Object> getParams() {
        return params;
    }

    public enum TrackingCategory {
        /**
         * Either name may be empty or null: the Ota entries have an empty category name, and API
         * and GattConnection have a null action name.
         */
        API("API", null),
        OtaQuery("", "Query"),
        OtaChecking("", "Checking"),
        OtaDownload("", "Download"),
        OtaUpdate("", "Update"),
        OtaConfirm("", "Confirm"),
        PairingScan("PAIRING", "Scan"),
        PairingPair("PAIRING", "Pair"),
        GattConnection("GATT_CONNECTION", null),
        GattCommandInit("GATT_COMMAND", "Init"),
        GattCommandMeasure("GATT_COMMAND", "Measure"),
        GattCommandSync("GATT_COMMAND", "Sync"),
        GattCommandSetAutoDetect("GATT_COMMAND", "SetAutoDetect");

        private final String categoryName;
        private final String actionName;

        TrackingCategory(String categoryName, String actionName) {
            this.categoryName = categoryName;
            this.actionName = actionName;
        }

        public String getCategoryName() {
            return this.categoryName;
        }

        public String getActionName() {
            return this.actionName;
        }
    }
}
