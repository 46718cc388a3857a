/*
 * Models the camera aspect-ratio choice as a closed set of two kinds. A private constructor limits
 * subclasses to the nested ones, which reach it through the marker overload. CustomRatio pairs a
 * display label with a Rational and defaults to "3:4" and 3/4. OriginalRatio is a single shared
 * instance with no data, and CameraViewModel starts its aspect ratio on it.
 */
package com.ixvinix.myair.cameraui.aspect;

import android.util.Rational;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AspectRatio {
    /**
     * Only code inside this class can call this constructor, so other classes cannot add new
     * kinds.
     */
    private AspectRatio() {
    }

    public AspectRatio(DefaultConstructorMarker marker) {
        this();
    }

    public static final class CustomRatio extends AspectRatio {

        private final String ratio;
        private final Rational rational;


        public CustomRatio() {
            // Mask 3 sets bits 1 and 2, so both defaults apply and the result is "3:4" with
            // Rational(3, 4).
            this(null, null, 3, null);
        }

        public CustomRatio(String ratio, Rational rational) {
            super(null);
            // Both values must be non-null, and a null argument throws here before any field is
            // set.
            Intrinsics.checkNotNullParameter(ratio, "ratio");
            Intrinsics.checkNotNullParameter(rational, "rational");
            this.ratio = ratio;
            this.rational = rational;
        }

        /**
         * Bit 1 of i picks the default label and bit 2 the default Rational. For example, i = 2
         * keeps str but uses 3/4.
         */
        public CustomRatio(String str, Rational rational, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? "3:4" : str, (i & 2) != 0 ? new Rational(3, 4) : rational);
        }

        public final String getRatio() {
            return ratio;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CustomRatio) {
                    CustomRatio other = (CustomRatio) o;
                    // Two ratios are equal only when both the label and the Rational match, so
                    // "3:4" with 6/8 is not equal to "3:4" with 3/4 unless Rational itself treats
                    // them as equal.
                    if (Intrinsics.areEqual(ratio, other.ratio) && Intrinsics.areEqual(rational, other.rational)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String currentRatio = ratio;
            // The label hash is multiplied by 31 and the Rational hash is added, which matches
            // equals because both use the same two fields.
            int result = (currentRatio != null ? currentRatio.hashCode() : 0) * 31;
            Rational currentRational = rational;
            return result + (currentRational != null ? currentRational.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Rectangle(ratio=" + ratio + ", rational=" + rational + ")";
        }

    }

    public static final class OriginalRatio extends AspectRatio {
        /**
         * There is no equals override, so comparisons fall back to identity, which works because
         * this is the only instance.
         */
        public static final OriginalRatio INSTANCE = new OriginalRatio();

        private OriginalRatio() {
            super(null);
        }
    }
}
