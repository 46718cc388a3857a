/*
 * Models the measurement lifecycle as five states, each with a string id and a label resource. The
 * finder parses ids with fromId and reports, through isIdle, whether a state is one of the two
 * resting states. It also resolves any resource id to text.
 */
package com.ixvinix.myair.pollutant;

import android.content.Context;

import com.ixvinix.myair.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum MeasureStatus {
    /**
     * OnStandby and OnMeasured share the same label resource, so getLabelRes cannot tell these two
     * apart.
     */
    OnStandby("onStandby", R.string.measure),
    OnPreparing("onPreparing", R.string.measure_preparing),
    OnMeasuring("onMeasuring", R.string.measuring),
    OnStopping("onStopping", R.string.measure_stopping),
    OnMeasured("onMeasured", R.string.measure);
    
    public static final Finder finder;
    private int labelRes;
    private String statusId;
    public static final class Finder {
        private Finder() {
        }

        public Finder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Works on any resource id, not only the labelRes values here; it only wraps
         * context.getString with a null check.
         */
        public final String resolveLabel(Context context, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(i);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId)");
            return string;
        }

        /**
         * True only for OnStandby and OnMeasured; the three in-progress states return false.
         */
        public final boolean isIdle(MeasureStatus measureStatus) {
            Intrinsics.checkNotNullParameter(measureStatus, "status");
            switch (measureStatus) {
                case OnStandby:
                case OnMeasured:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Ids are camel-case and case-sensitive: "onMeasuring" gives OnMeasuring, while
         * "OnMeasuring" falls through to the default.
         */
        public final MeasureStatus fromId(String str) {
            Intrinsics.checkNotNullParameter(str, "id");
            switch (str.hashCode()) {
                case -1042202395:
                    if (str.equals("onPreparing")) {
                        return MeasureStatus.OnPreparing;
                    }
                    break;
                case -561040434:
                    if (str.equals("onStandby")) {
                        return MeasureStatus.OnStandby;
                    }
                    break;
                case -247193732:
                    if (str.equals("onMeasuring")) {
                        return MeasureStatus.OnMeasuring;
                    }
                    break;
                case 190634867:
                    if (str.equals("onStopping")) {
                        return MeasureStatus.OnStopping;
                    }
                    break;
                case 1793141189:
                    if (str.equals("onMeasured")) {
                        return MeasureStatus.OnMeasured;
                    }
                    break;
            }
            // Unknown ids, including an empty string, map to OnStandby rather than null, so
            // callers always get a state.
            return MeasureStatus.OnStandby;
        }
    }

    static {
        finder = new Finder(null);
    }

    private MeasureStatus(String str, int i) {
        this.statusId = str;
        this.labelRes = i;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public final String getStatusId() {
        return this.statusId;
    }
}
