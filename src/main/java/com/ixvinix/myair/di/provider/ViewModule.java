/*
 * Module reached through one shared instance that builds WebView client objects. Each call returns
 * a new LoadingChromeClient or AppWebViewClient, consumed by EditorViewFactory and
 * FilterViewFactory.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.view.AppWebViewClient;
import com.ixvinix.myair.view.LoadingChromeClient;

public final class ViewModule {

    public static final ViewModule instance = new ViewModule();

    private ViewModule() {
    }

    public final LoadingChromeClient provideEditorView() {
        return new LoadingChromeClient();
    }

    public final AppWebViewClient provideFilterView() {
        return new AppWebViewClient();
    }
}
