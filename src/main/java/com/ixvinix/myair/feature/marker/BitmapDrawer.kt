package com.ixvinix.myair.feature.marker

import android.content.Context
import android.graphics.Bitmap
import com.ixvinix.myair.bean.PolluterValue

/**
 * Draws marker bitmaps
 * @see PollutionBitmapDrawer
 */
interface BitmapDrawer {
    /**
     * Draw a bitmap
     * @param ctx Context object to be used to access resources
     * @param contentWidth width of the bitmap
     * @param contentHeight height of the bitmap
     * @param value the pollutant value to draw, may be null
     * @param isInterested optional value, null by default
     * @return the generated bitmap
     */
    suspend fun draw(
        ctx: Context,
        contentWidth: Float,
        contentHeight: Float,
        value: PolluterValue?,
        isInterested: Float? = null
    ): Bitmap
}
