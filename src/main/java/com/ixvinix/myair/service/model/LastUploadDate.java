/*
 * Wraps one LastUploadDateDetail entity as the payload of a response carrying the ResponseData
 * status fields.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.LastUploadDateDetail;

public final class LastUploadDate extends ResponseData {
    private LastUploadDateDetail data;

    public final LastUploadDateDetail getData() {
        return this.data;
    }

    public final void setData(LastUploadDateDetail data) {
        this.data = data;
    }
}
