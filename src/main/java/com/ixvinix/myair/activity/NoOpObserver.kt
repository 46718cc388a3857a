/*
 * A LiveData observer that ignores every value; CameraActivity uses it to keep nearBy observed.
 */
package com.ixvinix.myair.activity

import androidx.lifecycle.Observer
import com.ixvinix.myair.common.model.LastDetectInfo

internal object NoOpObserver : Observer<LastDetectInfo?> {
    override fun onChanged(t: LastDetectInfo?) {
        // no-op
    }
}
