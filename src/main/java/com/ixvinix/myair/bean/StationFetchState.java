/*
 * Models the progress of a station fetch as three singleton subclasses, Loading, Success and Fail,
 * each stateless and reached through INSTANCE. No class here overrides equals, so states compare
 * by identity. Checks against them use == on the INSTANCE objects or instanceof.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StationFetchState {
    private StationFetchState() {
    }

    /**
     * Subclasses call this overload with a null marker; the marker only distinguishes it from the
     * private no-argument constructor.
     */
    public StationFetchState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Loading extends StationFetchState {
        public static final StationFetchState.Loading INSTANCE = new StationFetchState.Loading();

        private Loading() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Success extends StationFetchState {
        public static final StationFetchState.Success INSTANCE = new StationFetchState.Success();

        private Success() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Fail extends StationFetchState {
        public static final StationFetchState.Fail INSTANCE = new StationFetchState.Fail();

        private Fail() {
            super((DefaultConstructorMarker) null);
        }
    }
}
