/*
 * Static setters hand WebViewActivity its ViewModel factory and two web clients. Each one writes a
 * separate field, so the order is free, and a repeat call overwrites.
 */
package com.ixvinix.myair.activity;

import androidx.lifecycle.ViewModelProvider;
import com.ixvinix.myair.view.AppWebViewClient;
import com.ixvinix.myair.view.LoadingChromeClient;

public final class WebViewActivityInjector {

    public static void injectViewModelFactory(WebViewActivity target, ViewModelProvider.Factory repository) {
        target.viewModelFactory = repository;
    }

    /**
     * The LoadingChromeClient is kept in webChromeClient.
     */
    public static void injectViewDependency(WebViewActivity target, LoadingChromeClient repository) {
        target.webChromeClient = repository;
    }

    /**
     * The AppWebViewClient is stored in webViewClient.
     */
    public static void injectViewDependencyB(WebViewActivity target, AppWebViewClient repository) {
        target.webViewClient = repository;
    }
}
