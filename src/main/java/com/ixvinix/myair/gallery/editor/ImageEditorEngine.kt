package com.ixvinix.myair.gallery.editor

import android.content.Context
import android.graphics.Bitmap

/**
 * Holds the editor's source bitmap (the loaded photo) between the crop, merge and save steps.
 * reset() drops it, so the next editor starts without a source.
 */
class ImageEditorEngine(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    /**
     * Null until a photo is set and again after reset(), so every reader must handle null.
     */
    var bitmap: Bitmap? = null

    fun reset() {
        bitmap = null
    }
}
