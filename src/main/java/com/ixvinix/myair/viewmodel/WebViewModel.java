package com.ixvinix.myair.viewmodel;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.ixvinix.myair.ui.util2.ShareHelper;

/**
 * Web view model
 */
public final class WebViewModel extends androidx.lifecycle.ViewModel {


    /**
     * Passes the title and link on to {@link ShareHelper}.
     *
     * @param activity    calling activity
     * @param title       title
     * @param webUrl      link
     * @param requestCode Request code
     */
    public void openWebPage(@NonNull Activity activity, @NonNull String title, @NonNull String webUrl, int requestCode) {
        // Despite the method name, this hands the title and link to the share helper rather than
        // loading a page.
        ShareHelper.INSTANCE.shareTextDefault(activity, title, webUrl, requestCode);
    }

    /**
     * Clears the web view's cache, history, form data, matches and SSL preferences, then destroys it.
     *
     * @param webView web view
     */
    public void clearWebView(@NonNull WebView webView) {
        // Passing true also removes disk-cached files, not only in-memory ones.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearMatches();
        webView.clearSslPreferences();
        // Destroy runs last because the clear calls above need a live WebView; the view must not
        // be used after this returns.
        webView.destroy();
    }


}
