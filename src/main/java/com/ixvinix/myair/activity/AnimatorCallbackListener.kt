/*
 * Adapts Animator.AnimatorListener to four lambdas; each callback passes the animator to its
 * matching function, and CameraActivity's runCardFlipAnimation supplies empty defaults for the
 * ones it skips.
 */
package com.ixvinix.myair.activity

import android.animation.Animator

internal class AnimatorCallbackListener(
    private val onRepeat: (Animator) -> Unit,
    private val onEnd: (Animator) -> Unit,
    private val onCancel: (Animator) -> Unit,
    private val onStart: (Animator) -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) = onCancel(animation)
    override fun onAnimationEnd(animation: Animator) = onEnd(animation)
    override fun onAnimationRepeat(animation: Animator) = onRepeat(animation)
    override fun onAnimationStart(animation: Animator) = onStart(animation)
}
