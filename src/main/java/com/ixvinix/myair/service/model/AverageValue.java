/*
 * Wraps one AverageValueDetail entity as the payload of a response that also carries the status
 * fields from ResponseData.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.AverageValueDetail;

public final class AverageValue extends ResponseData {
    private AverageValueDetail data;

    public final AverageValueDetail getData() {
        return this.data;
    }

    public final void setData(AverageValueDetail data) {
        this.data = data;
    }
}
