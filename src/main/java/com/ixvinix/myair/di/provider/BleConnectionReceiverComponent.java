/*
 * Declares the injector that fills a BleConnectionReceiver's injectable members, with the Factory
 * the graph uses to create it.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.receiver.BleConnectionReceiver;

import dagger.android.AndroidInjector;

public interface BleConnectionReceiverComponent extends AndroidInjector<BleConnectionReceiver> {

  interface Factory extends AndroidInjector.Factory<BleConnectionReceiver> {}

}
