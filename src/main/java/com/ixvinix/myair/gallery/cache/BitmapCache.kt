/*
 * Keeps at most one decoded bitmap, stored under a single fixed key, in an LRU cache that is
 * measured in kilobytes. It empties or halves that cache when the system reports memory pressure
 * through the ComponentCallbacks2 trim levels.
 */
package com.ixvinix.myair.gallery.cache

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap

import androidx.collection.LruCache

class BitmapCache(context: Context) : ComponentCallbacks2 {
    private val cache: BitmapLruCache

    private class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {

        // Entry size in kilobytes
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount / 1024
        }
    }

    init {
        // memoryClass is given in megabytes, so multiplying by 1024 gives a limit in kilobytes,
        // the same unit sizeOf uses; a 256 MB class allows 262144 KB.
        val heapSize =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass * 1024
        cache = BitmapLruCache(heapSize)
    }

    fun putOriginalImage(originalImage: Bitmap?) {
        if (originalImage != null) {
            cache.put(ORIGINAL_BITMAP_KEY,originalImage)
        }
    }

    fun getOriginalImage(): Bitmap? {
        return cache.get(ORIGINAL_BITMAP_KEY)
    }

    fun clear() {
        cache.evictAll()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        //ignore
    }

    override fun onLowMemory() {
        // ignore
    }

    override fun onTrimMemory(level: Int) {
        when {
            level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE -> cache.evictAll()
            // Levels at or above MODERATE drop every entry, while levels from BACKGROUND up to
            // just below MODERATE halve the size in use, for example 40000 KB trims down to 20000
            // KB.
            level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> cache.trimToSize(cache.size() / 2)
        }
    }

    companion object {
        private const val ORIGINAL_BITMAP_KEY = "originalImage"
    }
}
