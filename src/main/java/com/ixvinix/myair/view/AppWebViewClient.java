/*
 * Extends WebViewClient without overriding anything, so default handling applies.
 */
package com.ixvinix.myair.view;

import android.webkit.WebViewClient;

public final class AppWebViewClient extends WebViewClient {
}
