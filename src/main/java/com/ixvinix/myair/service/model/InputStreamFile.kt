/*
 * Wraps an input stream, null by default, as response data.
 */
package com.ixvinix.myair.service.model

import java.io.InputStream

data class InputStreamFile(
    val inputStream: InputStream? = null
):ResponseData()
