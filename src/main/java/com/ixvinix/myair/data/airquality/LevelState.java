/*
 * Result type of LevelChecker.getState, which is either the shared Normal singleton or an Exceed
 * carrying a level value. Normal has a private constructor and a single INSTANCE, so it is
 * compared by identity, while Exceed compares by value.
 */
package com.ixvinix.myair.data.airquality;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LevelState {
    private LevelState() {
    }

    /**
     * Subclasses pass null for the marker, which only gives this constructor a signature distinct
     * from the private one.
     */
    public LevelState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Normal extends LevelState {
        public static final Normal INSTANCE = new Normal();

        private Normal() {
            super(null);
        }
    }

    public static final class Exceed extends LevelState {
        private final float levelValue;

        public Exceed(float levelValue) {
            super(null);
            this.levelValue = levelValue;
        }

        @NotNull
        public String toString() {
            return "Exceed(levelValue=" + this.levelValue + ")";
        }

        public int hashCode() {
            return Float.floatToIntBits(this.levelValue);
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Exceed) {
                    Exceed that = (Exceed) other;
                    // Float.compare treats two NaN levels as equal and 0.0f and -0.0f as
                    // different, which matches floatToIntBits in hashCode.
                    if (Float.compare(this.levelValue, that.levelValue) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
