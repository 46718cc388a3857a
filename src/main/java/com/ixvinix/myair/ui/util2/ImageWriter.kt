package com.ixvinix.myair.ui.util2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * Saves bitmaps and private files. Kotlin form of ImageWriter.java (which spelt the suspending
 * writeBitmap with an explicit Continuation and the default arguments as DefaultImpls bridges):
 * saveTo defaults to "temp", privateFileName to null.
 */
interface ImageWriter {

    /**
     * Interface defaults bind through the interface type and overrides cannot restate them, so
     * "temp" applies to every implementation.
     */
    fun createPrivateFile(context: Context, extension: ImageExtension, displayName: String, saveTo: String = "temp"): File

    fun deleteFile(context: Context, uri: Uri)

    fun getCompressFormat(sourceMimeType: String?): Bitmap.CompressFormat

    fun resolveMimeType(context: Context, uri: Uri): String?

    suspend fun writeBitmap(
        context: Context,
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat,
        forPrivate: Boolean,
        authority: String,
        privateFileName: String? = null
    ): Uri?

    /**
     * Each entry pairs the file suffix with a format name. The KML suffix is uppercase, unlike the
     * others.
     */
    enum class ImageExtension(val extension: String, val format: String) {
        // The format name is separate from the suffix: JPG's is "jpeg", not "jpg".
        JPG(".jpg", "jpeg"),
        PNG(".png", "png"),
        WEBP(".webp", "webp"),
        KML(".KML", "kml"),
        JSON(".json", "json")
    }
}
