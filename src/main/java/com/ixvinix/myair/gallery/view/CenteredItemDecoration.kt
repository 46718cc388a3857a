/*
 * Makes each RecyclerView item one fifth of the screen wide. Only the first and last items get
 * padding, so that either one can scroll to the horizontal middle of the screen. Items in between
 * get no offset at all.
 */
package com.ixvinix.myair.gallery.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 這是一個 RecyclerView 的 ItemDecoration 類別，用於將項目在水平方向上置中顯示。
 * 該類別繼承自 RecyclerView.ItemDecoration，並透過 getItemOffsets 方法來設置每個項目的偏移量。
 * 這樣可以實現項目在水平方向上的置中效果。
 */
class CenteredItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * 覆寫 getItemOffsets 方法來設置每個項目的偏移量。
     * 在這個方法中，計算每個項目的寬度並調整其左右偏移量，以實現置中效果。
     * 使用 view.resources.displayMetrics.widthPixels 取得螢幕寬度，並將項目寬度設置為螢幕寬度的五分之一。
     * 然後，根據項目在 RecyclerView 中的位置，設置左偏移量或右偏移量。
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.left = 0
        outRect.top = 0
        outRect.right = 0
        outRect.bottom = 0
        val itemWidth = view.resources.displayMetrics.widthPixels / 5
        view.layoutParams.apply {
            width = itemWidth
            view.setLayoutParams(this)
        }

        // 计算偏移量
        val offset = (view.resources.displayMetrics.widthPixels / 2 - itemWidth / 2)

        // 根据位置设置偏移
        when (parent.getChildAdapterPosition(view)) {
            // Example: a 1080-pixel-wide screen gives itemWidth 216 and offset 540 - 108 = 432, so
            // the first item's centre can sit at pixel 540.
            0 -> outRect.left = offset // 第一个项
            (parent.layoutManager?.itemCount ?: 0) - 1 -> outRect.right = offset // 最后一个项
        }
    }
}
