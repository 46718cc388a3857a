/*
 * Pairs a polluter type with its name as an immutable value; both strings are required at
 * construction and together decide equality, hashing and the printed form.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.Intrinsics;

public final class Polluter
{
    private final String name;
    private final String type;

    public Polluter(String type, String name)
    {
        // The argument order is type first, then name, and each is checked for null with an
        // exception naming the parameter.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = type;
        this.name = name;
    }

    public final String getName()
    {
        return this.name;
    }

    public final String getType()
    {
        return this.type;
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (this != other) {
            same: {
                if (other instanceof Polluter) {
                    Polluter polluter = (Polluter)other;
                    if (Intrinsics.areEqual(this.type, polluter.type) && Intrinsics.areEqual(this.name, polluter.name)) {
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
        int nameHash = 0;
        int typeHash;
        if (text != null) {
            typeHash = text.hashCode();
        } else {
            typeHash = 0;
        }

        text = this.name;
        if (text != null) {
            nameHash = text.hashCode();
        }

        // Type leads the hash: type "a" and name "b" give 97 * 31 + 98 = 3105.
        return typeHash * 31 + nameHash;
    }

    @Override
    public String toString()
    {
        return "Polluter(type=" + this.type + ", name=" + this.name + ")";
    }
}
