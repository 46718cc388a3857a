/*
 * Builds BannerInfoRepository objects from providers of the suspend API service and a Gson
 * instance. create wraps the two providers. get resolves them and passes the results to
 * newInstance, which calls the repository constructor.
 */
package com.ixvinix.myair.repository;

import com.google.gson.Gson;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AirMapRepositoryFactory implements Factory<BannerInfoRepository> {
   private final Provider<MyAirSuspendApiService> serviceProvider;
   private final Provider<Gson> gsonProvider;

   public AirMapRepositoryFactory(Provider<MyAirSuspendApiService> serviceProvider, Provider<Gson> gsonProvider) {
      this.serviceProvider = serviceProvider;
      this.gsonProvider = gsonProvider;
   }

   @Override
   public BannerInfoRepository get() {
      // Resolves both providers on every call, so each call returns a new repository. Any sharing
      // of the service or Gson instance comes from the providers.
      return newInstance((MyAirSuspendApiService)this.serviceProvider.get(), (Gson)this.gsonProvider.get());
   }

   public static AirMapRepositoryFactory create(Provider<MyAirSuspendApiService> provider, Provider<Gson> gsonProvider) {
      return new AirMapRepositoryFactory(provider, gsonProvider);
   }

   public static BannerInfoRepository newInstance(MyAirSuspendApiService service, Gson gson) {
      return new BannerInfoRepository(service, gson);
   }
}
