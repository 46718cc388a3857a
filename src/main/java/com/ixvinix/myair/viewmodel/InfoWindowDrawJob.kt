package com.ixvinix.myair.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

/**
 * Draws a prepared info-window bitmap onto the given bitmap in place; the target must be mutable
 * for Canvas to accept it.
 */
class InfoWindowDrawJob(
    private val bitmap: Bitmap,
    private val infoWindow: RealTimeMapFragmentViewModel.InfoWindowBitmap
) {

    fun draw(): Canvas {
        val canvas = Canvas(bitmap)
        val matrix = Matrix()
        // Only a translation is applied, so the info window is drawn at its own size with its
        // top-left at left and top.
        matrix.postTranslate(infoWindow.left, infoWindow.top)  // Place info window at its specific location

        // Draw the info window with the correct offset
        canvas.drawBitmap(infoWindow.bitmap, matrix, null)
        return canvas
    }
}
