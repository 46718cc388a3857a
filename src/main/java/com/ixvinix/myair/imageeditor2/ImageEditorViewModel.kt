/*
 * Holds the state of an image editing screen and does its bitmap work off the main thread,
 * publishing results through LiveData. The crop path comes first: getCropBitmap rotates the
 * engine's source bitmap by the current device angle, maps the on-screen crop rectangle into that
 * bitmap and stores the result in editedBitmap. createSharedImage then draws a widget view onto
 * editedBitmap, rotates it back by the opposite angle, writes it to a file and posts the Uri, so
 * it posts null unless a crop has succeeded first. Separate helpers load images with Picasso, blur
 * a centered square for backgrounds, change contrast per pixel and rotate the widget thumbnail.
 */
package com.ixvinix.myair.imageeditor2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics
import android.view.View

import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation
import com.ixvinix.myair.R
import com.ixvinix.myair.gallery.editor.ImageEditorEngine
import com.ixvinix.myair.widget.model.ImageItem
import com.ixvinix.myair.ui.util2.ImageWriter
import com.ixvinix.myair.ui.util2.OrientationSensor
import com.ixvinix.myair.ui.util2.ShareHelper

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is captured only by the lazy editor engine, which is built on the first use of
 * sourceBitmap or resetEditor.
 */
