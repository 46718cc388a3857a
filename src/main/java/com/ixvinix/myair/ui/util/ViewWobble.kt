@file:JvmName("ViewWobble")

package com.ixvinix.myair.ui.util

import android.animation.ObjectAnimator
import android.view.View

/** Shakes the view sideways a few times (a tap on something that can't be used now). */
fun View.wobble() {
    // The offsets are in pixels from zero. The last value is 0, so the view ends back in place.
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 12f, -12f, 8f, -8f, 4f, -4f, 0f)
        .setDuration(400L)
        .start()
}
