package com.ixvinix.myair.activity

import androidx.lifecycle.d0
import com.ixvinix.myair.common.model.LastDetectInfo

/**
 * Observer that ignores every value it receives.
 */
internal object NoOpObserver : d0<LastDetectInfo?> {
    override fun a(t: LastDetectInfo?) {
        // no-op
    }
}
