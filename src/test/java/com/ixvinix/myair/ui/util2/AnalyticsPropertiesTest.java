/*
 * Checks how AnalyticsTracker turns stored account settings and detection intervals into analytics
 * user properties, read back from the FirebaseAnalytics instance of the test application. The
 * first test writes the account preferences, calls setAccountProperties and inspects userId and
 * login_state. It then blanks the member account and calls again, so its second half builds on the
 * first. The second test calls reportDetectionSettings twice and reads both interval properties
 * after each call.
 */
package com.ixvinix.myair.ui.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsPropertiesTest {
    @Test
    public void aMemberIsKnownByTheConvertedAccountAndAGuestByTheVirtualGuid() {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        // The preferences are committed synchronously before the tracker reads them. Since a
        // member account is present, the user id must be its converted form, not the raw address.
        context.getSharedPreferences("account_preference", 0).edit()
                .putString("memberAccount", "member@example.org").putString("virtualGuid", "guest-guid")
                .putString("isLogin", "true").commit();

        AnalyticsTracker.INSTANCE.setAccountProperties(context);

        assertEquals(AccountIdConverter.INSTANCE.convert("member@example.org"), analytics.userId);
        assertNotEquals("member@example.org", analytics.userId);
        assertEquals("true", analytics.userProperties.get("login_state"));

        // Only the account and the login flag change; virtualGuid keeps its earlier value, so an
        // empty member account falls back to it.
        context.getSharedPreferences("account_preference", 0).edit()
                .putString("memberAccount", "").putString("isLogin", "false").commit();

        AnalyticsTracker.INSTANCE.setAccountProperties(context);

        assertEquals("guest-guid", analytics.userId);
        assertEquals("false", analytics.userProperties.get("login_state"));
    }

    @Test
    public void detectionSettingsReportTurnOffForADisabledOrUnsetInterval() {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);

        // The second flag is false, so the secondary property reports turn_off even though its
        // interval is 10, while the enabled primary reports its number as text.
        AnalyticsTracker.INSTANCE.reportDetectionSettings(context, true, false, 5, 10);
        assertEquals("5", analytics.userProperties.get("auto_detect_primary"));
        assertEquals("turn_off", analytics.userProperties.get("auto_detect_secondary"));

        // Both flags are true here, yet a primary interval of -1 still reports turn_off.
        AnalyticsTracker.INSTANCE.reportDetectionSettings(context, true, true, -1, 10);
        assertEquals("turn_off", analytics.userProperties.get("auto_detect_primary"));
        assertEquals("10", analytics.userProperties.get("auto_detect_secondary"));
    }
}
