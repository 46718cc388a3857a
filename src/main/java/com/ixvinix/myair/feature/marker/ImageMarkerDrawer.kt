/*
 * Builds a marker bitmap from the drawable in resourceId, scaled to the requested size, and falls
 * back to an empty bitmap when no resource is set or the drawable cannot be loaded. The value's
 * integer is then drawn over it near the centre. All work runs on the Default dispatcher, and
 * resourceId must be set before draw is called.
 */
package com.ixvinix.myair.feature.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.DrawableCompat
import com.ixvinix.myair.bean.PolluterValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageMarkerDrawer(
    private val textPaint: Paint
) : BitmapDrawer {

    /**
     * Null makes draw produce a blank bitmap with only the number.
     */
    var resourceId: Int? = null

    private fun renderResource(context: Context, resId: Int?): Bitmap? {
        if (resId != null) {
            ContextCompat.getDrawable(context, resId)?.let {
                // mutate gives this drawable its own state instead of sharing constant state with
                // other loads of the same resource.
                val wrappedDrawable = DrawableCompat.wrap(it).mutate()
                return wrappedDrawable?.let {
                    // Rendered at the drawable's own intrinsic size first; draw rescales it
                    // afterwards.
                    val newB = createBitmap(
                        wrappedDrawable.intrinsicWidth,
                        wrappedDrawable.intrinsicHeight
                    )
                    val newC = Canvas(newB)
                    wrappedDrawable.setBounds(0, 0, newC.width, newC.height)
                    wrappedDrawable.draw(newC)
                    newB
                }
            }
        }
        return null
    }

    override suspend fun draw(
        context: Context,
        width: Float,
        height: Float,
        value: PolluterValue?,
        drawProperty: Float?
    ): Bitmap {
        return withContext(Dispatchers.Default) {
            var bmp = renderResource(context, resourceId)?.let {
                    // With filtering off, scaling uses nearest-neighbour sampling.
                    Bitmap.createScaledBitmap(it, width.toInt(), height.toInt(), false)
                } ?: createBitmap(width.toInt(), height.toInt())

            // Nothing is drawn when the value or its number is null.
            value?.value?.toInt()?.let {
                Canvas(bmp).run {
                    drawNumber(
                        this,
                        width,
                        height,
                        it
                    )
                }
            }
            bmp
        }
    }

    /**
     * 畫数字
     * param number - 数字
     */
    private fun drawNumber(canvas: Canvas, width: Float, height: Float, number: Int) {
        // Height 80 and text size 20 give baseline 40 + 10 - 5 = 45.
        canvas.drawText(
            "$number",
            width / 2,
            height / 2 + textPaint.textSize / 2 - 5,
            textPaint
        )
    }

}
