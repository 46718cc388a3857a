/*
 * Declares the injector for a WebViewActivity instance and the Factory the graph uses to create
 * it.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.WebViewActivity;

import dagger.android.AndroidInjector;

public interface WebViewActivityComponent extends AndroidInjector<WebViewActivity> {

  interface Factory extends AndroidInjector.Factory<WebViewActivity> {}

}
