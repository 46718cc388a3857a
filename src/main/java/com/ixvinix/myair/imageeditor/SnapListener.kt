/*
 * Reacts to the style list settling on an item: applies that item's style to the detect-info
 * widget, records the position as the adapter's offset for later style lookups, and rebinds only
 * the visible rows.
 */
package com.ixvinix.myair.imageeditor

import android.content.Context

import com.ixvinix.myair.gallery.view.CenterLayoutManager
import com.takusemba.multisnaprecyclerview.OnSnapListener

class SnapListener(
    context: Context,
    private val fragment: ImageEditorFragment
) : OnSnapListener {
    override fun onSnapped(position: Int) {
        fragment.styleAdapter.getItems()?.get(position)?.styleRes?.let {
            fragment.binding!!.detectInfo.applyStyle(it)
        }
        fragment.styleAdapter.setPositionOffset(position)
        val layoutManager = fragment.binding!!.snapRecyclerView.layoutManager as CenterLayoutManager
        // 只刷新可见的Item
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Both ends are included, so first 2 and last 4 rebind 3 items.
        fragment.styleAdapter.notifyItemRangeChanged(
            firstVisible,
            lastVisible - firstVisible + 1
        )
    }
}
