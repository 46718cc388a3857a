/*
 * Holds a response whose payload is a mutable ArrayList of MainHistoryDetail entities, along with
 * the ResponseData status fields.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.MainHistoryDetail;

import java.util.ArrayList;

public final class MainHistory extends ResponseData {
    private ArrayList<MainHistoryDetail> data;

    public final ArrayList<MainHistoryDetail> getData() {
        return this.data;
    }

    public final void setData(ArrayList<MainHistoryDetail> data) {
        this.data = data;
    }
}
