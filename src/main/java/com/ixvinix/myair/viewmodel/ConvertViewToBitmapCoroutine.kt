/*
 * Renders an info-window view into a bitmap and publishes it, with the view's x and y, through the
 * view model's infoWindowMutable. On API 26 and up, PixelCopy copies the view's region of the
 * window, plus some padding below it, and the result is published only if the copy succeeds. On
 * older versions the view is drawn straight onto a canvas and the result is posted. A null view
 * posts null. The class wraps this extension so callers only call run(), which does nothing when
 * the window is null.
 */
package com.ixvinix.myair.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import com.ixvinix.myair.util.dpToPxInt
import com.ixvinix.myair.viewmodel.RealTimeMapFragmentViewModel.InfoWindowBitmap

private fun RealTimeMapFragmentViewModel.convertViewToBitmap(view: View?, window: Window) {
    if (view != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The bitmap is padding pixels taller than the view, so the copied rectangle reaches
            // that far below the view's bottom edge.
            val padding = 10.dpToPxInt()
            val bitmap = Bitmap.createBitmap(view.width, view.height + padding, Bitmap.Config.ARGB_8888)

            // Request a PixelCopy to copy the window contents to the bitmap.
            val location = IntArray(2)
            // PixelCopy reads window coordinates, so the source rect starts at the view's location
            // in the window and has the bitmap's size.
            view.getLocationInWindow(location)
            val x = location[0]
            val y = location[1]

            val rect = Rect(x, y, x + bitmap.width, y + bitmap.height)
            val handlerThread = Looper.getMainLooper()

            // The callback runs on a main-looper Handler, so setting value directly is on the main
            // thread; PixelCopy reports 0 for success, and any other result leaves the LiveData
            // unchanged.
            PixelCopy.request(
                    window,
                    rect,
                    bitmap,
                    { copyResult ->
                        if (copyResult == 0) {
                            val windowX: Float = view.x
                            val windowY = view.y
                            infoWindowMutable.value = InfoWindowBitmap(windowX, windowY, bitmap)
                        }
                    },
                    Handler(handlerThread)
            )
        } else {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The view is laid out again with its current bounds before drawing.
            view.layout(view.left, view.top, view.right, view.bottom)
            view.draw(canvas)

            infoWindowMutable.postValue(InfoWindowBitmap(view.x, view.y, bitmap))
        }
    } else {
        // A missing view clears the published bitmap.
        infoWindowMutable.postValue(null)
    }
}

/**
 * Captures the info window view into the view model's info-window bitmap (captureScreenshot runs
 * it on a background dispatcher, so results are posted). Without a window nothing is captured.
 */
class ConvertViewToBitmapCoroutine(
    private val viewModel: RealTimeMapFragmentViewModel,
    private val view: View?,
    private val window: Window?
) {
    fun run() {
        window?.let { viewModel.convertViewToBitmap(view, it) }
    }
}
