/*
 * Provides a pooled zoom job for the chart viewport. obtain takes an instance from a single-slot
 * pool and sets the scale factors, center values, handler, transformer, axis dependency and view.
 * run applies the base zoom and then reset zeroes the scales and values and drops the handler,
 * transformer, axis dependency and view. A reused job therefore starts blank until obtain fills it
 * again.
 */
package com.ixvinix.myair.chart.job

import android.view.View
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.jobs.ZoomJob
import com.github.mikephil.charting.utils.ObjectPool
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomZoomJob(
    handler: ViewPortHandler?,
    scaleX: Float,
    scaleY: Float,
    xValue: Float,
    yValue: Float,
    trans: Transformer?,
    axisDependency: YAxis.AxisDependency?,
    v: View?
) : ZoomJob(handler, scaleX, scaleY, xValue, yValue, trans, axisDependency, v) {

    override fun instantiate(): ObjectPool.Poolable = CustomZoomJob(
        null,
        0f, 0f, 0f, 0f, null, null, null
    )

    fun reset() {
        scaleX = 0f
        scaleY = 0f
        xValue = 0f
        yValue = 0f
        mViewPortHandler = null
        mTrans = null
        axisDependency = null
        view = null
    }

    override fun run() {
        // The base zoom reads the fields that obtain set, so reset can only come after it.
        super.run()
        reset()
    }

    companion object Factory {
        /**
         * The pool holds a single job at a time, and when it refills it uses instantiate, which
         * yields a blank job.
         */
        private val pool: ObjectPool<CustomZoomJob> = ObjectPool.create(
            1, CustomZoomJob(
                null,
                0f, 0f, 0f, 0f, null, null, null
            )
        )
            .apply { setReplenishPercentage(0.5f) } as ObjectPool<CustomZoomJob>

        fun obtain(
            vparams: ViewPortHandler?,
            scaleX: Float,
            scaleY: Float,
            xValue: Float,
            yValue: Float,
            trans: Transformer?,
            axis: YAxis.AxisDependency?,
            v: View?
        ): CustomZoomJob? {
            val result = pool.get() as CustomZoomJob?
            result?.apply {
                this.xValue = xValue
                this.yValue = yValue
                this.scaleX = scaleX
                this.scaleY = scaleY
                this.mViewPortHandler = vparams
                this.mTrans = trans
                this.axisDependency = axis
                this.view = v
            }

            return result
        }
    }
}
