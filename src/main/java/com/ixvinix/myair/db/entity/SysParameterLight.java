/*
 * Describes one level of a system parameter: a type and name, lower and upper limits as strings, a
 * color, a suggestion and a description. getLowerLimitValue and getUpperLimitValue turn the limit
 * strings into floats on their first call and keep the result in a nullable Float field, so later
 * calls skip parsing. Instances come from the seven-argument constructor, and uid is set
 * separately.
 */
package com.ixvinix.myair.db.entity;

import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 系統參數level訊息
 */

public final class SysParameterLight {

    public final String getColor() {
        return this.color;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLowerLimit() {
        return this.lowerLimit;
    }

    public final float getLowerLimitValue() {
        // parsed once and cached; an empty limit counts as 0
        if (this.lowerLimitValue == null) {
            // TextUtils.isEmpty is true for both null and "", so either gives 0; otherwise "35.5"
            // becomes 35.5F, while text such as "abc" throws NumberFormatException and leaves the
            // cache null, so the next call parses again.
            this.lowerLimitValue = TextUtils.isEmpty(this.lowerLimit) ? 0.0F : Float.parseFloat(this.lowerLimit);
        }

        Float value = this.lowerLimitValue;
        // This check cannot fail, because the branch above has just assigned a value; the return
        // then unboxes it to a primitive float.
        Intrinsics.checkNotNull(value);
        return value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSuggestion() {
        return this.suggestion;
    }

    public final String getType() {
        return this.type;
    }

    public final int getUid() {
        return this.uid;
    }

    public final String getUpperLimit() {
        return this.upperLimit;
    }

    public final float getUpperLimitValue() {
        // parsed once and cached; an empty limit counts as 0
        if (this.upperLimitValue == null) {
            // Same rule as the lower limit: an upperLimit of "" gives 0.0F, and "75" gives 75.0F.
            this.upperLimitValue = TextUtils.isEmpty(this.upperLimit) ? 0.0F : Float.parseFloat(this.upperLimit);
        }

        Float value = this.upperLimitValue;
        Intrinsics.checkNotNull(value);
        return value;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    private String name;
    private String lowerLimit;

    private int uid;
    private String upperLimit;
    private String type;
    private String color;
    private String description;

    /**
     * Null means not yet parsed. setUpperLimit and setLowerLimit leave these fields as they are,
     * so after a first read the earlier number is returned even if the limit string changes.
     */
    private Float upperLimitValue;
    private Float lowerLimitValue;

    /**
     * Takes every field except uid, which stays 0 until setUid; note that lowerLimit comes before
     * upperLimit and color comes before suggestion in the argument order.
     */
    public SysParameterLight(String type,
                             String name,
                             String lowerLimit,
                             String upperLimit,
                             String color,
                             String suggestion,
                             String description) {
        this.type = type;
        this.name = name;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.color = color;
        this.suggestion = suggestion;
        this.description = description;
    }

    private String suggestion;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final String TABLE_NAME = "SystemParameter_light";

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
