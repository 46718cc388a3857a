/*
 * Wraps one MemberInfo entity as the payload of a response that carries the ResponseData status
 * fields.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.MemberInfo;

public final class GetMemberInfo extends ResponseData {
    private MemberInfo data;

    public final MemberInfo getData() {
        return this.data;
    }

    public final void setData(MemberInfo data) {
        this.data = data;
    }
}
