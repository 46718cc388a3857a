package com.ixvinix.myair.fragment

import android.animation.Animator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.CameraPosition
import com.ixvinix.myair.service.model.AirMapInfo
import kotlinx.coroutines.launch

/**
 * 地圖實時數據展示的 Fragment
 */
class RealTimeMapFragment : Fragment() {

    /**
     * Only visibility is changed; the animator and isScan arguments are accepted for the function
     * type but ignored.
     */
    object ShowViewAction : (View, Animator?, Boolean) -> Unit {
        override fun invoke(view: View, animator: Animator?, isScan: Boolean) = this.showView(view, animator, isScan)
        private fun showView(view: View, animator: Animator?, isScan: Boolean) {
            view.visibility = View.VISIBLE
        }
    }


    /**
     * Holds a strong reference to the fragment until this action is run or dropped.
     */
    class CameraMoveAction(private val newPosition: CameraPosition, private val fragment: RealTimeMapFragment) : () -> Unit {
        override fun invoke() = this.applyCameraPosition()
        private fun applyCameraPosition() {
            fragment.updateCurrentPosition(newPosition)
        }
    }


    //空汙資訊的監聽物件
    inner class AirMapObserver : Observer<List<AirMapInfo>>{
        override fun onChanged(t: List<AirMapInfo>) {
            updateAirMaps(t)
        }

        private fun updateAirMaps(t: List<AirMapInfo>?) {
            this@RealTimeMapFragment.lifecycleScope.launch {
                // While a bike route is selected, air map updates are skipped entirely, not
                // queued.
                if(onHasSelectedBikeRoute()) return@launch
                googleMap?.run {
                    // 取消尚未完成的更新，改以最新資料重新執行
                    pendingJob?.cancel()
                    // Launched on the fragment lifecycle, so the job is cancelled when the
                    // fragment is destroyed.
                    pendingJob = this@RealTimeMapFragment.lifecycleScope.launch {
                        t?.BindLiveDataContinuation(this@run)
                    }
                }
            }
        }

    }

}
