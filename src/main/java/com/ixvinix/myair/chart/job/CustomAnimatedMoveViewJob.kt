/*
 * Provides a pooled, animated move job for the chart viewport. obtain takes an instance from a
 * shared pool and fills in the handler, transformer, view, target and origin coordinates and
 * animation duration. recycleSelf clears those fields before handing over to the base recycle
 * logic.
 */
package com.ixvinix.myair.chart.job

import android.view.View
import com.github.mikephil.charting.jobs.AnimatedMoveViewJob
import com.github.mikephil.charting.utils.ObjectPool
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomAnimatedMoveViewJob(
    handler: ViewPortHandler?,
    xValue: Float,
    yValue: Float,
    transformer: Transformer?,
    v: View?,
    xOrigin: Float,
    yOrigin: Float,
    duration: Long
) : AnimatedMoveViewJob(handler, xValue, yValue,  transformer, v, xOrigin, yOrigin, duration) {

    /**
     * Gives the pool a blank instance to store when it refills; obtain fills in the fields later.
     */
    override fun instantiate(): ObjectPool.Poolable {
        return CustomAnimatedMoveViewJob(null, 0f, 0f, null, null, 0f, 0f, 0L)
    }

    override fun recycleSelf() {
        // References are dropped before the base recycle so that a job waiting in the pool holds
        // no view or handler.
        mViewPortHandler = null
        view = null
        mTrans = null
        xValue = 0f
        yValue = 0f
        xOrigin = 0f
        yOrigin = 0f
        animator.duration = 0L
        super.recycleSelf()
    }

    companion object Factory {
        /**
         * The pool has a capacity of four, and a replenish percentage of 0.5 means an empty pool
         * is topped up by half its capacity.
         */
        private val pool: ObjectPool<CustomAnimatedMoveViewJob> = ObjectPool.create(
            4, CustomAnimatedMoveViewJob(
                null,
                0f, 0f, null, null, 0f, 0f, 0L
            )
        )
            .apply { setReplenishPercentage(0.5f) } as ObjectPool<CustomAnimatedMoveViewJob>

        fun obtain(
            viewPortHandler: ViewPortHandler?,
            xValue: Float, yValue: Float,
            transformer: Transformer?,
            v: View?,
            xOrigin: Float, yOrigin: Float,
            duration: Long
        ): CustomAnimatedMoveViewJob? {
            val result = pool.get() as CustomAnimatedMoveViewJob?
            result?.apply {
                mViewPortHandler = viewPortHandler
                this.xValue = xValue
                this.yValue = yValue
                mTrans = transformer
                view = v
                this.xOrigin = xOrigin
                this.yOrigin = yOrigin
                animator.duration = duration
            }
            return result
        }
    }
}
