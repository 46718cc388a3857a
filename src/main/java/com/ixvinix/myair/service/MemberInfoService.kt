/*
 * Keeps one member-profile row in the local database in step with the server, encrypting fields on
 * the way in and decrypting them on the way out. syncMemberInfoApi fetches the profile and, only
 * on a success code, passes it to insertOrUpdate. queryMemberInfo reads the row back.
 * cleanAllMemberInfoFromDB empties the member, device, measurement and last-upload tables. All
 * database and network work runs on Dispatchers.IO.
 */
package com.ixvinix.myair.service

import android.content.Context
import android.text.TextUtils
import com.ixvinix.myair.R
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.MemberInfo
import com.ixvinix.myair.ui.util2.AesCrypto.CryptoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberInfoService(
    private var context: Context,
    private val apiService: MyAirSuspendApiService,
    private val myAirDataBase: MyAirDataBase
) : MemberInfoRepository {

    /**
     * A value counts as chosen only when it is non-empty and is not the please_select placeholder,
     * so "" and the placeholder both give false, while "1990" gives true.
     */
    private fun isSelected(text: String?): Boolean =
        !TextUtils.isEmpty(text) && text != context.getString(R.string.please_select)

    /**
     * Returns null when the DAO has no row. Otherwise the DAO's entity is decrypted field by field
     * in place, and that same object is returned.
     */
    override suspend fun queryMemberInfo(): MemberInfo? = withContext(Dispatchers.IO) {
        return@withContext myAirDataBase.memberInfoDao().getMemberInfo()?.apply {
            gender = CryptoHelper.decrypt(gender)
            birthYear = CryptoHelper.decrypt(birthYear)
            county = CryptoHelper.decrypt(county)
            site = CryptoHelper.decrypt(site)
            allergy = CryptoHelper.decrypt(allergy)
            lowStorey = CryptoHelper.decrypt(lowStorey)
            motorcycle = CryptoHelper.decrypt(motorcycle)
            email = CryptoHelper.decrypt(email)
            nickName = CryptoHelper.decrypt(nickName)
            account = CryptoHelper.decrypt(account)
            bindDevice = CryptoHelper.decrypt(bindDevice)
            memberId = CryptoHelper.decrypt(memberId)
        }
    }

    override suspend fun syncMemberInfoApi() {
        withContext(Dispatchers.IO) {
            val response = apiService.getMemberInfo()
            // The comparison ignores case, so a code that differs from ResultCodes.successCode
            // only in letter case still counts as success. Any other code leaves the stored row
            // untouched.
            if (response?.returnCode.equals(
                    other = ResultCodes.successCode,
                    ignoreCase = true
                )
            ) {
                response?.data?.let { insertOrUpdate(it) }
            }
        }
    }

    /**
     * The tables are cleared one after another, so if a later delete throws, the tables cleared
     * before it stay empty.
     */
    suspend fun cleanAllMemberInfoFromDB() {
        withContext(Dispatchers.IO) {
            myAirDataBase.memberInfoDao().deleteAll()
            myAirDataBase.deviceDao().deleteAll()
            myAirDataBase.bleMeasurementDataDao().deleteAll()
            myAirDataBase.lastUploadDateDao().deleteAll()
        }
    }

    suspend fun insertOrUpdate(memberInfo: MemberInfo) {
        withContext(Dispatchers.IO) {
            val insertOrUpdate = myAirDataBase.memberInfoDao()
            // The current rows are read only to choose between insert and update below.
            val list = insertOrUpdate.getAll()

            // Only fields with a real selection are stored, encrypted
            MemberInfo().apply {
                // A fresh MemberInfo is built here, so an unselected field keeps whatever
                // MemberInfo() gives it, not its previously stored value.
                if (isSelected(memberInfo.gender)) {
                    gender = CryptoHelper.encrypt(memberInfo.gender)
                }
                if (isSelected(memberInfo.birthYear)) {
                    birthYear = CryptoHelper.encrypt(memberInfo.birthYear)
                }
                if (isSelected(memberInfo.county)) {
                    county = CryptoHelper.encrypt(memberInfo.county)
                }
                if (isSelected(memberInfo.site)) {
                    site = CryptoHelper.encrypt(memberInfo.site)
                }
                if (isSelected(memberInfo.allergy)) {
                    allergy = CryptoHelper.encrypt(memberInfo.allergy)
                }
                if (isSelected(memberInfo.lowStorey)) {
                    lowStorey = CryptoHelper.encrypt(memberInfo.lowStorey)
                }
                if (isSelected(memberInfo.motorcycle)) {
                    motorcycle = CryptoHelper.encrypt(memberInfo.motorcycle)
                }
                if (isSelected(memberInfo.email)) {
                    email = CryptoHelper.encrypt(memberInfo.email)
                }
                if (isSelected(memberInfo.nickName)) {
                    nickName = CryptoHelper.encrypt(memberInfo.nickName)
                }
                if (isSelected(memberInfo.account)) {
                    account = CryptoHelper.encrypt(memberInfo.account)
                    // The preference receives the encrypted account, because account was
                    // reassigned on the line above.
                    PreferenceStore.putAccountString(
                        "memberAccount",
                        this.account
                    )
                }
                // bindDevice and memberId skip the isSelected check and are encrypted whatever
                // their value.
                bindDevice = CryptoHelper.encrypt(memberInfo.bindDevice)
                memberId = CryptoHelper.encrypt(memberInfo.memberId)
            }.also {
                // An empty table gets an insert. Otherwise the new object goes to update, and the
                // DAO matches it to the existing row.
                if (list.isEmpty()) {
                    insertOrUpdate.insert(it)
                } else {
                    insertOrUpdate.update(it)
                }
            }
        }
    }
}
