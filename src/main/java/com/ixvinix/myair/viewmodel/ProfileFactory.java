package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.db.dao.AverageValueDao;
import com.ixvinix.myair.db.dao.BleDeviceInfoDao;
import com.ixvinix.myair.repository.BannerRepository;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.MemberInfoService;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds MyProfileViewModel from seven dependencies; the class name does not reflect the type
 * produced.
 */
public final class ProfileFactory implements Factory<MyProfileViewModel> {
  private final Provider<MyAirSuspendApiService> serviceProvider;

  private final Provider<MemberInfoService> memberInfoServiceProvider;

  private final Provider<BannerRepository> bannerRepositoryProvider;

  /**
   * Provider of f.d.b.i.a, passed to the view model as its log argument.
   */
  private final Provider<f.d.b.i.a> logProvider;

  private final Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider;

  private final Provider<AverageValueDao> averageValueDaoProvider;

  private final Provider<BleDeviceInfoDao> bleDeviceInfoDaoProvider;

  public ProfileFactory(Provider<MyAirSuspendApiService> serviceProvider,
      Provider<MemberInfoService> memberInfoServiceProvider, Provider<BannerRepository> bannerRepositoryProvider,
      Provider<f.d.b.i.a> logProvider, Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider,
      Provider<AverageValueDao> averageValueDaoProvider, Provider<BleDeviceInfoDao> bleDeviceInfoDaoProvider) {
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
    // Each call resolves all seven providers afresh and returns a new view model.
    return newInstance(serviceProvider.get(), memberInfoServiceProvider.get(), bannerRepositoryProvider.get(), logProvider.get(), bleDeviceInfoServiceProvider.get(), averageValueDaoProvider.get(), bleDeviceInfoDaoProvider.get());
  }

  public static ProfileFactory create(
      Provider<MyAirSuspendApiService> serviceProvider, Provider<MemberInfoService> memberInfoServiceProvider,
      Provider<BannerRepository> bannerRepositoryProvider, Provider<f.d.b.i.a> logProvider,
      Provider<BleDeviceInfoService> bleDeviceInfoServiceProvider,
      Provider<AverageValueDao> averageValueDaoProvider,
      Provider<BleDeviceInfoDao> bleDeviceInfoDaoProvider) {
    return new ProfileFactory(serviceProvider, memberInfoServiceProvider, bannerRepositoryProvider, logProvider, bleDeviceInfoServiceProvider, averageValueDaoProvider, bleDeviceInfoDaoProvider);
  }

  /**
   * Proxies {@link MyProfileViewModel#MyProfileViewModel} .
   */
  public static MyProfileViewModel newInstance(MyAirSuspendApiService service,
      MemberInfoService memberInfoService, BannerRepository bannerRepository, f.d.b.i.a log,
      BleDeviceInfoService bleDeviceInfoService, AverageValueDao averageValueDao, BleDeviceInfoDao bleDeviceInfoDao) {
    // Argument order must match the MyProfileViewModel constructor exactly.
    return new MyProfileViewModel(service, memberInfoService, bannerRepository, log, bleDeviceInfoService, averageValueDao, bleDeviceInfoDao);
  }
}
