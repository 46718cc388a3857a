/*
 * Gives two failure reasons, NoData and Empty, each a field-less singleton held in INSTANCE.
 * equals is inherited from Object, so reasons are told apart by identity or by type.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StationHistoryFailReason {
    private StationHistoryFailReason() {
    }

    public StationHistoryFailReason(DefaultConstructorMarker marker) {
        this();
    }

    public static final class NoData extends StationHistoryFailReason {

        private NoData() {
            super((DefaultConstructorMarker) null);
        }

        /**
         * Declared after the constructor, yet class initialization still creates it once, when
         * NoData is first used.
         */
        public static final NoData INSTANCE = new NoData();
    }

    public static final class Empty extends StationHistoryFailReason {

        private Empty() {
            super((DefaultConstructorMarker) null);
        }

        public static final Empty INSTANCE = new Empty();
    }
}
