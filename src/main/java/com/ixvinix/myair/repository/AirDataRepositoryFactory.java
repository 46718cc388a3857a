/*
 * Builds LastUploadRepositoryImpl objects for dependency injection from three providers: the
 * suspend API service, the last-upload-date DAO and the BLE measurement DAO. create wraps the
 * providers. get resolves each provider and passes the results to newInstance, which calls the
 * repository constructor directly.
 */
package com.ixvinix.myair.repository;

import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.LastUploadDateDao;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AirDataRepositoryFactory implements Factory<LastUploadRepositoryImpl> {
   private final Provider<MyAirSuspendApiService> serviceProvider;
   private final Provider<LastUploadDateDao> lastUploadDaoProvider;
   private final Provider<BleMeasurementDao> bleMeasurementDaoProvider;

   public AirDataRepositoryFactory(Provider<MyAirSuspendApiService> serviceProvider, Provider<LastUploadDateDao> lastUploadDaoProvider, Provider<BleMeasurementDao> bleMeasurementDaoProvider) {
      this.serviceProvider = serviceProvider;
      this.lastUploadDaoProvider = lastUploadDaoProvider;
      this.bleMeasurementDaoProvider = bleMeasurementDaoProvider;
   }

   @Override
   public LastUploadRepositoryImpl get() {
      // Every call resolves all three providers again and returns a new repository. Nothing is
      // cached here, so whether instances are shared depends only on the providers.
      return newInstance((MyAirSuspendApiService)this.serviceProvider.get(), (LastUploadDateDao)this.lastUploadDaoProvider.get(), (BleMeasurementDao)this.bleMeasurementDaoProvider.get());
   }

   public static AirDataRepositoryFactory create(Provider<MyAirSuspendApiService> serviceProvider, Provider<LastUploadDateDao> lastUploadDateDaoProvider, Provider<BleMeasurementDao> bleMeasurementDaoProvider) {
      return new AirDataRepositoryFactory(serviceProvider, lastUploadDateDaoProvider, bleMeasurementDaoProvider);
   }

   /**
    * Builds the repository without providers when the caller already holds the service and both
    * DAOs.
    */
   public static LastUploadRepositoryImpl newInstance(MyAirSuspendApiService service, LastUploadDateDao lastUploadDateDao, BleMeasurementDao bleMeasurementDao) {
      return new LastUploadRepositoryImpl(service, lastUploadDateDao, bleMeasurementDao);
   }
}
