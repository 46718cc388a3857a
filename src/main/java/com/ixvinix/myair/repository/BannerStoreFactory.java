/*
 * Builds InterestedSpotRepo objects from a provider of InterestedSpotDao. create wraps the
 * provider. get resolves it and passes the DAO to newInstance, which calls the repository
 * constructor directly.
 */
package com.ixvinix.myair.repository;

import com.ixvinix.myair.db.dao.InterestedSpotDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BannerStoreFactory implements Factory<InterestedSpotRepo> {
   private final Provider<InterestedSpotDao> daoProvider;

   public BannerStoreFactory(Provider<InterestedSpotDao> daoProvider) {
      this.daoProvider = daoProvider;
   }

   @Override
   public InterestedSpotRepo get() {
      // Resolves the DAO provider on every call and returns a new repository each time.
      return newInstance((InterestedSpotDao)this.daoProvider.get());
   }

   public static BannerStoreFactory create(Provider<InterestedSpotDao> provider) {
      return new BannerStoreFactory(provider);
   }

   public static InterestedSpotRepo newInstance(InterestedSpotDao dao) {
      return new InterestedSpotRepo(dao);
   }
}
