/*
 * Holds a response whose payload is a list of BannerInfoDetail items, alongside the status fields
 * from ResponseData.
 */
package com.ixvinix.myair.service.model;

import java.util.List;

public final class BannerInfo extends ResponseData {
    private List<BannerInfoDetail> data;

    public final List<BannerInfoDetail> getData() {
        return this.data;
    }

    public final void setData(List<BannerInfoDetail> data) {
        this.data = data;
    }
}
