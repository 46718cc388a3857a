@file:JvmName("AccountFunctions")

package com.ixvinix.myair.location

/** The account id of [AccountUtilsKt.getAccountId] as a top-level function for Kotlin callers. */
fun getAccountId(): String = AccountUtilsKt.getAccountId()
