/*
 * Pairs a polluter type string with one float reading, immutable after construction. The type is
 * required, and equality needs both the same type and a value that Float.compare judges equal.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.Intrinsics;

public final class PolluterValue
{
    private final String type;
    private final float value;

    public PolluterValue(String type, float value)
    {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.value = value;
    }

    public final String getType()
    {
        return this.type;
    }

    public final float getValue()
    {
        return this.value;
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (this != other) {
            same: {
                if (other instanceof PolluterValue) {
                    PolluterValue polluterValue = (PolluterValue)other;
                    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                    // unlike ==.
                    if (Intrinsics.areEqual(this.type, polluterValue.type) && Float.compare(this.value, polluterValue.value) == 0) {
                        break same;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode()
    {
        String text = this.type;
        int typeHash;
        if (text != null) {
            typeHash = text.hashCode();
        } else {
            typeHash = 0;
        }

        // Uses the float bit pattern to stay consistent with Float.compare; type "a" with value
        // 0.0f gives 97 * 31 + 0 = 3007.
        return typeHash * 31 + Float.floatToIntBits(this.value);
    }

    @Override
    public String toString()
    {
        return "PolluterValue(type=" + this.type + ", value=" + this.value + ")";
    }
}
