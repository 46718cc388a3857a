/*
 * Supplies MainActivityViewModel to Dagger from eleven providers: an Android Context,
 * BleDeviceInfoService, the API service, MemberInfoService, BannerRepository,
 * LastUploadDateRepository, NotificationHelper, the BLE notification and command handlers,
 * AutoDetectController and a Gson instance. Providers are stored by the constructor and create,
 * then resolved only inside get, strictly in that order, before newInstance calls the view model
 * constructor with the values in the same positions. All eleven parameter types differ, so
 * swapping two arguments would not compile, but the order must still match the constructor
 * exactly.
 */
package com.ixvinix.myair.viewmodel;

import android.content.Context;

import com.ixvinix.myair.autodetect.AutoDetectController;
import com.ixvinix.myair.autodetect.BleCommandHandler;
import com.ixvinix.myair.autodetect.EnableBleNotificationHandler;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.repository.BannerRepository;
import com.ixvinix.myair.repository.LastUploadDateRepository;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.MemberInfoService;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncServiceFactory implements Factory<MainActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider;

  private final Provider<MyAirSuspendApiService> apiServiceProvider;

  private final Provider<MemberInfoService> memberInfoServiceProvider;

  /**
   * Yields a BannerRepository, which newInstance passes to the view model under the name cache.
   */
  private final Provider<BannerRepository> cacheProvider;

  private final Provider<LastUploadDateRepository> lastUploadDateRepositoryProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<EnableBleNotificationHandler> enableBleNotificationHandlerProvider;

  private final Provider<BleCommandHandler> bleCommandHandlerProvider;

  private final Provider<AutoDetectController> autoDetectControllerProvider;

  /**
   * Provider of com.google.gson.Gson, passed through as the view model's gson argument.
   */
  private final Provider<com.google.gson.Gson> gsonProvider;

  public SyncServiceFactory(Provider<Context> contextProvider,
      Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider,
      Provider<MyAirSuspendApiService> apiServiceProvider,
      Provider<MemberInfoService> memberInfoServiceProvider, Provider<BannerRepository> cacheProvider,
      Provider<LastUploadDateRepository> lastUploadDateRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<EnableBleNotificationHandler> enableBleNotificationHandlerProvider,
      Provider<BleCommandHandler> bleCommandHandlerProvider,
      Provider<AutoDetectController> autoDetectControllerProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
    // Only stores the providers; nothing is resolved or validated here, so a null provider
    // surfaces as a NullPointerException in get.
    this.contextProvider = contextProvider;
    this.bleDeviceInfoServiceProvider = bleDeviceInfoServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.memberInfoServiceProvider = memberInfoServiceProvider;
    this.cacheProvider = cacheProvider;
    this.lastUploadDateRepositoryProvider = lastUploadDateRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.enableBleNotificationHandlerProvider = enableBleNotificationHandlerProvider;
    this.bleCommandHandlerProvider = bleCommandHandlerProvider;
    this.autoDetectControllerProvider = autoDetectControllerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Every call resolves all eleven providers left to right and constructs a separate
    // MainActivityViewModel; an unscoped binding gives each view model its own instance of that
    // dependency, while a scoped one is shared.
    return newInstance(contextProvider.get(), bleDeviceInfoServiceProvider.get(), apiServiceProvider.get(), memberInfoServiceProvider.get(), cacheProvider.get(), lastUploadDateRepositoryProvider.get(), notificationHelperProvider.get(), enableBleNotificationHandlerProvider.get(), bleCommandHandlerProvider.get(), autoDetectControllerProvider.get(), gsonProvider.get());
  }

  public static SyncServiceFactory create(
      Provider<Context> contextProvider,
      Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider,
      Provider<MyAirSuspendApiService> apiServiceProvider,
      Provider<MemberInfoService> memberInfoServiceProvider,
      Provider<BannerRepository> cacheProvider,
      Provider<LastUploadDateRepository> lastUploadDateRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<EnableBleNotificationHandler> enableBleNotificationHandlerProvider,
      Provider<BleCommandHandler> bleCommandHandlerProvider,
      Provider<AutoDetectController> autoDetectControllerProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
    // Has the same effect as the constructor: it wraps the eleven providers in a new factory
    // without resolving any.
    return new SyncServiceFactory(contextProvider, bleDeviceInfoServiceProvider, apiServiceProvider, memberInfoServiceProvider, cacheProvider, lastUploadDateRepositoryProvider, notificationHelperProvider, enableBleNotificationHandlerProvider, bleCommandHandlerProvider, autoDetectControllerProvider, gsonProvider);
  }

  /**
   * Proxies {@link MainActivityViewModel#MainActivityViewModel} .
   */
  public static MainActivityViewModel newInstance(Context context,
      BleDeviceInfoService bleDeviceInfoService, MyAirSuspendApiService apiService, MemberInfoService memberInfoService,
      BannerRepository cache, LastUploadDateRepository lastUploadDateRepository, NotificationHelper notificationHelper,
      EnableBleNotificationHandler enableBleNotificationHandler, BleCommandHandler bleCommandHandler,
      AutoDetectController autoDetectController, com.google.gson.Gson gson) {
    // Calls the view model constructor directly with already resolved values, so a
    // MainActivityViewModel can be built without providers; the eleven arguments are passed
    // through unchanged in their declared order.
    return new MainActivityViewModel(context, bleDeviceInfoService, apiService, memberInfoService, cache, lastUploadDateRepository, notificationHelper, enableBleNotificationHandler, bleCommandHandler, autoDetectController, gson);
  }
}
