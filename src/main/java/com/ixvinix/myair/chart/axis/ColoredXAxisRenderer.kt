/*
 * Renders X-axis labels of one or two lines and paints a filled band below each label whose color
 * depends on the line count. The first line is drawn at the given point and any second line one
 * text size lower. Both band colors are resource ids resolved through the Context.
 */
package com.ixvinix.myair.chart.axis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class ColoredXAxisRenderer(private val context: Context, private val evenColor: Int, private val oddColor: Int, viewPortHandler: ViewPortHandler, xAxis: XAxis, transformer: Transformer)
    : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    private fun drawBackground(c: Canvas, x: Float, y: Float, color: Int) {
        val paint =  Paint().apply {
            this.color = ContextCompat.getColor(context, color)
            style = Paint.Style.FILL
        }
        // This is half the width of one entry slot, so the band spans a slot centred on x: 600px
        // of content over 6 entries gives 50, covering x-50 to x+50.
        val width = mViewPortHandler.contentWidth()/mXAxis.mEntryCount/2
        c.drawRect(
            x - width,
            y + mAxisLabelPaint.textSize + 5f,
            x + width,
            y + mAxisLabelPaint.textSize + 5f + mXAxis.mLabelHeight,
            paint)
    }

    override fun drawLabel(
        c: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleDegrees: Float
    ) {
        // Empty labels still go through the library draw call but get no band.
        if(TextUtils.isEmpty(formattedLabel)){
            Utils.drawXAxisValue(c, "", x, y, mAxisLabelPaint, anchor, angleDegrees)
            return
        }
        // Trailing empty lines are dropped, so a label ending in a newline counts as one line and
        // gets the even band.
        val lines = formattedLabel.split(Regex("\n")).dropLastWhile { it.isEmpty() }.toTypedArray()

        Utils.drawXAxisValue(c, lines[0], x, y, mAxisLabelPaint, anchor, angleDegrees)
        // a single-line label gets the even background, a two-line label the odd one
        if(lines.size <= 1) {
            drawBackground(c, x, y, evenColor)
            return
        }
        drawBackground(c, x, y, oddColor)
        Utils.drawXAxisValue(c, lines[1], x, y  + mAxisLabelPaint.textSize, mAxisLabelPaint, anchor, angleDegrees)
    }

}
