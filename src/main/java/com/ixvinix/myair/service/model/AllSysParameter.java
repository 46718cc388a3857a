/*
 * Wraps one AllSysParameterDetail payload with the status fields inherited from ResponseData; the
 * payload stays null until set.
 */
package com.ixvinix.myair.service.model;

public final class AllSysParameter extends ResponseData {
    private AllSysParameterDetail data;

    public final AllSysParameterDetail getData() {
        return this.data;
    }

    public final void setData(AllSysParameterDetail data) {
        this.data = data;
    }
}
