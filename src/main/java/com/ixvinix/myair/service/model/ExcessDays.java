/*
 * Wraps one ExcessDaysDetail entity as the payload of a response carrying the ResponseData status
 * fields.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.ExcessDaysDetail;

public final class ExcessDays extends ResponseData {
    private ExcessDaysDetail data;

    public final ExcessDaysDetail getData() {
        return this.data;
    }

    public final void setData(ExcessDaysDetail data) {
        this.data = data;
    }
}
