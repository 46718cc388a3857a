/*
 * Handles notification action broadcasts by cancelling the notification named by the id extra. For
 * the specific outdoor air quality notification carrying an allergy result, it first parses that
 * JSON with Gson and saves it.
 */
package com.ixvinix.myair.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.ixvinix.myair.bean.AllergyResult
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.repository.AllergyDataSource
import com.ixvinix.myair.repository.AllergyRepository

class NotificationActionReceiver : BroadcastReceiver() {
    companion object {
        private val TAG = NotificationActionReceiver::class.java.name
    }

    /**
     * Built on first access, so broadcasts without a matching allergy result never create the
     * repository.
     */
    private val allergyRepo: AllergyDataSource by lazy {
        AllergyRepository()
    }

    private fun cancelNotification(context: Context, id: Int) {
        val nm = context.let {
            it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        nm.cancel(id)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Defaults to 0 when the extra is absent, and that 0 is still passed to
        // cancelNotification.
        val id = intent.getIntExtra("com.ixvinix.myair.BROADCAST_NOTIFICATION_ID", 0)
        intent.getStringExtra("com.ixvinix.myair.BROADCAST_ALLERGY_RESULT")?.let {
            if (id == NotificationType.SPECIFIC_OUTDOOR_AIR_QUALITY_NOTIFICATION.notificationId) {
                Log.d(TAG, it)
                val allergyResult = Gson().fromJson(it, AllergyResult::class.java)
                allergyRepo.saveAllergyResult(allergyResult)
            }
        }
        cancelNotification(context, id)
    }
}
