/*
 * Creates InterestedSpotViewModel instances for Dagger from an InterestedSpotRepository provider
 * and a NearByStationDao provider; get resolves both, repository first, and passes them to
 * newInstance, which calls the view model constructor.
 */
package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.repository.InterestedSpotRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecordFactory implements Factory<InterestedSpotViewModel> {
  private final Provider<InterestedSpotRepository> dataProvider;

  private final Provider<NearByStationDao> dbProvider;

  public RecordFactory(Provider<InterestedSpotRepository> dataProvider,
      Provider<NearByStationDao> dbProvider) {
    this.dataProvider = dataProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public InterestedSpotViewModel get() {
    // Each call resolves both providers again and yields a new view model; neither provider is
    // checked for null until this point.
    return newInstance(dataProvider.get(), dbProvider.get());
  }

  public static RecordFactory create(
      Provider<InterestedSpotRepository> dataProvider,
      Provider<NearByStationDao> dbProvider) {
    return new RecordFactory(dataProvider, dbProvider);
  }

  /**
   * Proxies {@link InterestedSpotViewModel#InterestedSpotViewModel} .
   */
  public static InterestedSpotViewModel newInstance(InterestedSpotRepository data,
      NearByStationDao db) {
    return new InterestedSpotViewModel(data, db);
  }
}
