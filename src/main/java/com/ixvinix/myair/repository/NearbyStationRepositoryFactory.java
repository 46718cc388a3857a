package com.ixvinix.myair.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a NearbyStationRepository from the injected Gson. A new repository is
 * built on every get().
 */
public final class NearbyStationRepositoryFactory implements Factory<NearbyStationRepository> {
   private final Provider<Gson> gsonProvider;

   public NearbyStationRepositoryFactory(Provider<Gson> gsonProvider) {
      this.gsonProvider = gsonProvider;
   }

   @Override
   public NearbyStationRepository get() {
      return newInstance((Gson)this.gsonProvider.get());
   }

   public static NearbyStationRepositoryFactory create(Provider<Gson> provider) {
      return new NearbyStationRepositoryFactory(provider);
   }

   /**
    * The constructor rejects a null gson with an exception.
    */
   public static NearbyStationRepository newInstance(Gson gson) {
      return new NearbyStationRepository(gson);
   }
}
