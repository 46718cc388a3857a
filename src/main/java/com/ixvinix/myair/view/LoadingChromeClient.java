/*
 * Chrome client for a WebView that publishes page loading progress through LiveData and answers
 * requests to open a new window. Each progress callback replaces the LiveData value with a
 * WebPageLoadingInfo holding the progress and a label: a localized loading message for progress 0
 * to 99, otherwise the page title. Observers read it through getLoadingInfo.
 */
package com.ixvinix.myair.view;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;

import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.WebPageLoadingInfo;

import java.util.Optional;

public final class LoadingChromeClient extends WebChromeClient {
    private MutableLiveData<WebPageLoadingInfo> loadingInfo = new MutableLiveData<>();

    public MutableLiveData<WebPageLoadingInfo> getLoadingInfo() {
        return loadingInfo;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView newWebView = new WebView(view.getContext());
        // A WebView is handed over only when the message carries a WebViewTransport.
        WebView.WebViewTransport transport = (resultMsg != null && resultMsg.obj instanceof WebView.WebViewTransport) ? (WebView.WebViewTransport) resultMsg.obj : null;
        if (transport != null) {
            transport.setWebView(newWebView);
        }

        if (resultMsg != null) {
            resultMsg.sendToTarget();
        }
        // Returning true reports that a window was created for the request.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // For example, 100 gives the page title (empty if null), while 42 gives the
        // loading_web_page string.
        if (newProgress < 0 || 99 < newProgress) {
            loadingInfo.setValue(new WebPageLoadingInfo(Optional.ofNullable(view.getTitle()).orElse(""), newProgress));
        } else {
            loadingInfo.setValue(new WebPageLoadingInfo(view.getContext().getString(R.string.loading_web_page), newProgress));
        }
    }
}
