/*
 * Supplies a BleCommandHandler built by ServiceModule.INSTANCE from a Context taken from
 * contextProvider on each get(). checkNotNull guards the module's result.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.autodetect.BleCommandHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceStoreFactory implements Factory<BleCommandHandler> {
  private final Provider<Context> contextProvider;

  public DeviceStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BleCommandHandler get() {
    return provideDeviceStore(contextProvider.get());
  }

  public static DeviceStoreFactory create(Provider<Context> contextProvider) {
    return new DeviceStoreFactory(contextProvider);
  }

  public static BleCommandHandler provideDeviceStore(Context context) {
    // ServiceModule calls new on every request, so repeated get() calls return separate handlers
    // with no shared state between them.
    return Preconditions.checkNotNull(ServiceModule.INSTANCE.provideDeviceStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