class ImageEditorViewModel(
    context: Context,
    val rotationDetector: OrientationSensor,
    private val fileUtil: ImageWriter
) : ViewModel() {

    /**
     * Null until a crop finishes; then true when the crop produced a bitmap and false when it did
     * not.
     */
    val busyState = MutableLiveData<Boolean?>(null)
    val savedUri = MutableLiveData<Uri>()
    val blurredBitmap = MutableLiveData<Bitmap>()
    var contrastBitmap = MutableLiveData<Bitmap>()
        private set
    val rotatedBitmap = MutableLiveData<Bitmap>()
    /**
     * Set by getCropBitmap and cleared by createSharedImage once the widget has been merged, so
     * each crop can be shared once.
     */
    var editedBitmap: Bitmap? = null
    /**
     * Source for rotateThumbnail; while null that method publishes nothing.
     */
    var widgetBitmap: Bitmap? = null
    /**
     * Kept so that a newer thumbnail rotation can cancel the one still running.
     */
    private var rotateJob: Job? = null
    private val editorEngine by lazy { ImageEditorEngine(context) }

    var sourceBitmap: Bitmap?
        get() = editorEngine.bitmap
        set(bitmap) {
            editorEngine.bitmap = bitmap
        }

    /**
     * Maps the sensor side to a signed quarter turn; any other side gives 0.
     */
    val rotationAngle: Float
        get() = when (rotationDetector.getSide()) {
            OrientationSensor.DeviceSide.LEFT -> 90f
            OrientationSensor.DeviceSide.RIGHT -> -90f
            else -> 0f
        }

    /**
     * Scale factor from src to dst height; a src 500 high and a dst 1000 high give 2.
     */
    private fun heightRatio(src: Bitmap, dst: Bitmap): Float {
        return dst.height.toFloat() / src.height.toFloat()
    }

    private fun widthRatio(src: Bitmap, dst: Bitmap): Float {
        return dst.width.toFloat() / src.width.toFloat()
    }

    /**
     * Camera capture Uris are matched by substring so that loadImageInto can keep them out of
     * Picasso's memory cache.
     */
    private fun isCaptureUri(uri: Uri): Boolean {
        return uri.toString().contains("captureImage")
    }

    /**
     * 依圖片的螢幕方向角度修正旋轉角度, orientation 為負值時加上, 否則減去
     */
    private fun applyRotationOffset(item: ImageItem?, angle: Float): Float {
        // Without an item or a screenDirection, the angle passes through unchanged.
        return if (item != null) {
            item.screenDirection?.let { orientation ->
                val orientationAngle = rotationDetector.getAngle(orientation)
                when {
                    (item.orientation ?: 0) < 0 -> angle + orientationAngle
                    else -> angle - orientationAngle
                }
            } ?: angle
        } else {
            angle
        }
    }

    private suspend fun drawCroppedBitmap(cropRect: Rect, bitmap: Bitmap) =
        withContext(Dispatchers.Default) {
            // Errors such as running out of memory during allocation are logged and turned into a
            // null result rather than thrown.
            try {
                val width = cropRect.right - cropRect.left
                val height = cropRect.bottom - cropRect.top
                val cropBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(cropBitmap)
                // Copies only the cropRect area of the source into the new bitmap, which has the
                // rect's own size, so nothing is scaled.
                canvas.drawBitmap(bitmap, cropRect, Rect(0, 0, cropBitmap.width, cropBitmap.height), null)
                cropBitmap
            } catch (error: Error) {
                error.printStackTrace()
                null
            }
        }

    fun getCropBitmap(
        src: Bitmap,
        displayRect: RectF,
        scale: Float,
        width: Int,
        height: Int
    ) {
        viewModelScope.launch {
            val rotationAngle = rotationDetector.getAngle(
                rotationDetector.orientationLiveData.value ?: OrientationSensor.Orientation.PORTRAIT_UP
            )
            // sourceBitmap must be set before this is called. The crop is taken from the rotated
            // copy, so a failed rotation ends the job without touching editedBitmap or busyState.
            val dst = rotateBitmap(sourceBitmap!!, rotationAngle) ?: run {
                return@launch
            }
            val cropRectF = getCropRect(src, displayRect, scale, width, height)
            // The crop rect is computed in src coordinates and scaled into dst; with src 1000 wide
            // and dst 2000 wide, a left edge of 150 becomes 300.
            val cropRect = Rect(
                (cropRectF.left * widthRatio(src, dst)).toInt(),
                (cropRectF.top * heightRatio(src, dst)).toInt(),
                (cropRectF.right * widthRatio(src, dst)).toInt(),
                (cropRectF.bottom * heightRatio(src, dst)).toInt()
            )
            editedBitmap = drawCroppedBitmap(cropRect, dst)
            busyState.postValue(editedBitmap != null)
        }
    }

    /**
     * Converts the view-space display rect into a crop rect in source pixels and writes it back
     * into sourceRect, so the caller's RectF is changed. Example: a 1000x500 source, a 500x500
     * view and scale 1 give scaleRatio 1000/500/1 = 2 and scaleTo 0.5; a display left of -100
     * gives xTo 200 and right 200 + 500/0.5 = 1200.
     */
    private suspend fun getCropRect(
        source: Bitmap,
        sourceRect: RectF,
        scale: Float,
        rectWidth: Int,
        rectHeight: Int
    ) = withContext(Dispatchers.Default) {
        val sourceRatio = source.width * 1.0f / source.height
        val rectRatio = rectWidth * 1.0f / rectHeight
        // The side that fills the view sets the ratio: relatively wider sources use width, all
        // others use height.
        val scaleRatio = if (sourceRatio > rectRatio) {
            source.width.toFloat() / rectWidth / scale
        } else {
            source.height.toFloat() / rectHeight / scale
        }
        val scaleTo = 1 / scaleRatio
        val xTo = -sourceRect.left / scaleTo
        val yTo = -sourceRect.top / scaleTo
        sourceRect.left = xTo
        sourceRect.top = yTo
        sourceRect.right = xTo + rectWidth / scaleTo
        sourceRect.bottom = yTo + rectHeight / scaleTo
        // A negative offset means the image starts below the top of the view; the band is removed
        // from the bottom and top is clamped to 0. A display top of 125 with scaleTo 0.5 gives yTo
        // -250, so bottom shrinks by 250.
        if (yTo < 0) {
            sourceRect.bottom -= abs(yTo)
            sourceRect.top = 0f
        }
        // The left edge is clamped the same way, shortening right by the overhang.
        if (sourceRect.left < 0) {
            sourceRect.right -= abs(sourceRect.left)
            sourceRect.left = 0f
        }
        sourceRect
    }

    fun loadImageInto(
        outputTarget: Target,
        imageItem: ImageItem?,
        rotation: Float,
        enableAnim: Boolean,
        placeholderRes: Int?
    ) {
        imageItem?.let {
            // The total rotation is the item's stored orientation plus the screen-adjusted
            // request, turned about the center of the item's recorded size.
            val rotate = (it.orientation ?: 0) + applyRotationOffset(it, rotation)
            val rotateCenterX = it.width / 2f
            val rotateCenterY = it.height / 2f
            val useNoCache = isCaptureUri(it.uri)
            val orientation = it.exifOrientation
            var exifRotation = rotate
            // For exifOrientation 2, a landscape screen direction replaces the summed rotation
            // with a fixed 270 or 90; other directions keep the sum.
            if(orientation == 2) {
                it.screenDirection?.let { orientation ->
                    when(orientation) {
                        OrientationSensor.Orientation.LANDSCAPE_RIGHT -> {
                            exifRotation = 270f
                        }
                        OrientationSensor.Orientation.LANDSCAPE_LEFT -> {
                            exifRotation = 90f
                        }
                        else -> {}
                    }
                }
            }
            val requestBuilder = Picasso.get().load(it.uri).apply {
                // degrees, pivotX, pivotY
                this.rotate(exifRotation, rotateCenterX, rotateCenterY)
                // Values 2 and 7 also get the horizontal mirror transform after the rotation.
                if (orientation == 2 || orientation == 7) {
                    transform(mirrorTransform)
                }
                placeholderRes?.let { res -> resize(res, 0).onlyScaleDown() }
                if (!enableAnim) noFade()
                // Capture images skip both reading from and storing into the memory cache.
                if (useNoCache) memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            }
            requestBuilder.into(outputTarget)
        }
    }

    /**
     * @param source 原觀看圖, 縮放座標比
     * @param target 編輯圖, 輸出圖
     * @param widgetWidth widget 的寬
     * @param widgetHeight widget 的高
     */
    private suspend fun mergeWidget(
        source: Bitmap,
        target: Bitmap,
        sourceRectF: RectF,
        widget: View,
        widgetWidth: Int,
        widgetHeight: Int,
        rotationAngle: Float
    ) = withContext(Dispatchers.Default) {
        // Draws straight onto target, so target must be mutable, and it is changed even before the
        // rotation.
        val canvas = Canvas(target)
        // The widget's matrix and its drawing are read on Main because they belong to a View; the
        // copy leaves the view's own matrix untouched.
        val matrix = withContext(Dispatchers.Main) { Matrix(widget.matrix) }
        // When the crop is narrower than the widget, the widget is shifted left by half the
        // difference; widgetWidth 1080 and a crop width of 800 give a shift of -140. Height is
        // handled the same way.
        val cropTranslateOriginX2 = widgetWidth.toFloat() - min(sourceRectF.right - sourceRectF.left, widgetWidth.toFloat())
        val cropTranslateOriginX = 0f - cropTranslateOriginX2 / 2f
        val cropTranslateOriginY2 = widgetHeight.toFloat() - min(sourceRectF.bottom - sourceRectF.top, widgetHeight.toFloat())
        val cropTranslateOriginY = 0f - cropTranslateOriginY2 / 2f
        matrix.apply {
            postTranslate(cropTranslateOriginX, cropTranslateOriginY)
        }
        // Each product reduces to target size over widget size; a target 2160 wide and a widget
        // 1080 wide give 2, and the larger factor is used on both axes so proportions stay equal.
        val scaleX = source.width.toFloat() / widgetWidth.toFloat() * target.width.toFloat() / source.width.toFloat()
        val scaleY = source.height.toFloat() / widgetHeight.toFloat() * target.height.toFloat() / source.height.toFloat()
        val finalScale = max(scaleX, scaleY)
        matrix.apply {
            postScale(finalScale, finalScale)
        }
        val widgetImage = withContext(Dispatchers.Main) { widget.drawToBitmap() }
        canvas.drawBitmap(widgetImage, matrix, null)
        // This rotated bitmap is what createSharedImage saves; an angle of 0 returns target
        // itself.
        rotateBitmap(target, rotationAngle)
    }

    fun startOrientationListening() = rotationDetector.start()

    fun stopOrientationListening() = rotationDetector.stop()

    /**
     * Null gives null and 0 returns the same instance, not a copy; other angles create a new
     * bitmap whose bounds fit the rotated image.
     */
    private suspend fun rotateBitmap(source: Bitmap?, angle: Float) = withContext(Dispatchers.Default) {
        if (source == null) return@withContext null
        if (angle == 0f) return@withContext source
        val matrix = Matrix().apply {
            setRotate(angle)
        }
        Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    fun rotateThumbnail(angle: Float) {
        // Only the newest request publishes, since the earlier job is cancelled before the new one
        // starts.
        rotateJob?.cancel()
        rotateJob = viewModelScope.launch(Dispatchers.Main) {
            widgetBitmap?.let { source ->
                val matrix = Matrix().apply {
                    // Unlike rotateBitmap, this pivots on the center; createBitmap still sizes the
                    // output to fit the turned image.
                    setRotate(angle, source.width / 2f, source.height / 2f)
                }
                val dst = withContext(Dispatchers.Default) {
                    Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                }
                dst?.let {
                    rotatedBitmap.setValue(it)
                }
            }
        }
    }

    private suspend fun saveBitmapToExternalFile(
        context: Context,
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat
    ) = withContext(Dispatchers.IO) {
        // Written as a public file on the IO dispatcher, with the provider authority taken from
        // resources.
        fileUtil.writeBitmap(
            context,
            bitmap,
            compressFormat,
            forPrivate = false,
            context.getString(R.string.photoProvider)
        )
    }

    fun setBlurBackground(context: Context, bitmap: Bitmap?) {
        viewModelScope.launch {
            // A null input clears the background, and a failed center crop also posts null.
            if (bitmap == null) {
                blurredBitmap.postValue(null)
            } else {
                cropCenter(bitmap)?.apply {
                    // blurBitmap writes into the bitmap it is given, so it blurs the square from
                    // cropCenter rather than the caller's bitmap. 25 is the largest radius
                    // ScriptIntrinsicBlur accepts.
                    blurredBitmap.postValue(blurBitmap(bitmap = this, 25f, context))
                } ?: run {
                    blurredBitmap.postValue(null)
                }
            }
        }
    }

    fun openImageEditor(fragment: Fragment, uri: Uri) {
        // Hands the Uri to ShareHelper with its shared request code; no state in this model
        // changes.
        ShareHelper.shareImage(fragment, uri, ShareHelper.requestCode)
    }

    /**
     * 將 widget 合成到 editedBitmap 上並存成檔案, 結果的 uri 發佈到 savedUri, 失敗時發佈 null
     */
    fun createSharedImage(
        context: Context,
        sourceMimeType: String?,
        src: Bitmap,
        displayRect: RectF,
        widgetView: View,
        widgetWidth: Int,
        widgetHeight: Int
    ) {
        viewModelScope.launch {
            // Without a prior crop, or when merging yields null, savedUri receives null.
            editedBitmap?.let { edit ->
                val angle = rotationDetector.getAngle(
                    rotationDetector.orientationLiveData.value ?: OrientationSensor.Orientation.PORTRAIT_UP
                )
                // Negates the current device angle to undo the rotation that getCropBitmap
                // applied.
                val rotation = 0f - angle
                mergeWidget(src, edit, displayRect, widgetView, widgetWidth, widgetHeight, rotation)?.let {
                    // Cleared before saving, so a later call needs a fresh crop.
                    editedBitmap = null
                    val compressFormat = fileUtil.getCompressFormat(sourceMimeType)
                    savedUri.postValue(saveBitmapToExternalFile(context, it, compressFormat))
                } ?: run {
                    savedUri.postValue(null)
                }
            } ?: run {
                savedUri.postValue(null)
            }
        }
    }

    fun contrastBitmap(src: Bitmap, composeValue: Int = 0) {
        viewModelScope.launch(Dispatchers.Default) {
            val width = src.width
            val height = src.height
            val sourceConfig = src.config
            val dst = Bitmap.createBitmap(width, height, sourceConfig)
            // factor is ((composeValue + 100) / 100)^2: 0 gives 1 and leaves colors unchanged, 100
            // gives 4, and -100 gives 0, which turns every channel into 127.
            val factor = Math.pow((composeValue + 100.0) / 100.0, 2.0)
            var red: Int
            var green: Int
            var blue: Int
            var pixel: Int
            var red2: Int
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Alpha is kept; each color channel is pushed away from mid-gray by factor and
                    // clamped to 0..255. With factor 4, a red of 191 gives (0.749 - 0.5) * 4 + 0.5
                    // = 1.496, which is 381 after scaling and is clamped to 255.
                    pixel = src.getPixel(x, y)
                    red = Color.alpha(pixel)
                    red2 = ((((Color.red(pixel) / 255.0 - 0.5) * factor + 0.5) * 255.0).toInt())
                    green = if (red2 < 0) 0 else if (red2 > 255) 255 else red2
                    red2 = ((((Color.green(pixel) / 255.0 - 0.5) * factor + 0.5) * 255.0).toInt())
                    blue = if (red2 < 0) 0 else if (red2 > 255) 255 else red2
                    red2 = ((((Color.blue(pixel) / 255.0 - 0.5) * factor + 0.5) * 255.0).toInt())
                    pixel = if (red2 < 0) 0 else if (red2 > 255) 255 else red2
                    dst.setPixel(x, y, Color.argb(red, green, blue, pixel))
                }
            }
            // Runs on Default, so the result is posted rather than set.
            contrastBitmap.postValue(dst)
        }
    }

    /**
     * 以 RenderScript 模糊圖片, 結果寫回原 bitmap
     */
    private suspend fun blurBitmap(
        bitmap: Bitmap,
        radius: Float,
        context: Context
    ) = withContext(Dispatchers.Default) {
        // All four RenderScript objects created here are destroyed once the result has been copied
        // back.
        val renderScript = RenderScript.create(context)
        val input = Allocation.createFromBitmap(renderScript, bitmap)
        val output = Allocation.createTyped(renderScript, input.type)
        val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

        blur.apply {
            setRadius(radius)
            setInput(input)
            forEach(output)
        }
        output.copyTo(bitmap)
        input.destroy()
        output.destroy()
        blur.destroy()
        renderScript.destroy()
        bitmap
    }

    /**
     * The square side is the shorter edge, centered on the longer one: 1200x800 gives an 800
     * square starting at x = 200. A square input is copied as a mutable ARGB_8888 bitmap.
     */
    private suspend fun cropCenter(bitmap: Bitmap) = withContext(Dispatchers.Default) {
        when {
            bitmap.width == bitmap.height -> bitmap.copy(Bitmap.Config.ARGB_8888, true)
            bitmap.width > bitmap.height -> {
                Bitmap.createBitmap(
                    bitmap,
                    bitmap.width / 2 - bitmap.height / 2,
                    0,
                    bitmap.height,
                    bitmap.height
                )
            }
            else -> {
                Bitmap.createBitmap(
                    bitmap,
                    0,
                    bitmap.height / 2 - bitmap.width / 2,
                    bitmap.width,
                    bitmap.width
                )
            }
        }
    }

    /**
     * Delegates to the engine, creating it first if it has not been used yet.
     */
    fun resetEditor() = editorEngine.reset()

    /** The sensor under the name the editor fragment reads it by. */
    fun getOrientationSensor(): OrientationSensor = rotationDetector

    /** The contrast toggle of the editor: [contrastBitmap] at the default strength. */
    fun applyContrast(src: Bitmap) = contrastBitmap(src)

    override fun onCleared() {
        super.onCleared()
        // Stops any pending thumbnail rotation when the model is cleared.
        rotateJob?.cancel()
    }

    // 水平鏡像翻轉
    private val mirrorTransform = object : Transformation {
        // Flips horizontally by scaling x by -1; createBitmap moves the result back into positive
        // coordinates. The source is recycled because Picasso expects a transformation that
        // returns a new bitmap to recycle its input.
        override fun transform(source: Bitmap): Bitmap {
            val matrix = Matrix().apply {
                preScale(-1f, 1f)
            }
            val result =
                Bitmap.createBitmap(
                    source,
                    0,
                    0,
                    source.width,
                    source.height,
                    matrix,
                    false
                ).apply {
                    density = DisplayMetrics.DENSITY_DEFAULT
                }
            source.recycle()
            return result
        }

        // Picasso adds this key to its cache key, so mirrored results are kept apart from plain
        // ones.
        override fun key(): String {
            return "mirroTransformation"
        }
    }
}
