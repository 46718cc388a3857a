/*
 * Dagger factory that builds a MainHistoryRepositoryImpl from the suspend API service and a
 * HistoryDao. get resolves both providers on every call and passes them to newInstance, so each
 * call yields a new repository.
 */
package com.ixvinix.myair.repository;

import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<MainHistoryRepositoryImpl> {
  private final Provider<MyAirSuspendApiService> serviceProvider;

  /**
   * Supplies the HistoryDao passed as the repository's second argument.
   */
  private final Provider<HistoryDao> dbProvider;

  public RepositoryFactory(Provider<MyAirSuspendApiService> serviceProvider,
      Provider<HistoryDao> dbProvider) {
    this.serviceProvider = serviceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public MainHistoryRepositoryImpl get() {
    return newInstance(serviceProvider.get(), dbProvider.get());
  }

  public static RepositoryFactory create(Provider<MyAirSuspendApiService> serviceProvider,
      Provider<HistoryDao> dbProvider) {
    return new RepositoryFactory(serviceProvider, dbProvider);
  }

  public static MainHistoryRepositoryImpl newInstance(MyAirSuspendApiService service,
      HistoryDao db) {
    // Constructs directly from given dependencies without touching the providers.
    return new MainHistoryRepositoryImpl(service, db);
  }
}
