/*
 * Writes bitmaps to disk and hands back URIs for them, and also names and deletes image files, as
 * an ImageWriter. writeBitmap switches to the IO dispatcher and turns the compress format into an
 * extension. saveToTarget then picks a private file under filesDir or a shared image. Shared
 * images go through a pending MediaStore row on Q and later, and before Q through a
 * timestamp-named file plus a media scan broadcast. Each write goes through compressTo, and the
 * FileProvider paths need an authority configured for the directory used.
 */
package com.ixvinix.myair.ui.util2

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.documentfile.provider.DocumentFile
import com.ixvinix.myair.analytics2.AppStrings
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultImageFileFactory : ImageWriter {


    /**
     * Content URIs are deleted through DocumentFile and file URIs through the File helper below;
     * any other scheme is left alone without notice.
     */
    override fun deleteFile(context: Context, uri: Uri) {
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                DocumentFile.fromSingleUri(context, uri)?.delete()
            }

            ContentResolver.SCHEME_FILE -> {
                deleteFile(uri.toFile())
            }
        }
    }

    /**
     * Makes the folder named by the AppStrings.folderName resource under filesDir, then returns a
     * File inside it named fileName followed by the extension. The file itself is only named here,
     * not created.
     */
    override fun createPrivateFile(
        context: Context,
        extension: ImageWriter.ImageExtension,
        fileName: String,
        folderName: String
    ): File {
        val folder = File(context.filesDir, context.resources.getString(AppStrings.folderName))
        folder.mkdirs()

        return File(folder, fileName + extension.extension)
    }


    override fun resolveMimeType(context: Context, uri: Uri): String? {
        return context.contentResolver.getType(uri)
    }

    /**
     * "image/webp" gives WEBP, while "image/gif" or null falls back to PNG.
     */
    override fun getCompressFormat(mimeType: String?): Bitmap.CompressFormat {
        return when (mimeType) {
            "image/jpeg", "image/jpg" -> Bitmap.CompressFormat.JPEG
            "image/webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.PNG
        }
    }

    override suspend fun writeBitmap(
        context: Context,
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat,
        forPrivate: Boolean,
        authority: String,
        privateFileName: String?
    ): Uri? = withContext(Dispatchers.IO) {
        // JPEG and every other format not named here are saved with the JPG extension.
        val extension = when (compressFormat) {
            Bitmap.CompressFormat.PNG -> ImageWriter.ImageExtension.PNG
            Bitmap.CompressFormat.WEBP -> ImageWriter.ImageExtension.WEBP
            else -> ImageWriter.ImageExtension.JPG
        }

        return@withContext saveToTarget(
            context = context,
            bitmap = bitmap,
            forPrivate = forPrivate,
            authority = authority,
            privateFileName = privateFileName,
            extension = extension,
        )
    }

    /**
     * DATE_ADDED is in seconds and DATE_TAKEN in milliseconds. From Q the row goes under Pictures
     * with IS_PENDING set, which hides it from other apps until saveToMediaStore clears the flag
     * after writing.
     */
    private fun buildContentValues(
        extension: ImageWriter.ImageExtension,
        displayName: String?
    ): ContentValues {
        return ContentValues().apply {
            put(MediaStore.MediaColumns.MIME_TYPE, "image/${extension.format}")
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            displayName?.let { put(MediaStore.MediaColumns.DISPLAY_NAME, it) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, true)
                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            }
        }
    }

    private fun saveToTarget(
        context: Context,
        bitmap: Bitmap,
        forPrivate: Boolean,
        authority: String,
        privateFileName: String?,
        extension: ImageWriter.ImageExtension
    ): Uri? {
        // privateFileName matters only on the private path; shared saves get a generated name.
        return if (forPrivate)
            saveToInternalFiles(
                context = context,
                bitmap = bitmap,
                authority = authority,
                privateFileName = privateFileName,
                extension = extension
            )
        else
            saveToMediaStore(
                context = context,
                bitmap = bitmap,
                authority = authority,
                extension = extension
            )
    }

    private fun deleteFile(file: File) {
        // A missing file counts as not deleted and logs false.
        val isDeleted = if (file.exists()) file.delete() else false
        Log.d(DefaultImageFileFactory::class.java.simpleName, isDeleted.toString())
    }

    private fun getSaveDirectory(context: Context): File {
        var result: File? = null
        val mediaDir = context.externalMediaDirs.firstOrNull()
        if (mediaDir != null) {
            result = File(mediaDir, context.resources.getString(AppStrings.folderName))
            result.mkdirs()
        }
        // Falls back to filesDir when there is no external media dir or its subfolder could not be
        // made.
        return if (result != null && result.exists()) result else context.filesDir
    }

    private fun saveToMediaStore(
        context: Context,
        bitmap: Bitmap,
        authority: String,
        extension: ImageWriter.ImageExtension
    ): Uri? {
        val contentResolver = context.contentResolver

        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = buildContentValues(extension = extension, displayName = null)
            // A null insert result skips writing and is returned as the result.
            val uri: Uri? = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            uri?.let {
                val outputStream = contentResolver.openOutputStream(uri)
                compressTo(bitmap = bitmap, stream = outputStream, extension = extension)
                // Clearing IS_PENDING only after the bytes are written keeps the half-written
                // image out of view.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                contentResolver.update(uri, contentValues, null, null)
            }

            uri
        } else {
            val directory = getSaveDirectory(context = context)
            // Named by the current time in milliseconds, so two saves in the same millisecond
            // target the same file.
            val fileName = "${System.currentTimeMillis()}${extension.extension}"
            val file = File(directory, fileName)

            val outputStream = FileOutputStream(file)
            compressTo(bitmap = bitmap, stream = outputStream, extension = extension)
            scanFile(context = context, file = file)

            // getUriForFile throws IllegalArgumentException unless authority names a FileProvider
            // whose paths cover this directory.
            FileProvider.getUriForFile(context, authority, file)
        }

        return uri
    }

    private fun saveToInternalFiles(
        context: Context,
        bitmap: Bitmap,
        authority: String,
        extension: ImageWriter.ImageExtension,
        privateFileName: String?
    ): Uri {
        // A given privateFileName is reused, so saving again under it overwrites the earlier file.
        // Without one, the name is the current time in milliseconds.
        val file = if (privateFileName != null)
            File(context.filesDir, "${privateFileName}${extension.extension}")
        else
            File(
                context.filesDir,
                "${System.currentTimeMillis()}${extension.extension}"
            )

        val outputStream = FileOutputStream(file)
        compressTo(bitmap = bitmap, stream = outputStream, extension = extension)

        return FileProvider.getUriForFile(context, authority, file)
    }

    private fun compressTo(
        bitmap: Bitmap,
        stream: OutputStream?,
        extension: ImageWriter.ImageExtension,
    ) {
        // A null stream, as openOutputStream may return, writes nothing.
        if (stream == null) return

        val format = when (extension) {
            ImageWriter.ImageExtension.PNG -> Bitmap.CompressFormat.PNG
            ImageWriter.ImageExtension.WEBP -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }

        try {
            // Quality 100 is the highest JPEG or WEBP quality; PNG is lossless and ignores it.
            bitmap.compress(format, 100, stream)
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun scanFile(context: Context, file: File?) {
        if (file != null) {
            val uri = Uri.fromFile(file)
            // Asks the media scanner to index the file so that pre-Q galleries list it.
            val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            context.sendBroadcast(scanFileIntent)
        }
    }
}
