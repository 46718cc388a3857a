/*
 * Shows image thumbnails for ImageItem uris in a RecyclerView and loads each bitmap
 * asynchronously. onCreateViewHolder inflates a binding, and onBindViewHolder passes the item to
 * PhotoViewHolder.bind, which launches a coroutine on the adapter's main-thread scope.
 * getThumbnail chooses an API path by SDK level and decodes on the IO dispatcher. All loads share
 * one Job, which is cancelled when the adapter is detached from its RecyclerView. Clicks are
 * reported through clickListener and null bitmaps through loadFailListener.
 */
package com.ixvinix.myair.gallery.adapter

import android.content.ContentResolver
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixvinix.myair.gallery.EditorStrings
import com.ixvinix.myair.widget.binding.SingleImageBinding as LayoutGalleryPhotoViewBinding
import com.ixvinix.myair.widget.model.ImageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryAdapter :
    ListAdapter<ImageItem, GalleryAdapter.PhotoViewHolder>(diffCallback) {

    companion object {
        /**
         * Items count as the same only when ImageItem equality holds, and their contents count as
         * unchanged when both uri paths match.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ImageItem>() {
            override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
                return oldItem.uri.path == newItem.uri.path

            }
        }
    }

    /**
     * Parent of every thumbnail coroutine launched from bind, so one cancel stops them all; the
     * scope runs on Main so views can be updated once a load finishes.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    var clickListener: OnThumbnailClickListener? = null
    var loadFailListener: OnThumbnailLoadFailListener? = null

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancelling the shared job stops pending loads, and any later launch in this scope starts
        // already cancelled.
        job.cancel()
    }

    /**
     * Returns null instead of throwing on failure, because both paths catch every exception.
     */
    internal suspend fun getThumbnail(cr: ContentResolver, item: ImageItem): Bitmap? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getThumbnailQ(cr, item)
        }
        return getThumbnailBeforeQ(cr, item)
    }

    internal suspend fun getThumbnailBeforeQ(cr: ContentResolver, item: ImageItem): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                // media id is the last path segment of the content uri
                val imgId = item.uri.toString().let { it.substring(it.lastIndexOf("/") + 1) }.toLong()
                // Opening and closing a read descriptor makes a missing or unreadable uri throw
                // here, so it falls into the catch.
                cr.openFileDescriptor(item.uri, "r")?.close()
                return@withContext MediaStore.Images.Thumbnails.getThumbnail(
                    cr,
                    imgId,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    null
                )
            } catch (e: Exception) {
                return@withContext null
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    internal suspend fun getThumbnailQ(cr: ContentResolver, item: ImageItem): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                // Asks the content provider for a thumbnail sized for 512 by 512, running on the
                // IO dispatcher.
                return@withContext cr.loadThumbnail(item.uri, Size(512, 512), null)
            } catch (e: Exception) {
                return@withContext null // Thumbnail load fail
            }
        }
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(
            LayoutGalleryPhotoViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class PhotoViewHolder(private val vb: LayoutGalleryPhotoViewBinding) :
        RecyclerView.ViewHolder(vb.root) {
        init {
            vb.root.setOnClickListener {
                clickListener?.onItemClick(getItem(adapterPosition), vb.ivLayoutGalleryPhotoView)
            }
        }

        fun bind(imageItem: ImageItem) {
            // The tag records which item this holder shows, so the coroutine below can tell
            // whether the holder was rebound while it was loading.
            vb.root.tag = imageItem
            // make transition names unique per position
            vb.ivLayoutGalleryPhotoView.transitionName =
                vb.ivLayoutGalleryPhotoView.context.getString(EditorStrings.galleryImageTransition) + "_" + adapterPosition
            // Starts on Main; getThumbnail switches to IO for the decode and then resumes here.
            scope.launch {
                val bitmap = getThumbnail(vb.root.context.contentResolver, imageItem)
                if (bitmap == null) {
                    loadFailListener?.onThumbnailLoadFailed(imageItem, adapterPosition)
                } else if (adapterPosition != RecyclerView.NO_POSITION && vb.root.tag == imageItem) {
                    vb.ivLayoutGalleryPhotoView.setImageBitmap(bitmap)
                    // rotate by the item's orientation
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // A missing orientation counts as 0 degrees; on Q and above no rotation is
                        // set here.
                        vb.ivLayoutGalleryPhotoView.rotation = (imageItem.orientation ?: 0).toFloat()
                    }
                }
            }
        }
    }

    /**
     * Receives the clicked item and the thumbnail's ImageView, which carries the per-position
     * transition name set in bind.
     */
    interface OnThumbnailClickListener {
        fun onItemClick(item: ImageItem, imageView: ImageView)
    }

    interface OnThumbnailLoadFailListener {
        /**
         * Called on Main with the item and the holder's adapter position at the moment the load
         * returned null, which can be NO_POSITION.
         */
        fun onThumbnailLoadFailed(item: ImageItem, position: Int)
    }
}
