/*
 * Suspend-style contract for loading the stored member info and for clearing it.
 */
package com.ixvinix.myair.service;

import com.ixvinix.myair.db.entity.MemberInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MemberInfoRepository {
    Object clearMemberInfo(Continuation<? super Unit> continuation);

    Object getMemberInfo(Continuation<? super MemberInfo> continuation);
}
