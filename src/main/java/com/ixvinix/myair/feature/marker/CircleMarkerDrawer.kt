/*
 * Renders a round pollution marker as a bitmap on the Default dispatcher, drawing three layers in
 * order: a translucent outer disc, an inner disc inset by the stroke width, and the formatted
 * value as text. Background and light paints are recoloured from the value only when they are
 * SquareMarkerPaint or PollutionPaint. The text's vertical offset is cached in the companion
 * object, so it is shared by every instance.
 */
package com.ixvinix.myair.feature.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.graphics.createBitmap
import com.ixvinix.myair.bean.PolluterValue
import com.ixvinix.myair.location.AqiFormatter
import com.ixvinix.myair.util.PaintExtKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CircleMarkerDrawer(
    private val lightPaint: Paint,
    private val bgPaint: Paint,
    private val textPaint: Paint,
    private val polluterDisplay: AqiFormatter
) : BitmapDrawer {
    companion object{
        /**
         * Set once from the first text measured and reused for all later texts, whatever their
         * content.
         */
        private var textHalfWidthCache: Float? = null
    }

    private fun computeTextHalfWidth(valueText: String): Float {
        if(textHalfWidthCache == null){
            // Half of the text's height, added to the centre so the baseline sits below it and the
            // glyphs straddle the middle.
            textHalfWidthCache = PaintExtKt.getTextHeight(textPaint, valueText) / 2f
        }
        return textHalfWidthCache!!
    }

    override suspend fun draw(
        context: Context,
        width: Float,
        height: Float,
        value: PolluterValue?,
        drawProperty: Float?
    ): Bitmap {
        return withContext(Dispatchers.Default) {
            val strokeWidth = drawProperty ?: 0f
            // Also used as the vertical centre, so the discs fill the top square of side width.
            val halfWidth = width / 2

            // Fractional sizes are truncated, e.g. 40.7 becomes 40 pixels.
            val bmp = createBitmap(width.toInt(), height.toInt())
            val canvas = Canvas(bmp)
            bgPaint.run {
                if (this is SquareMarkerPaint) {
                    setValueColor(value)
                }
                // Out of 255, and set on the shared paint itself.
                alpha = 100
                canvas.drawCircle(halfWidth, halfWidth, halfWidth, this)
            }
            lightPaint.run {
                if (this is PollutionPaint) {
                    setValueColor(value)
                }
                // Width 60 and stroke 4 give outer radius 30 and inner 26, leaving a 4 px ring.
                canvas.drawCircle(halfWidth, halfWidth, halfWidth - strokeWidth, this)
            }

            value?.let {
                val valueText = polluterDisplay.formatValue(it.type, it.value)
                canvas.drawText(
                    valueText,
                    halfWidth,
                    computeTextHalfWidth(valueText ) + halfWidth,
                    textPaint
                )
            }

            bmp
        }
    }

}
