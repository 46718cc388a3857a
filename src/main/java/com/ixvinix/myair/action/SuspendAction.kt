/*
 * Describes one unit of work that a caller runs from a coroutine by awaiting execute.
 */
package com.ixvinix.myair.action

interface SuspendAction {
    suspend fun execute()
}
