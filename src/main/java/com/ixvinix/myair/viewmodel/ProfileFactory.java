/*
 * Builds MyProfileViewModel instances for Dagger from seven providers: the API service,
 * MemberInfoService, BannerRepository, a BluetoothLeHelper, BleDeviceInfoService, AverageValueDao
 * and ExcessDaysDao. The constructor and create only store the providers; get resolves them left
 * to right and passes the values to newInstance, the one caller of the view model constructor
 * here. Adding or reordering a constructor parameter therefore means changing the field list, both
 * factory methods and the get call together.
 */
package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.db.dao.AverageValueDao;
import com.ixvinix.myair.db.dao.ExcessDaysDao;
import com.ixvinix.myair.repository.BannerRepository;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.MemberInfoService;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileFactory implements Factory<MyProfileViewModel> {
  private final Provider<MyAirSuspendApiService> serviceProvider;

  private final Provider<MemberInfoService> memberInfoServiceProvider;

  private final Provider<BannerRepository> bannerRepositoryProvider;

  /**
   * Provider of app.bluetooth.BluetoothLeHelper, passed to the view model as its log argument.
   */
  private final Provider<app.bluetooth.BluetoothLeHelper> logProvider;

  private final Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider;

  private final Provider<AverageValueDao> averageValueDaoProvider;

  /**
   * Yields an ExcessDaysDao, which newInstance passes to the view model as its last argument,
   * under the name bleDeviceInfoDao.
   */
  private final Provider<ExcessDaysDao> bleDeviceInfoDaoProvider;

  public ProfileFactory(Provider<MyAirSuspendApiService> serviceProvider,
      Provider<MemberInfoService> memberInfoServiceProvider, Provider<BannerRepository> bannerRepositoryProvider,
      Provider<app.bluetooth.BluetoothLeHelper> logProvider, Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider,
      Provider<AverageValueDao> averageValueDaoProvider, Provider<ExcessDaysDao> bleDeviceInfoDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.memberInfoServiceProvider = memberInfoServiceProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.logProvider = logProvider;
    this.bleDeviceInfoServiceProvider = bleDeviceInfoServiceProvider;
    this.averageValueDaoProvider = averageValueDaoProvider;
    this.bleDeviceInfoDaoProvider = bleDeviceInfoDaoProvider;
  }

  @Override
  public MyProfileViewModel get() {
    // Each call resolves all seven providers again and constructs a new MyProfileViewModel;
    // whether the BluetoothLeHelper or the DAOs are shared across view models depends on how their
    // providers are scoped.
    return newInstance(serviceProvider.get(), memberInfoServiceProvider.get(), bannerRepositoryProvider.get(), logProvider.get(), bleDeviceInfoServiceProvider.get(), averageValueDaoProvider.get(), bleDeviceInfoDaoProvider.get());
  }

  public static ProfileFactory create(
      Provider<MyAirSuspendApiService> serviceProvider, Provider<MemberInfoService> memberInfoServiceProvider,
      Provider<BannerRepository> bannerRepositoryProvider, Provider<app.bluetooth.BluetoothLeHelper> logProvider,
      Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider,
      Provider<AverageValueDao> averageValueDaoProvider,
      Provider<ExcessDaysDao> bleDeviceInfoDaoProvider) {
    // create resolves no provider; resolution is deferred to get.
    return new ProfileFactory(serviceProvider, memberInfoServiceProvider, bannerRepositoryProvider, logProvider, bleDeviceInfoServiceProvider, averageValueDaoProvider, bleDeviceInfoDaoProvider);
  }

  /**
   * Proxies {@link MyProfileViewModel#MyProfileViewModel} .
   */
  public static MyProfileViewModel newInstance(MyAirSuspendApiService service,
      MemberInfoService memberInfoService, BannerRepository bannerRepository, app.bluetooth.BluetoothLeHelper log,
      BleDeviceInfoService bleDeviceInfoService, AverageValueDao averageValueDao, ExcessDaysDao bleDeviceInfoDao) {
    return new MyProfileViewModel(service, memberInfoService, bannerRepository, log, bleDeviceInfoService, averageValueDao, bleDeviceInfoDao);
  }
}
