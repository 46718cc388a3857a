/*
 * Starts a local MyAirServer and stores a member guid and token in PreferenceStore, then launches
 * WebViewActivity with URL, identifier, header and back-navigation extras. It inspects
 * Robolectric's WebView shadow for the result. The loaded URL must carry the guid and token as
 * param1 and param2 after the page's own query. The additional HTTP headers must hold the same two
 * values, an isWebView flag and the caller's X-Lang value.
 */
package com.ixvinix.myair.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.ixvinix.myair.R;
import com.ixvinix.myair.check.validation.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import server.MyAirServer;

/**
 * The in-app web page as the settings tab opens it (OtherInfoFragment's extras): a page of this
 * machine's server, with the member's guid and token as query and headers, and the caller's extra
 * headers stripped of line breaks.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test gets its own server.
     */
    private MyAirServer server;

    @Before
    public void setUp() throws Exception {
        server = MyAirServer.start();
        // PreferenceStore is initialised before the two account strings are written; the guid and
        // token asserted below come from these entries.
        PreferenceStore.init(RuntimeEnvironment.getApplication());
        PreferenceStore.putAccountString("memberGuid", "guid-7");
        PreferenceStore.putAccountString("authToken", "token-7");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensLocalPageWithMemberHeaders() {
        // The page already has a query string, so the identifiers are expected after an '&' rather
        // than a '?'.
        String page = server.baseUrl() + "system/getBanner?lang=en";
        Bundle extraHeaders = new Bundle();
        // The value embeds CR LF followed by a second header line; the X-Lang assertion below
        // expects only those two characters removed, leaving 'enX-Evil: 1' as one header value.
        extraHeaders.putString("X-Lang", "en\r\nX-Evil: 1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", page)
                .putExtra("addUrlIdentifiers", true)
                .putExtra("takeHeaders", true)
                .putExtra("extraHeaders", extraHeaders)
                .putExtra("navigationBackAsExit", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view_app));
        // Worked case: base + 'system/getBanner?lang=en' must load as base +
        // 'system/getBanner?lang=en&param1=guid-7&param2=token-7'.
        assertEquals(page + "&param1=guid-7&param2=token-7", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("guid-7", headers.get("param1"));
        assertEquals("token-7", headers.get("param2"));
        assertEquals("true", headers.get("isWebView"));
        assertEquals("enX-Evil: 1", headers.get("X-Lang"));
    }
}
