/*
 * Supplies MapViewModel to Dagger from seven providers: an Android Context, a DataStore, a mapper
 * from ExcessMapDetail lists to MarkerItem lists, a LocationService, an ImageWriter, an
 * AverageValueDao2 and a coroutine dispatcher. Providers are captured at construction and resolved
 * only when get runs, in the order listed, after which newInstance calls the view model
 * constructor with the same argument order.
 */
package com.ixvinix.myair.viewmodel;

import android.content.Context;

import com.ixvinix.myair.chartdata.Mapper;
import com.ixvinix.myair.db.dao.AverageValueDao2;
import com.ixvinix.myair.db.entity.ExcessMapDetail;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.map.MarkerItem;
import com.ixvinix.myair.ui.util2.ImageWriter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ExcessMapFactory implements Factory<MapViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * The mapper converts a whole List of ExcessMapDetail into a List of MarkerItem in one call, and
   * its full generic type must match the MapViewModel constructor parameter.
   */
  private final Provider<Mapper<List<ExcessMapDetail>, List<MarkerItem>>> mapperProvider;

  private final Provider<LocationService> configProvider;

  /**
   * settingsProvider yields an ImageWriter, and dbProvider below yields an AverageValueDao2; the
   * names match newInstance's settings and db parameters, not these types.
   */
  private final Provider<ImageWriter> settingsProvider;

  private final Provider<AverageValueDao2> dbProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ExcessMapFactory(Provider<Context> contextProvider, Provider<DataStore> dataStoreProvider,
      Provider<Mapper<List<ExcessMapDetail>, List<MarkerItem>>> mapperProvider,
      Provider<LocationService> configProvider, Provider<ImageWriter> settingsProvider,
      Provider<AverageValueDao2> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.mapperProvider = mapperProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.dbProvider = dbProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MapViewModel get() {
    // Resolves all seven providers on every call, so each MapViewModel gets whatever instances the
    // bindings supply at that moment.
    return newInstance(contextProvider.get(), dataStoreProvider.get(), mapperProvider.get(), configProvider.get(), settingsProvider.get(), dbProvider.get(), dispatcherProvider.get());
  }

  public static ExcessMapFactory create(Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Mapper<List<ExcessMapDetail>, List<MarkerItem>>> mapperProvider,
      Provider<LocationService> configProvider, Provider<ImageWriter> settingsProvider,
      Provider<AverageValueDao2> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ExcessMapFactory(contextProvider, dataStoreProvider, mapperProvider, configProvider, settingsProvider, dbProvider, dispatcherProvider);
  }

  /**
   * Proxies {@link MapViewModel#MapViewModel} .
   */
  public static MapViewModel newInstance(Context context, DataStore dataStore,
      Mapper<List<ExcessMapDetail>, List<MarkerItem>> mapper, LocationService config,
      ImageWriter settings, AverageValueDao2 db, CoroutineDispatcher dispatcher) {
    return new MapViewModel(context, dataStore, mapper, config, settings, db, dispatcher);
  }
}
