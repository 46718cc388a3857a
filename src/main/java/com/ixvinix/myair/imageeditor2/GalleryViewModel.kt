/*
 * Exposes a paged list of gallery images and media-scan progress to the UI. Pages come from the
 * GalleryDataSourceFactory through LivePagedListBuilder into photos. refreshPhotos and
 * toggleSelection both act on that same factory, and toggleSelection also hands it the list photos
 * currently holds. scanPhotos runs the platform media scanner over the app's external media
 * directories and reports progress through scanState.
 */
package com.ixvinix.myair.imageeditor2

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.ixvinix.myair.gallery.GalleryDataSourceFactory
import com.ixvinix.myair.widget.model.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalleryViewModel(context: Context) : ViewModel() {

    /**
     * Loads 30 items per page and fetches ahead once the user is within 60 items of the loaded
     * end; with placeholders off, the list holds only loaded items.
     */
    private val pagingConfig = PagedList.Config.Builder()
        .setPageSize(30)
        .setPrefetchDistance(60)
        .setEnablePlaceholders(false)
        .build()

    private val repository = GalleryDataSourceFactory(context)

    /**
     * Built on first access, so an early toggleSelection call also creates it; its value is null
     * until the first page arrives.
     */
    val photos: LiveData<PagedList<ImageItem>> by lazy {
        LivePagedListBuilder(repository, pagingConfig).build()
    }

    private val _scanState = MutableLiveData<ScanState>()
    val scanState: LiveData<ScanState> = _scanState

    sealed class ScanResult {
        object Indexed : ScanResult()
        object Missing : ScanResult()
    }

    sealed class ScanState {
        data class Scanning(val scannedPath: String, val result: ScanResult) : ScanState()
        data class Finish(val result: ScanResult) : ScanState()
    }

    fun refreshPhotos() {
        repository.invalidate(false)
    }

    fun toggleSelection(imageItem: ImageItem) {
        repository.addImage(photos.value, imageItem)
    }

    /**
     * Returns once the scan is started, and results arrive later through scanState. With no
     * directories, count is 0, no callback fires and no Finish state is posted.
     */
    suspend fun scanPhotos(context: Context) {
        withContext(Dispatchers.IO) {
            val dirs = getExternalMediaPaths(context)
            val count = dirs.size
            val mimeTypes = Array(count) { "image/*" }
            val results = ArrayList<ScanResult>()
            // Callbacks arrive off the main thread, so state is posted
            MediaScannerConnection.scanFile(context, dirs, mimeTypes) { path, uri ->
                val result = if (uri != null) ScanResult.Indexed else ScanResult.Missing
                _scanState.postValue(ScanState.Scanning(path, result))
                results.add(result)

                // Finish is Indexed if any path got a URI; for example, Missing, Indexed, Missing
                // over three directories gives Finish(Indexed).
                if (results.size >= count) {
                    val result = if (results.any { it == ScanResult.Indexed })
                        ScanResult.Indexed else ScanResult.Missing
                    _scanState.postValue(ScanState.Finish(result))
                }
            }
        }
    }

    private fun getExternalMediaPaths(context: Context): Array<String> {
        // Unavailable volumes appear as null entries and are dropped, so the array can be shorter
        // than externalMediaDirs.
        return context.externalMediaDirs
            .map { file -> file?.let { Uri.fromFile(it).path } }
            .filterNotNull()
            .toTypedArray()
    }
}
