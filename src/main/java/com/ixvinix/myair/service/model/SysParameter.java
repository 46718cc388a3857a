/*
 * Holds a list of JsonSysParameter groups that is fixed at construction and has no setter, plus
 * the ResponseData status fields.
 */
package com.ixvinix.myair.service.model;

import java.util.List;

public final class SysParameter extends ResponseData {
    private final List<JsonSysParameter> data;

    public SysParameter(List<JsonSysParameter> data) {
        this.data = data;
    }

    public final List<JsonSysParameter> getData() {
        return this.data;
    }
}
