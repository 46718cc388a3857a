/*
 * Tags an item with one of two view kinds, INTRODUCTION or CONTACT_US; the type is null until set.
 */
package com.ixvinix.myair.service.model;

public final class OtherInfoChildData {
    private ViewType type;

    public enum ViewType {
        INTRODUCTION,
        CONTACT_US
    }

    public final ViewType getType() {
        return this.type;
    }

    public final void setType(ViewType type) {
        this.type = type;
    }
}
