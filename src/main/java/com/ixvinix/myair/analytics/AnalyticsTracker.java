/*
 * One shared tracker that turns tracking data into a TrackingEvent and passes it to
 * AppLogger.INSTANCE.logEvent. Each public method first checks its required arguments. It then
 * builds a string map: one description, a map from the caller, or the fields of a BLE request or
 * response. That map and the category go to buildEvent. The single instance is created in the
 * static initializer, and the private constructor stops other code from making more.
 */
package com.ixvinix.myair.analytics;

import android.content.Context;

import com.ixvinix.myair.logging.AppLogger;
import com.ixvinix.myair.config.TrackingEvent;
import com.ixvinix.myair.pollutant.BleGattOperation;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {

    public static final AnalyticsTracker instance;

    private AnalyticsTracker() {
    }

    private final TrackingEvent buildEvent(TrackingEvent.TrackingCategory category, Context context,
                                           Map<String,? extends Object> trackingData) {
        // Builds the event from the category and the map alone; the map is null when
        // trackDescription gets no description.
        return new TrackingEvent(category, trackingData);
    }

    /**
     * 僅描述
     */
    public final void trackDescription(Context context, TrackingEvent.TrackingCategory category, String description) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        // A null description sends a null map, not an empty one. Otherwise the map holds one entry
        // under the key desc, for example desc mapped to "scan".
        TrackingEvent event = this.buildEvent(category, context, description != null
                ? MapsKt.mapOf(TuplesKt.to("desc", description)) : null
        );
        if (event != null) {
            AppLogger.INSTANCE.logEvent(event);
        }
    }

    /**
     * 以 Map 格式追踪描述
     */
    public final void trackDescriptionMap(Context context, TrackingEvent.TrackingCategory category,
                                          Map<String, String> descMap) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(descMap, "descMap");

        TrackingEvent event = this.buildEvent(category, context, descMap);
        if (event != null) {
            AppLogger.INSTANCE.logEvent(event);
        }
    }

    /**
     * 記錄請求事件
     *
     * @param uuid         UUID
     * @param requestType  請求類型
     * @param payload      請求內容
     */
    public final void trackRequest(Context context, String uuid, BleGattOperation requestType,
                                   TrackingEvent.TrackingCategory category, String payload) {
        Intrinsics.checkNotNullParameter(context, "context");
        // All five arguments must be non-null; a null makes the check throw before any event is
        // built or logged.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(payload, "payload");

        // The map keeps insertion order: uuid, requestType holding the enum constant's name()
        // rather than the object, and payload.
        TrackingEvent event = this.buildEvent(category, context,
                MapsKt.mapOf(
                        TuplesKt.to("uuid", uuid),
                        TuplesKt.to("requestType", requestType.name()),
                        TuplesKt.to("payload", payload)
                )
        );
        if (event != null) {
            AppLogger.INSTANCE.logEvent(event);
        }
    }

    /**
     * 記錄回應事件
     *
     * @param uuid           UUID
     * @param responseType   回應類型
     * @param commandType    對應之指令類型
     * @param rawData        回傳之原始資料
     * @param category       tracking category
     * @param status         回應狀態
     */
    public final void trackResponse(
            Context context,
            String uuid,
            BleGattOperation responseType,
            String commandType,
            String rawData,
            TrackingEvent.TrackingCategory category,
            String status
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        Intrinsics.checkNotNullParameter(commandType, "commandType");
        Intrinsics.checkNotNullParameter(rawData, "rawData");
        // status is not checked, so it may be null and is then stored as a null value under the
        // key status.
        Intrinsics.checkNotNullParameter(category, "category");

        // Five entries: uuid, responseType as the enum constant's name, commandType, rawData and
        // status.
        TrackingEvent event = this.buildEvent(
                category, context,
                MapsKt.mapOf(
                        TuplesKt.to("uuid", uuid),
                        TuplesKt.to("responseType", responseType.name()),
                        TuplesKt.to("commandType", commandType),
                        TuplesKt.to("rawData", rawData),
                        TuplesKt.to("status", status)
                )
        );
        if (event != null) {
            AppLogger.INSTANCE.logEvent(event);
        }
    }


    static {
        // Runs once when the class loads, so instance is set before any caller can read it.
        AnalyticsTracker tracker = new AnalyticsTracker();
        instance = tracker;
    }
}
