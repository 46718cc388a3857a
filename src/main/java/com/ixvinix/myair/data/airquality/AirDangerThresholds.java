/*
 * Immutable value holding four float thresholds named none, low, medium and high, with value-based
 * equals, hashCode and toString. The constructor stores the numbers as given and checks no order
 * between them.
 */
package com.ixvinix.myair.data.airquality;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AirDangerThresholds {
    private final float none;
    private final float low;
    private final float medium;
    private final float high;

    public AirDangerThresholds(float none, float low, float medium, float high) {
        this.none = none;
        this.low = low;
        this.medium = medium;
        this.high = high;
    }

    public final float getHigh() {
        return this.high;
    }

    public final float getLow() {
        return this.low;
    }

    public final float getMedium() {
        return this.medium;
    }

    public final float getNone() {
        return this.none;
    }

    @NotNull
    public String toString() {
        return "AirDangerLevel(none=" + this.none + ", low=" + this.low + ", medium=" + this.medium + ", high=" + this.high + ")";
    }

    public int hashCode() {
        // Uses the usual 31-multiplier hash over the raw float bits, in field order none, low,
        // medium, high.
        int result = Float.floatToIntBits(this.none);
        result = result * 31 + Float.floatToIntBits(this.low);
        result = result * 31 + Float.floatToIntBits(this.medium);
        result = result * 31 + Float.floatToIntBits(this.high);
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof AirDangerThresholds) {
                AirDangerThresholds that = (AirDangerThresholds) other;
                // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which
                // matches floatToIntBits in hashCode, so equal objects always hash alike.
                if (Float.compare(this.none, that.none) == 0 && Float.compare(this.low, that.low) == 0 && Float.compare(this.medium, that.medium) == 0 && Float.compare(this.high, that.high) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
