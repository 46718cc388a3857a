/*
 * Wraps one FirmwareVersionDataDetail as the payload of a response that also carries the
 * ResponseData status fields.
 */
package com.ixvinix.myair.service.model;

public final class FirmwareVersionData extends ResponseData {
    private FirmwareVersionDataDetail data;

    public final FirmwareVersionDataDetail getData() {
        return this.data;
    }

    public final void setData(FirmwareVersionDataDetail data) {
        this.data = data;
    }
}
