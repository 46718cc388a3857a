@file:JvmName("PopupMenuHelperExt")

package com.ixvinix.myair.location

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.ixvinix.myair.callback2.ItemClickCallback

/**
 * [PopupMenuHelper.showListPopup] with its default arguments (no offset, gravity top|start), as
 * the Kotlin callers call it ([PopupMenuHelper.showListPopupWithDefaults$default] is the same for Java).
 */
fun PopupMenuHelper.showListPopup(
    context: Context,
    array: Array<String>,
    anchorView: View,
    offset: Point = Point(0, 0),
    gravity: Int = Gravity.TOP or Gravity.START,
    itemClickListener: ItemClickCallback
): PopupWindow = showListPopup(context, array, anchorView, offset, gravity, itemClickListener)
