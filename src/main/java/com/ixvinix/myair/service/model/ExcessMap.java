/*
 * Holds a response whose payload is a mutable ArrayList of ExcessMapDetail entities, alongside the
 * ResponseData status fields.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.ExcessMapDetail;

import java.util.ArrayList;

public final class ExcessMap extends ResponseData {
    private ArrayList<ExcessMapDetail> data;

    public final ArrayList<ExcessMapDetail> getData() {
        return this.data;
    }

    public final void setData(ArrayList<ExcessMapDetail> data) {
        this.data = data;
    }
}
