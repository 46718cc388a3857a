/*
 * Adds a full-size transparent overlay above the Play Services map view and turns short touches on
 * it into onTap calls. The overlay is added as the map view's last child, so it is offered touches
 * first. With no listener set, events go on to the map; with one set, the overlay takes every
 * gesture.
 */
package com.ixvinix.myair.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment
import kotlin.math.abs

class MapFragment : SupportMapFragment() {

    interface MapFragmentListener {
        fun onTap()
    }

    private var listener: MapFragmentListener? = null

    /**
     * Passing null hands touches back to the map.
     */
    fun setListener(listener: MapFragmentListener?) {
        this.listener = listener
    }

    // Transparent overlay that consumes touches and reports short taps while a listener is set
    inner class TouchLayout(context: Context) : FrameLayout(context) {
        private var downX = 0F
        private var downY = 0F
        /**
         * Distance in pixels, checked per axis: a touch down at (10, 10) and up at (90, 150) moves
         * 140 vertically, so it is not a tap.
         */
        private val tapSlop = 100
        private fun isWithinSlop(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
            return (abs(startX - endX) <= tapSlop && abs(startY - endY) <= tapSlop)
        }

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            listener ?: return super.dispatchTouchEvent(event)
            // Stops ancestor views from intercepting the rest of the gesture.
            requestDisallowInterceptTouchEvent(true)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isWithinSlop(downX, event.x, downY, event.y)) {
                        listener!!.onTap()
                    }
                }
            }
            // Claiming every event keeps the map underneath from panning or zooming while a
            // listener is set.
            return true
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mapView: View? = super.onCreateView(layoutInflater, viewGroup, savedInstanceState)
        val touchLayout = TouchLayout(requireContext())
        touchLayout.setBackgroundColor(resources.getColor(android.R.color.transparent, requireContext().theme))
        (mapView as ViewGroup).addView(touchLayout, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
            ))
        return mapView
    }

    companion object Factory {
        fun create(): MapFragment = MapFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as? ViewGroup)?.removeAllViews()
    }
}
