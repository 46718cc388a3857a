/*
 * Adapts a no-argument callback to a view, animator and flag function type, ignoring all three
 * arguments.
 */
package com.ixvinix.myair.fragment

import android.animation.Animator
import android.view.View

internal class AnimationEndCallback(private val callback: () -> Unit) : (View, Animator, Boolean) -> Unit {
    override fun invoke(view: View, animator: Animator, flag: Boolean) {
        callback()
    }
}
