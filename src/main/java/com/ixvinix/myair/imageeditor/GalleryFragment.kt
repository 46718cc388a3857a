/*
 * Shows device photos in a grid and hands the chosen image to the host through GalleryCallbacks.
 * On each start it checks storage permissions, asking for them if needed, and once they are
 * granted it launches a scan in the view model. Observers then call refreshPhotos when the scan
 * reports Finish and feed the photo list to the adapter. Images chosen with the system picker
 * reach the same callback with no view. The binding exists only from onCreateView to
 * onDestroyView, and the grid's column count is saved in shared preferences when a pinch gesture
 * ends.
 */
package com.ixvinix.myair.imageeditor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.ixvinix.myair.gallery.ButtonResIds
import com.ixvinix.myair.gallery.DrawableResIds
import com.ixvinix.myair.gallery.EditorViewIds
import com.ixvinix.myair.gallery.StringResIds
import com.ixvinix.myair.gallery.adapter.GalleryAdapter
import com.ixvinix.myair.widget.binding.GridLayoutBinding
import com.ixvinix.myair.widget.model.ImageItem
import com.ixvinix.myair.gallery.view.GridRecyclerView
import com.ixvinix.myair.gallery.view.SpacingItemDecoration
import com.ixvinix.myair.imageeditor2.GalleryViewModel

import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import dagger.android.support.DaggerFragment

import kotlinx.coroutines.launch

/**
 * Gallery screen
 */
class GalleryFragment : DaggerFragment() {

    /**
     * Listener for Gallery operation
     */
    interface GalleryCallbacks {
        /**
         * When image is retrieved
         *
         * @param imageItem selected image
         * @param imageView view of selected image (optional)
         */
        fun onImageClick(imageItem: ImageItem, imageView: ImageView?)
    }

    /**
     * This must be assigned before viewModel is first read, or the lazy getter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var binding: GridLayoutBinding? = null
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(GalleryViewModel::class.java)
    }
    /**
     * The adapter is built on first use in setupRecyclerView. A thumbnail that fails to load is
     * passed to toggleSelection, and its error code is ignored.
     */
    private val photoAdapter by lazy {
        GalleryAdapter().also { adapter ->
            adapter.clickListener = (object : GalleryAdapter.OnThumbnailClickListener {
                override fun onItemClick(imageItem: ImageItem, imageView: ImageView) {
                    listener?.onImageClick(imageItem, imageView)
                }
            })
            adapter.loadFailListener = (object : GalleryAdapter.OnThumbnailLoadFailListener {
                override fun onThumbnailLoadFailed(imageItem: ImageItem, exception: Int) {
                    viewModel.toggleSelection(imageItem)
                }
            })
        }
    }
    /**
     * This stays null when the host does not implement GalleryCallbacks, and in that case clicks
     * and picker results are silently dropped.
     */
    private var listener: GalleryCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GalleryCallbacks) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(StringResIds.titleText, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the item as handled, and any other id is left to other
            // handlers.
            EditorViewIds.imagePicker -> {
                openImagePicker()
                true
            }
            else -> false
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = GridLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    // Adds the top system window inset to the view's top margin, once
    private object TopInsetsListener : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Removing the listener first stops the margin from growing again each time insets are
            // dispatched.
            v.setOnApplyWindowInsetsListener(null)
            v.layoutParams.apply {
                // This cast throws if the parent's layout params do not support margins.
                this as ViewGroup.MarginLayoutParams
                topMargin += insets.systemWindowInsetTop
            }.let { v.layoutParams = it }
            return insets
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        ViewCompat.requestApplyInsets(view)
        // The non-null assertion depends on onCreateView having set binding just before this call.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.recyclerView, TopInsetsListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers are tied to viewLifecycleOwner, which exists by now, so they are removed
        // when the view is destroyed.
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // This runs on every start, so returning to the screen rescans, and while permission is
        // denied the request is repeated each time.
        if (hasStoragePermission()) {
            scanPhotos()
        } else {
            requestPermissions(permissions, REQUEST_PERMISSION_GALLERY)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding destroyed views, and any binding!!
        // after this point would throw.
        binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PICK_PHOTO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picked URI is wrapped in an ImageItem whose other fields are zero or null.
                data.data?.let {
                    listener?.onImageClick(
                            ImageItem(0, 0, null, null, it),
                            null)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result decides, and that is READ_EXTERNAL_STORAGE, the first entry
        // requested in onStart.
        if (requestCode == REQUEST_PERMISSION_GALLERY &&
                permissions.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            scanPhotos()
        }
    }

    private fun observeViewModel() {
        viewModel.scanState.observe(viewLifecycleOwner, { state ->
            if (state is GalleryViewModel.ScanState.Finish) {
                // A Finish scan state is the only state that triggers a refresh, and every other
                // state is ignored.
                viewModel.refreshPhotos()
            }
        })
        viewModel.photos.observe(viewLifecycleOwner, {
            photoAdapter.submitList(it)
        })
    }

    private fun openImagePicker() {
        val intent =
                Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooserIntent = Intent.createChooser(intent, null)
        // The result returns to onActivityResult, which matches it by REQUEST_PICK_PHOTO.
        startActivityForResult(chooserIntent, REQUEST_PICK_PHOTO)
    }

    private fun scanPhotos() {
        // lifecycleScope cancels the scan if the fragment is destroyed, and requireContext throws
        // if the fragment is detached when the coroutine runs.
        lifecycleScope.launch {
            viewModel.scanPhotos(requireContext())
        }
    }

    private fun setupRecyclerView() {
        val context = context ?: return
        val defaultSpanCount = resources.getInteger(ButtonResIds.buttonOne)
        val prefs = context.getSharedPreferences("gallery", Context.MODE_PRIVATE)
        // A span count saved after an earlier pinch overrides the default taken from resources.
        val spanCount = prefs.getInt("grid_span_count", defaultSpanCount)
        binding!!.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            addItemDecoration(SpacingItemDecoration(this@GalleryFragment.resources.getDimensionPixelSize(DrawableResIds.placeholderIcon)))
            adapter = photoAdapter
        }
        binding!!.recyclerView.setOnScaleListener(object : GridRecyclerView.OnScaleListener {
            override fun onZoomIn(resultSpanCount: Int) {}
            override fun onZoomOut(resultSpanCount: Int) {}
            override fun onScaleBegin() {}
            override fun onScale(detector: android.view.ScaleGestureDetector, scaleFactor: Float) {}
            // Only the end of a gesture persists the count, and it is read from the layout manager
            // that GridRecyclerView has adjusted.
            override fun onScaleEnd() {
                (binding!!.recyclerView.layoutManager as? GridLayoutManager)?.let {
                    prefs.edit().putInt("grid_span_count", it.spanCount).apply()
                }
            }
        })
    }

    private fun hasStoragePermission(): Boolean {
        // A detached fragment reports no permission, so onStart would request the permissions.
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * These request codes tell the picker result apart from the permission result in the
         * callbacks above.
         */
        private const val REQUEST_PICK_PHOTO = 4001
        private const val REQUEST_PERMISSION_GALLERY = 1008
    }
}
