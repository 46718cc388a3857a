/*
 * Holds one string payload in data.
 */
package com.ixvinix.myair.service.model;

public final class VirtualMemberInfo extends ResponseData {
    private String data;

    public final String getData() {
        return this.data;
    }

    /**
     * Alias of getData: both return the same field, so setData changes both.
     */
    public final String getVirtualGuid() {
        return this.data;
    }

    public final void setData(String str) {
        this.data = str;
    }
}
