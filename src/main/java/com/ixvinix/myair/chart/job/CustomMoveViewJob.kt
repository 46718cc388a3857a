/*
 * Provides a pooled move job for the chart viewport that does not animate. obtain takes an
 * instance from a pool of two and sets the handler, target values, transformer and view. run
 * performs the base move and then clears those fields, so a finished job keeps no references.
 */
package com.ixvinix.myair.chart.job

import android.view.View
import com.github.mikephil.charting.jobs.MoveViewJob
import com.github.mikephil.charting.utils.ObjectPool
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomMoveViewJob(
    handler: ViewPortHandler?, xValue: Float, yValue: Float,
    transformer: Transformer?, v: View?
) : MoveViewJob(handler, xValue, yValue, transformer, v) {

    /**
     * Unlike the blank instances the other jobs create, new pool instances copy this job's current
     * fields.
     */
    override fun instantiate(): ObjectPool.Poolable = CustomMoveViewJob(mViewPortHandler, this.xValue, this.yValue,
        mTrans, this.view)

    fun reset() {
        mViewPortHandler = null
        mTrans = null
        view = null
        xValue = 0f
        yValue = 0f
    }

    override fun run() {
        // reset must come after the base run, because the move still needs the handler and view.
        super.run()
        reset()
    }

    companion object Factory {
        private val pool: ObjectPool<CustomMoveViewJob> = ObjectPool.create(
            2, CustomMoveViewJob(null, 0f, 0f, null, null)
        )
            .apply { setReplenishPercentage(0.5f) } as ObjectPool<CustomMoveViewJob>

        fun obtain(
            vparams: ViewPortHandler?,
            xValue: Float,
            yValue: Float,
            tparams: Transformer?,
            view: View?
        ): CustomMoveViewJob? {
            return (pool.get() as CustomMoveViewJob?)?.apply {
                this.mViewPortHandler = vparams
                this.xValue = xValue
                this.yValue = yValue
                this.mTrans = tparams
                this.view = view
            }
        }
    }
}
