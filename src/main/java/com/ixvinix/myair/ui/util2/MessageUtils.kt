/*
 * Shows toasts, with a workaround for API 25 and older. There, one Toast is kept in currentToast
 * and reused on the main thread. Its internal handler is swapped by reflection for a HookedHandler
 * that logs instead of crashing when showing fails. Newer versions just create and show a new
 * Toast on each call.
 */
package com.ixvinix.myair.ui.util2

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.Toast
import java.lang.reflect.Field

object MessageUtils {
    private var currentToast: Toast? = null
    private var tnField: Field? = null
    private var handlerField: Field? = null
    private var hooked = false

    // Swaps the toast's internal handler for one that catches exceptions thrown while showing it
    private fun hookToast(toast: Toast?) {
        try {
            if (!hooked) {
                tnField = Toast::class.java.getDeclaredField("mTN").apply { isAccessible = true }
                handlerField = tnField?.type?.getDeclaredField("mHandler")?.apply { isAccessible = true }
                hooked = true
            }
            val tn = tnField?.get(toast)
            val originHandler = handlerField?.get(tn) as Handler
            handlerField?.set(tn, HookedHandler(originHandler))
        } catch (e: Exception) {
            Log.e(MessageUtils::class.java.simpleName, "Hook toast exception=$e")
        }
    }

    private fun isOldAndroid(): Boolean {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1
    }

    fun makeToast(context: Context, resId: Int, duration: Int): Toast? {
        return showToast(context, context.resources.getText(resId), duration)
    }

    /**
     * On API 25 and older the toast is shown later on the main thread, so the value returned is
     * the previous toast, or null on the first call. A finishing Activity shows nothing.
     */
    fun showToast(context: Context, sequence: CharSequence?, duration: Int): Toast? {
        if (isOldAndroid()) {
            val runnable = ToastRunnable(context = context, text = sequence, duration = duration)

            if (context is Activity) {
                if (!context.isFinishing) context.runOnUiThread(runnable)
            } else
                Handler(context.mainLooper).post(runnable)
        } else {
            val toast = Toast.makeText(context, sequence, duration)
            currentToast = toast
            toast?.show()
        }

        return currentToast
    }

    private class ToastRunnable(
        private val context: Context,
        private val text: CharSequence?,
        private val duration: Int
    ) : Runnable {
        override fun run() {
            currentToast.let {
                if (it == null) {
                    // Later calls reuse this toast, replacing its text and duration instead of
                    // making a new one.
                    currentToast = Toast.makeText(context, text, duration)
                } else {
                    it.setText(text)
                    it.duration = duration
                }

                hookToast(currentToast)
                currentToast!!.show()
            }
        }
    }

    private class HookedHandler(private val target: Handler?) : Handler() {

        override fun dispatchMessage(msg: Message) {
            try {
                // Exceptions raised while the message is handled are caught here and only logged.
                super.dispatchMessage(msg)
            } catch (e: Exception) {
                Log.e(MessageUtils::class.java.simpleName, "Catch system toast exception:$e")
            }
        }

        /**
         * Forwards to the original handler so that the toast still shows and hides as before.
         */
        override fun handleMessage(msg: Message) {
            try {
                target?.handleMessage(msg)
            } catch (e: Exception) {
                Log.e(MessageUtils::class.java.simpleName, "Catch system toast exception:$e")
            }
        }
    }
}
