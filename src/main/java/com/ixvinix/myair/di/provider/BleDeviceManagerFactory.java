/*
 * Builds an EnableBleNotificationHandler from a Context and a BleDeviceInfoService, each fetched
 * from its provider on every get(). ServiceModule.INSTANCE does the construction, and checkNotNull
 * guards its result.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.autodetect.EnableBleNotificationHandler;
import com.ixvinix.myair.service.BleDeviceInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleDeviceManagerFactory implements Factory<EnableBleNotificationHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<BleDeviceInfoService> serviceProvider;

  public BleDeviceManagerFactory(Provider<Context> contextProvider,
      Provider<BleDeviceInfoService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EnableBleNotificationHandler get() {
    // Both providers are queried on each call, in this order: context first, then service.
    return provideBleDeviceManager(contextProvider.get(), serviceProvider.get());
  }

  public static BleDeviceManagerFactory create(Provider<Context> contextProvider,
      Provider<BleDeviceInfoService> serviceProvider) {
    return new BleDeviceManagerFactory(contextProvider, serviceProvider);
  }

  public static EnableBleNotificationHandler provideBleDeviceManager(Context context,
      BleDeviceInfoService service) {
    // ServiceModule constructs a new handler on every call, so each get() yields a distinct
    // object.
    return Preconditions.checkNotNull(ServiceModule.INSTANCE.provideBleDeviceManager(context, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
