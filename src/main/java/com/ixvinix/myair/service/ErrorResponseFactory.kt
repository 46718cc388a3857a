/*
 * Turns any Throwable into a ResponseData with errorCode "9999" and the throwable's localized
 * message as description.
 */
package com.ixvinix.myair.service

import com.ixvinix.myair.service.model.ResponseData

/**
 * 作為 [MyAirSuspendApiService] 的錯誤轉換器，將例外轉換成 errorCode 為 "9999" 的 [ResponseData]。
 */
object ErrorResponseFactory : (Throwable) -> ResponseData {
    override fun invoke(throwable: Throwable) = ResponseData().apply {
        errorCode = "9999"
        description = throwable.localizedMessage
    }
}
