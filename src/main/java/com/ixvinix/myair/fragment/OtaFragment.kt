/*
 * Hosts the two-step update flow in a child frame: a download step and an update step, each a
 * child fragment put on the child back stack under its Navigation name. It is the download step's
 * ConnectionCallback: onConnect moves to UPDATE and hides the bottom navigation, onRetry returns
 * to DOWNLOAD and shows it again, and onDisconnect sends the parent BleDeviceFragment back to
 * Bluetooth settings. Back-stack changes keep currentNavigation in step with the top entry, and an
 * empty stack sends MainActivity to the device page. Activity and permission results are forwarded
 * to every child fragment.
 */
package com.ixvinix.myair.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvinix.myair.R
import com.ixvinix.myair.activity.MainActivity
import com.ixvinix.myair.callback2.ConnectionCallback
import com.ixvinix.myair.callback2.TextCallback
import com.ixvinix.myair.callback2.ViewActionCallback

class OtaFragment : BackHandlingFragment(), ViewActionCallback,
    FragmentManager.OnBackStackChangedListener, ConnectionCallback {

    private var currentNavigation: Navigation? = null
    /**
     * Set by onMessage and returned by getStatus; it stays empty until onMessage is called.
     */
    private var filePath: String = ""
    private var backConfirmInfoTextCallback: TextCallback? = null
    /**
     * Set through setDownloadCallback; createFragment turns loading on for DOWNLOAD and off for
     * UPDATE.
     */
    private var backNextStepCallToggle: BleDeviceFragment.StepCallback? = null

    private fun displayScreen(anchorPoint: Navigation) {
        // If the step is already on the back stack, pop back to it instead of adding a duplicate
        // entry; currentNavigation is then updated in onBackStackChanged.
        if (childFragmentManager.
                popBackStackImmediate(anchorPoint.name, 0)) {
            return
        }

        val fragment = createFragment(anchorPoint)
        val transaction = childFragmentManager.beginTransaction()
        // Each entry is named after its step, so popBackStackImmediate with flag 0 can later find
        // it and pop only the entries above it.
        transaction.replace(R.id.frame_layout_ble_ota, fragment)
        transaction.addToBackStack(anchorPoint.name)
        // Set before commit, which runs asynchronously; onBackStackChanged later sets it again
        // from the top entry.
        currentNavigation = anchorPoint
        transaction.commit()

    }

    private fun createFragment(anchorPoint: Navigation): Fragment {
        var fragment: Fragment? = null
        when (anchorPoint) {
            Navigation.DOWNLOAD -> {
                backNextStepCallToggle?.setLoading(true)
                fragment = BleOTADownloadFragment()
                fragment.setListener(this)
            }

            Navigation.UPDATE -> {
                backNextStepCallToggle?.setLoading(false)
                fragment = BleOtaUpdateFragment()
                // Hands this fragment to the update step as its firmwareFile.
                fragment.firmwareFile = this
            }
        }
        return fragment!!
    }

    override fun onDisconnect() {
        (this.parentFragment as? BleDeviceFragment)?.showStep(BleDeviceFragment.BleStep.BLE_SETTINGS, false)
    }

    override fun onConnect() {
        displayScreen(Navigation.UPDATE)
        if (activity is MainActivity) {
            (activity as MainActivity).setBottomNavVisible(false)
        }
    }

    /**
     * Example: with the stack holding DOWNLOAD and then UPDATE, one pop leaves a count of 1 with
     * DOWNLOAD on top, so currentNavigation becomes DOWNLOAD. valueOf works because every entry is
     * added under a Navigation name.
     */
    override fun onBackStackChanged() {
        val backStackEntryCount = childFragmentManager.backStackEntryCount
        if (backStackEntryCount == 0) {
            if (activity is MainActivity) {
                (activity as MainActivity).goToDevicePage()
            }
            return
        }
        val fragment = childFragmentManager.getBackStackEntryAt(backStackEntryCount-1).name
        currentNavigation = Navigation.valueOf(fragment!!)
        backConfirmInfoTextCallback?.onTextChanged(fragment)
    }

    fun isUpdateScreen(): Boolean {
        return currentNavigation == Navigation.UPDATE
    }

    /**
     * Pops one step and returns false when there is nothing to pop, which lets the caller handle
     * back itself.
     */
    override fun isReady(): Boolean {
        return childFragmentManager.popBackStackImmediate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val iterator = childFragmentManager.fragments.iterator()
        while (iterator.hasNext()) {
            iterator.next().onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every child receives the result, including the download step, which acts only on request
     * code 1008.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val iterator = childFragmentManager.fragments.iterator()
        while (iterator.hasNext()) {
            iterator.next().onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Calls onPause directly on each child and only prints any exception it throws.
     */
    override fun onPause() {
        super.onPause()
        try {
            val iterator = childFragmentManager.fragments.iterator()
            while (iterator.hasNext()) {
                iterator.next().onPause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ota, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If DOWNLOAD is already on the back stack, displayScreen pops back to it instead of
        // pushing it again.
        displayScreen(Navigation.DOWNLOAD)
        childFragmentManager.addOnBackStackChangedListener(this)
    }

    /**
     * Intentionally does nothing.
     */
    override fun attachView(view: View?) {
    }

    override fun onMessage(filePath: String) {
        this.filePath = filePath
    }

    override fun onRetry() {
        displayScreen(Navigation.DOWNLOAD)
        if (activity is MainActivity) {
            (activity as MainActivity).setBottomNavVisible(true)
        }
    }

    override fun getStatus(): String? {
        return filePath
    }

    fun setDownloadCallback(backConfirmInfoCallToggle: BleDeviceFragment.StepCallback?) {
        this.backNextStepCallToggle = backConfirmInfoCallToggle
    }

    enum class Navigation {
        DOWNLOAD, UPDATE
    }
}
