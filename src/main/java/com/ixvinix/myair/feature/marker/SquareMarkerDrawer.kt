package com.ixvinix.myair.feature.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.graphics.createBitmap
import com.ixvinix.myair.bean.PolluterValue
import com.ixvinix.myair.location.AqiFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws the square station icon: a square in the background paint's colour, an inner square in the
 * colour of the value's level and the value text in the middle.
 * Same inputs as [CircleMarkerDrawer] (see SecondaryPaintTriadFactory).
 */
class SquareMarkerDrawer(
    private val lightPaint: Paint,
    private val bgPaint: Paint,
    private val textPaint: Paint,
    private val polluterDisplay: AqiFormatter
) : BitmapDrawer {

    override suspend fun draw(
        ctx: Context,
        contentWidth: Float,
        contentHeight: Float,
        value: PolluterValue?,
        isInterested: Float?
    ): Bitmap {
        // Drawing runs on the Default dispatcher, off the main thread. The bitmap is handed back
        // to the caller's context.
        return withContext(Dispatchers.Default) {
            // The border is the given width, else a sixteenth of the icon's width.
            val border = isInterested ?: (contentWidth / 16)
            // Float sizes are truncated to whole pixels: a 48.7 wide icon gives a 48 pixel bitmap.
            val bmp = createBitmap(contentWidth.toInt(), contentHeight.toInt())
            val canvas = Canvas(bmp)
            canvas.drawRect(0f, 0f, contentWidth, contentHeight, bgPaint)
            // Only a PollutionPaint takes the value's colour. Any other paint keeps its own
            // colour.
            if (lightPaint is PollutionPaint) {
                lightPaint.setValueColor(value)
            }
            // Example: a 64 wide icon with no border given gets a border of 4, so the inner square
            // spans 4 to 60.
            canvas.drawRect(border, border, contentWidth - border, contentHeight - border, lightPaint)

            // With a null value no text is drawn, but both squares still are.
            value?.let {
                val valueText = polluterDisplay.formatValue(it.type, it.value)
                val bounds = Rect()
                textPaint.getTextBounds(valueText, 0, valueText.length, bounds)
                // The baseline sits half the text height below the middle. With a height of 64 and
                // text 20 high, it lands at 42.
                canvas.drawText(valueText, contentWidth / 2, (contentHeight + bounds.height()) / 2, textPaint)
            }
            bmp
        }
    }
}
