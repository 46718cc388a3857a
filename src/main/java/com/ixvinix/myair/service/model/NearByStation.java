/*
 * Wraps one NearByStationDetail entity as the payload of a response carrying the ResponseData
 * status fields.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.NearByStationDetail;

public final class NearByStation extends ResponseData {
    private NearByStationDetail data;

    public final NearByStationDetail getData() {
        return this.data;
    }

    public final void setData(NearByStationDetail data) {
        this.data = data;
    }
}
