package com.ixvinix.myair.service

import com.ixvinix.myair.db.entity.MemberInfo

/**
 * Suspending access to stored member information. Kotlin form of MemberInfoRepository.java (which
 * stays out of the build). The implementation names its members queryMemberInfo/syncMemberInfoApi;
 * callers use getMemberInfo (the stored record) and fetchMemberInfoWithMember (fetch from the API
 * and store), which stand for them.
 */
interface MemberInfoRepository {
    /**
     * Implementations supply only this and queryMemberInfo. getMemberInfo and
     * fetchMemberInfoWithMember forward to them unless overridden.
     */
    suspend fun syncMemberInfoApi()

    suspend fun queryMemberInfo(): MemberInfo?

    suspend fun getMemberInfo(): MemberInfo? = queryMemberInfo()

    suspend fun fetchMemberInfoWithMember() = syncMemberInfoApi()
}
