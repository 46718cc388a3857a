/*
 * Declares the injector for a BluetoothLeService instance, along with the Factory the graph uses
 * to build that injector.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.bluetooth.service.BluetoothLeService;

import dagger.android.AndroidInjector;

public interface BluetoothLeServiceComponent extends AndroidInjector<BluetoothLeService> {

  interface Factory extends AndroidInjector.Factory<BluetoothLeService> {}

}
