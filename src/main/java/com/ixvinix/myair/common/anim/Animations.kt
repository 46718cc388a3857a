package com.ixvinix.myair.common.anim

import android.animation.Animator
import android.graphics.Rect
import android.view.View
import com.ixvinix.myair.ui.util.AnimationsKt
import com.ixvinix.myair.ui.util.Direction

/*
 * The view animations of ui/util/AnimationsKt (a Java class) as the Kotlin extensions the image
 * editor calls, with the same defaults: 400 ms fades, no callbacks.
 */

fun View.fadeAnim(
    show: Float,
    duration: Long = 400L,
    onStart: ((Animator) -> Unit)? = null,
    onEnd: ((Animator) -> Unit)? = null
) = AnimationsKt.fadeAnim(this, show, duration, onStart, onEnd)

fun View.slideAnim(
    direction: Direction,
    onStart: ((Animator) -> Unit)? = null,
    onEnd: ((Animator, Boolean) -> Unit)? = null
) = AnimationsKt.slideAnim(this, direction, onStart, onEnd)

/**
 * degree is the target rotation, not an amount added to the current one, and rotateImageAnim makes
 * this same call.
 */
fun View.rotateAnim(
    degree: Float,
    onStart: ((Animator) -> Unit)? = null,
    onEnd: ((Animator) -> Unit)? = null
) = AnimationsKt.rotateAnim(this, degree, onStart, onEnd)

/** The photo's turn: the same absolute rotation as [rotateAnim]. */
fun View.rotateImageAnim(
    degree: Float,
    onStart: ((Animator) -> Unit)? = null,
    onEnd: ((Animator) -> Unit)? = null
) = AnimationsKt.rotateAnim(this, degree, onStart, onEnd)

/**
 * Only returns a Rect and starts no animation.
 */
fun View.getParentViewBounds(): Rect = AnimationsKt.getParentViewBounds(this)
