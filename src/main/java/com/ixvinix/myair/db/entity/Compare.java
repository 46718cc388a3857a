/*
 * Wraps one response: a return code and description as strings, a CompareDetail read from the JSON
 * key "data", and a separate list of CompareInfo rows. Getters and setters only store and return
 * references, with no checks or copying.
 */
package com.ixvinix.myair.db.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Compare {

    public final CompareDetail getCompareDetail() {
        return compareDetail;
    }

    public final List<CompareInfo> getCompareInfos() {
        return compareInfos;
    }

    public final String getDescription() {
        return description;
    }

    public final String getReturnCode() {
        return returnCode;
    }

    public final void setCompareDetail(CompareDetail compareDetail) {
        this.compareDetail = compareDetail;
    }

    public final void setCompareInfos(List<CompareInfo> compareInfos) {
        this.compareInfos = compareInfos;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    private String returnCode;
    private String description;
    /**
     * Gson fills this field from the key "data"; the other fields have no annotation, so their own
     * names serve as JSON keys.
     */
    @SerializedName("data")
    private CompareDetail compareDetail;
    private List<CompareInfo> compareInfos;
}
