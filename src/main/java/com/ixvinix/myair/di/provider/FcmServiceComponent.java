/*
 * Declares the injector for an FCMService instance and the Factory the graph uses to create it.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.service.FCMService;

import dagger.android.AndroidInjector;

public interface FcmServiceComponent extends AndroidInjector<FCMService> {

  interface Factory extends AndroidInjector.Factory<FCMService> {}

}
