/*
 * Handles a GoogleMap snapshot by launching, in the view model's scope, three steps in order. It
 * first creates a snapshot file, then merges in the info-window bitmap if one was given, and
 * finally saves the bitmap file using the view model's timeFormat and jpgSuffix. A null snapshot
 * does nothing.
 */
package com.ixvinix.myair.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.launch

class SnapshotReadyListener(
        private val viewModel: RealTimeMapFragmentViewModel,
        private val context: Context,
        private val infoWindowBitmap: RealTimeMapFragmentViewModel.InfoWindowBitmap?
) : GoogleMap.SnapshotReadyCallback {
    override fun onSnapshotReady(bitmap: Bitmap?) = bitmap?.run {
        viewModel.viewModelScope.launch {
            viewModel.createSnapshotFile(context, this@run)
            infoWindowBitmap?.let { viewModel.convertBitmapForInfoWindow(this@run, it) }
            viewModel.saveBitmapFile(
                    context,
                    this@run,
                    viewModel.timeFormat,
                    viewModel.jpgSuffix
            )
        }
        // Both branches yield Unit, so the expression matches the callback's return type.
        Unit
    } ?: Unit
}
