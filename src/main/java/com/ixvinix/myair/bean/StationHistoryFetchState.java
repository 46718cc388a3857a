/*
 * Models the three states of loading a station's history chart as nested subclasses: Success, Fail
 * and Loading. The base constructor is private, so only these nested classes can extend it. Each
 * one passes its bar data up, so getData works on any state without a type check. Each subclass
 * also keeps its own copy of the data for value-based equals, hashCode and toString, and Fail also
 * carries a reason.
 */
package com.ixvinix.myair.bean;

import com.ixvinix.myair.chart.model.StationHistoryBarData;

import kotlin.jvm.internal.Intrinsics;

/**
 * State of loading a station's history chart; every state may carry bar chart data.
 */
public abstract class StationHistoryFetchState {
    private final StationHistoryBarData data;

    private StationHistoryFetchState(StationHistoryBarData data) {
        this.data = data;
    }

    /**
     * Returns whatever the concrete state passed to the base constructor, which may be null, as
     * with new Loading().
     */
    public final StationHistoryBarData getData() {
        return data;
    }

    public static final class Success extends StationHistoryFetchState {
        private final StationHistoryBarData barData;

        public Success(StationHistoryBarData barData) {
            super(barData);
            this.barData = barData;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Success) {
                    Success success = (Success) o;
                    // Intrinsics.areEqual treats two nulls as equal, so two Success states that
                    // both have null data compare equal.
                    if (Intrinsics.areEqual(barData, success.barData)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return barData != null ? barData.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Success(barData=" + barData + ")";
        }
    }

    public static final class Fail extends StationHistoryFetchState {
        private final StationHistoryBarData barData;
        private final StationHistoryFailReason reason;

        public Fail(StationHistoryBarData barData, StationHistoryFailReason reason) {
            super(barData);
            this.barData = barData;
            this.reason = reason;
        }

        public final StationHistoryFailReason getReason() {
            return reason;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Fail) {
                    Fail fail = (Fail) o;
                    if (Intrinsics.areEqual(barData, fail.barData) && Intrinsics.areEqual(reason, fail.reason)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both fields as barData hash × 31 + reason hash, with a null field counting
            // as 0, so a Fail with both fields null hashes to 0.
            int result = (barData != null ? barData.hashCode() : 0) * 31;
            return result + (reason != null ? reason.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Fail(barData=" + barData + ", reason=" + reason + ")";
        }
    }

    public static final class Loading extends StationHistoryFetchState {
        private final StationHistoryBarData barData;

        public Loading() {
            // Delegates with null data, so getData() on this state returns null.
            this(null);
        }

        public Loading(StationHistoryBarData barData) {
            super(barData);
            // Data passed here stays readable through getData while the state is Loading.
            this.barData = barData;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Loading) {
                    Loading loading = (Loading) o;
                    if (Intrinsics.areEqual(barData, loading.barData)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return barData != null ? barData.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Loading(barData=" + barData + ")";
        }
    }
}
