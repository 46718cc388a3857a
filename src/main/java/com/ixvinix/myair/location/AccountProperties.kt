@file:JvmName("AccountProperties")

package com.ixvinix.myair.location

/**
 * Kotlin forms of the account helpers in [AccountUtilsKt]: Kotlin callers read them as top-level
 * properties (`accountId`, `isLoggedIn`, `virtualGuid`) and call `getAccountId()`.
 */
val accountId: String get() = AccountUtilsKt.getAccountId()

/**
 * These are getters with no backing field, so each read calls AccountUtilsKt again and no value is
 * cached.
 */
val isLoggedIn: Boolean get() = AccountUtilsKt.isLoggedIn()

val virtualGuid: String get() = AccountUtilsKt.getVirtualGuid()
