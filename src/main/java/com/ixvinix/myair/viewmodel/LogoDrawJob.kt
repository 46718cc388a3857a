package com.ixvinix.myair.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.ixvinix.myair.R

class LogoDrawJob(
    private val context: Context,
    private val bitmap: Bitmap) {
    /**
     * Stamps the logo into the bottom-right corner, scaled to one fifth of the target width with
     * the aspect ratio kept.
     */
    fun draw(): Canvas {
        val logoBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.logo_myair)

        val scaleRatio = 5f // Scale ratio of the Canvas Width to the icon width
        val padding = 20f // Padding from bitmap edge
        val scaledWidth = bitmap.width.toFloat() / scaleRatio // the scaled icon width in pixels
        val heightRatio = logoBitmap.height.toFloat() / logoBitmap.width
        // Equals scaledWidth times heightRatio, so the aspect ratio holds; for example a 1000 px
        // target and a 200x100 logo give width 200 and height 100.
        val scaledHeight = logoBitmap.height + heightRatio * (scaledWidth - logoBitmap.width)
        val canvas = Canvas(bitmap)

        val matrix = Matrix()
        // Scaling the bitmap by given scale
        matrix.postScale(
            scaledWidth / logoBitmap.width, scaledHeight / logoBitmap.height,
            0f, 0f
        )
        // Translate icon to bottom-right corner of the canvas
        val xTranslation = bitmap.width - scaledWidth - padding
        // Places the logo's bottom and right edges 20 px inside the target's edges.
        val yTranslation = bitmap.height - scaledHeight - padding
        matrix.postTranslate(xTranslation, yTranslation)
        // Rendering the bitmap on the new canvas
        canvas.drawBitmap(logoBitmap, matrix, null)
        return canvas
    }
}
