/*
 * Decides at app start whether to show the tutorial or go straight to MainActivity. onCreate
 * checks Play Services, reads optional notification extras into notificationData, and calls
 * navigateNext. When the tutorial opens, its result brings control back to navigateNext through
 * onActivityResult. openMain forwards any notification data to MainActivity as JSON and finishes
 * this activity.
 */
package com.ixvinix.myair.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.NotificationAction;
import com.ixvinix.myair.bean.NotificationData;
import com.ixvinix.myair.location.PlayServicesChecker;
import com.ixvinix.myair.AppInitializer;

import com.google.gson.Gson;
import dagger.android.support.DaggerAppCompatActivity;

public final class LauncherActivity extends DaggerAppCompatActivity {
    /**
     * Used by openMain to serialize the notification data. It must be set before that runs
     * whenever notificationData is not null.
     */
    public Gson gson;
    private NotificationData notificationData;
    private final int tutorialRequestCode = 102;

    private final NotificationData buildNotificationData(String action, String value) {
        return new NotificationData(NotificationAction.Companion.valueOfOrNull(action), value);
    }

    // The tutorial is shown until the first-open flag has been set.
    private final void navigateNext() {
        // navigateNext runs again after the tutorial returns. If the flag is still unset at that
        // point, the tutorial opens again.
        if (!AppInitializer.INSTANCE.getBoolean("FIRST_OPEN")) {
            openTutorial();
        } else {
            openMain();
        }
    }

    private final void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        NotificationData data = this.notificationData;
        if (data != null) {
            String json = this.gson.toJson(data, NotificationData.class);
            if (json != null) {
                intent.putExtra("notificationData", json);
            }
        }
        startActivity(intent);
        // Finishing removes this activity, so pressing back from MainActivity does not return
        // here.
        finish();
    }

    private final void openTutorial() {
        startActivityForResult(new Intent(this, TutorialActivity.class), this.tutorialRequestCode);
    }

    private final void readIntentExtras() {
        String stringExtra = getIntent().getStringExtra("act");
        String stringExtra2 = getIntent().getStringExtra("var");
        boolean missing = false;
        // Both extras must be non-empty. If either is null or empty, notificationData stays null
        // and MainActivity receives no notificationData extra.
        if ((stringExtra == null || stringExtra.length() == 0) || (stringExtra2 == null || stringExtra2.length() == 0)) {
            missing = true;
        }
        if (!missing) {
            this.notificationData = buildNotificationData(stringExtra, stringExtra2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is ignored; navigateNext checks the first-open flag again.
        if (requestCode == this.tutorialRequestCode) {
            navigateNext();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_launcher);
        PlayServicesChecker.INSTANCE.checkAvailability(this);
        readIntentExtras();
        navigateNext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayServicesChecker.INSTANCE.checkAvailability(this);
    }
}
