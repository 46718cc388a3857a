/*
 * Holds a response whose payload is a list of ModelDetail entities, along with the ResponseData
 * status fields.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.ModelDetail;

import java.util.List;

public final class ModelResponseData extends ResponseData {
    private List<ModelDetail> data;

    public final List<ModelDetail> getData() {
        return this.data;
    }

    public final void setData(List<ModelDetail> data) {
        this.data = data;
    }
}
