/*
 * Robolectric tests for helpers used across the app, each run against AppInitializer's preference
 * store after setUp prepares it. The preference tests check both the typed getters and the raw
 * SharedPreferences. They pin down the stored form (text for doubles, comma-joined lists, removal
 * on null) as well as what readers get back. The locale and time-zone tests change the
 * process-wide JVM default and restore it in a finally block so the change cannot leak into later
 * tests.
 */
package com.ixvinix.myair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.ixvinix.myair.config.ApiUrlProvider;
import com.ixvinix.myair.location.BooleanPreference;
import com.ixvinix.myair.location.DateUtil;
import com.ixvinix.myair.location.StringPreferenceLiveData;
import com.ixvinix.myair.ui.util.ValidatorsKt;
import com.ixvinix.myair.util.NumberFormatKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.bytes.ByteUtils;

/**
 * The rules the app-wide helpers hold for the jobs built on them: the preference store (last
 * location, server URL), the preference LiveData the start observes, the form validators, the
 * decimal text sent to the server and the BLE byte decoding.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {
    /**
     * Assigned anew in setUp because each test gets its own application.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs before every test so the store is set up against this test's application before any
        // get or put.
        AppInitializer.INSTANCE.init(context);
    }

    @Test
    public void lastLocationIsStoredAsTextAndAnUnparsableValueReadsAsZeroAndIsDropped() {
        AppInitializer prefs = AppInitializer.INSTANCE;
        // The double is stored as text: getString returns "25.0339", and getDouble parses it back
        // exactly, hence the 0.0 delta.
        prefs.putDouble("LOCATION_LATITUDE", 25.0339);
        assertEquals(25.0339, prefs.getDouble("LOCATION_LATITUDE"), 0.0);
        assertEquals("25.0339", prefs.getString("LOCATION_LATITUDE"));
        // putValue sends a Double through putDouble as well.
        prefs.putValue("LOCATION_LONGITUDE", 121.5645);
        assertEquals(121.5645, prefs.getDouble("LOCATION_LONGITUDE"), 0.0);

        // A key that was never written reads as 0.0 rather than throwing.
        assertEquals(0.0, prefs.getDouble("never.written"), 0.0);
        // Writing non-numeric text under a numeric key: getDouble cannot parse "north", so it
        // returns 0.0 and removes the key, as the contains check shows.
        prefs.putValue("LOCATION_LATITUDE", "north");
        assertEquals(0.0, prefs.getDouble("LOCATION_LATITUDE"), 0.0);
        assertFalse(prefs.getPreferences().contains("LOCATION_LATITUDE"));
    }

    @Test
    public void putValueStoresByTypeJoinsListsAndANullRemovesTheKey() {
        AppInitializer prefs = AppInitializer.INSTANCE;
        // putValue picks the stored form from the value's runtime type: a Boolean, a list and a
        // String each take their own path here.
        prefs.putValue("FIRST_OPEN", Boolean.TRUE);
        assertTrue(prefs.getBoolean("FIRST_OPEN"));
        // A list is stored as its elements joined by commas with no spaces, giving "a,b,c".
        prefs.putValue("ids", new ArrayList<>(Arrays.asList("a", "b", "c")));
        assertEquals("a,b,c", prefs.getString("ids"));
        prefs.putValue("FCM_TOKEN", "token");
        // Putting null removes the key instead of storing anything; getString then returns the
        // empty string for the absent key.
        prefs.putValue("FCM_TOKEN", null);
        assertFalse(prefs.getPreferences().contains("FCM_TOKEN"));
        assertEquals("", prefs.getString("FCM_TOKEN"));
    }

    @Test
    public void serverUrlComesFromTheStoredSystemParameterElseFromTheResource() {
        // With no stored parameter the base URL is the api_url resource unchanged. A stored value
        // overrides it and gets a trailing slash when it lacks one; a value that already ends in a
        // slash is returned as is, so both inputs give the same result.
        assertEquals(context.getString(R.string.api_url), ApiUrlProvider.INSTANCE.resolveBaseUrl(context));
        AppInitializer.INSTANCE.putValue("myAir.API.URL", "http://127.0.0.1:9000/api");
        assertEquals("http://127.0.0.1:9000/api/", ApiUrlProvider.INSTANCE.resolveBaseUrl(context));
        AppInitializer.INSTANCE.putValue("myAir.API.URL", "http://127.0.0.1:9000/api/");
        assertEquals("http://127.0.0.1:9000/api/", ApiUrlProvider.INSTANCE.resolveBaseUrl(context));
    }

    @Test
    public void preferenceLiveDataFollowItsOwnKeyWhileObserved() {
        SharedPreferences sp = AppInitializer.INSTANCE.getPreferences();
        sp.edit().remove("location_authorization").commit(); // CoreApplication stores the permission state on start
        // The default "" is what observers receive while the key is absent.
        StringPreferenceLiveData permission = new StringPreferenceLiveData(sp, "location_authorization", "");
        BooleanPreference notify = new BooleanPreference(sp, "OUTDOOR_AIR_NOTIFY", true);
        List<String> seen = new ArrayList<>();
        Observer<String> observer = seen::add;
        // Observing forever makes the LiveData active, and that is when it reads its key and
        // starts following changes.
        permission.observeForever(observer);
        notify.observeForever(value -> { });
        // Absent keys give the defaults as soon as an observer is active.
        assertEquals(Arrays.asList(""), seen);
        assertEquals(Boolean.TRUE, notify.getValue());

        // The same commit also changes "other", yet seen gains only "always": writes to other keys
        // do not reach this observer.
        sp.edit().putString("location_authorization", "always").putString("other", "x").commit();
        sp.edit().putBoolean("OUTDOOR_AIR_NOTIFY", false).commit();
        // The change reaches observers through the main looper, which the test must run by idling
        // it before it can check the values.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("", "always"), seen);
        assertEquals(Boolean.FALSE, notify.getValue());

        // Without observers the key is not followed; the next observer reads it afresh.
        permission.removeObserver(observer);
        // With no observer the LiveData is inactive and misses this write, so getValue still holds
        // "always" after idling.
        sp.edit().putString("location_authorization", "denied").commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("always", permission.getValue());
        // Becoming active again re-reads the key at once, so getValue is "denied" without idling
        // the looper.
        permission.observeForever(observer);
        assertEquals("denied", permission.getValue());
    }

    @Test
    public void contactValidatorsUseThePlatformPatternsAndRejectEmptyText() {
        // An address with nothing after the "@" fails, and empty text is rejected by both
        // validators.
        assertTrue(ValidatorsKt.isValidEmail("member@example.com"));
        assertFalse(ValidatorsKt.isValidEmail("member@"));
        assertFalse(ValidatorsKt.isValidEmail(""));
        // A plain run of digits is accepted as a phone number, while letters and spaces are not.
        assertTrue(ValidatorsKt.isValidPhone("0912345678"));
        assertFalse(ValidatorsKt.isValidPhone("call me"));
        assertFalse(ValidatorsKt.isValidPhone(""));
    }

    @Test
    public void decimalsSentToTheServerAlwaysUseADot() {
        Locale before = Locale.getDefault();
        try {
            // The German default locale uses a comma as its decimal separator, so the dotted
            // results prove formatDecimal ignores the default locale. Worked case: the
            // four-argument call gives "121.564500", and two places give "1.50".
            Locale.setDefault(Locale.GERMANY);
            assertEquals("121.564500", NumberFormatKt.formatDecimal(121.5645, 0, 1, null));
            assertEquals("1.50", NumberFormatKt.formatDecimal(1.5, 2));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void serverPublishTimesShowInLocalTimeAndUnreadableOnesAsEmpty() {
        TimeZone before = TimeZone.getDefault();
        try {
            // Taipei is UTC+8 with no daylight saving, so 03:04:05 UTC becomes 11:04 local on the
            // same date, with the seconds dropped.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"));
            assertEquals("2024/01/02 11:04",
                    DateUtil.formatPublishTime(DateUtil.instance, "2024-01-02T03:04:05Z", null, 2, null));
            // The caller's pattern decides padding: "M" prints the month as "1" while "dd" keeps
            // "02".
            assertEquals("2024/1/02 11:04", DateUtil.instance.reformatUtc("2024-01-02T03:04:05Z", "yyyy/M/dd H:mm"));
            // Text that is not in the ISO UTC form yields an empty string instead of an exception.
            assertEquals("", DateUtil.formatPublishTime(DateUtil.instance, "2024/01/02 03:04", null, 2, null));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void bleBytesDecodeBigEndianWithTheSignRulesTheParserExpects() {
        // The hex round trip writes upper case and keeps the leading zero of "0A".
        assertEquals("0A5EFF", ByteUtils.byteArrayTo2Hex(ByteUtils.fromHexString("0A5EFF")));
        // Each byte is written as its signed decimal value with no separator, so 5 and -2 become
        // "5-2".
        assertEquals("5-2", ByteUtils.byteArrayToIntString(new byte[]{5, -2}));
        // combineBytes puts the first byte high: 0x12 and 0xF0 give 0x12F0, and two 0xFF bytes
        // give -1, so the result is read as a signed 16-bit value.
        assertEquals(0x12F0, ByteUtils.combineBytes((byte) 0x12, (byte) 0xF0));
        assertEquals(-1, ByteUtils.combineBytes((byte) 0xFF, (byte) 0xFF));
        // Returned as a long, four 0xFF bytes give 4294967295 rather than -1. readUnsignedShort
        // likewise keeps a 0xFF high byte positive, giving 0xFF01 = 65281.
        assertEquals(4294967295L, ByteUtils.readUnsignedInt(new byte[]{-1, -1, -1, -1}));
        assertEquals(0xFF01, ByteUtils.readUnsignedShort(new byte[]{-1, 1}));
        // Worked case: 0x015E = 1 × 256 + 0x5E (94) = 350.
        assertEquals(350, ByteUtils.parseHexInteger("015E").intValue());
    }
}
